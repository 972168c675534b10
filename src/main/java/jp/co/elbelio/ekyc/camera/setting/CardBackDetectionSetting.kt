/*
 * Reads card-back detection settings from a Properties object during construction. These are four
 * numbered sets of min/max hue, saturation and value bounds, an area center and size, a float
 * list, a guide image, two guide messages and a manual-capture flag. Every key is optional under
 * the "cardBack." prefix, and a missing key leaves the field's default. The inherited loadSettings
 * runs last, and validate checks the two messages before deferring to CommonSetting.
 */
package jp.co.elbelio.ekyc.camera.setting

import android.content.Context
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import java.util.Properties

/**
 * カード裏検出の設定パラメータ
 */
class CardBackDetectionSetting(properties: Properties, context: Context) : CommonSetting(properties, context) {
    /**
     * The four numbered bound sets follow one pattern: each value starts at 0.0 and only init can
     * change it, so a key missing from the properties leaves 0.0.
     */
    var minHue1: Double = 0.0
        private set
    var minSaturation1: Double = 0.0
        private set
    var minValue1: Double = 0.0
        private set
    var maxHue1: Double = 0.0
        private set
    var maxSaturation1: Double = 0.0
        private set
    var maxValue1: Double = 0.0
        private set
    var minHue2: Double = 0.0
        private set
    var minSaturation2: Double = 0.0
        private set
    var minValue2: Double = 0.0
        private set
    var maxHue2: Double = 0.0
        private set
    var maxSaturation2: Double = 0.0
        private set
    var maxValue2: Double = 0.0
        private set
    var minHue3: Double = 0.0
        private set
    var minSaturation3: Double = 0.0
        private set
    var minValue3: Double = 0.0
        private set
    var maxHue3: Double = 0.0
        private set
    var maxSaturation3: Double = 0.0
        private set
    var maxValue3: Double = 0.0
        private set
    var minHue4: Double = 0.0
        private set
    var minSaturation4: Double = 0.0
        private set
    var minValue4: Double = 0.0
        private set
    var maxHue4: Double = 0.0
        private set
    var maxSaturation4: Double = 0.0
        private set
    var maxValue4: Double = 0.0
        private set
    /**
     * Both points stay null unless their key is present.
     */
    var areaCenter: Point2? = null
        private set
    var areaSize: Point2? = null
        private set
    /**
     * init fills this list in the order the values appear, and it stays empty when the key is
     * absent.
     */
    val hidingPattern = ArrayList<Float>()
    /**
     * Unlike the fields above, these four have public setters, so outside code can overwrite what
     * init loaded.
     */
    var cardNotDetectedGuideImg: Drawable? = null
    var cardNotDetectedGuideMsg: GuideMsg? = null
    var cardBackManualModeGuideMsg: GuideMsg? = null
    var useManualCapture: Boolean = false

