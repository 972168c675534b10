/*
 * Base activity that ties a subclass-supplied DetectionClass to the Android lifecycle and supplies
 * a per-install identifier. onCreate passes the identifier to TimestampTracker. onResume and
 * onRequestPermissionsResult start the camera only once permission is held, and onDestroy stops
 * detection. The identifier is cached in the companion object, so every activity in the process
 * shares one value.
 */
package jp.co.elbelio.ekyc.common

import android.content.Context
import android.content.SharedPreferences
import android.os.Bundle

import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityCompat

import java.util.UUID

import jp.co.elbelio.ekyc.camera.DetectionClass

abstract class EKYCActivity : AppCompatActivity(), ActivityCompat.OnRequestPermissionsResultCallback {
    // DetectionClassの保持は各Activity
    abstract var detectionClass :DetectionClass;

    companion object {
        /**
         * Process-wide cache that stays null until the first getUniqueId call.
         */
        private var uniqueId: String? = null

        /**
         * Locks on the companion so two concurrent first calls cannot each generate a different
         * UUID.
         */
        @Synchronized
        fun getUniqueId(context: Context): String {
            if (uniqueId == null) {
                val sharedPreferences: SharedPreferences =
                    context.getSharedPreferences("PREF_UNIQUE_ID", Context.MODE_PRIVATE)
                // Reuses an ID saved by an earlier launch. It is null only on the first run or
                // after the app's data has been cleared.
                uniqueId = sharedPreferences.getString("PREF_UNIQUE_ID", null)
                if (uniqueId == null) {
                    uniqueId = UUID.randomUUID().toString()
                    val editor: SharedPreferences.Editor = sharedPreferences.edit()
                    editor.putString("PREF_UNIQUE_ID", uniqueId)
                    // commit writes synchronously, so later launches read back the same ID.
                    editor.commit()
                }
            }
            // Non-null here, because both branches above assign it.
            return uniqueId!!
        }
    }


    /**
     * 撮影時のログ埋め込み識別子
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs for every activity created, but after the first call it only returns the cached ID.
        TimestampTracker.getInstance()
            .setDeviceUuid(getUniqueId(this))
    }

    /**
     * Activity 破棄時にカメラの利用を終了する。
     * @see DetectionClass.stopDetection
     */
    override fun onDestroy() {
        // Detection stops before the framework's own teardown in super.onDestroy.
        detectionClass?.stopDetection()
        super.onDestroy()
    }

    /**
     * DetectionClass.hasCameraPermission が true の場合に DetectionClass.startCamera を呼ぶ。
     * @see DetectionClass.hasCameraPermission
     * @see DetectionClass.startCamera
     */
    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        val detectionClass = this.detectionClass ?: return
        // requestCode and grantResults are not read. Only hasCameraPermission() decides whether startCamera() runs.
        if (!detectionClass.hasCameraPermission())
            return
        else{
            detectionClass.startCamera()
        }
    }

    /**
     * Activity 復帰時、DetectionClass.isCameraStarted が false かつ DetectionClass.hasCameraPermission が true の場合のみ DetectionClass.startCamera を呼ぶ。
     * このメソッドは onRequestPermissionsResult の後に呼ばれる。
     * @see DetectionClass.hasCameraPermission
     * @see DetectionClass.isCameraStarted
     * @see DetectionClass.startCamera
     */
    override fun onResume() {
        super.onResume()
        val detectionClass = this.detectionClass ?: return
        // Returns early when the camera is already running, so resuming from the background does
        // not start it twice.
        if (detectionClass.isCameraStarted())
            return
        else{
            // Without permission nothing starts here, and onRequestPermissionsResult starts the
            // camera once permission is granted.
            if (!detectionClass.hasCameraPermission()) {
                return
            }
            detectionClass.startCamera();
        }
    }
}
