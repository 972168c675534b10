package jp.co.elbelio.ekyc.camera

import app.opencv.DoublePoint
import app.opencv.FloatPointMat
import app.opencv.IntPointMat
import app.opencv.IntRect
import app.opencv.Size2
import kotlin.math.pow
import org.opencv.core.Core
import org.opencv.core.Mat
import org.opencv.imgproc.Imgproc

abstract class DetectionTarget {
    /**
     * Assigned only when applyDetectingArea runs with an area set. Reading it before that throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var detectingRoi: IntRect;

    data class CropPoints(
        val x: Double,
        val y: Double,
        val w: Double,
        val h: Double
    );

    // 色抽出に使用する色の範囲指定
    data class ExtractingColorSetting(
        val minH: Double,
        val minS: Double,
        val minV: Double,
        val maxH: Double,
        val maxS: Double,
        val maxV: Double
    );

    data class DetectingArea(
        val centerX: Double,    // 0.0～1.0の値
        val centerY: Double,    // 0.0～1.0の値
        val width: Double,      // 0.0～1.0の値
        val height: Double      // 0.0～1.0の値
    );

    data class Template(
        val templateImage: Mat,
        val edgeTemplateImage: Mat,
        val threshold: Double,
        val edgeThreshold: Double
    );

    // マスク処理で使う用、マット０のもとはマット１を適用
    data class MaskingPairMat(
        private val originalMat: Mat,
        private val maskingMat: Mat? = null
    ) {
        /**
         * A null masking Mat stays null in the copy; the copy owns its clones and must be released
         * separately.
         */
        fun deepCopy(): MaskingPairMat {
            val copyOriginalMat = originalMat.clone();
            val copyMaskingMat = maskingMat?.clone();
            return MaskingPairMat(copyOriginalMat, copyMaskingMat);
        }

        fun getMaskingMat(): Mat? {
            return maskingMat;
        }

        fun getOriginalMat(): Mat {
            return originalMat;
        }

