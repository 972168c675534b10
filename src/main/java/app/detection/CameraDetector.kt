package app.detection

import concurrent.CoroutineRunner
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
 * Per-frame detector that keeps the current target region, a mode code and up to three optional
 * HSV ranges, used by the colour check in processFrame.
 */
class CameraDetector(
    @JvmField val detection: DetectionClass,
    @JvmField var target: DetectionTarget.Region?
) : DetectorBase() {

    /**
     * Only ID_SELFIE_CAR_LICENSE is tested for, so any other code set through setMode follows the
     * card path (320x180 scaling, checkDetectedRect).
     */
    @JvmField
    var mode = DetectionMode.FRONT_CAR_LICENSE.code

    /**
     * The same array is passed to every getRemarksRect call, so whatever it holds carries over
     * from frame to frame.
     */
    @JvmField
    val handles = LongArray(4)

    @JvmField
    val extractingColorFirst: DetectionTarget.ExtractingColorSetting?

    @JvmField
    val extractingColorSecond: DetectionTarget.ExtractingColorSetting?

    @JvmField
    val extractingColorThird: DetectionTarget.ExtractingColorSetting?

    init {
        detection.setting.validate()
        setDetectingArea(detection.setting.detectingArea)
        setThreshold(detection.setting.threshold)
        // The three ranges are filled only for CardFrontDetection and IDSelfieDetection; for any
        // other class all three stay null. The casts assume the setting type matches the detection
        // subtype and throw ClassCastException if it does not.
        if (detection is CardFrontDetection) {
            val setting = (detection.setting as DriverLicenseDetectionSetting)
            extractingColorFirst = DetectionTarget.ExtractingColorSetting(
                setting.maxH1, setting.maxS1, setting.maxV1, setting.minH1,
                setting.minS1, setting.minV1
            )
            extractingColorSecond = DetectionTarget.ExtractingColorSetting(
                setting.maxH2, setting.maxS2, setting.maxV2, setting.minH2,
                setting.minS2, setting.minV2
            )
            extractingColorThird = DetectionTarget.ExtractingColorSetting(
                setting.maxH3, setting.maxS3, setting.maxV3, setting.minH3,
                setting.minS3, setting.minV3
            )
        } else if (detection is IDSelfieDetection) {
            val setting = (detection.setting as IDSelfieDetectionSetting)
            extractingColorFirst = DetectionTarget.ExtractingColorSetting(
                setting.maxH1, setting.maxS1, setting.maxV1, setting.minH1,
                setting.minS1, setting.minV1
            )
            extractingColorSecond = DetectionTarget.ExtractingColorSetting(
                setting.maxH2, setting.maxS2, setting.maxV2, setting.minH2,
                setting.minS2, setting.minV2
            )
            extractingColorThird = DetectionTarget.ExtractingColorSetting(
                setting.maxH3, setting.maxS3, setting.maxV3, setting.minH3,
                setting.minS3, setting.minV3
            )
        } else {
            extractingColorFirst = null
            extractingColorSecond = null
            extractingColorThird = null
        }
    }

    override fun setTarget(target: DetectionTarget.Region?) {
        this.target = target
    }

    override fun processFrame(inputImg: Mat, timestamp: Long) {
        setTimestamp(timestamp)
        val preprocessImg = preprocess(inputImg)
        try {
            // The target is replaced on every frame, even when the method returns early below.
            setTarget(detectMainRegion(preprocessImg))
            if (!isCompleted()) {
                return
            }
            setThreshold(calculateThreshold(inputImg, getThreshold()))
            if (isDetectionEnabled()) {
                return
            }
            // RGB to HSV
            Imgproc.z(preprocessImg, preprocessImg, 41)
            // The flags are refs so the task can write its outcome back into these locals.
            val firstFound = Ref.BooleanRef()
            val secondFound = Ref.BooleanRef()
            val thirdFound = Ref.BooleanRef()
            val firstResultImg = inputImg.s()
            val secondResultImg = inputImg.s()
            val thirdResultImg = inputImg.s()
            val firstAreaImg = Mat()
            val secondAreaImg = Mat()
            val thirdAreaImg = Mat()
            val firstMaskImg = Mat()
            val secondMaskImg = Mat()
            val thirdMaskImg = Mat()

            // checks the three extracting colours and stores the outcome in the flags
            CoroutineRunner.runBlocking(
                ColorExtractionTask(
                    firstFound, this, firstResultImg, preprocessImg, firstAreaImg, firstMaskImg,
                    secondFound, secondResultImg, secondAreaImg, secondMaskImg,
                    thirdFound, thirdResultImg, thirdAreaImg, thirdMaskImg,
                    null
                )
            )
            // Enabled as soon as any one of the three ranges matched.
            setEnabled(firstFound.element || secondFound.element || thirdFound.element)

            if (isResultEnabled()) {
                // Results are kept in ID selfie mode, or in other modes only when the timestamp is
                // outside the detection's interval.
                if (mode == DetectionMode.ID_SELFIE_CAR_LICENSE.code || !detection.isWithinInterval(timestamp)) {
                    setOriginalMat(Mat())
                    setMaskingMat(Mat())
                    setDetectingAreaMat(Mat())
                    // Order sets priority: when several ranges match, only the first one's images
                    // are used.
                    if (firstFound.element) {
                        firstResultImg.f(getOriginalMat())
                        firstAreaImg.f(getDetectingAreaMat())
                        firstMaskImg.f(getMaskingMat())
                    } else if (secondFound.element) {
                        secondResultImg.f(getOriginalMat())
                        secondAreaImg.f(getDetectingAreaMat())
                        secondMaskImg.f(getMaskingMat())
                    } else if (thirdFound.element) {
                        thirdResultImg.f(getOriginalMat())
                        thirdAreaImg.f(getDetectingAreaMat())
                        thirdMaskImg.f(getMaskingMat())
                    }
                    val detected = if (mode != DetectionMode.ID_SELFIE_CAR_LICENSE.code) {
                        checkDetectedRect(getDetectingAreaMat()!!)
                    } else {
                        checkSelfieRect(getDetectingAreaMat()!!)
                    }
                    setRectDetected(detected)
                }
            }
            firstResultImg.v()
            secondResultImg.v()
            thirdResultImg.v()
            firstAreaImg.v()
            secondAreaImg.v()
            thirdAreaImg.v()
            firstMaskImg.v()
            secondMaskImg.v()
            thirdMaskImg.v()
        } finally {
            // The identity check keeps the caller's inputImg away from v() when preprocess hands
            // back the same Mat.
            if (preprocessImg !== inputImg) {
                preprocessImg.v()
            }
            isResultEnabled()
        }
    }

    override fun notifyResult(resultImg: Mat, label: String?) {
        val detectedResultImage = DetectionTarget.MaskingPairMat(resultImg, getOriginalMat())
        val detectingAreaImg = getDetectingAreaMat()
        // With no detecting area the result carries a null area pair.
        val detectedAreaImage = if (detectingAreaImg == null) {
            null
        } else {
            DetectionTarget.MaskingPairMat(detectingAreaImg, getMaskingMat())
        }
        detection.onResult(
            DetectionResult(
                detectedResultImage,
                detectedAreaImage,
                isResultEnabled(),
                isCompleted(),
                isDetectionEnabled(),
                isFlipped(),
                getTimestampValue()
            )
        )
    }

    override fun setMode(mode: Int) {
        this.mode = mode
    }

    override fun getTarget(): DetectionTarget.Region? {
        return target
    }

    override fun getDetectionClass(): DetectionClass {
        return detection
    }

    /**
     * finally applies v() to detectingAreaImg as well as to the three local Mats.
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
        // Starts as its own Mat, so finally has something to pass to v() if cropToRoi throws.
        var croppedImg = Mat()
        try {
            val region: DetectionTarget.CropPoints
            if (mode != DetectionMode.ID_SELFIE_CAR_LICENSE.code) {
                // Requires target to be non-null. Example: ratios 2.0 and 2.0 give 640x360 here
                // and 960x1280 in selfie mode.
                Imgproc.x(
                    detectingAreaImg,
                    resizedImg,
                    Size(target!!.widthRatio * 320.0, target!!.heightRatio * 180.0)
                )
                region = DetectionTarget.CropPoints(0.11, 0.34, 0.5, 0.16)
            } else {
                Imgproc.x(
                    detectingAreaImg,
                    resizedImg,
                    Size(target!!.widthRatio * 480.0, target!!.heightRatio * 640.0)
                )
                region = DetectionTarget.CropPoints(0.36, 0.5, 0.53, 0.12)
            }
            // Converting the numerator keeps the division in floating point. Example: 640 / 1280 =
            // 0.5.
            val ratio = resizedImg.A().toDouble() / detectingAreaImg.A()
            croppedImg = cropToRoi(region, resizedImg)

            // keep only the pixels inside the HSV range
            Core.d(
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

            // The closing kernel is 10x10 in selfie mode and 5x5 otherwise.
            val size = if (mode == DetectionMode.ID_SELFIE_CAR_LICENSE.code) 10.0 else 5.0
            val matMask = Imgproc.c(Size(size, size))
            Imgproc.y(Imgproc.MORPH_CLOSE, cropImg, cropImg, matMask)
            matMask.v()

            // Offsets are shifted by the crop ratios. Example: topLeft.x = 100 and
            // detectingAreaImg.A() = 1000 give 100 + 0.11 × 1000 = 210 in card mode.
            return getRemarksRect(
                cropImg.a,
                resultImg.a,
                photo.a,
                maskingPhoto.a,
                ratio,
                getDetectingArea().topLeft().x + region.xRatio * detectingAreaImg.A(),
                getDetectingArea().topLeft().y + region.yRatio * detectingAreaImg.u(),
                mode,
                handles
            )
        } finally {
            cropImg.v()
            resizedImg.v()
            croppedImg.v()
            detectingAreaImg.v()
        }
    }

    /**
     * rectCoordinates is filled as min x, min y, max x, max y.
     */
    fun checkDetectedRect(img: Mat): Boolean {
        val rectCoordinates = IntArray(4)
        val isDetected = detectCardRect(img.a, rect = rectCoordinates)
        if (!isDetected) return false

        val minPoint = Point(rectCoordinates[0].toDouble(), rectCoordinates[1].toDouble())
        val maxPoint = Point(rectCoordinates[2].toDouble(), rectCoordinates[3].toDouble())
        val rtVar = Rect(minPoint, maxPoint)

        // Both ranges are inclusive: x = 92 or y = 309 rejects, and matchesTemplate runs only
        // after both checks pass.
        if (rtVar.x !in 93..191) {
            return false
        }
        if (rtVar.y !in 192..308) {
            return false
        }
        return matchesTemplate(
            img,
            rtVar,
            0.025,
            0.025,
            0.0,
            0.16
        )
    }

}
