/*
 * Runs front-side card capture for driver's licences and other card types on top of
 * DetectionClass. The constructor registers what to match and attaches to the camera view, after
 * loadSettings has derived the detection region and the type-specific guide. createDetectionTarget
 * picks the frame processor by card type. Each frame comes back through processResult, which
 * either shows guidance or packs four encoded images into a CardFrontDetectionResult and reports
 * all results gathered so far. Frame buffers are released after every call.
 */
package jp.co.elbelio.ekyc.camera.detection

import android.app.Activity
import android.graphics.drawable.Drawable
import android.widget.TextView
import app.detection.CameraDetector
import app.detection.CardImageProcessor
import jp.co.elbelio.ekyc.camera.DetectionClass
import jp.co.elbelio.ekyc.camera.DetectionClass.CardType
import jp.co.elbelio.ekyc.camera.DetectionClass.DetectionState
import jp.co.elbelio.ekyc.camera.DetectionClass.ReferenceKind
import jp.co.elbelio.ekyc.camera.DetectionTarget
import jp.co.elbelio.ekyc.camera.EKYCCameraViewIf
import jp.co.elbelio.ekyc.camera.setting.CardFrontDetectionSetting
import jp.co.elbelio.ekyc.camera.setting.CommonSetting
import jp.co.elbelio.ekyc.camera.setting.DriverLicenseDetectionSetting
import jp.co.elbelio.ekyc.camera.setting.MyNumberDetectionSetting

/**
 * type decides both which guide loadSettings picks and which target createDetectionTarget builds;
 * it is not reassigned anywhere in this class.
 */
class CardFrontDetection(
    activity: Activity,
    cameraView: EKYCCameraViewIf,
    msgView: TextView,
    private var type: CardType,
    detectionSetting: CardFrontDetectionSetting
) : DetectionClass() {
    private var ready = false
    private var completed = false

    private var guideMessage: CommonSetting.GuideMsg? = null

    private var guideImage: Drawable? = null

    /**
     * loadSettings runs before attach, so detectionRegion and the guide fields are already filled
     * when attach is called.
     */
    init {
        // My Number cards are additionally matched against their template; the face is always searched
        if (type == CardType.MY_NUMBER) {
            referenceKinds.add(ReferenceKind.MY_NUMBER_TEMPLATE)
        }
        referenceKinds.add(ReferenceKind.FACE)
        applySetting(detectionSetting)
        setMessageView(msgView)
        loadSettings()
        attach(activity, cameraView)
    }

    override fun loadSettings() {
        super.loadSettings()

        // The region is rebuilt on every loadSettings call from the setting's centre and size
        // values.
        detectionRegion = (
            DetectionTarget.DetectingArea(
                setting.detectingAreaCenterX,
                setting.detectingAreaCenterY,
                setting.detectingAreaWidth,
                setting.detectingAreaHeight
            )
        )

        // Any type other than DRIVER_LICENSE takes the My Number branch, so setting must then be a
        // MyNumberDetectionSetting or the cast throws ClassCastException.
        when (type) {
            CardType.DRIVER_LICENSE -> {
                (setting as DriverLicenseDetectionSetting).apply {
                    guideMessage = drivingLicenseNotDetectedGuideMsg
                    guideImage = drivingLicenseNotDetectedGuideImg
                }
            }

            else -> {
                (setting as MyNumberDetectionSetting).apply {
                    guideMessage = myNumberNotDetectedGuideMsg
                    guideImage = myNumberNotDetectedGuideImg
                }
            }
        }
    }

    /**
     * Frames are only acted on while state is DETECTING. A blurred frame gets the brightness
     * message. A sharp frame that is smooth, or neither smooth nor reversed, gets the not-detected
     * guide. Only a sharp, reversed, non-skipped, cached frame yields a result.
     */
    override fun processResult(result: DetectionTarget.DetectionSettings) {

        try {

            if (state == DetectionState.DETECTING) {

                // isSharp false is reported as insufficient brightness, not as a missing card.
                if (result.isSharp) {

                    if (result.isSmooth) {

                        showGuide()

                    } else if (result.isReversed) {

                        // The frame time is stored before the same value is checked against the
                        // interval since the last detection.
                        setLastProcessedTime(result.timeoutMs)

                        if (!shouldSkip(result.timeoutMs)) {

                            // cached must be non-null here or the !! throws; the finally block
                            // still releases the buffers.
                            if (result.cached!!) {

                                // secondaryMat and both masking mats must be non-null for a result
                                // to be built. The secondary images are converted with the extra
                                // true flag.
                                results.add(
                                    CardFrontDetectionResult(
                                        matToBytes(
                                            result.primaryMat.getOriginalMat()
                                        ),
                                        matToBytes(
                                            result.secondaryMat!!.getOriginalMat(),
                                            true
                                        ),
                                        matToBytes(
                                            result.primaryMat.getMaskingMat()!!
                                        ),
                                        matToBytes(
                                            result.secondaryMat!!.getMaskingMat()!!,
                                            true
                                        )
                                    )
                                )

                                // results keeps growing, so notifyDetected receives every result
                                // added so far, not just this frame's.
                                notifyDetected(results)
                            }

                        }

                    } else {

                        showGuide()

                    }

                } else {

                    showGuideMessage(setting.insufficientBrightnessGuideMsg)
                }
            }

        } finally {

            // Runs on every call, even when state is not DETECTING or an exception is thrown, so
            // a detected frame's time is always recorded.
            recordDetection(result.isReversed, result.timeoutMs)

            // The image buffers are released whatever the outcome
            result.primaryMat.release()
            result.secondaryMat?.release()
        }

    }

    /**
     * The image is shown before the message; both come from the fields set in loadSettings and may
     * be null.
     */
    override fun showGuide() {
        showGuideImage(guideImage)
        showGuideMessage(guideMessage)
    }

    /**
     * DRIVER_LICENSE frames go to CameraDetector and every other type to CardImageProcessor, both
     * bound to this instance and the current detectionRegion.
     */
    override fun createDetectionTarget(): DetectionTarget {
        return when (type) {
            CardType.DRIVER_LICENSE -> {
                CameraDetector(
                    this,
                    detectionRegion
                )
            }

            else -> {
                CardImageProcessor(
                    this,
                    detectionRegion
                )
            }

        }
    }

    fun isCompleted(): Boolean {
        return completed
    }

    fun isReady(): Boolean {
        return ready
    }

    /**
     * As a data class with ByteArray properties, the generated equals and hashCode compare the
     * arrays by reference, not by content.
     */
    data class CardFrontDetectionResult(
        override val bitmap: ByteArray,
        val photo: ByteArray,
        val maskedBitmap: ByteArray,
        val maskedPhoto: ByteArray
    ) : DetectionClass.DetectionResult(bitmap)

    companion object
}