        fun release() {
            originalMat.release();
            maskingMat?.release()
        }
    }

    // 検知の際、設定
    open class DetectionSettings(
        private val mat: MaskingPairMat,
        private val secondaryMat: MaskingPairMat? = null,
        private val tertiaryMat: MaskingPairMat? = null,
        private val reversed: Boolean = false,
        private val strictMode: Boolean? = null,
        private val verbose: Boolean? = null,
        private val cached: Boolean? = null,
        private val label: String? = null,
        private val sharp: Boolean = false,
        private val smooth: Boolean = false,
        private val sizes: IntArray? = null,
        private val detectionOptions: DetectionClass.DetectionOptions? = null,
        private val timeoutMs: Long = 0
    ) {
        /**
         * Mats are deep-copied so releasing the copy leaves this instance's Mats intact. The sizes
         * array and detectionOptions are shared by reference, timeoutMs is reset to 0, and the
         * result is always a plain DetectionSettings built from the open getters' values.
         */
        fun copy(): DetectionSettings {
            val copyPrimaryMat = getPrimaryMat().deepCopy();
            val copySecondaryMat = getSecondaryMat()?.deepCopy();
            val copyTertiaryMat = tertiaryMat?.deepCopy();
            return DetectionSettings(
                copyPrimaryMat,
                copySecondaryMat,
                copyTertiaryMat,
                isReversed(),
                getStrictMode(),
                verbose,
                getCached(),
                getLabel(),
                isSharp(),
                isSmooth(),
                getSizes(),
                getDetectionOptions(),
                0
            );
        }

        open fun getDetectionOptions(): DetectionClass.DetectionOptions? {
            return detectionOptions;
        }

        open fun isSharp(): Boolean {
            return sharp;
        }

        fun getTertiaryMat(): MaskingPairMat? {
            return tertiaryMat;
        }

        open fun getCached(): Boolean? {
            return cached;
        }

        open fun getSizes(): IntArray? {
            return sizes;
        }

        fun getVerbose(): Boolean? {
            return verbose;
        }

        open fun getPrimaryMat(): MaskingPairMat {
            return mat;
        }

        open fun isSmooth(): Boolean {
            return smooth;
        }

        open fun getSecondaryMat(): MaskingPairMat? {
            return secondaryMat;
        }

        open fun getTimeoutMs(): Long {
            return timeoutMs;
        }

        open fun getLabel(): String? {
            return label;
        }

        open fun getStrictMode(): Boolean? {
            return strictMode;
        }

        open fun isReversed(): Boolean {
            return reversed;
        }

        /**
         * Releases every Mat held, including optional ones; the settings must not be used for
         * detection afterwards.
         */
        fun release() {
            getPrimaryMat().release();
            getSecondaryMat()?.release();
            getTertiaryMat()?.release();
        }
    }

    private var targetId = 0;
    private var threshold: Float = 0f;
    var flipped: Boolean = false;
    private var detectingArea: DetectingArea? = null;
    private var timestamp: Long = 0;
    var enabled = false;
    var matchCount = 0

    abstract fun getDetectionClass(): DetectionClass

    open fun setDetectingArea(newDetectingArea: DetectingArea?) {
        this.detectingArea = newDetectingArea;
    }

    fun getTimestamp(): Long {
        return timestamp;
    }

    fun setTimestamp(newTimestamp: Long) {
        this.timestamp = newTimestamp;
    }

    fun setThreshold(threshold: Float) {
        this.threshold = threshold;
    }

    fun getTargetId(): Int {
        return targetId;
    }

    fun unregisterDetector(detector: Detector) {
        val isEmpty = getDetectionClass().detectors.isEmpty();
        if (isEmpty) {
            getDetectionClass().detectors.size;
        } else {
            // Removal happens while holding the detectors collection's own lock.
            synchronized(getDetectionClass().detectors) {
                getDetectionClass().detectors.remove(detector);
            }
            getDetectionClass().detectors.size;
        }
    }

    fun setTargetId(newDetectionTargetId: Int) {
        this.targetId = newDetectionTargetId;
    }

    open fun getDetectingArea(): DetectingArea? {
        return detectingArea;
    }

    fun measureSharpness(input: Mat): Double {
        val laplacian = Mat()
        Imgproc.o(
            input,
            laplacian,
            Size2(3.0, 3.0)
        )
        // RGB→GRAY
        Imgproc.z(laplacian, laplacian, 7)
        val result = computeVariance(laplacian)
        // Released only after the variance has been read from it.
        laplacian.release();
        return result;
    }

    // 標準偏差の二乗を返す
    private fun computeVariance(input: Mat): Double {
        val colorData = Mat();
        Imgproc.s(input, colorData);
        val ksize = FloatPointMat();
        val dsize = FloatPointMat();
        Core.c(colorData, ksize, dsize);
        val ksizeCH = dsize.b(1, 6);
        // A negative element count throws before any buffer is allocated.
        if (ksizeCH < 0) {
            throw RuntimeException("Native Mat has unexpected type or size: $dsize");
        }
        val ksizeBuff = DoubleArray(ksizeCH);
        if (ksizeCH != 0) {
            dsize.i(ksizeBuff);
        }
        val value = ksizeBuff[0].pow(2);
        colorData.release();
        ksize.release();
        dsize.release();
        return value;
    }

    fun cropToRoi(cropPoint: CropPoints, inputImg: Mat): Mat {
        val leftTopPoint = DoublePoint(
            cropPoint.x * inputImg.l(), cropPoint.y * inputImg.w()
        );
        val widthHeightBox = Size2(
            cropPoint.w * inputImg.l(),
            cropPoint.h * inputImg.w()
        );
        val roiRect = IntRect(leftTopPoint, widthHeightBox);
        return Mat(
            inputImg,
            roiRect
        )
    }

    fun matchesTemplate(
        croppedImg: Mat, templates: ArrayList<Template>,
    ): Boolean {
        // croppedImg is rewritten in place on every pass, so each template after the first is
        // scored against an image already processed by earlier passes, and the caller's Mat is
        // altered.
        templates.forEach { template ->
            ImageNormalizer.equalizeImage(croppedImg);
            val processedImage = computeMatchScore(croppedImg, template.templateImage);
            equalizeChannels(croppedImg);
            // This score is taken after equalizeChannels runs on top of equalizeImage, so the two
            // steps must stay in this order.
            val edgeProcessedImage = computeMatchScore(croppedImg, template.edgeTemplateImage);
            // Both scores must strictly exceed their thresholds. The first template that passes
            // ends the loop.
            if (processedImage > template.threshold && edgeProcessedImage > template.edgeThreshold) {
                return true;
            }
        };
        return false;
    }

    private fun computeMatchScore(mat: Mat, template: Mat): Double {
        val result = Mat();
        Imgproc.A(mat, template, result);
        val minMaxLocation = Core.j(result);
        result.release();
        // For example, a value of 0.12 gives a score of 88.
        return 100 - (minMaxLocation.value * 100);
    }

    private fun equalizeChannels(mat: Mat) {
        // RGB→HSV
        Imgproc.z(
            mat,
            mat,
            41
        );

        val channels = ArrayList<Mat>();
        Core.e(mat, channels);
        // Only the third channel is processed, with the same Mat as source and destination.
        Imgproc.e(Size2(3.0, 3.0)).a(
            channels[2],
            channels[2]
        );
        Core.b(channels, mat);
        // The split channels are released only after being merged back into mat.
        channels.forEach { channel -> channel.release() };
        // HSV→RGB
        Imgproc.z(
            mat,
            mat,
            55
        );

        // RGB→RGBA
        Imgproc.z(
            mat,
            mat,
            0
        );
    }

    abstract fun processFrameById(frame: Mat, id: Long)

    abstract fun processFrameByName(frame: Mat, name: String)

    fun getDetectingRoi(): IntRect {
        return detectingRoi;
    }

    // 検知エリアでフレームを切り取る、未設定ならフレーム全体を検知エリアにする
    fun applyDetectingArea(inputImg: Mat): Mat {
        // With no area set, the input itself is returned and a full-frame area is stored.
        // detectingRoi is left unassigned until the next call.
        val ensureArea = getDetectingArea() ?: return inputImg.also {
            setDetectingArea(
                DetectingArea(
                    0.5,
                    0.5,
                    1.0,
                    1.0
                )
            )
        };

        // For example, width 0.5 and height 0.5 on a 640x480 frame give 320x240.
        val detectingAreaSize = Size2(
            ensureArea.width * inputImg.size().width,
            ensureArea.height * inputImg.size().height
        );

        // Continuing the example with centre 0.5, 0.5, the top-left corner is 320 - 160 = 160 and
        // 240 - 120 = 120.
        val detectingAreaLeftTopPoint = DoublePoint(
            ensureArea.centerX * inputImg.size().width - detectingAreaSize.width * 0.5,
            ensureArea.centerY * inputImg.size().height - detectingAreaSize.height * 0.5
        );

        detectingRoi = IntRect(
            detectingAreaLeftTopPoint,
            detectingAreaSize
        );

        return Mat(
            inputImg,
            getDetectingRoi()
        );
    }

    // 明度の平均が閾値以上かどうかを判断する、NG場合：false
    fun meetsThreshold(inputImg: Mat): Boolean {
        val hlsImg = Mat();
        // RGB→HLS
        Imgproc.z(
            inputImg,
            hlsImg,
            53
        );
        val value = Core.h(hlsImg).values[1];
        hlsImg.release();
        // The comparison is inclusive. With the default threshold of 0f, any non-negative value
        // passes.
        return value >= threshold;
    }

    fun isVarianceBelow(input: Mat, threshold: Int): Boolean {
        // Strictly below, so a sharpness equal to the threshold returns false.
        return measureSharpness(input) < threshold;
    }

    /**
     * Every contour except the returned one is released, so the caller owns the result and must
     * not reuse the list's other entries. The result is null for an empty list or when no area
     * exceeds 0. On equal areas the earlier contour is kept.
     */
    fun findLargestContour(contours: ArrayList<IntPointMat>): IntPointMat? {
        var maxArea = 0.0;
        var maxContour: IntPointMat? = null;
        contours.forEach { contour ->
            val area = Imgproc.a(contour);

            if (maxArea < area) {
                maxContour?.release()
                maxArea = area;
                maxContour = contour;
            } else {
                contour.release();
            }
        };

        return maxContour;
    }

    external fun getRemarksRect(
        passImageAddress: Long,
        compareImageAddress: Long,
        rectangleAddress: Long,
        maskImageAddress: Long,
        scaleW: Double,
        scaleH: Double,
        oklScale: Double,
        selectedImageIndex: Int,
        rect: LongArray
    ): Boolean

    external fun faceDetection(
        srcImageAddr: Long,
        mean: DoubleArray? = null,
        stdDev: DoubleArray? = null,
        sharpness: DoubleArray? = null,
        sizesInt: IntArray,
        scaleW: DoubleArray? = null,
        scaleH: DoubleArray? = null
    ): Boolean

    companion object ImageNormalizer {
        @JvmStatic
        private external fun normalize(src: Long, stddev: Double, mean: Double)

        private fun callNormalize(src: Long, stddev: Double, mean: Double) {
            normalize(src, stddev, mean);
        }

        fun equalizeImage(inputImg: Mat) {
            // RGB→HSV
            Imgproc.z(inputImg, inputImg, 41);
            val channels = ArrayList<Mat>();
            Core.e(inputImg, channels);
            // Only the third channel is normalized. stddev is passed before mean, matching the
            // native signature.
            callNormalize(channels[2].nativeObj, 128.0, 144.0);
            Core.b(channels, inputImg);
            channels.forEach { channel ->
                channel.release();
            };
            // HSV→RGB
            Imgproc.z(inputImg, inputImg, 55);
            // RGB→RGBA
            Imgproc.z(inputImg, inputImg, 0);
        }

        fun normalizeChannels(targetImg: Mat, means: Array<Double>, deviations: Array<Double>) {
            // Assumes at least three channels. means and deviations need at least three entries,
            // or indexing throws.
            val channels = mutableListOf(Mat(), Mat(), Mat());
            Core.e(targetImg, channels);
            for (i in 0 until 3) {
                // 64bit浮動小数点へ変換して正規化し、8bitへ戻す
                channels[i].g(channels[i], 6);
                callNormalize(channels[i].nativeObj, deviations[i], means[i]);
                channels[i].g(channels[i], 0);
            }
            Core.b(channels, targetImg);
            channels.forEach { channel -> channel.release() };
        }
    }
}