    /**
     * コンストラクタ
     * 設定ファイル記載の"cardBack"プレフィクスの項目を読み込む
     */
    init {
        // 色範囲の読み込み
        properties["cardBack.minHue1"]?.run { minHue1 = toString().toDouble() }
        properties["cardBack.minSaturation1"]?.run { minSaturation1 = toString().toDouble() }
        properties["cardBack.minValue1"]?.run { minValue1 = toString().toDouble() }
        properties["cardBack.maxHue1"]?.run { maxHue1 = toString().toDouble() }
        properties["cardBack.maxSaturation1"]?.run { maxSaturation1 = toString().toDouble() }
        properties["cardBack.maxValue1"]?.run { maxValue1 = toString().toDouble() }
        properties["cardBack.minHue2"]?.run { minHue2 = toString().toDouble() }
        properties["cardBack.minSaturation2"]?.run { minSaturation2 = toString().toDouble() }
        properties["cardBack.minValue2"]?.run { minValue2 = toString().toDouble() }
        properties["cardBack.maxHue2"]?.run { maxHue2 = toString().toDouble() }
        properties["cardBack.maxSaturation2"]?.run { maxSaturation2 = toString().toDouble() }
        properties["cardBack.maxValue2"]?.run { maxValue2 = toString().toDouble() }
        properties["cardBack.minHue3"]?.run { minHue3 = toString().toDouble() }
        properties["cardBack.minSaturation3"]?.run { minSaturation3 = toString().toDouble() }
        properties["cardBack.minValue3"]?.run { minValue3 = toString().toDouble() }
        properties["cardBack.maxHue3"]?.run { maxHue3 = toString().toDouble() }
        properties["cardBack.maxSaturation3"]?.run { maxSaturation3 = toString().toDouble() }
        properties["cardBack.maxValue3"]?.run { maxValue3 = toString().toDouble() }
        properties["cardBack.minHue4"]?.run { minHue4 = toString().toDouble() }
        properties["cardBack.minSaturation4"]?.run { minSaturation4 = toString().toDouble() }
        properties["cardBack.minValue4"]?.run { minValue4 = toString().toDouble() }
        properties["cardBack.maxHue4"]?.run { maxHue4 = toString().toDouble() }
        properties["cardBack.maxSaturation4"]?.run { maxSaturation4 = toString().toDouble() }
        properties["cardBack.maxValue4"]?.run { maxValue4 = toString().toDouble() }
        // 領域の中心座標の読み込み
        properties["cardBack.areaCenter"]?.run {
            // Only the first two comma-separated parts are used. For example, "0.5,0.25" gives
            // Point2(0.5, 0.25), and extra parts are ignored. A value without a comma throws
            // IndexOutOfBoundsException.
            val params = toString().split(",")
            areaCenter = Point2(params[0].toDouble(), params[1].toDouble())
        }
        // 領域のサイズの読み込み
        properties["cardBack.areaSize"]?.run {
            val params = toString().split(",")
            areaSize = Point2(params[0].toDouble(), params[1].toDouble())
        }

        // hidingPatternの読み込み
        properties["cardBack.hidingPattern"]?.run { toString().split(",").forEach { it?.run { hidingPattern.add(toFloat()) } } }
        // cardNotDetectedGuideImgの読み込み
        properties["cardBack.cardNotDetectedGuideImg"]?.run {
            // The file name is resolved under the guide image directory in the app assets. use closes the stream once
            // the drawable is built, and a missing asset throws IOException.
            context.assets.open("${getGuideImageDirectory()}${toString()}").use { cardNotDetectedGuideImg = BitmapDrawable(context.resources, it) }
        }
        // cardNotDetectedGuideMsgの読み込み
        properties["cardBack.cardNotDetectedGuideMsg"]?.run {
            // The message keeps the raw property text, and its size is only checked later in
            // validate.
            cardNotDetectedGuideMsg = GuideMsg(toString())
        }
        // cardBackManualModeGuideMsgの読み込み
        properties["cardBack.cardBackManualModeGuideMsg"]?.run {
            cardBackManualModeGuideMsg = GuideMsg(toString())
        }
        // モード（手動／自動）の読み込み
        properties["cardBack.manualShot"]?.run {
            // toBoolean yields true only for "true" in any letter case, so text such as "yes" or
            // "1" leaves manual capture off.
            useManualCapture = toString().toBoolean()
        }

        // This call comes after every cardBack key above has been read.
        loadSettings("cardBack")
    }

    /**
     * バリデーション
     *
     * @return バリデーション結果のエラーコード
     */
    override fun validate(): Int {
        // run is inline, so this return exits validate itself. The not-detected message is checked
        // first, either message failing returns 250201, and a null message skips its check.
        cardNotDetectedGuideMsg?.run { if (!isSizeValid()) return 250201 }
        cardBackManualModeGuideMsg?.run { if (!isSizeValid()) return 250201 }

        // This is reached only when both messages are absent or pass, so the inherited checks
        // decide the result.
        return super.validate()
    }

    companion object
}
