/*
 * Finds an identity card or ID selfie in camera frames by colour. Each frame enters through
 * processFrameById: it is cut to the detecting area, the main region is located and the threshold
 * recomputed, then the frame is turned to HSV and ExtractAllColorsCoroutine, given this detector,
 * fills three found flags with their image sets. The first set that was found is copied into the
 * DetectorBase mats and checked as a card or selfie outline. processFrameByName then packs those
 * stored mats and flags into a DetectionResult for the detection object, while mode switches sizes
 * and checks between card and ID-selfie handling.
 */
package app.detection

import kotlinx.coroutines.runBlocking
import org.opencv.core.Point
import org.opencv.core.Rect
import org.opencv.core.Scalar
import org.opencv.core.Size
import jp.co.elbelio.ekyc.camera.DetectionClass
import jp.co.elbelio.ekyc.camera.DetectionTarget
import jp.co.elbelio.ekyc.camera.DetectorBase
import jp.co.elbelio.ekyc.camera.DetectorBase.DetectionMode
import jp.co.elbelio.ekyc.camera.DetectorBase.DetectionResult
import jp.co.elbelio.ekyc.camera.detection.CardFrontDetection
import jp.co.elbelio.ekyc.camera.detection.IDSelfieDetection
import jp.co.elbelio.ekyc.camera.setting.DriverLicenseDetectionSetting
import jp.co.elbelio.ekyc.camera.setting.IDSelfieDetectionSetting
import kotlin.jvm.internal.Ref
import org.opencv.core.Core
import org.opencv.core.Mat
import org.opencv.imgproc.Imgproc

/**
 * Detector that keeps its DetectionClass for the whole session and a mutable target area that each
 * frame's detectMainRegion result overwrites.
 */
