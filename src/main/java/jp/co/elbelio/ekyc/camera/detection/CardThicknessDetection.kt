package jp.co.elbelio.ekyc.camera.detection

import android.app.Activity
import android.graphics.drawable.Drawable
import android.widget.TextView
import app.detection.CardThicknessDetectionTarget
import app.opencv.DoublePoint
import app.opencv.IntPointMat
import jp.co.elbelio.ekyc.camera.DetectionClass
import jp.co.elbelio.ekyc.camera.DetectionTarget
import jp.co.elbelio.ekyc.camera.EKYCCameraViewIf
import jp.co.elbelio.ekyc.camera.setting.CardThicknessDetectionSetting
import jp.co.elbelio.ekyc.camera.setting.CommonSetting

/**
 * Detects a card for thickness capture and builds its hiding overlays and guides from the card
 * type fixed at construction.
 */
class CardThicknessDetection(activity: Activity, cameraView: EKYCCameraViewIf, msgView: TextView, type: DetectionClass.CardType, detectionSetting: CardThicknessDetectionSetting): DetectionClass() {
    data class CardThicknessDetectionResult(override val bitmap: ByteArray, val maskedBitmap: ByteArray): DetectionClass.DetectionResult(bitmap) {
    }

    private var active: Boolean = false
    private var stopped: Boolean = false
    private var guideImage: Drawable? = null
    private var guideMessage: CommonSetting.GuideMsg? = null
    private var detecting = false

    val cardType: CardType

    val isDetecting: Boolean
        get() = detecting

    init {
        this.cardType = type

        // loadGuideResources reads this setting back, so the setting must be applied before it
        // runs.
        this.applyDetectionSetting(detectionSetting)
        this.setMessageView(msgView)
        this.loadGuideResources()
        this.attachCamera(activity, cameraView)
    }

    override fun createDetectionTarget(): DetectionTarget {
        val detection = CardThicknessDetectionTarget()
        detection.detection = this

        val setting = this.getDetectionSetting() as CardThicknessDetectionSetting
        val reducedSize = setting.getReducedSize()
        detection.setBrightnessThreshold(setting.getBrightnessThreshold())
        // Overlay corners in the setting are fractions of the image-quality size. With a width of
        // 1280 and an x of 0.25, the corner lands at pixel x 320.
        val width: Double = this.getDetectionSetting().getImageQualityWidth().toDouble()
        val height: Double = this.getDetectionSetting().getImageQualityHeight().toDouble()
        when (this.cardType) {
            CardType.MY_NUMBER -> {
                // Each corner must be set for this card type, or `!!` throws NullPointerException
                // here.
                val securityCodeHidingAreaTopLeft = setting.getMyNumberSecurityCodeHidingAreaTopLeft()!!
                val securityCodeHidingAreaTopRight = setting.getMyNumberSecurityCodeHidingAreaTopRight()!!
                val securityCodeHidingAreaBottomRight = setting.getMyNumberSecurityCodeHidingAreaBottomRight()!!
                val securityCodeHidingAreaBottomLeft = setting.getMyNumberSecurityCodeHidingAreaBottomLeft()!!
                // Corners are listed top-left, top-right, bottom-right, bottom-left, which keeps
                // the polygon from crossing itself. Only MY_NUMBER gets a secondary overlay.
                detection.secondaryOverlay = IntPointMat(arrayOf(
                    DoublePoint(width * securityCodeHidingAreaTopLeft.x, height * securityCodeHidingAreaTopLeft.y),
                    DoublePoint(width * securityCodeHidingAreaTopRight.x, height * securityCodeHidingAreaTopRight.y),
                    DoublePoint(width * securityCodeHidingAreaBottomRight.x, height * securityCodeHidingAreaBottomRight.y),
                    DoublePoint(width * securityCodeHidingAreaBottomLeft.x, height * securityCodeHidingAreaBottomLeft.y)))

                val myNumberHidingAreaTopLeft = setting.getMyNumberHidingAreaTopLeft()!!
                val myNumberHidingAreaTopRight = setting.getMyNumberHidingAreaTopRight()!!
                val myNumberHidingAreaBottomRight = setting.getMyNumberHidingAreaBottomRight()!!
                val myNumberHidingAreaBottomLeft = setting.getMyNumberHidingAreaBottomLeft()!!
                detection.primaryOverlay = IntPointMat(arrayOf(
                        DoublePoint(width * myNumberHidingAreaTopLeft.x, height * myNumberHidingAreaTopLeft.y),
                        DoublePoint(width * myNumberHidingAreaTopRight.x, height * myNumberHidingAreaTopRight.y),
                        DoublePoint(width * myNumberHidingAreaBottomRight.x, height * myNumberHidingAreaBottomRight.y),
                        DoublePoint(width * myNumberHidingAreaBottomLeft.x, height * myNumberHidingAreaBottomLeft.y)
                ))
            }
            CardType.DRIVER_LICENSE -> {
                val licenseHidingAreaTopLeft = setting.getLicenseHidingAreaTopLeft()!!
                val licenseHidingAreaTopRight = setting.getLicenseHidingAreaTopRight()!!
                val licenseHidingAreaBottomRight = setting.getLicenseHidingAreaBottomRight()!!
                val licenseHidingAreaBottomLeft = setting.getLicenseHidingAreaBottomLeft()!!
                detection.primaryOverlay = IntPointMat(arrayOf(
                    DoublePoint(width * licenseHidingAreaTopLeft.x, height * licenseHidingAreaTopLeft.y),
                    DoublePoint(width * licenseHidingAreaTopRight.x, height * licenseHidingAreaTopRight.y),
                    DoublePoint(width * licenseHidingAreaBottomRight.x, height * licenseHidingAreaBottomRight.y),
                    DoublePoint(width * licenseHidingAreaBottomLeft.x, height * licenseHidingAreaBottomLeft.y)))
            }
        }

        return detection
    }

