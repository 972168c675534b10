/*
 * Reads the card-thickness capture settings from a Properties source, using keys under the
 * "cardThickness." prefix. It fills four corner points for each of three hiding areas: the driving
 * license, the card, and the card's security-code region. It also loads a guide image and a guide
 * message for each of the two card types. Only keys that are present are read, and anything absent
 * stays null. After its own keys, init hands the same prefix to loadSettings. validate checks both
 * guide messages before deferring to the base check.
 */
package jp.co.elbelio.ekyc.camera.setting

import android.content.Context
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import java.util.Properties

/**
 * The CommonSetting constructor runs before this class's init block, so the base part is built
 * before any field here is set. loadSettings is called last, after every field below has been
 * assigned.
 */
class CardThicknessDetectionSetting(properties: Properties, context: Context) : CommonSetting(properties, context) {
    /** 撮影ガイド画像  */
    var drivingLicenseGuideImg: Drawable? = null

    /** 撮影ガイドメッセージ  */
    var drivingLicenseGuideMsg: GuideMsg? = null

    /** 免許証ホワイトアウト領域左上  */
    var licenseHidingAreaTopLeft: Point2? = null
        /**
         * The corner points have private setters, so they are assigned only inside this class,
         * here in init. The guide image and message fields keep public setters, so callers may
         * replace them after construction.
         */
        private set

    /** 免許証ホワイトアウト領域右上  */
    var licenseHidingAreaTopRight: Point2? = null
        private set

    /** 免許証ホワイトアウト領域左下  */
    var licenseHidingAreaBottomLeft: Point2? = null
        private set

    /** 免許証ホワイトアウト領域右下  */
    var licenseHidingAreaBottomRight: Point2? = null
        private set

    /** マイナンバーカードホワイトアウト領域左上  */
    var myNumberHidingAreaTopLeft: Point2? = null
        private set

    /** マイナンバーカードホワイトアウト領域右上  */
    var myNumberHidingAreaTopRight: Point2? = null
        private set

    /** マイナンバーカードホワイトアウト領域左下  */
    var myNumberHidingAreaBottomLeft: Point2? = null
        private set

    /** マイナンバーカードホワイトアウト領域右下  */
    var myNumberHidingAreaBottomRight: Point2? = null
        private set

    /** マイナンバーカードホワイトアウト領域左上(セキュリティコード領域)  */
    var myNumberSecurityCodeHidingAreaTopLeft: Point2? = null
        private set

    /** マイナンバーカードホワイトアウト領域右上(セキュリティコード領域)  */
    var myNumberSecurityCodeHidingAreaTopRight: Point2? = null
        private set

    /** マイナンバーカードホワイトアウト領域左下(セキュリティコード領域)  */
    var myNumberSecurityCodeHidingAreaBottomLeft: Point2? = null
        private set

    /** マイナンバーカードホワイトアウト領域右下(セキュリティコード領域)  */
    var myNumberSecurityCodeHidingAreaBottomRight: Point2? = null
        private set

    /** マイナンバーカード撮影ガイド画像  */
    var myNumberGuideImg: Drawable? = null

    /** マイナンバーカード撮影ガイドメッセージ  */
    var myNumberGuideMsg: GuideMsg? = null

