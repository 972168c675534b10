/*
 * Runs card-capture detection for one of two card types. The constructor applies the thickness
 * setting, loads the guide image and message for the card type, and attaches to the camera view.
 * createDetectionTarget turns the setting's fractional corner points into pixel polygons for the
 * target's masking overlays. processResult then handles each analysed frame while the state is
 * DETECTING: a sharp, reversed frame is stored as original and masked bytes and reported, a sharp
 * unreversed frame shows the guide, and an unsharp frame shows the brightness message. capture
 * registers the listener and, during detection, marks a capture as pending, so an unsharp frame is
 * reported as an error.
 */
package jp.co.elbelio.ekyc.camera.detection

import android.app.Activity
import android.graphics.drawable.Drawable
import android.widget.TextView
import app.detection.CardThicknessDetectionTarget
import jp.co.elbelio.ekyc.camera.DetectionClass
import jp.co.elbelio.ekyc.camera.DetectionTarget
import jp.co.elbelio.ekyc.camera.EKYCCameraViewIf
import jp.co.elbelio.ekyc.camera.setting.CardThicknessDetectionSetting
import jp.co.elbelio.ekyc.camera.setting.CommonSetting
import org.opencv.core.MatOfPoint
import org.opencv.core.Point

class CardThicknessDetection(activity: Activity, cameraView: EKYCCameraViewIf, msgView: TextView, type: DetectionClass.CardType, detectionSetting: CardThicknessDetectionSetting): DetectionClass() {
    /**
     * Carries the masked image bytes alongside the original frame bytes passed to the base result.
     */
    data class CardThicknessDetectionResult(override val bitmap: ByteArray, val maskedBitmap: ByteArray): DetectionClass.DetectionResult(bitmap) {
    }

    private var active: Boolean = false
    private var stopped: Boolean = false
    private var guideImage: Drawable? = null
    private var guideMessage: CommonSetting.GuideMsg? = null
    /**
     * True while a capture requested during DETECTING waits for a usable frame; capture sets it
     * and processResult clears it.
     */
    private var detecting = false

    val cardType: CardType

    val isDetecting: Boolean
        get() = detecting

    init {
        this.cardType = type

        // loadSettings reads this setting back, so the setting must be applied before it
        // runs.
        this.applySetting(detectionSetting)
        this.setMessageView(msgView)
        this.loadSettings()
        this.attach(activity, cameraView)
    }

    override fun createDetectionTarget(): DetectionTarget {
        val detection = CardThicknessDetectionTarget()
        detection.detection = this

        val setting = this.setting as CardThicknessDetectionSetting
        val reducedSize = setting.reducedSize
        detection.setThreshold(setting.brightnessThreshold)
        // Overlay corners in the setting are fractions of the image-quality size; for example,
        // with width 1280 and a corner x of 0.25, the pixel x is 320.
        val width: Double = this.setting.imageQualityWidth.toDouble()
        val height: Double = this.setting.imageQualityHeight.toDouble()
        when (this.cardType) {
            CardType.MY_NUMBER -> {
                // Every corner must be configured for this card type, because a null corner throws
                // NullPointerException here.
                val securityCodeHidingAreaTopLeft = setting.myNumberSecurityCodeHidingAreaTopLeft!!
                val securityCodeHidingAreaTopRight = setting.myNumberSecurityCodeHidingAreaTopRight!!
                val securityCodeHidingAreaBottomRight = setting.myNumberSecurityCodeHidingAreaBottomRight!!
                val securityCodeHidingAreaBottomLeft = setting.myNumberSecurityCodeHidingAreaBottomLeft!!
                // The security-code area goes in the secondary overlay and the number area in the
                // primary one, with corners ordered top left, top right, bottom right, bottom
                // left.
                detection.secondaryOverlay = MatOfPoint(*arrayOf(
                    Point(width * securityCodeHidingAreaTopLeft.x, height * securityCodeHidingAreaTopLeft.y),
                    Point(width * securityCodeHidingAreaTopRight.x, height * securityCodeHidingAreaTopRight.y),
                    Point(width * securityCodeHidingAreaBottomRight.x, height * securityCodeHidingAreaBottomRight.y),
                    Point(width * securityCodeHidingAreaBottomLeft.x, height * securityCodeHidingAreaBottomLeft.y)))

                val myNumberHidingAreaTopLeft = setting.myNumberHidingAreaTopLeft!!
                val myNumberHidingAreaTopRight = setting.myNumberHidingAreaTopRight!!
                val myNumberHidingAreaBottomRight = setting.myNumberHidingAreaBottomRight!!
                val myNumberHidingAreaBottomLeft = setting.myNumberHidingAreaBottomLeft!!
                detection.primaryOverlay = MatOfPoint(*arrayOf(
                        Point(width * myNumberHidingAreaTopLeft.x, height * myNumberHidingAreaTopLeft.y),
                        Point(width * myNumberHidingAreaTopRight.x, height * myNumberHidingAreaTopRight.y),
                        Point(width * myNumberHidingAreaBottomRight.x, height * myNumberHidingAreaBottomRight.y),
                        Point(width * myNumberHidingAreaBottomLeft.x, height * myNumberHidingAreaBottomLeft.y)
                ))
            }
            CardType.DRIVER_LICENSE -> {
                val licenseHidingAreaTopLeft = setting.licenseHidingAreaTopLeft!!
                val licenseHidingAreaTopRight = setting.licenseHidingAreaTopRight!!
                val licenseHidingAreaBottomRight = setting.licenseHidingAreaBottomRight!!
                val licenseHidingAreaBottomLeft = setting.licenseHidingAreaBottomLeft!!
                // Driver licenses set only the primary overlay, so secondaryOverlay keeps whatever
                // value the target starts with.
                detection.primaryOverlay = MatOfPoint(*arrayOf(
                    Point(width * licenseHidingAreaTopLeft.x, height * licenseHidingAreaTopLeft.y),
                    Point(width * licenseHidingAreaTopRight.x, height * licenseHidingAreaTopRight.y),
                    Point(width * licenseHidingAreaBottomRight.x, height * licenseHidingAreaBottomRight.y),
                    Point(width * licenseHidingAreaBottomLeft.x, height * licenseHidingAreaBottomLeft.y)))
            }
        }

        return detection
    }

