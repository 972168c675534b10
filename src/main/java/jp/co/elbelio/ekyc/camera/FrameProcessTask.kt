package jp.co.elbelio.ekyc.camera

import android.os.AsyncTask
import app.detection.CameraDetector
import app.detection.CardThicknessDetectionTarget
import app.detection.CardImageProcessor
import jp.co.elbelio.ekyc.camera.detection.CardThicknessDetection
import jp.co.elbelio.ekyc.camera.target.DriverLicenseBack
import org.opencv.core.Core
import org.opencv.core.Mat

/**
 * Runs one frame through detectionTarget in the background. The Mat is changed in place and
 * returned.
 */
internal class FrameProcessTask(private val detectionTarget: DetectionTarget, private val needsDirection: Boolean, private val needsCorrection: Boolean, private val minElpased: Long): AsyncTask<Mat, Void, Mat>() {
    private var directionValue: String? = null

    /**
     * Rotation depends only on the target and card type. -1 leaves the frame unrotated.
     */
    private fun computeRotation(orientation: Int): Int {
        var rotation = -1
        // 2 stands for a 270 degree turn, 0 for a 90 degree turn
        if (detectionTarget is CameraDetector || detectionTarget is DriverLicenseBack) {
            rotation = 2
        } else if (detectionTarget is CardThicknessDetectionTarget && (detectionTarget.detectionClass as CardThicknessDetection).cardType == DetectionClass.CardType.DRIVER_LICENSE) {
            rotation = 2
        } else if (detectionTarget is CardImageProcessor) {
            rotation = 0
        } else if (detectionTarget is CardThicknessDetectionTarget && (detectionTarget.detectionClass as CardThicknessDetection).cardType == DetectionClass.CardType.MY_NUMBER) {
            rotation = 0
        }
        return rotation
    }

    override fun doInBackground(vararg params: Mat?): Mat {
        val mat = params[0]!!
        if (needsCorrection) {
            // Correction runs before rotation, so it sees the frame in its unrotated layout.
            Core.flip(mat, mat, 1)
        }

        val rotation = computeRotation(detectionTarget.detectionClass.deviceOrientation())
        if (rotation != -1) {
            Core.rotate(mat, mat, rotation)
        }
        detectionTarget.processFrameById(mat, minElpased)

        // keep the detected card direction for delivery after processing
        if (needsDirection) {
            // When needsDirection is set, currentDirection must be non-null, or this throws.
            val direction: String = detectionTarget.detectionClass.currentDirection!!.value
            directionValue = direction
        }
        return mat
    }

    /**
     * The target is notified on cancellation as well as on completion.
     */
    override fun onCancelled() {
        detectionTarget.onTaskFinished(this)
    }

    override fun onPostExecute(result: Mat) {
        detectionTarget.onTaskFinished(this)
        // The result is passed on only while lastProcessedTime() is below minElpased, so a result
        // that arrives after a newer frame's result is dropped.
        if (detectionTarget.detectionClass.lastProcessedTime() < minElpased) {
            detectionTarget.detectionClass.setLastProcessedTime(minElpased)
            detectionTarget.processFrameByName(result, directionValue)
        }
    }
}
