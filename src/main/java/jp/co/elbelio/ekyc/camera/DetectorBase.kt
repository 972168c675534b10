package jp.co.elbelio.ekyc.camera

import org.opencv.core.Core
import org.opencv.core.Mat
import org.opencv.core.MatOfPoint
import org.opencv.core.Size
import org.opencv.imgproc.Imgproc

/**
 * Base of the card detectors that find the card by its colours and outline (CameraDetector), an
 * image processor whose mode is set with setMode. Keeps the per-frame flags and the images of the
 * last accepted frame.
 */
abstract class DetectorBase : ImageProcessorBase() {

    enum class DetectionMode(val code: Int) {
        FRONT_CAR_LICENSE(0),
        ID_SELFIE_CAR_LICENSE(1)
    }

    /**
     * One frame's outcome: the frame and the cut-out card (each with its masked copy), whether the
     * card was found, whether the frame was bright enough, whether it was blurred or outside the
     * area, whether the card outline was confirmed, and the frame time.
     */
    class DetectionResult(
        image: MaskingPairMat,
        areaImage: MaskingPairMat?,
        detected: Boolean,
        bright: Boolean,
        outOfArea: Boolean,
        confirmed: Boolean,
        timestamp: Long
    ) : DetectionSettings(
        image, areaImage, reversed = detected, cached = confirmed, sharp = bright, smooth = outOfArea, timeoutMs = timestamp
    )

    private var completed = false
    private var blurred = false
    private var originalMat: Mat? = null
    private var maskingMat: Mat? = null
    private var detectingAreaMat: Mat? = null

    abstract fun setTarget(target: DetectingArea?)

    abstract fun getTarget(): DetectingArea?

    /** The area to search the card in, or null when the frame is too dark to search. */
    fun detectMainRegion(img: Mat): DetectingArea? {
        completed = meetsThreshold(img)
        return if (completed) getDetectingArea() else null
    }

    /** True when the last frame was bright enough to search. */
    fun isCompleted(): Boolean = completed

    /**
     * Checks the frame's sharpness against the blur threshold and returns the brightness threshold
     * for the next frame: half way from the current one to the frame's mean lightness, never below
     * the setting's.
     */
    fun calculateThreshold(img: Mat, threshold: Float): Float {
        blurred = isVarianceBelow(img, detectionClass.setting.blurThreshold)
        val hls = Mat()
        Imgproc.cvtColor(img, hls, Imgproc.COLOR_RGB2HLS)
        val lightness = Core.mean(hls).`val`[1]
        hls.release()
        return maxOf(detectionClass.setting.brightnessThreshold, ((threshold + lightness) / 2).toFloat())
    }

    /** True when the last frame was too blurred to look for the card. */
    fun isDetectionEnabled(): Boolean = blurred

    /** True when one of the card colours was found in the last frame. */
    fun isResultEnabled(): Boolean = enabled

    fun setRectDetected(detected: Boolean) {
        flipped = detected
    }

    fun getOriginalMat(): Mat? = originalMat

    fun setOriginalMat(mat: Mat?) {
        originalMat = mat
    }

    fun getMaskingMat(): Mat? = maskingMat

    fun setMaskingMat(mat: Mat?) {
        maskingMat = mat
    }

    fun getDetectingAreaMat(): Mat? = detectingAreaMat

    fun setDetectingAreaMat(mat: Mat?) {
        detectingAreaMat = mat
    }

    /**
     * Finds the card outline in an RGBA image: the bounding box of the largest edge contour, written
     * to rect as min x, min y, max x, max y. False when no contour is found.
     */
    fun detectCardRect(image: Mat, rect: IntArray): Boolean {
        val gray = Mat()
        Imgproc.cvtColor(image, gray, if (image.channels() == 4) Imgproc.COLOR_RGBA2GRAY else Imgproc.COLOR_RGB2GRAY)
        Imgproc.GaussianBlur(gray, gray, Size(5.0, 5.0), 0.0)
        Imgproc.Canny(gray, gray, 50.0, 150.0)
        val contours = ArrayList<MatOfPoint>()
        val hierarchy = Mat()
        Imgproc.findContours(gray, contours, hierarchy, Imgproc.RETR_EXTERNAL, Imgproc.CHAIN_APPROX_SIMPLE)
        hierarchy.release()
        gray.release()
        val largest = findLargestContour(contours) ?: return false
        val box = Imgproc.boundingRect(largest)
        largest.release()
        rect[0] = box.x
        rect[1] = box.y
        rect[2] = box.x + box.width
        rect[3] = box.y + box.height
        return true
    }

    /** ID selfie layout: the card outline must cover at least a fifth of the cut-out image. */
    fun checkSelfieRect(img: Mat): Boolean {
        val rect = IntArray(4)
        if (!detectCardRect(img, rect)) return false
        val area = (rect[2] - rect[0]).toDouble() * (rect[3] - rect[1])
        return area >= img.total() * 0.2
    }
}