class CameraDetector(
    @JvmField val detection: DetectionClass,
    @JvmField var target: DetectionTarget.DetectingArea?
) : DetectorBase() {

    /**
     * Starts in front car-licence mode; any value other than the ID-selfie code selects the card
     * crop, the 5×5 kernel and checkDetectedRect.
     */
    @JvmField
    var mode = DetectionMode.FRONT_CAR_LICENSE.code

    /**
     * The same four-slot array is handed to getRemarksRect on every checkColorExtraction call, so
     * its contents carry over between frames.
     */
    @JvmField
    val handles = LongArray(4)

    /**
     * Card templates the outline found by checkDetectedRect is matched against: those of the
     * detection's reference kinds, as DetectionClass.loadTrainingData loaded them.
     */
    @JvmField
    val templates = ArrayList<DetectionTarget.Template>(detection.referenceKinds.flatMap { DetectionClass.trainingData[it].orEmpty() })

    /**
     * The three HSV ranges stay null when the detection is neither a CardFrontDetection nor an
     * IDSelfieDetection.
     */
    @JvmField
    val extractingColorFirst: DetectionTarget.ExtractingColorSetting?

    @JvmField
    val extractingColorSecond: DetectionTarget.ExtractingColorSetting?

    @JvmField
    val extractingColorThird: DetectionTarget.ExtractingColorSetting?

    init {
        // Validation runs before the detecting area and threshold are read from the same setting.
        detection.setting.validate()
        setDetectingArea(detection.setting.detectingArea)
        setThreshold(detection.setting.threshold)
        if (detection is CardFrontDetection) {
            // A card-front detection whose setting is not a DriverLicenseDetectionSetting fails
            // here with a ClassCastException.
            val setting = (detection.setting as DriverLicenseDetectionSetting)
            extractingColorFirst = DetectionTarget.ExtractingColorSetting(
                setting.minH1, setting.minS1, setting.minV1, setting.maxH1,
                setting.maxS1, setting.maxV1
            )
            extractingColorSecond = DetectionTarget.ExtractingColorSetting(
                setting.minH2, setting.minS2, setting.minV2, setting.maxH2,
                setting.maxS2, setting.maxV2
            )
            extractingColorThird = DetectionTarget.ExtractingColorSetting(
                setting.minH3, setting.minS3, setting.minV3, setting.maxH3,
                setting.maxS3, setting.maxV3
            )
        } else if (detection is IDSelfieDetection) {
            val setting = (detection.setting as IDSelfieDetectionSetting)
            extractingColorFirst = DetectionTarget.ExtractingColorSetting(
                setting.minHueBlue, setting.minSaturationBlue, setting.minValueBlue, setting.maxHueBlue,
                setting.maxSaturationBlue, setting.maxValueBlue
            )
            extractingColorSecond = DetectionTarget.ExtractingColorSetting(
                setting.minHueGold, setting.minSaturationGold, setting.minValueGold, setting.maxHueGold,
                setting.maxSaturationGold, setting.maxValueGold
            )
            extractingColorThird = DetectionTarget.ExtractingColorSetting(
                setting.minHueGreen, setting.minSaturationGreen, setting.minValueGreen, setting.maxHueGreen,
                setting.maxSaturationGreen, setting.maxValueGreen
            )
        } else {
            extractingColorFirst = null
            extractingColorSecond = null
            extractingColorThird = null
        }
    }

    /**
     * Plain store with no checks; null is accepted and kept.
     */
    override fun setTarget(target: DetectionTarget.DetectingArea?) {
        this.target = target
    }

    override fun processFrameById(inputImg: Mat, timestamp: Long) {
        // The timestamp is stored first so that processFrameByName can report it even when this
        // method returns early.
        setTimestamp(timestamp)
        val preprocessImg = applyDetectingArea(inputImg)
        try {
            // The located region replaces the target on every frame, even when it is null.
            setTarget(detectMainRegion(preprocessImg))
            if (!isCompleted()) {
                return
            }
            // The new threshold comes from the full input frame and the previous threshold, not
            // from the cropped image.
            setThreshold(calculateThreshold(inputImg, getThreshold()))
            if (isDetectionEnabled()) {
                return
            }
            // RGB to HSV
            Imgproc.cvtColor(preprocessImg, preprocessImg, Imgproc.COLOR_RGB2HSV)
            // Reference holders let the coroutine write its three results back into this frame.
            val firstFound = Ref.BooleanRef()
            val secondFound = Ref.BooleanRef()
            val thirdFound = Ref.BooleanRef()
            // Each colour gets its own clone of the frame, so the three checks never draw into the
            // same image.
            val firstResultImg = inputImg.clone()
            val secondResultImg = inputImg.clone()
            val thirdResultImg = inputImg.clone()
            val firstAreaImg = Mat()
            val secondAreaImg = Mat()
            val thirdAreaImg = Mat()
            val firstMaskImg = Mat()
            val secondMaskImg = Mat()
            val thirdMaskImg = Mat()
            try {

            // checks the three extracting colours and stores the outcome in the flags
            runBlocking(
                block = ExtractAllColorsCoroutine(
                    firstFound, this, firstResultImg, preprocessImg, firstAreaImg, firstMaskImg,
                    secondFound, secondResultImg, secondAreaImg, secondMaskImg,
                    thirdFound, thirdResultImg, thirdAreaImg, thirdMaskImg
                )
            )
            // The frame counts as enabled when at least one of the three colours was found.
            enabled = firstFound.element || secondFound.element || thirdFound.element

            if (isResultEnabled()) {
                // In ID-selfie mode detection.shouldSkip is not consulted, so every enabled frame
                // is checked.
                if (mode == DetectionMode.ID_SELFIE_CAR_LICENSE.code || !detection.shouldSkip(timestamp)) {
                    // Fresh empty mats replace the stored ones, so when no colour was found the
                    // outline check receives an empty detecting-area mat.
                    setOriginalMat(Mat())
                    setMaskingMat(Mat())
                    setDetectingAreaMat(Mat())
                    // Priority is first, then second, then third colour; only one set is copied
                    // even when several were found.
                    if (firstFound.element) {
                        firstResultImg.copyTo(getOriginalMat())
                        firstAreaImg.copyTo(getDetectingAreaMat())
                        firstMaskImg.copyTo(getMaskingMat())
                    } else if (secondFound.element) {
                        secondResultImg.copyTo(getOriginalMat())
                        secondAreaImg.copyTo(getDetectingAreaMat())
                        secondMaskImg.copyTo(getMaskingMat())
                    } else if (thirdFound.element) {
                        thirdResultImg.copyTo(getOriginalMat())
                        thirdAreaImg.copyTo(getDetectingAreaMat())
                        thirdMaskImg.copyTo(getMaskingMat())
                    }
                    val detected = if (mode != DetectionMode.ID_SELFIE_CAR_LICENSE.code) {
                        // Card modes look for a card outline with templates, while ID-selfie mode
                        // uses the selfie check.
                        checkDetectedRect(getDetectingAreaMat()!!)
                    } else {
                        checkSelfieRect(getDetectingAreaMat()!!)
                    }
                    setRectDetected(detected)
                }
            }
            } finally {
                firstResultImg.release()
                secondResultImg.release()
                thirdResultImg.release()
                firstAreaImg.release()
                secondAreaImg.release()
                thirdAreaImg.release()
                firstMaskImg.release()
                secondMaskImg.release()
                thirdMaskImg.release()
            }
        } finally {
            // applyDetectingArea may return the input itself; only a separate crop is released
            // here, since the caller owns inputImg.
            if (preprocessImg !== inputImg) {
                preprocessImg.release()
            }
            isResultEnabled()
        }
    }

    override fun processFrameByName(resultImg: Mat, label: String?) {
        val detectedResultImage = DetectionTarget.MaskingPairMat(resultImg, getOriginalMat())
        val detectingAreaImg = getDetectingAreaMat()
        // The area pair is null only when no detecting-area mat has been set.
        val detectedAreaImage = if (detectingAreaImg == null) {
            null
        } else {
            DetectionTarget.MaskingPairMat(detectingAreaImg, getMaskingMat())
        }
        detection.processResult(
            DetectionResult(
                detectedResultImage,
                detectedAreaImage,
                isResultEnabled(),
                isCompleted(),
                isDetectionEnabled(),
                flipped,
                getTimestamp()
            )
        )
    }

    override fun setMode(mode: Int) {
        this.mode = mode
    }

    override fun getTarget(): DetectionTarget.DetectingArea? {
        return target
    }

    override val detectionClass: DetectionClass
        get() = detection

    /**
     * Returns whether one HSV range was found in a fixed part of the detecting area. The method
     * releases detectingAreaImg in its finally block, so callers must not use that mat afterwards.
     */
    fun checkColorExtraction(
        resultImg: Mat,
        detectingAreaImg: Mat,
        photo: Mat,
        maskingPhoto: Mat,
        extractingColor: DetectionTarget.ExtractingColorSetting
    ): Boolean {
        val cropImg = Mat()
        val resizedImg = Mat()
        var croppedImg = Mat()
        try {
            val region: DetectionTarget.CropPoints
            if (mode != DetectionMode.ID_SELFIE_CAR_LICENSE.code) {
                // OpenCV's Size takes width then height, so a target of width 1.0 and height 1.0
                // gives a 320×180 image in card mode and 480×640 in selfie mode.
                Imgproc.resize(
                    detectingAreaImg,
                    resizedImg,
                    Size(target!!.width * 320.0, target!!.height * 180.0)
                )
                // The crop points are fractions of the resized image rather than pixels.
                region = DetectionTarget.CropPoints(0.11, 0.34, 0.5, 0.16)
            } else {
                Imgproc.resize(
                    detectingAreaImg,
                    resizedImg,
                    Size(target!!.width * 480.0, target!!.height * 640.0)
                )
                region = DetectionTarget.CropPoints(0.36, 0.5, 0.53, 0.12)
            }
            // Scale from the original area to the resized one; a 640-column area resized to 320
            // columns gives 0.5.
            val ratio = resizedImg.cols().toDouble() / detectingAreaImg.cols()
            croppedImg = cropToRoi(region, resizedImg)

            // keep only the pixels inside the HSV range
            Core.inRange(
                croppedImg,
                Scalar(
                    extractingColor.minH,
                    extractingColor.minS,
                    extractingColor.minV,
                    0.0
                ),
                Scalar(
                    extractingColor.maxH,
                    extractingColor.maxS,
                    extractingColor.maxV,
                    255.0
                ),
                cropImg
            )

            // Closing fills small holes in the mask, with a 10×10 kernel for selfies and 5×5 for
            // cards.
            val size = if (mode == DetectionMode.ID_SELFIE_CAR_LICENSE.code) 10.0 else 5.0
            val matMask = Imgproc.getStructuringElement(Imgproc.MORPH_RECT, Size(size, size))
            Imgproc.morphologyEx(cropImg, cropImg, Imgproc.MORPH_CLOSE, matMask)
            matMask.release()

            // Offsets are shifted by the crop ratios. Example: topLeft.x = 100 and
            // detectingAreaImg.cols() = 1000 give 100 + 0.11 × 1000 = 210 in card mode.
            return getRemarksRect(
                cropImg.nativeObj,
                resultImg.nativeObj,
                photo.nativeObj,
                maskingPhoto.nativeObj,
                ratio,
                getDetectingRoi().tl().x + region.x * detectingAreaImg.cols(),
                getDetectingRoi().tl().y + region.y * detectingAreaImg.rows(),
                mode,
                handles
            )
        } finally {
            cropImg.release()
            resizedImg.release()
            croppedImg.release()
            detectingAreaImg.release()
        }
    }

    /**
     * Accepts a card only when its outline is found, its top-left corner lies in the fixed pixel
     * window and its content matches one of the templates.
     */
    fun checkDetectedRect(img: Mat): Boolean {
        val rectCoordinates = IntArray(4)
        // On success detectCardRect fills the array as x1, y1, x2, y2.
        val isDetected = detectCardRect(img, rect = rectCoordinates)
        if (!isDetected) return false

        val minPoint = Point(rectCoordinates[0].toDouble(), rectCoordinates[1].toDouble())
        val maxPoint = Point(rectCoordinates[2].toDouble(), rectCoordinates[3].toDouble())
        val rtVar = Rect(minPoint, maxPoint)

        // Both ranges include their ends: a corner at (100, 200) passes, while x = 92 or y = 309
        // rejects the frame before any template matching.
        if (rtVar.x !in 93..191) {
            return false
        }
        if (rtVar.y !in 192..308) {
            return false
        }
        // Mat(img, rtVar) is a view into img, so matching reads the detected area without copying
        // it.
        return matchesTemplate(
            Mat(img, rtVar),
            templates
        )
    }

}
