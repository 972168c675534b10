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
        private var uniqueId: String? = null

        /**
         * Synchronized so that concurrent first calls cannot each generate and store a different
         * UUID. After that the value is cached for the life of the process.
         */
        @Synchronized
        fun getUniqueId(context: Context): String {
            if (uniqueId == null) {
                val sharedPreferences: SharedPreferences =
                    context.getSharedPreferences("PREF_UNIQUE_ID", Context.MODE_PRIVATE)
                // Reusing the stored value keeps the same ID across launches until the app's data
                // is cleared.
                uniqueId = sharedPreferences.getString("PREF_UNIQUE_ID", null)
                if (uniqueId == null) {
                    uniqueId = UUID.randomUUID().toString()
                    val editor: SharedPreferences.Editor = sharedPreferences.edit()
                    editor.putString("PREF_UNIQUE_ID", uniqueId)
                    // commit writes synchronously, so the ID is persisted before it is returned.
                    editor.commit()
                }
            }
            return uniqueId!!
        }
    }


    /**
     * 撮影時のログ埋め込み識別子
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        TimestampTracker.getInstance()
            .setDeviceUuid(getUniqueId(this))
    }

    /**
     * Activity 破棄時にカメラの利用を終了する。
     * @see DetectionClass.stopDetection
     */
    override fun onDestroy() {
        // Stops detection before the superclass tears the Activity down.
        detectionClass?.stopDetection()
        super.onDestroy()
    }

    /**
     * DetectionClass.h が true の場合に DetectionClass.H を呼ぶ。
     * @see DetectionClass.h
     * @see DetectionClass.H
     */
    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        val detectionClass = this.detectionClass ?: return
        // requestCode and grantResults are not read. Only h() decides whether H() runs.
        if (!detectionClass.h())
            return
        else{
            detectionClass.H()
        }
    }

    /**
     * Activity 復帰時、DetectionClass.y が false かつ DetectionClass.h が true の場合のみ DetectionClass.H を呼ぶ。
     * このメソッドは onRequestPermissionsResult の後に呼ばれる。
     * @see DetectionClass.h
     * @see DetectionClass.y
     * @see DetectionClass.H
     */
    override fun onResume() {
        super.onResume()
        val detectionClass = this.detectionClass ?: return
        if (detectionClass.y())
            return
        else{
            if (!detectionClass.h()) {
                return
            }
            detectionClass.H();
        }
    }
}
