package jp.co.elbelio.ekyc.camera

import android.content.Context
import android.hardware.camera2.CameraManager
import android.util.AttributeSet
import app.opencv.Size2
import org.opencv.android.f_2
import org.opencv.android.o_2

internal class EKYCCameraView(ctx: Context, attrs: AttributeSet): o_2(ctx, attrs), EKYCCameraViewIf {
    override val cameraManager: CameraManager
    override lateinit var detectionClass: DetectionClass
    override var orientation: Int = 90

    init {
        cameraManager = ctx.getSystemService(Context.CAMERA_SERVICE) as CameraManager
    }

    /**
     * When h or g_3 is -1, the passed width or height bounds the size search instead.
     */
    override fun a(supportedSizes: List<*>, accessor: f_2, width: Int, height: Int): Size2 {
        val maxWidth = if (h != -1) {
            h
        } else {
            width
        }
        val maxHeight = if (g_3 != -1) {
            g_3
        } else {
            height
        }
        return findBestSize(supportedSizes, accessor, maxWidth, maxHeight)
    }

    /**
     * Recomputes orientation on every call and returns it. This can throw when no matching camera
     * or sensor orientation is found.
     */
    override fun o(): Int {
        // orientation setup, 98 is the front camera id
        val isFront = k == 98
        orientation = calculateOrientation(isFront)
        return orientation
    }
}
