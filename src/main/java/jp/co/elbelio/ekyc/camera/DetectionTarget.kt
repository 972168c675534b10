/*
 * Base class for camera detection targets that crop, enhance, score and search OpenCV frames. A
 * target crops the frame to its detecting area with applyDetectingArea, which records the pixel
 * rectangle that getDetectingRoi later returns. It then checks brightness, sharpness or template
 * similarity on that crop. The native helpers getRemarksRect and faceDetection read and write Mats
 * that the caller owns, reaching them by address through borrowed. The companion ImageNormalizer
 * rescales channels to a target mean and deviation before matching. Registration and task
 * completion are passed on to the shared detectionClass.
 */
package jp.co.elbelio.ekyc.camera

import kotlin.math.pow
import org.opencv.core.Core
import org.opencv.core.CvType
import org.opencv.core.Mat
import org.opencv.core.MatOfDouble
import org.opencv.core.MatOfPoint
import org.opencv.core.MatOfRect
import org.opencv.core.Point
import org.opencv.core.Rect
import org.opencv.core.Scalar
import org.opencv.core.Size
import org.opencv.imgproc.Imgproc

/**
 * Subclasses supply detectionClass and the two processFrame methods; the helpers below keep
 * per-target state such as the id, the brightness threshold and the detecting area.
 */
abstract class DetectionTarget {
    /**
     * Holds a value only after applyDetectingArea has run with an area already set, so reading it
     * earlier throws UninitializedPropertyAccessException.
     */
    private lateinit var detectingRoi: Rect;

    /**
     * Fractions of the image size, which cropToRoi multiplies by the column and row counts.
     */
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

    /**
     * Each threshold is compared against computeMatchScore's 0–100 similarity, one for the plain
     * image and one for the CLAHE-enhanced image.
     */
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
         * Clones both Mats so the copy and the source can each be released without affecting the
         * other.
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

