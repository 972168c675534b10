package app.detection

import app.blink.BezelParams
import jp.co.elbelio.ekyc.camera.DetectionClass
import jp.co.elbelio.ekyc.camera.DetectionTarget
import org.opencv.core.Mat
import org.opencv.core.Rect

/**
 * Face target of the selfie and ID selfie detections. faceDetection fills sizes with
 * the face box (x1, y1, x2, y2) and the left and right eye boxes (x, y, width, height), all in
 * detecting-area coordinates, and sharpness with the eye-region contrast used as the blink score.
 */
class SelfieDetectionTarget(
    private val detection: DetectionClass,
    private var area: DetectionTarget.DetectingArea?
) : DetectionTarget() {
    var bezelParams: BezelParams? = null
    var faceRect: IntArray? = null
    var result: DetectionClass.Sequence? = null
    var eyeRegion: Mat? = null
    var leftEyeDetected = false
    var rightEyeDetected = false
    private var faceDetected = false
    private var outOfFocus = false
    private var eyeRect: Rect? = null
    private var direction: String? = null
    private var startTime = 0L

    override val detectionClass: DetectionClass
        get() = detection

    override fun getDetectingArea(): DetectingArea? = area

    override fun setDetectingArea(newDetectingArea: DetectingArea?) {
        area = newDetectingArea
    }

    override fun processFrameById(frame: Mat, id: Long) {
        startTime = System.currentTimeMillis()
        setTimestamp(id)
        val roiImg = applyDetectingArea(frame)
        try {
            enabled = meetsThreshold(roiImg)
            val sizes = IntArray(12)
            val sharpness = DoubleArray(1)
            faceDetected = enabled && faceDetection(roiImg.nativeObj, sharpness = sharpness, sizesInt = sizes)
            if (!faceDetected) {
                faceRect = null
                result = null
                leftEyeDetected = false
                rightEyeDetected = false
                eyeRect = null
                return
            }
            // Face box in frame coordinates
            val offsetX = if (roiImg !== frame) getDetectingRoi().x else 0
            val offsetY = if (roiImg !== frame) getDetectingRoi().y else 0
            faceRect = intArrayOf(sizes[0] + offsetX, sizes[1] + offsetY, sizes[2] + offsetX, sizes[3] + offsetY)
            leftEyeDetected = sizes[6] > 0 && sizes[7] > 0
            rightEyeDetected = sizes[10] > 0 && sizes[11] > 0
            // Both eyes together, so one crop covers the region the blink score was taken from
            eyeRect = if (leftEyeDetected && rightEyeDetected) {
                val x1 = minOf(sizes[4], sizes[8])
                val y1 = minOf(sizes[5], sizes[9])
                val x2 = maxOf(sizes[4] + sizes[6], sizes[8] + sizes[10])
                val y2 = maxOf(sizes[5] + sizes[7], sizes[9] + sizes[11])
                Rect(x1 + offsetX, y1 + offsetY, x2 - x1, y2 - y1)
            } else null
            // Looking down moves the eyes down the face box (frontal: ~0.38 of its height); a face with no open eyes counts as front
            direction = if (eyeRect != null && eyeRect!!.y - offsetY + eyeRect!!.height / 2.0 - sizes[1] > 0.45 * (sizes[3] - sizes[1])) DetectionClass.Direction.DOWN.value else DetectionClass.Direction.FRONT.value
            eyeRegion?.release()
            eyeRegion = eyeRect?.let { Mat(frame, it).clone() }
            val faceMat = Mat(frame, Rect(faceRect!![0], faceRect!![1], sizes[2] - sizes[0], sizes[3] - sizes[1]))
            outOfFocus = isVarianceBelow(faceMat, detection.setting.blurFaceThreshold)
            faceMat.release()
            result = DetectionClass.Sequence(id, sharpness[0], false)
        } finally {
            if (roiImg !== frame) {
                roiImg.release()
            }
        }
    }

    override fun processFrameByName(frame: Mat, name: String?) {
        val output = SelfieResult(
            MaskingPairMat(frame),
            faceDetected,
            faceDetected && (name == null || name == direction || name == DetectionClass.Direction.BLINK.value && direction == DetectionClass.Direction.FRONT.value),
            name ?: (detection.currentDirection?.value ?: ""),
            enabled,
            outOfFocus,
            faceRect ?: IntArray(4),
            result,
            System.currentTimeMillis() - startTime
        )
        detection.processResult(output)
    }

    /**
     * Crops the eye region found in the last frame out of img, or returns null when no eye
     * region was found.
     */
    fun cropEyeRegion(img: Mat): Mat? {
        val rect = eyeRect ?: return null
        if (rect.x < 0 || rect.y < 0 || rect.x + rect.width > img.cols() || rect.y + rect.height > img.rows()) return null
        return Mat(img, rect).clone()
    }
}