    override fun loadSettings() {
        super.loadSettings()

        val setting = this.setting as CardThicknessDetectionSetting
        when (this.cardType) {
            CardType.MY_NUMBER -> {
                // The guide image and message are chosen once per card type here, and showGuide
                // later displays them.
                this.guideImage = setting.myNumberGuideImg
                this.guideMessage = setting.myNumberGuideMsg
            }
            CardType.DRIVER_LICENSE -> {
                this.guideImage = setting.drivingLicenseGuideImg
                this.guideMessage = setting.drivingLicenseGuideMsg
            }
        }
    }

    fun <T : DetectionResult> capture(listener: OnDetectedListener<T>) {
        this.setOnDetectedListener(listener)
        // Only a capture made while DETECTING is marked pending, so only that capture turns an
        // unsharp frame into an error; in other states the request is passed on alone.
        when(this.state) {
            DetectionState.DETECTING -> {
                this.detecting = true
                this.requestCapture()
            }
            else -> {
                this.requestCapture()
            }
        }
    }

    override fun processResult(result: DetectionTarget.DetectionSettings) {
        try {
            if (this.state == DetectionState.DETECTING) {
                // Frames outside DETECTING are ignored, apart from the cleanup in the finally
                // block.
                if (result.isSharp) {
                    if (result.isReversed) {
                        // Both mats are converted to bytes before the finally block releases the
                        // frame; the masking mat is asserted non-null here.
                        this.results.add(CardThicknessDetectionResult(this.matToBytes(result.primaryMat.getOriginalMat()), this.matToBytes(result.primaryMat.getMaskingMat()!!)))
                        // The whole results list is passed, so any earlier entries are reported
                        // again along with the new one.
                        this.notifyDetected(this.results)
                    } else {
                        this.showGuide()
                    }
                } else {
                    this.showGuideMessage(this.setting.insufficientBrightnessGuideMsg)
                    // A dark frame during a pending capture is reported with error code 210101 as
                    // well as the guide message.
                    if (this.detecting)
                        this.notifyError(210101)
                }
            }
        }
        finally {
            // A pending capture request is kept only for a sharp frame that is not reversed yet
            if (!result.isSharp || result.isReversed)
                this.detecting = false

            // Release runs even if byte conversion or a listener throws, so each frame's native
            // matrix is freed.
            result.primaryMat.release()
        }
    }

    fun isStopped(): Boolean {
        return this.stopped
    }

    fun isActive(): Boolean {
        return this.active
    }

    /**
     * Shows the per-type image and message chosen in loadSettings; both stay null until
     * loadSettings has run.
     */
    override fun showGuide() {
        this.showGuideImage(this.guideImage)
        this.showGuideMessage(this.guideMessage)
    }

    companion object
}
