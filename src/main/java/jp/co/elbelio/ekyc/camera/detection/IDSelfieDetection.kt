/*
 * Runs a combined ID card and selfie capture: it builds a detection target that pairs a face
 * target with a driving license or My Number card target, then judges each processed frame to
 * choose a guide or accept the frame. The constructor applies the setting, and loadSettings then
 * copies card-type-specific guide images, guide messages and plane and ROI parameters into fields.
 * While state is DETECTING, processResult feeds results into faceTracker; once the window's
 * average weight passes its threshold, it saves the frame, stores six encoded images as a result
 * and notifies. stopDetection runs a liveness check on the first saved frame and returns its
 * one-character code with the timestamp tracker.
 */
package jp.co.elbelio.ekyc.camera.detection

import android.app.Activity
import android.graphics.drawable.Drawable
import android.widget.TextView
import org.opencv.core.Point
import org.opencv.core.Rect
import R.LivenessChecker
import R.PlaneModelParams
import targets.BezelParams
import targets.DrivingLicenseDetectionTarget
import targets.IDSelfieDetectionTarget
import targets.MyNumberDetectionTarget
import app.detection.SelfieDetectionTarget
import app.blink.DetectionWindow
import app.blink.Quadrilateral
import app.blink.ROIParams
import jp.co.elbelio.ekyc.camera.DetectionClass
import jp.co.elbelio.ekyc.camera.DetectionTarget
import jp.co.elbelio.ekyc.camera.EKYCCameraViewIf
import jp.co.elbelio.ekyc.camera.setting.CommonSetting
import jp.co.elbelio.ekyc.camera.setting.IDSelfieDetectionSetting
import jp.co.elbelio.ekyc.camera.template.TemplateType
import jp.co.elbelio.ekyc.common.TimestampTracker

