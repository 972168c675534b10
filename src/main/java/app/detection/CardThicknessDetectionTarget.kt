/*
 * Handles card-thickness frames: each frame sets enabled from the brightness threshold and, while
 * the detection reports detecting, fills the overlay polygons in opaque black on a copy of the
 * frame. processFrameByName then pairs the given image with that copy and reports both flags to
 * the detection.
 */
package app.detection

import jp.co.elbelio.ekyc.camera.DetectionClass
import jp.co.elbelio.ekyc.camera.DetectionTarget
import jp.co.elbelio.ekyc.camera.detection.CardThicknessDetection
import org.opencv.core.MatOfPoint
import org.opencv.core.Scalar
import org.opencv.core.Mat
import org.opencv.imgproc.Imgproc

class CardThicknessDetectionTarget : DetectionTarget() {
    /**
     * Must be assigned before any callback, since detectionClass and both frame methods read it.
     */
    lateinit var detection: CardThicknessDetection
    private var detected: Boolean = false
    private var resultImg: Mat? = null

    var primaryOverlay: MatOfPoint? = null
    var secondaryOverlay: MatOfPoint? = null

    override val detectionClass: DetectionClass
        get() = detection

    override fun processFrameById(inputImg: Mat, timestamp: Long) {
        enabled = meetsThreshold(inputImg)
        if (enabled) {
            detected = detection.isDetecting
            // Returning here leaves resultImg as the last drawn frame, or null before the first.
            if (!detected) return

            // Outlines are drawn onto a copy of the frame, which is kept for the result
            val img = inputImg.clone()
            val lineColor = Scalar(0.0, 0.0, 0.0, 255.0)
            Imgproc.fillConvexPoly(img, primaryOverlay, lineColor)
            secondaryOverlay?.let {
                Imgproc.fillConvexPoly(img, it, lineColor)
            }
            resultImg = img
        }
    }

    override fun processFrameByName(resultImg: Mat, type: String?) {
        val photoTarget = DetectionTarget.MaskingPairMat(resultImg, this.resultImg)
        val result = DriverLicenseThicknessResult(photoTarget, detected, enabled)
        detection.processResult(result)
    }
}