    init {
        // 免許証ホワイトアウト領域左上
        val licenseHidingAreaTopLeft_ = properties["cardThickness.licenseHidingAreaTopLeft"]
        // A missing key leaves the corner null; no default point is substituted.
        if (licenseHidingAreaTopLeft_ != null) {
            // The value is text of the form "x,y", for example "0.12,0.34", which gives
            // Point2(0.12, 0.34). Parts after the second are ignored. A value with no comma throws
            // IndexOutOfBoundsException, and a non-numeric part throws NumberFormatException;
            // either one aborts the whole constructor. Whitespace around a number is tolerated
            // because parsing trims it.
            val split = licenseHidingAreaTopLeft_.toString().split(",")
            this.licenseHidingAreaTopLeft = Point2(
                split[0].toDouble(),
                split[1].toDouble()
            )
        }

        // 免許証ホワイトアウト領域右上
        val licenseHidingAreaTopRight_ = properties["cardThickness.licenseHidingAreaTopRight"]
        if (licenseHidingAreaTopRight_ != null) {
            val split = licenseHidingAreaTopRight_.toString().split(",")
            this.licenseHidingAreaTopRight = Point2(
                split[0].toDouble(),
                split[1].toDouble()
            )
        }

        // 免許証ホワイトアウト領域左下
        val licenseHidingAreaBottomLeft_ = properties["cardThickness.licenseHidingAreaBottomLeft"]
        if (licenseHidingAreaBottomLeft_ != null) {
            val split = licenseHidingAreaBottomLeft_.toString().split(",")
            this.licenseHidingAreaBottomLeft = Point2(
                split[0].toDouble(),
                split[1].toDouble()
            )
        }

        // 免許証ホワイトアウト領域右下
        val licenseHidingAreaBottomRight_ = properties["cardThickness.licenseHidingAreaBottomRight"]
        if (licenseHidingAreaBottomRight_ != null) {
            // This uses the same "x,y" parsing and failure rules as the other license corners.
            val split = licenseHidingAreaBottomRight_.toString().split(",")
            this.licenseHidingAreaBottomRight = Point2(
                split[0].toDouble(), split[1].toDouble()
            )
        }

        // 撮影ガイド
        val drivingLicenseGuideImg_ = properties["cardThickness.drivingLicenseGuideImg"]
        if (drivingLicenseGuideImg_ != null) {
            // The asset file name is appended straight onto the guide image directory, with no
            // separator added here. A missing asset makes open throw an IOException, which fails
            // construction.
            val val_ = context.assets.open(CommonSetting.getGuideImageDirectory() + drivingLicenseGuideImg_)

            // use closes the asset stream even if decoding throws. Passing context.resources lets
            // the drawable take its density from the app resources.
            val_.use { `is` -> this.drivingLicenseGuideImg = BitmapDrawable(context.resources, `is`) }
        }

        val drivingLicenseGuideMsg_ = properties["cardThickness.drivingLicenseGuideMsg"]
        if (drivingLicenseGuideMsg_ != null) {
            // The raw property value is converted with toString and wrapped as given. Its size is
            // checked later, in validate, not here.
            this.drivingLicenseGuideMsg = GuideMsg(drivingLicenseGuideMsg_.toString())
        }

        // マイナンバーカードホワイトアウト領域左上
        val myNumberHidingAreaTopLeft_ = properties["cardThickness.myNumberHidingAreaTopLeft"]
        // The card corners follow the same "x,y" format as the license corners. Each corner is
        // optional on its own, so an area may end up only partly defined.
        if (myNumberHidingAreaTopLeft_ != null) {
            val split = myNumberHidingAreaTopLeft_.toString().split(",")
            this.myNumberHidingAreaTopLeft = Point2(
                split[0].toDouble(),
                split[1].toDouble()
            )
        }

        // マイナンバーカードホワイトアウト領域右上
        val myNumberHidingAreaTopRight_ = properties["cardThickness.myNumberHidingAreaTopRight"]
        if (myNumberHidingAreaTopRight_ != null) {
            val split = myNumberHidingAreaTopRight_.toString().split(",")
            this.myNumberHidingAreaTopRight = Point2(
                split[0].toDouble(),
                split[1].toDouble()
            )
        }

        // マイナンバーカードホワイトアウト領域左下
        val myNumberHidingAreaBottomLeft_ = properties["cardThickness.myNumberHidingAreaBottomLeft"]
        if (myNumberHidingAreaBottomLeft_ != null) {
            val split = myNumberHidingAreaBottomLeft_.toString().split(",")
            this.myNumberHidingAreaBottomLeft = Point2(
                split[0].toDouble(),
                split[1].toDouble()
            )
        }

        // マイナンバーカードホワイトアウト領域右下
        val myNumberHidingAreaBottomRight_ = properties["cardThickness.myNumberHidingAreaBottomRight"]
        if (myNumberHidingAreaBottomRight_ != null) {
            val split = myNumberHidingAreaBottomRight_.toString().split(",")
            this.myNumberHidingAreaBottomRight = Point2(
                split[0].toDouble(),
                split[1].toDouble()
            )
        }


        // マイナンバーカードホワイトアウト領域左上(セキュリティコード領域)
        val myNumberSecurityCodeHidingAreaTopLeft_ = properties["cardThickness.myNumberSecurityCodeHidingAreaTopLeft"]
        // The security-code corners describe a separate region from the whole-card area above and
        // are parsed the same way.
        if (myNumberSecurityCodeHidingAreaTopLeft_ != null) {
            val split = myNumberSecurityCodeHidingAreaTopLeft_.toString().split(",")
            this.myNumberSecurityCodeHidingAreaTopLeft = Point2(
                split[0].toDouble(),
                split[1].toDouble()
            )
        }

        // マイナンバーカードホワイトアウト領域右上(セキュリティコード領域)
        val myNumberSecurityCodeHidingAreaTopRight_ = properties["cardThickness.myNumberSecurityCodeHidingAreaTopRight"]
        if (myNumberSecurityCodeHidingAreaTopRight_ != null) {
            val split = myNumberSecurityCodeHidingAreaTopRight_.toString().split(",")
            this.myNumberSecurityCodeHidingAreaTopRight = Point2(
                split[0].toDouble(),
                split[1].toDouble()
            )
        }

        // マイナンバーカードホワイトアウト領域左下(セキュリティコード領域)
        val myNumberSecurityCodeHidingAreaBottomLeft_ = properties["cardThickness.myNumberSecurityCodeHidingAreaBottomLeft"]
        if (myNumberSecurityCodeHidingAreaBottomLeft_ != null) {
            val split = myNumberSecurityCodeHidingAreaBottomLeft_.toString().split(",")
            this.myNumberSecurityCodeHidingAreaBottomLeft = Point2(
                split[0].toDouble(),
                split[1].toDouble()
            )
        }

        // マイナンバーカードホワイトアウト領域右下(セキュリティコード領域)
        val myNumberSecurityCodeHidingAreaBottomRight_ = properties["cardThickness.myNumberSecurityCodeHidingAreaBottomRight"]
        if (myNumberSecurityCodeHidingAreaBottomRight_ != null) {
            val split = myNumberSecurityCodeHidingAreaBottomRight_.toString().split(",")
            this.myNumberSecurityCodeHidingAreaBottomRight = Point2(
                split[0].toDouble(),
                split[1].toDouble()
            )
        }

        // マイナンバーカードガイド

        val myNumberGuideImg_ = properties["cardThickness.myNumberGuideImg"]
        if (myNumberGuideImg_ != null) {
            // This uses the same directory-plus-name asset lookup and the same failure behaviour
            // as the license guide image.
            val val_ = context.assets.open(CommonSetting.getGuideImageDirectory() + myNumberGuideImg_)

            val_.use { `is` -> this.myNumberGuideImg = BitmapDrawable(context.resources, `is`) }
        }

        val myNumberGuideMsg_ = properties["cardThickness.myNumberGuideMsg"]
        if (myNumberGuideMsg_ != null) {
            this.myNumberGuideMsg = GuideMsg(myNumberGuideMsg_.toString())
        }

        // This runs after all card-thickness fields are assigned. The same "cardThickness" prefix
        // used for the keys above is passed through.
        loadSettings("cardThickness")
    }

    /**
     * Returns the first error found. The license message is checked before the card message, so if
     * both are invalid the result is 250301. A null message is skipped rather than treated as an
     * error.
     */
    public override fun validate(): Int {
        // ガイドメッセージのサイズが不正な場合はエラーコードを返す
        if (this.drivingLicenseGuideMsg != null && !this.drivingLicenseGuideMsg!!.isSizeValid()) {
            // This code marks an invalid size for the license guide message.
            return 250301
        }

        if (this.myNumberGuideMsg != null && !this.myNumberGuideMsg!!.isSizeValid()) {
            // This code marks an invalid size for the card guide message. It is reached only when
            // the license message passed or was null.
            return 250302
        }

        // When both messages pass or are null, the result is whatever the CommonSetting check
        // returns.
        return super.validate()
    }

    companion object
}
