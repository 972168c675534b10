package jp.co.elbelio.ekyc.camera

import org.opencv.core.Mat
import org.opencv.core.Rect
import org.opencv.imgproc.Imgproc

/**
 * Base of the card processors that cut the card out of the frame (CardImageProcessor). Keeps the
 * cut-out images of the last accepted frame and where the card was found.
 */
abstract class ImageProcessorBase : DetectionTarget() {

    enum class Mode(private val code: Int) {
        FRONT_MY_NUMBER(0),
        ID_SELFIE_MY_NUMBER(1);

        fun value(): Int = code
    }

    /**
     * One frame's outcome: the frame and the cut-out card (each with its masked copy), whether the
     * card matched, whether the frame was bright enough, whether it was blurred, whether the card
     * was accepted in this frame, and the frame time.
     */
    class ProcessResult(
        image: MaskingPairMat,
        areaImage: MaskingPairMat?,
        matched: Boolean,
        bright: Boolean,
        blurred: Boolean,
        accepted: Boolean,
        timestamp: Long
    ) : DetectionSettings(
        image, areaImage, reversed = matched, cached = accepted, sharp = bright, smooth = blurred, timeoutMs = timestamp
    )

    var croppedImage: Mat? = null
    var resultImage: Mat? = null
    var maskImage: Mat? = null
    var isReadable = false
    private var quality = 0
    private var resultRegion: Rect? = null
    private var resultTime = -1L

    val frameQuality: Int
        get() = quality

    /** True when the card was accepted in the frame last processed. */
    val isDetected: Boolean
        get() = resultRegion != null && resultTime == getTimestamp()

    abstract fun setMode(mode: Int)

    fun setFrameQuality(quality: Int) {
        this.quality = quality
    }

    fun setResultRegion(region: Rect?) {
        resultRegion = region
        resultTime = getTimestamp()
    }

    fun getResultRegion(): Rect? = resultRegion

    /** Bounding box of the non-zero pixels of an image (the card mask). */
    fun computeRegion(image: Mat): Rect {
        if (image.channels() == 1) {
            return Imgproc.boundingRect(image)
        }
        val gray = Mat()
        Imgproc.cvtColor(image, gray, if (image.channels() == 4) Imgproc.COLOR_RGBA2GRAY else Imgproc.COLOR_RGB2GRAY)
        val region = Imgproc.boundingRect(gray)
        gray.release()
        return region
    }
}