class IDSelfieDetection constructor(
    activity: Activity,
    cameraView: EKYCCameraViewIf,
    msgView: TextView,
    private val cardType: DetectionClass.CardType,
    detectionSetting: IDSelfieDetectionSetting
) : DetectionClass(){

    /**
     * Holds one accepted capture: the original primary, secondary and tertiary images and their
     * masked versions, each encoded by matToBytes; the secondary and tertiary ones pass true as
     * the second argument, and bitmap is also handed to the parent result.
     */
    data class IDSelfieDetectionResult(
        override val bitmap: ByteArray,
        val photo: ByteArray,
        val face: ByteArray,
        val maskedBitmap: ByteArray,
        val maskedPhoto: ByteArray,
        val maskedFace: ByteArray
    ) : DetectionClass.DetectionResult(bitmap)

    /**
     * planeDetectionResultCode is the single character from computePlaneResult turned into a
     * string, so it is '@', 'Z' or '0'.
     */
    data class IDSelfieDetectionReturn(override val timestampTracker: TimestampTracker?,
                                       val planeDetectionResultCode: String) : DetectionClass.DetectionReturn(timestampTracker)

    companion object

    /**
     * ガイド画像を表示状態にします。
     */
    private fun showFaceNotDetectedGuide() {
        showGuideImage(faceNotDetectedGuideImg)
        showGuideMessage(faceNotDetectedGuideMsg)
    }

    private fun showNotDetectedGuide() {
        showGuideImage(notDetectedGuideImg)
        showGuideMessage(notDetectedGuideMsg)
    }

    private fun showIncorrectDirectionGuide() {
        showGuideImage(incorrectDirectionGuideImg)
        showGuideMessage(incorrectDirectionGuideMsg)
    }

    /**
     * Sliding window of face results whose list, weightSum and threshold decide in processResult
     * when a frame is accepted.
     */
    private val faceTracker: DetectionWindow

    private var notDetectedGuideImg: Drawable? = null
    private var faceNotDetectedGuideImg: Drawable? = null//顔が検知されていない時のガイド画像
    private var incorrectDirectionGuideImg: Drawable? = null//表/裏が違う時のガイド画像

    private var notDetectedGuideMsg: CommonSetting.GuideMsg? = null
    private var faceNotDetectedGuideMsg: CommonSetting.GuideMsg? = null//顔が検知されていない時のガイドメッセージ
    private var incorrectDirectionGuideMsg: CommonSetting.GuideMsg? = null//表/裏が違う時のガイドメッセージ

    fun getCardType(): CardType {
        return cardType
    }

    /**
     * Filled only by loadSettings; calling the getter before that throws
     * UninitializedPropertyAccessException, as with the other lateinit fields.
     */
    private lateinit var thresholdSetting: SelfieDetection.ThresholdSetting

    fun getThresholdSetting(): SelfieDetection.ThresholdSetting {
        return thresholdSetting
    }

    private lateinit var frontRangeRhombus: Quadrilateral

    fun getFrontRangeRhombus(): Quadrilateral {
        return frontRangeRhombus
    }

    private lateinit var planeModelParams: PlaneModelParams
    private lateinit var roiPrams: ROIParams

    private var resultEnabled = true
    fun isResultEnabled(): Boolean {
        return resultEnabled
    }

    private var faceDetectionEnabled = true
    fun isFaceDetectionEnabled(): Boolean {
        return faceDetectionEnabled
    }

    init {
        faceTracker =
            DetectionWindow(
                0.475,
                4600.0,
                40,
            )
        cardType.toString()
        // FACE is added to referenceKinds before the setting is applied and before attach.
        this.referenceKinds.add(ReferenceKind.FACE)

        // applySetting must run before loadSettings, because loadSettings reads setting as
        // IDSelfieDetectionSetting and fills the lateinit fields that the getters rely on.
        currentDirection = Direction.FRONT
        applySetting(detectionSetting)
        setMessageView(msgView)
        loadSettings()
        attach(activity, cameraView)
    }

    /**
     * The window is emptied before the parent starts, so weights from an earlier run never count
     * toward acceptance in the new one.
     */
    override fun startDetection() {
        faceTracker.clear()
        super.startDetection()
    }

    /**
     * Picks one guide per frame: verbose not true shows not-detected, isSmooth shows the default
     * guide, isReversed goes to face tracking, strictMode chooses the direction or face guide, and
     * anything else shows the default guide.
     */
    override fun processResult(result: DetectionTarget.DetectionSettings) {
        // 結果として保持した場合はフレーム画像を解放しない
        var releaseFrameImage = true
        try {
            // Frames that arrive in any other state change no guide, but the finally block still
            // releases their mats.
            if (state == DetectionState.DETECTING) {
                if (result.verbose != true) {
                    showNotDetectedGuide()
                } else if (result.isSmooth) {
                    showGuide()
                } else if (result.isReversed) {
                    // A false return from addResult means no face in this frame, so the face guide
                    // is shown and the window is not checked.
                    if (!faceTracker.addResult(result)) {//顔なし
                        // ガイド表示
                        showFaceNotDetectedGuide()
                    } else {
                        val frames = faceTracker.list
                        // The size check guards the division. For example, if threshold were 0.5,
                        // a weightSum of 6.0 over 10 frames gives 0.6 and the frame is accepted,
                        // while 4.0 gives 0.4 and the face guide is shown.
                        if (frames.size != 0 && faceTracker.weightSum / frames.size > faceTracker.threshold) {
                            // The primary mat is kept because its masking mat is handed to
                            // saveFrame and must outlive this call.
                            releaseFrameImage = false
                            val selfieDetectionMat = result.primaryMat.getMaskingMat()!!
                            saveFrame(selfieDetectionMat, result.sizes!!)
                            // Every image is encoded before the finally block releases the
                            // secondary and tertiary mats.
                            this@IDSelfieDetection.results.add(
                                IDSelfieDetectionResult(
                                    matToBytes(result.primaryMat.getOriginalMat()),
                                    matToBytes(result.secondaryMat!!.getOriginalMat(), true),
                                    matToBytes(result.tertiaryMat!!.getOriginalMat(), true),
                                    matToBytes(result.primaryMat.getMaskingMat()!!),
                                    matToBytes(result.secondaryMat!!.getMaskingMat()!!, true),
                                    matToBytes(result.tertiaryMat!!.getMaskingMat()!!, true)
                                )
                            )
                            notifyDetected(results)
                        } else {
                            showFaceNotDetectedGuide()
                        }
                    }
                } else if (result.strictMode!!) {
                    // A cached result with a label means a card was found with the wrong side
                    // showing; otherwise the face guide is shown.
                    if (result.cached!! && result.label != null) {
                        showIncorrectDirectionGuide()
                    } else {
                        showFaceNotDetectedGuide()
                    }
                } else {
                    showGuide()
                }
            }
        } finally {
            // Secondary and tertiary mats are released on every path, including thrown exceptions,
            // while the primary one is skipped only after an accepted frame.
            if (releaseFrameImage) {
                result.primaryMat.release()
            }
            result.tertiaryMat?.release()
            result.secondaryMat?.release()
        }
    }

    /**
     * Shows the same image and message as showNotDetectedGuide.
     */
    override fun showGuide() {
        showGuideImage(notDetectedGuideImg)
        showGuideMessage(notDetectedGuideMsg)
    }

    override fun loadSettings() {
        super.loadSettings()
        val detectionSetting = this.setting as IDSelfieDetectionSetting

        // Any card type other than DRIVER_LICENSE uses the My Number images and messages.
        if (cardType != CardType.DRIVER_LICENSE) {
            notDetectedGuideImg = detectionSetting.myNumberNotDetectedGuideImg
            faceNotDetectedGuideImg = detectionSetting.myNumberDetectedFaceNotDetectedGuideImg
            incorrectDirectionGuideImg = detectionSetting.myNumberDetectedIncorrectDirectionGuideImg
            notDetectedGuideMsg = detectionSetting.myNumberNotDetectedGuideMsg
            faceNotDetectedGuideMsg = detectionSetting.myNumberDetectedFaceNotDetectedGuideMsg
            incorrectDirectionGuideMsg = detectionSetting.myNumberDetectedIncorrectDirectionGuideMsg
        } else {
            notDetectedGuideImg = detectionSetting.drivingLicenseNotDetectedGuideImg
            faceNotDetectedGuideImg = detectionSetting.drivingLicenseDetectedFaceNotDetectedGuideImg
            incorrectDirectionGuideImg = detectionSetting.drivingLicenseDetectedIncorrectDirectionGuideImg
            notDetectedGuideMsg = detectionSetting.drivingLicenseNotDetectedGuideMsg
            faceNotDetectedGuideMsg = detectionSetting.drivingLicenseDetectedFaceNotDetectedGuideMsg
            incorrectDirectionGuideMsg = detectionSetting.drivingLicenseDetectedIncorrectDirectionGuideMsg
        }

        // Every count is zero and every array is empty here, and none of the values come from the
        // setting.
        thresholdSetting = SelfieDetection.ThresholdSetting(0, arrayOf(), 0, arrayOf(),0,arrayOf(),0,arrayOf(), 0, 0, 0, 0, 0, 0, 0, 0)
        frontRangeRhombus = Quadrilateral(
            detectionSetting.rhombusPointA,
            detectionSetting.rhombusPointB,
            detectionSetting.rhombusPointC,
            detectionSetting.rhombusPointD
        )
        val planeModelParamsDetail = detectionSetting.planeModelParams
        // planeModelParams must hold at least five entries and roiParams at least four; shorter
        // ones make the indexing below throw.
        planeModelParams = PlaneModelParams(planeModelParamsDetail[0], planeModelParamsDetail[1], planeModelParamsDetail[2], planeModelParamsDetail[3], planeModelParamsDetail[4])
        val roiParamsDetail = detectionSetting.roiParams
        roiPrams = ROIParams(roiParamsDetail[0], roiParamsDetail[1], roiParamsDetail[2], roiParamsDetail[3])
    }

    /**
     * Builds a fresh target: the face area and card area come from the setting, a
     * SelfieDetectionTarget sharing the face area acts as mask checker, and a card target chosen
     * by card type is set to the ID selfie template mode.
     */
    override fun createDetectionTarget(): DetectionTarget? {
        val target = IDSelfieDetectionTarget()
        target.selfieDetection = this

        val detectionSetting = this.setting as IDSelfieDetectionSetting
        detectionSetting.croppedImageHeight

        // 顔検出設定
        target.setThreshold(detectionSetting.blurFaceThreshold.toFloat())
        target.selfieArea = DetectionTarget.DetectingArea(
            detectionSetting.detectingAreaCenterX,
            detectionSetting.detectingAreaCenterY,
            detectionSetting.detectingAreaWidth,
            detectionSetting.detectingAreaHeight
        )

        // カード検出設定
        target.frontArea =
            DetectionTarget.DetectingArea(
                detectionSetting.cardDetectingAreaCenterX,
                detectionSetting.cardDetectingAreaCenterY,
                detectionSetting.cardDetectingAreaWidth,
                detectionSetting.cardDetectingAreaHeight
            )

        // The mask checker gets the same selfieArea object as the target, and its bezel parameters
        // are set to ID_SELFIE after construction.
        val selfie = SelfieDetectionTarget(this, target.selfieArea)
        target.maskChecker = selfie
        selfie.bezelParams = BezelParams.ID_SELFIE

        val type = getCardType()
        // Only DRIVER_LICENSE and MY_NUMBER get a card target. Any other type returns a target
        // with cardFront left unset.
        if (type == CardType.DRIVER_LICENSE) {
            val cardDetection = DrivingLicenseDetectionTarget(this, target.frontArea)
            target.cardFront = cardDetection
            cardDetection.setMode(TemplateType.ID_SELFIE_CAR_LICENSE.key)
        } else if (type == CardType.MY_NUMBER) {
            val cardDetection = MyNumberDetectionTarget(this, target.frontArea)
            target.cardFront = cardDetection
            cardDetection.setMode(TemplateType.ID_SELFIE_MY_NUMBER.key)
        }
        type.toString()
        return target
    }


    /**
     * The plane result is computed before super.stopDetection runs, so it reads frameDataList as
     * processResult left it.
     */
    override fun stopDetection(): IDSelfieDetectionReturn {
        val plane =computePlaneResult(planeModelParams, roiPrams)
        super.stopDetection()

        return IDSelfieDetectionReturn(TimestampTracker.getInstance(), plane.toString())
    }

    /**
     * Checks only the first saved frame: '@' when none was saved, 'Z' when LivenessChecker.isLive
     * accepts it with the given plane and ROI parameters, and '0' otherwise.
     */
    private fun computePlaneResult(
        planeModelParams: PlaneModelParams,
        roiParams: ROIParams
    ): Char {
        var previousPlaneResultResponse: Char = '@'
            if (frameDataList.size > 0) {
                val livenessChecker = LivenessChecker()
                val capturedFrame = frameDataList[0]
                val b = capturedFrame.faceRect()
                // faceRect holds two corners as [x1, y1, x2, y2], which are passed as two
                // points.
                val cropFace = Rect(Point(b[0], b[1]), Point(b[2], b[3]))
                val isLive = livenessChecker.isLive(
                    capturedFrame.image(),
                    cropFace,
                    planeModelParams,
                    roiParams
                )
                // The frame image is released right after the check, whatever its result.
                capturedFrame.image().release()
                previousPlaneResultResponse = if (isLive) 'Z' else '0'
            }
        return previousPlaneResultResponse
    }

}
