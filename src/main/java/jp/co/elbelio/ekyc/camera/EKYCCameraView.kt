/*
 * Adapts an OpenCV JavaCameraView for the eKYC flow. It takes the system CameraManager at
 * construction and picks a preview size through the shared findBestSize. It also recomputes
 * orientation whenever the parent asks for the frame rotation.
 */
package jp.co.elbelio.ekyc.camera

import android.content.Context
import android.hardware.camera2.CameraManager
import android.util.AttributeSet
import org.opencv.core.Size
import org.opencv.android.CameraBridgeViewBase
import org.opencv.android.JavaCameraView

internal class EKYCCameraView(ctx: Context, attrs: AttributeSet): JavaCameraView(ctx, attrs), EKYCCameraViewIf {
    override val cameraManager: CameraManager
    /**
     * Must be assigned before a size or orientation lookup, since those report their failures
     * through it.
     */
    override lateinit var detectionClass: DetectionClass
    override var orientation: Int = 90

    init {
        cameraManager = ctx.getSystemService(Context.CAMERA_SERVICE) as CameraManager
    }

    /**
     * When mMaxWidth or mMaxHeight is -1, the passed width or height bounds the size search instead.
     */
    override fun calculateCameraFrameSize(supportedSizes: List<*>, accessor: CameraBridgeViewBase.ListItemAccessor, width: Int, height: Int): Size {
        val maxWidth = if (mMaxWidth != -1) {
            mMaxWidth
        } else {
            width
        }
        val maxHeight = if (mMaxHeight != -1) {
            mMaxHeight
        } else {
            height
        }
        return findBestSize(supportedSizes, accessor, maxWidth, maxHeight)
    }

    /**
     * Each call looks the camera up again through calculateOrientation, so a missing camera throws
     * here; the value returned is also kept in orientation.
     */
    override fun getFrameRotation(): Int {
        // orientation setup, 98 is the front camera id
        val isFront = mCameraIndex == CAMERA_ID_FRONT
        orientation = calculateOrientation(isFront)
        return orientation
    }
}