    /**
     * The guide image and message are picked once per card type and reused by showGuides.
     */
    override fun loadGuideResources() {
        super.loadGuideResources()

        val setting = this.getDetectionSetting() as CardThicknessDetectionSetting
        when (this.cardType) {
            CardType.MY_NUMBER -> {
                this.guideImage = setting.getMyNumberGuideImg()
                this.guideMessage = setting.getMyNumberGuideMsg()
            }
            CardType.DRIVER_LICENSE -> {
                this.guideImage = setting.getDrivingLicenseGuideImg()
                this.guideMessage = setting.getDrivingLicenseGuideMsg()
            }
        }
    }

    /**
     * Capture is requested in every state. The detecting flag is raised only in the DETECTING
     * state, so blur errors are reported only for such a request.
     */
    fun capture(listener: OnDetectedListener) {
        this.setOnDetectedListener(listener)
        when(this.getDetectionState()) {
            DetectionState.DETECTING -> {
                this.detecting = true
                this.requestCapture()
            }
            else -> {
                this.requestCapture()
            }
        }
    }

    /**
     * Frames outside DETECTING are dropped, but their mat is still released. A sharp, reversed
     * frame yields a result. A sharp, unreversed frame shows the guides. A blurred frame shows the
     * blur message.
     */
    override fun processResult(result: DetectionTarget.DetectionSettings) {
        try {
            if (this.getDetectionState() == DetectionState.DETECTING) {
                if (result.isSharp) {
                    if (result.isReversed) {
                        // A null masked image throws here, and the finally block still clears
                        // state and releases the mat.
                        this.getResults().add(CardThicknessDetectionResult(this.matToBytes(result.primaryMat.image), this.matToBytes(result.primaryMat.maskedImage!!)))
                        this.notifyDetected(this.getResults())
                    } else {
                        this.showGuides()
                    }
                } else {
                    this.showGuideMessage(this.getBlurGuideMessage())
                    if (this.detecting)
                        this.notifyError(210101)
                }
            }
        }
        finally {
            // A pending capture request is kept only for a sharp frame that is not reversed yet
            if (!result.isSharp || result.isReversed)
                this.detecting = false

            // Release runs in finally so that thrown and ignored frames free the mat too.
            result.primaryMat.release()
        }
    }

    override fun isStopped(): Boolean {
        return this.stopped
    }

    override fun isActive(): Boolean {
        return this.active
    }

    override fun showGuides() {
        this.showGuideImage(this.guideImage)
        this.showGuideMessage(this.guideMessage)
    }

    companion object
}
