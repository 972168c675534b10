package jp.co.elbelio.ekyc.camera.detection

import android.app.Activity
import android.graphics.drawable.Drawable
import android.widget.TextView
import app.opencv.DoublePoint
import app.opencv.IntRect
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

    data class IDSelfieDetectionResult(
        override val bitmap: ByteArray,
        val photo: ByteArray,
        val face: ByteArray,
        val maskedBitmap: ByteArray,
        val maskedPhoto: ByteArray,
        val maskedFace: ByteArray
    ) : DetectionClass.DetectionResult(bitmap)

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
        showGuideMessage(getNotDetectedMessage())
    }

    private fun showIncorrectDirectionGuide() {
        showGuideImage(incorrectDirectionGuideImg)
        showGuideMessage(incorrectDirectionGuideMsg)
    }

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
    override fun isResultEnabled(): Boolean {
        return resultEnabled
    }

    private var faceDetectionEnabled = true
    override fun isFaceDetectionEnabled(): Boolean {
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
        this.getReferenceKinds().add(ReferenceKind.FACE)

        // applySetting must run before applySettings, because applySettings reads getSetting() as
        // IDSelfieDetectionSetting and fills the lateinit fields that the getters rely on.
        setTargetDirection(Direction.FRONT)
        applySetting(detectionSetting)
        setMessageView(msgView)
        applySettings()
        setupCommonViews(activity, cameraView)
    }

    override fun startDetection() {
        // The tracker is cleared before each run so that frames and scores from an earlier run
        // cannot push the average over the threshold.
        faceTracker.clear()
        super.startDetection()
    }

    override fun handleResult(result: DetectionTarget.DetectionOutput) {
        // 結果として保持した場合はフレーム画像を解放しない
        var releaseFrameImage = true
        try {
            // Outside the DETECTING state no guide or result is produced, but the images are still
            // released in the finally block.
            if (getDetectionState() == DetectionState.DETECTING) {
                // The checks run in order: card missing, card out of area, face present, photo
                // present. A later check is reached only when every earlier one fails.
                if (!result.isCardDetected) {
                    showNotDetectedGuide()
                } else if (result.isCardOutOfArea) {
                    showNotDetectedMessage()
                } else if (result.isFaceDetected) {
                    // If the tracker update fails, the face does not count as detected, and the
                    // face guide is shown instead.
                    if (!faceTracker.update(result.faceArea)) {//顔なし
                        // ガイド表示
                        showFaceNotDetectedGuide()
                    } else {
                        val frames = faceTracker.frames
                        // A face is accepted only when the tracker's average score per frame
                        // exceeds its threshold. The size check prevents dividing by zero when no
                        // frames have been collected yet.
                        if (frames.size != 0 && faceTracker.detectedScore / frames.size > faceTracker.threshold) {
                            releaseFrameImage = false
                            // This masked frame image is handed to setDetectedFace and is
                            // deliberately left unreleased, which is why the flag was cleared
                            // first.
                            val selfieDetectionMat = result.frameImage.maskedImage!!
                            setDetectedFace(selfieDetectionMat, result.faceCoordinates!!)
                            this@IDSelfieDetection.getResults().add(
                                IDSelfieDetectionResult(
                                    matToBytes(result.frameImage.image),
                                    matToBytes(result.photoImage!!.image, true),
                                    matToBytes(result.faceImage!!.image, true),
                                    matToBytes(result.frameImage.maskedImage!!),
                                    matToBytes(result.photoImage!!.maskedImage!!, true),
                                    matToBytes(result.faceImage!!.maskedImage!!, true)
                                )
                            )
                            notifyResult(getResults())
                        } else {
                            showFaceNotDetectedGuide()
                        }
                    }
                } else if (result.isPhotoDetected!!) {
                    // The direction guide appears only when direction detection ran and reported
                    // an incorrect direction. Any other photo-only case shows the face guide.
                    if (result.isDirectionDetected!! && result.incorrectDirection != null) {
                        showIncorrectDirectionGuide()
                    } else {
                        showFaceNotDetectedGuide()
                    }
                } else {
                    showNotDetectedMessage()
                }
            }
        } finally {
            if (releaseFrameImage) {
                result.frameImage.release()
            }
            // Face and photo images are released on every path, including failures, because only
            // their byte copies go into the result.
            result.faceImage?.release()
            result.photoImage?.release()
        }
    }

    override fun showNotDetectedMessage() {
        showGuideImage(notDetectedGuideImg)
        showGuideMessage(notDetectedGuideMsg)
    }

    override fun applySettings() {
        super.applySettings()
        val detectionSetting = this.getSetting() as IDSelfieDetectionSetting

        // Every card type other than DRIVER_LICENSE takes the my-number images and messages.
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

        thresholdSetting = SelfieDetection.ThresholdSetting(0, arrayOf(), 0, arrayOf(),0,arrayOf(),0,arrayOf(), 0, 0, 0, 0, 0, 0, 0, 0)
        frontRangeRhombus = Quadrilateral(
            detectionSetting.getRhombusPointA(),
            detectionSetting.getRhombusPointB(),
            detectionSetting.getRhombusPointC(),
            detectionSetting.getRhombusPointD()
        )
        val planeModelParamsDetail = detectionSetting.getPlaneModelParams()
        // getPlaneModelParams must return at least 5 values and getRoiParams at least 4. Fewer
        // values throw an index error here.
        planeModelParams = PlaneModelParams(planeModelParamsDetail[0], planeModelParamsDetail[1], planeModelParamsDetail[2], planeModelParamsDetail[3], planeModelParamsDetail[4])
        val roiParamsDetail = detectionSetting.getRoiParams()
        roiPrams = ROIParams(roiParamsDetail[0], roiParamsDetail[1], roiParamsDetail[2], roiParamsDetail[3])
    }

    override fun createDetectionTarget(): DetectionTarget? {
        val target = IDSelfieDetectionTarget()
        target.detectionClass = this

        val detectionSetting = this.getSetting() as IDSelfieDetectionSetting
        detectionSetting.getMarginViewSize()

        // 顔検出設定
        target.setFaceDetectionThreshold(detectionSetting.getFaceDetectionThreshold())
        target.faceDetectingArea = DetectionTarget.Region(
            detectionSetting.getFaceAreaX(),
            detectionSetting.getFaceAreaY(),
            detectionSetting.getFaceAreaWidth(),
            detectionSetting.getFaceAreaHeight()
        )

        // カード検出設定
        target.cardDetectingArea =
            DetectionTarget.Region(
                detectionSetting.getCardAreaX(),
                detectionSetting.getCardAreaY(),
                detectionSetting.getCardAreaWidth(),
                detectionSetting.getCardAreaHeight()
            )

        val selfie = SelfieDetectionTarget(this, target.faceDetectingArea)
        target.faceTarget = selfie
        selfie.bezelParams = BezelParams.ID_SELFIE

        val type = getCardType()
        // Only DRIVER_LICENSE and MY_NUMBER get a card target. Any other type returns a target
        // with cardTarget left unset.
        if (type == CardType.DRIVER_LICENSE) {
            val cardDetection = DrivingLicenseDetectionTarget(this, target.cardDetectingArea)
            target.cardTarget = cardDetection
            cardDetection.templateKey = TemplateType.ID_SELFIE_CAR_LICENSE.key
        } else if (type == CardType.MY_NUMBER) {
            val cardDetection = MyNumberDetectionTarget(this, target.cardDetectingArea)
            target.cardTarget = cardDetection
            cardDetection.templateKey = TemplateType.ID_SELFIE_MY_NUMBER.key
        }
        type.toString()
        return target
    }


    override fun stopDetection(): IDSelfieDetectionReturn {
        // The plane check uses planeModelParams and roiPrams, which are filled in by applySettings
        // during init.
        val plane =computePlaneResult(planeModelParams, roiPrams)
        super.stopDetection()

        // The plane code is a single character turned into a String: '@' when no frame was
        // captured, 'Z' when the face is judged live, and '0' when it is not.
        return IDSelfieDetectionReturn(TimestampTracker.getInstance(), plane.toString())
    }

    private fun computePlaneResult(
        planeModelParams: PlaneModelParams,
        roiParams: ROIParams
    ): Char {
        var previousPlaneResultResponse: Char = '@'
            if (getCapturedFrames().size > 0) {
                val livenessChecker = LivenessChecker()
                // Only the first captured frame is checked. Any later frames are ignored.
                val capturedFrame = getCapturedFrames()[0]
                val b = capturedFrame.faceBounds
                // faceBounds holds two corners as [x1, y1, x2, y2], which are passed as two
                // points.
                val cropFace = IntRect(DoublePoint(b[0], b[1]), DoublePoint(b[2], b[3]))
                val isLive = livenessChecker.isLive(
                    capturedFrame.image,
                    cropFace,
                    planeModelParams,
                    roiParams
                )
                // The frame image is released right after the check, so it cannot be used
                // afterwards.
                capturedFrame.image.release()
                previousPlaneResultResponse = if (isLive) 'Z' else '0'
            }
        return previousPlaneResultResponse
    }

}