        /**
         * Frees the native pixel data of both Mats; the pair must not be used after this.
         */
        fun release() {
            originalMat.release();
            maskingMat?.release()
        }
    }

    // 検知の際、設定
    open class DetectionSettings(
        open val mat: MaskingPairMat,
        secondaryMat: MaskingPairMat? = null,
        tertiaryMat: MaskingPairMat? = null,
        reversed: Boolean = false,
        strictMode: Boolean? = null,
        verbose: Boolean? = null,
        cached: Boolean? = null,
        label: String? = null,
        sharp: Boolean = false,
        smooth: Boolean = false,
        sizes: IntArray? = null,
        detectionOptions: DetectionClass.Sequence? = null,
        timeoutMs: Long = 0
    ) {
        /**
         * The three MaskingPairMats are deep-copied, but sizes and detectionOptions are the same
         * references as in this object, and timeoutMs is set to 0 in the copy.
         */
        fun copy(): DetectionSettings {
            val copyPrimaryMat = primaryMat.deepCopy();
            val copySecondaryMat = secondaryMat?.deepCopy();
            val copyTertiaryMat = tertiaryMat?.deepCopy();
            return DetectionSettings(
                copyPrimaryMat,
                copySecondaryMat,
                copyTertiaryMat,
                isReversed,
                strictMode,
                verbose,
                cached,
                label,
                isSharp,
                isSmooth,
                sizes,
                detectionOptions,
                0
            );
        }

        open val detectionOptions: DetectionClass.Sequence? = detectionOptions

        open val isSharp: Boolean = sharp

        val tertiaryMat: MaskingPairMat? = tertiaryMat

        open val cached: Boolean? = cached

        open val sizes: IntArray? = sizes

        val verbose: Boolean? = verbose

        /**
         * Always the constructor's mat, so copy() and release() act on the same pair that mat
         * exposes.
         */
        open val primaryMat: MaskingPairMat
            get() = mat

        open val isSmooth: Boolean = smooth

        open val secondaryMat: MaskingPairMat? = secondaryMat

        open val timeoutMs: Long = timeoutMs

        open val label: String? = label

        open val strictMode: Boolean? = strictMode

        open val isReversed: Boolean = reversed

        /**
         * Releases every Mat this settings object holds, including any copy made by copy().
         */
        fun release() {
            primaryMat.release();
            secondaryMat?.release();
            tertiaryMat?.release();
        }
    }

    private var targetId = 0;
    private var threshold: Float = 0f;
    var flipped: Boolean = false;
    private var detectingArea: DetectingArea? = null;
    private var timestamp: Long = 0;
    var enabled = false;
    var matchCount = 0

    abstract val detectionClass: DetectionClass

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

    fun getThreshold(): Float {
        return threshold;
    }

    fun getTargetId(): Int {
        return targetId;
    }

    /**
     * Removal is done while holding the lock on the shared detectors collection, and nothing is
     * done when it is already empty.
     */
    fun unregisterDetector(detector: DetectionTarget) {
        val isEmpty = detectionClass.detectors.isEmpty();
        if (isEmpty) {
            detectionClass.detectors.size;
        } else {
            synchronized(detectionClass.detectors) {
                detectionClass.detectors.remove(detector);
            }
            detectionClass.detectors.size;
        }
    }

    fun setTargetId(newDetectionTargetId: Int) {
        this.targetId = newDetectionTargetId;
    }

    open fun getDetectingArea(): DetectingArea? {
        return detectingArea;
    }

    /**
     * A 3x3 box blur runs before the grey conversion and Laplacian, so single-pixel noise adds
     * less to the result. The input must be RGB for COLOR_RGB2GRAY.
     */
    fun measureSharpness(input: Mat): Double {
        val laplacian = Mat()
        Imgproc.blur(
            input,
            laplacian,
            Size(3.0, 3.0)
        )
        // RGB→GRAY
        Imgproc.cvtColor(laplacian, laplacian, Imgproc.COLOR_RGB2GRAY)
        val result = computeVariance(laplacian)
        laplacian.release();
        return result;
    }

    // 標準偏差の二乗を返す
    private fun computeVariance(input: Mat): Double {
        val colorData = Mat();
        Imgproc.Laplacian(input, colorData, CvType.CV_64F);
        val ksize = MatOfDouble();
        val dsize = MatOfDouble();
        Core.meanStdDev(colorData, ksize, dsize);
        val ksizeCH = dsize.total().toInt() * dsize.channels();
        if (ksizeCH < 0) {
            throw RuntimeException("Native Mat has unexpected type or size: $dsize");
        }
        val ksizeBuff = DoubleArray(ksizeCH);
        if (ksizeCH != 0) {
            dsize.get(0, 0, ksizeBuff);
        }
        val value = ksizeBuff[0].pow(2);
        colorData.release();
        ksize.release();
        dsize.release();
        return value;
    }

    /**
     * Builds a view that shares pixel data with inputImg, not a copy. For example, CropPoints(0.1,
     * 0.2, 0.5, 0.5) on a 640x480 frame gives a top-left of (64, 96) and a size of 320x240. The
     * Rect constructor truncates fractional pixels.
     */
    fun cropToRoi(cropPoint: CropPoints, inputImg: Mat): Mat {
        val leftTopPoint = Point(
            cropPoint.x * inputImg.cols(), cropPoint.y * inputImg.rows()
        );
        val widthHeightBox = Size(
            cropPoint.w * inputImg.cols(),
            cropPoint.h * inputImg.rows()
        );
        val roiRect = Rect(leftTopPoint, widthHeightBox);
        return Mat(
            inputImg,
            roiRect
        )
    }

    /**
     * Returns true on the first template where both scores exceed their thresholds. croppedImg is
     * modified in place by each enhancement, so later templates see an image that has already been
     * processed.
     */
    fun matchesTemplate(
        croppedImg: Mat, templates: ArrayList<Template>,
    ): Boolean {
        templates.forEach { template ->
            ImageNormalizer.equalizeImage(croppedImg);
            val processedImage = computeMatchScore(croppedImg, template.templateImage);
            equalizeChannels(croppedImg);
            val edgeProcessedImage = computeMatchScore(croppedImg, template.edgeTemplateImage);
            if (processedImage > template.threshold && edgeProcessedImage > template.edgeThreshold) {
                return true;
            }
        };
        return false;
    }

    private fun computeMatchScore(mat: Mat, template: Mat): Double {
        val result = Mat();
        // With TM_SQDIFF_NORMED, 0 is a perfect match, so the smallest value over all positions is
        // the best placement. For example, a minimum of 0.03 gives a score of 97.
        Imgproc.matchTemplate(mat, template, result, Imgproc.TM_SQDIFF_NORMED);
        val minMaxLocation = Core.minMaxLoc(result);
        result.release();
        return 100 - (minMaxLocation.minVal * 100);
    }

    /**
     * Applies CLAHE (clip limit 40, 3x3 tiles) to the V channel only, so contrast is boosted
     * locally without shifting hue or saturation. The result is converted to RGBA.
     */
    private fun equalizeChannels(mat: Mat) {
        // RGB→HSV
        Imgproc.cvtColor(
            mat,
            mat,
            Imgproc.COLOR_RGB2HSV
        );

        val channels = ArrayList<Mat>();
        Core.split(mat, channels);
        Imgproc.createCLAHE(40.0, Size(3.0, 3.0)).apply(
            channels[2],
            channels[2]
        );
        Core.merge(channels, mat);
        channels.forEach { channel -> channel.release() };
        // HSV→RGB
        Imgproc.cvtColor(
            mat,
            mat,
            Imgproc.COLOR_HSV2RGB
        );

        // RGB→RGBA
        Imgproc.cvtColor(
            mat,
            mat,
            Imgproc.COLOR_RGB2RGBA
        );
    }

    abstract fun processFrameById(frame: Mat, id: Long)

    abstract fun processFrameByName(frame: Mat, name: String?)

    // FrameProcessTaskの終了(完了・キャンセル)時に呼ばれ、このターゲットが次のフレームを受け付ける
    fun onTaskFinished(task: Any) {
        detectionClass.onTaskFinished(this)
    }

    fun getDetectingRoi(): Rect {
        return detectingRoi;
    }

    // 検知エリアでフレームを切り取る、未設定ならフレーム全体を検知エリアにする
    fun applyDetectingArea(inputImg: Mat): Mat {
        // With no area set, the whole frame is returned unchanged and a full-frame area is stored
        // for later calls, but detectingRoi is left as it was.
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

        // The area is given as centre and size fractions. For example, (0.5, 0.5, 0.8, 0.6) on a
        // 1000x800 frame gives an 800x480 box with its top-left at (500−400, 400−240) = (100,
        // 160).
        val detectingAreaSize = Size(
            ensureArea.width * inputImg.size().width,
            ensureArea.height * inputImg.size().height
        );

        val detectingAreaLeftTopPoint = Point(
            ensureArea.centerX * inputImg.size().width - detectingAreaSize.width * 0.5,
            ensureArea.centerY * inputImg.size().height - detectingAreaSize.height * 0.5
        );

        detectingRoi = Rect(
            detectingAreaLeftTopPoint,
            detectingAreaSize
        );

        // Returns a view into inputImg, so writes to it change the original frame.
        return Mat(
            inputImg,
            getDetectingRoi()
        );
    }

    // 明度の平均が閾値以上かどうかを判断する、NG場合：false
    fun meetsThreshold(inputImg: Mat): Boolean {
        val hlsImg = Mat();
        // RGB→HLS
        Imgproc.cvtColor(
            inputImg,
            hlsImg,
            Imgproc.COLOR_RGB2HLS
        );
        // In HLS, channel index 1 is lightness, so this compares average lightness with the Float
        // threshold set by setThreshold.
        val value = Core.mean(hlsImg).`val`[1];
        hlsImg.release();
        return value >= threshold;
    }

    /**
     * Uses the blurred-Laplacian variance from measureSharpness, so true means the image counts as
     * blurry at this threshold.
     */
    fun isVarianceBelow(input: Mat, threshold: Int): Boolean {
        return measureSharpness(input) < threshold;
    }

    /**
     * Keeps only the contour with the strictly largest area and releases every other one, so the
     * caller must not reuse the list's Mats. On a tie the first contour wins. An empty list, or
     * one where all areas are zero, gives null.
     */
    fun findLargestContour(contours: ArrayList<MatOfPoint>): MatOfPoint? {
        var maxArea = 0.0;
        var maxContour: MatOfPoint? = null;
        contours.forEach { contour ->
            val area = Imgproc.contourArea(contour);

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

    /**
     * Finds the remarks rect: the largest region of the colour mask (passImage, a crop of the frame
     * scaled by scaleW whose top-left corner lies at scaleH, oklScale in the frame) mapped back into
     * the frame, written to rect as x, y, width, height. rectangleAddress receives a frame-sized
     * image keeping only the frame's pixels inside that rect, maskImageAddress the same keeping only
     * the mask's pixels, and the frame (compareImage) gets the rect blacked out. False when the
     * mask is empty.
     */
    fun getRemarksRect(
        passImageAddress: Long,
        compareImageAddress: Long,
        rectangleAddress: Long,
        maskImageAddress: Long,
        scaleW: Double,
        scaleH: Double,
        oklScale: Double,
        selectedImageIndex: Int,
        rect: LongArray
    ): Boolean {
        // All four Mats stay owned by the caller; photo and maskingPhoto are reallocated below to
        // the frame's size and type.
        val (mask, frame, photo, maskingPhoto) = listOf(passImageAddress, compareImageAddress, rectangleAddress, maskImageAddress).map { borrowed(it) }
        val contours = ArrayList<MatOfPoint>()
        val hierarchy = Mat()
        // RETR_EXTERNAL keeps only outer contours, so holes inside a masked region do not count as
        // separate regions.
        Imgproc.findContours(mask, contours, hierarchy, Imgproc.RETR_EXTERNAL, Imgproc.CHAIN_APPROX_SIMPLE)
        hierarchy.release()
        val largest = findLargestContour(contours) ?: return false
        val box = Imgproc.boundingRect(largest)
        largest.release()
        // Divides mask coordinates by scaleW and adds the crop offset. For example, with scaleW
        // 0.5, offset (100, 50) and box (20, 10, 40, 30), the top-left becomes (140, 70) and the
        // bottom-right (220, 130), giving an 80x60 area.
        val tl = Point(scaleH + box.x / scaleW, oklScale + box.y / scaleW)
        val area = Rect(tl, Point(tl.x + box.width / scaleW, tl.y + box.height / scaleW))
        // rect must hold at least four entries, which are written as x, y, width and height in
        // frame pixels.
        rect[0] = area.x.toLong()
        rect[1] = area.y.toLong()
        rect[2] = area.width.toLong()
        rect[3] = area.height.toLong()
        val regionMask = Mat()
        // Nearest-neighbour scaling keeps the mask binary at the frame-scale size, so it can be
        // used as a copy mask below.
        Imgproc.resize(Mat(mask, box), regionMask, area.size(), 0.0, 0.0, Imgproc.INTER_NEAREST)
        photo.create(frame.size(), frame.type())
        photo.setTo(Scalar.all(0.0))
        maskingPhoto.create(frame.size(), frame.type())
        maskingPhoto.setTo(Scalar.all(0.0))
        Mat(frame, area).copyTo(Mat(photo, area))
        // Copies only the frame pixels where the scaled mask is non-zero; the rest of maskingPhoto
        // stays black.
        Mat(frame, area).copyTo(Mat(maskingPhoto, area), regionMask)
        regionMask.release()
        // A thickness of −1 fills the rectangle, so later searches on the same frame do not find
        // this region again.
        Imgproc.rectangle(frame, area.tl(), area.br(), Scalar(0.0, 0.0, 0.0, 255.0), -1)
        return true
    }

    /**
     * Finds the largest face in the RGBA image at srcImageAddr with the face cascade that
     * DetectionClass.loadTrainingData loaded, and open eyes in its upper 3/5 with the eye cascade.
     * sizesInt gets the face box (x1, y1, x2, y2) and the left and right eye boxes (x, y, width,
     * height; zeros when not found), sharpness[0] the eye score: the Laplacian variance of each eye
     * found, scaled to 12x12, summed (0 with the eyes closed). False when no face is found.
     */
    fun faceDetection(
        srcImageAddr: Long,
        mean: DoubleArray? = null,
        stdDev: DoubleArray? = null,
        sharpness: DoubleArray? = null,
        sizesInt: IntArray,
        scaleW: DoubleArray? = null,
        scaleH: DoubleArray? = null
    ): Boolean {
        // Without a loaded face cascade, no face is reported and sizesInt is left untouched.
        val faceCascade = DetectionClass.faceCascade ?: return false
        val src = borrowed(srcImageAddr)
        val gray = Mat()
        Imgproc.cvtColor(src, gray, Imgproc.COLOR_RGBA2GRAY)
        Imgproc.equalizeHist(gray, gray)
        val found = MatOfRect()
        // Uses a scale step of 1.1 and needs 3 neighbours. Faces narrower than a fifth of the
        // image width are ignored; for a 640-pixel-wide image, that is anything under 128 pixels.
        faceCascade.detectMultiScale(gray, found, 1.1, 3, 0, Size(gray.cols() / 5.0, gray.cols() / 5.0), Size())
        val face = found.toArray().maxByOrNull { it.area() }
        // sizesInt needs room for twelve values: the face box in slots 0–3 and up to two eye boxes
        // in slots 4–11.
        sizesInt.fill(0)
        if (face != null) {
            intArrayOf(face.x, face.y, face.x + face.width, face.y + face.height).copyInto(sizesInt)
            // Integer division keeps the top 3/5 of the face; for example, a height of 200 gives
            // 120 rows, the region where eyes are expected.
            val upperFace = Mat(gray, Rect(face.x, face.y, face.width, face.height * 3 / 5))
            val eyes = MatOfRect()
            DetectionClass.eyeCascade?.detectMultiScale(upperFace, eyes, 1.1, 3, 0, Size(face.width / 8.0, face.width / 8.0), Size())
            var score = 0.0
            // Keeps the two largest eye hits and orders them by x, so slot 4 holds the eye further
            // left in the image. Eye coordinates are made relative to the full image by adding the
            // face offset.
            eyes.toArray().sortedByDescending { it.area() }.take(2).sortedBy { it.x }.forEachIndexed { i, eye ->
                intArrayOf(face.x + eye.x, face.y + eye.y, eye.width, eye.height).copyInto(sizesInt, 4 + i * 4)
                val patch = Mat()
                // Every eye is scaled to 12x12 before scoring, so eye size does not change the
                // variance.
                Imgproc.resize(Mat(upperFace, eye), patch, Size(12.0, 12.0), 0.0, 0.0, Imgproc.INTER_AREA)
                score += computeVariance(patch)
                patch.release()
            }
            sharpness?.set(0, score)
            eyes.release()
            upperFace.release()
        }
        found.release()
        gray.release()
        return face != null
    }

    companion object ImageNormalizer {
        /** A view of the caller's Mat at address, which keeps owning it: the wrapper deletes nothing when collected. */
        private fun borrowed(address: Long): Mat = object : Mat(address) { override fun finalize() {} }

        // Rescales the single-channel image so that its standard deviation and mean become the
        // given values.
        @JvmStatic
        private fun normalize(src: Mat, stddev: Double, mean: Double) {
            val srcMean = MatOfDouble();
            val srcStdDev = MatOfDouble();
            Core.meanStdDev(src, srcMean, srcStdDev);
            val currentStdDev = srcStdDev.toArray()[0];
            // A flat channel (deviation 0) is only shifted to the target mean, not scaled. For
            // example, mean 100 and deviation 20 towards 144 and 128 give alpha 6.4 and offset
            // −496. A pixel at 100 becomes 144, and on 8-bit data anything above 255 is clipped.
            val alpha = if (currentStdDev > 0.0) stddev / currentStdDev else 1.0;
            src.convertTo(src, -1, alpha, mean - srcMean.toArray()[0] * alpha);
            srcMean.release();
            srcStdDev.release();
        }

        private fun callNormalize(src: Mat, stddev: Double, mean: Double) {
            normalize(src, stddev, mean);
        }

        /**
         * Normalizes only the V channel to deviation 128 and mean 144 before template matching.
         * The image ends up in RGBA.
         */
        fun equalizeImage(inputImg: Mat) {
            // RGB→HSV
            Imgproc.cvtColor(inputImg, inputImg, Imgproc.COLOR_RGB2HSV);
            val channels = ArrayList<Mat>();
            Core.split(inputImg, channels);
            callNormalize(channels[2], 128.0, 144.0);
            Core.merge(channels, inputImg);
            channels.forEach { channel ->
                channel.release();
            };
            // HSV→RGB
            Imgproc.cvtColor(inputImg, inputImg, Imgproc.COLOR_HSV2RGB);
            // RGB→RGBA
            Imgproc.cvtColor(inputImg, inputImg, Imgproc.COLOR_RGB2RGBA);
        }

        /**
         * Requires at least three channels and three entries in each array. Working in 64-bit
         * keeps intermediate values out of range until the conversion back to 8-bit clips them.
         */
        fun normalizeChannels(targetImg: Mat, means: Array<Double>, deviations: Array<Double>) {
            val channels = mutableListOf(Mat(), Mat(), Mat());
            Core.split(targetImg, channels);
            for (i in 0 until 3) {
                // 64bit浮動小数点へ変換して正規化し、8bitへ戻す
                channels[i].convertTo(channels[i], CvType.CV_64F);
                callNormalize(channels[i], deviations[i], means[i]);
                channels[i].convertTo(channels[i], CvType.CV_8U);
            }
            Core.merge(channels, targetImg);
            channels.forEach { channel -> channel.release() };
        }
    }
}
