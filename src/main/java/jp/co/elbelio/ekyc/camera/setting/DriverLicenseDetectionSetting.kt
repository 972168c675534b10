package jp.co.elbelio.ekyc.camera.setting

import android.content.Context
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import java.util.Properties

/**
 * 運転免許証表面検出の設定情報
 * 免許証の三つの色範囲（HSV、最小／最大）と未検出時のガイドを"cardFront"プレフィクスで読み込む
 */
class DriverLicenseDetectionSetting(properties: Properties, activityContext: Context) : CardFrontDetectionSetting(properties, activityContext) {
    /**
     * The first colour range. The range fields have private setters, so only the init block writes
     * them.
     */
    var minH1: Double = 0.0
        private set
    var minS1: Double = 0.0
        private set
    var minV1: Double = 0.0
        private set
    var maxH1: Double = 0.0
        private set
    var maxS1: Double = 0.0
        private set
    var maxV1: Double = 0.0
        private set
    /**
     * The second colour range, read the same way as the first.
     */
    var minH2: Double = 0.0
        private set
    var minS2: Double = 0.0
        private set
    var minV2: Double = 0.0
        private set
    var maxH2: Double = 0.0
        private set
    var maxS2: Double = 0.0
        private set
    var maxV2: Double = 0.0
        private set
    /**
     * The third colour range.
     */
    var minH3: Double = 0.0
        private set
    var minS3: Double = 0.0
        private set
    var minV3: Double = 0.0
        private set
    var maxH3: Double = 0.0
        private set
    var maxS3: Double = 0.0
        private set
    var maxV3: Double = 0.0
        private set

    /**
     * Unlike the ranges these are public vars, so callers may replace the guide after loading.
     */
    var drivingLicenseNotDetectedGuideImg: Drawable? = null
    var drivingLicenseNotDetectedGuideMsg: CommonSetting.GuideMsg? = null

    init {
        // Properties.get returns an Object, so the value goes through toString before parsing. For
        // example, "35" becomes 35.0.
        properties["cardFront.minHueDrivingLicense1"]?.also { minH1 = it.toString().toDouble() }
        properties["cardFront.minSaturationDrivingLicense1"]?.also { minS1 = it.toString().toDouble() }
        properties["cardFront.minValueDrivingLicense1"]?.also { minV1 = it.toString().toDouble() }
        properties["cardFront.maxHueDrivingLicense1"]?.also { maxH1 = it.toString().toDouble() }
        properties["cardFront.maxSaturationDrivingLicense1"]?.also { maxS1 = it.toString().toDouble() }
        properties["cardFront.maxValueDrivingLicense1"]?.also { maxV1 = it.toString().toDouble() }
        properties["cardFront.minHueDrivingLicense2"]?.also { minH2 = it.toString().toDouble() }
        properties["cardFront.minSaturationDrivingLicense2"]?.also { minS2 = it.toString().toDouble() }
        properties["cardFront.minValueDrivingLicense2"]?.also { minV2 = it.toString().toDouble() }
        properties["cardFront.maxHueDrivingLicense2"]?.also { maxH2 = it.toString().toDouble() }
        properties["cardFront.maxSaturationDrivingLicense2"]?.also { maxS2 = it.toString().toDouble() }
        properties["cardFront.maxValueDrivingLicense2"]?.also { maxV2 = it.toString().toDouble() }
        properties["cardFront.minHueDrivingLicense3"]?.also { minH3 = it.toString().toDouble() }
        properties["cardFront.minSaturationDrivingLicense3"]?.also { minS3 = it.toString().toDouble() }
        properties["cardFront.minValueDrivingLicense3"]?.also { minV3 = it.toString().toDouble() }
        properties["cardFront.maxHueDrivingLicense3"]?.also { maxH3 = it.toString().toDouble() }
        properties["cardFront.maxSaturationDrivingLicense3"]?.also { maxS3 = it.toString().toDouble() }
        properties["cardFront.maxValueDrivingLicense3"]?.also { maxV3 = it.toString().toDouble() }
        // The filename is appended to getGuideImageDirectory() with no separator added. A missing
        // asset makes assets.open throw.
        properties["cardFront.drivingLicenseNotDetectedGuideImg"]?.also { filename ->
            activityContext.assets.open(getGuideImageDirectory() + filename.toString()).use {
                // BitmapDrawable decodes the stream here, so closing it when use ends leaves the
                // drawable intact.
                drivingLicenseNotDetectedGuideImg = BitmapDrawable(activityContext.resources, it)
            }
        }
        // Only the text comes from this key. The message is stored as a GuideMsg built from that
        // string alone.
        properties["cardFront.drivingLicenseNotDetectedGuideMsg"]?.also { msg ->
            drivingLicenseNotDetectedGuideMsg = CommonSetting.GuideMsg(msg.toString())
        }
    }

    override fun validate(): Int {
        // When no message was configured, the size check is skipped.
        drivingLicenseNotDetectedGuideMsg?.also {
            // An invalid size returns 250401 at once, so in that case no error from the parent's
            // validate is reported.
            if (!it.isSizeValid()) return 250401
        }
        return super.validate()
    }
}
