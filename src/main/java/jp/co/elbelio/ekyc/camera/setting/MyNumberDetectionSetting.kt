/*
 * Holds the HSV colour range, blur threshold, guide image and guide message used when detecting
 * the My Number area on a card front, on top of the inherited card-front settings. The constructor
 * lets the superclass load its settings first, then reads optional keys from the same Properties.
 * Each colour bound stays at 0.0 when its key is absent. validate adds one check on the guide
 * message before deferring to the superclass, and the getters hand the six bounds to callers.
 */
package jp.co.elbelio.ekyc.camera.setting

import android.content.Context
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable

import java.util.Properties

/**
 * マイナンバーに関するカメラ使用の設定情報
 * @see Properties
 * @see CardFrontDetectionSetting
 */
class MyNumberDetectionSetting : CardFrontDetectionSetting {
    // マイナンバー部分の色の範囲（最小）をHSVで指定する
    // マイナンバーのHue最小
    private var minHue: Double = 0.0
    // マイナンバーのSaturation最小
    private var minSaturation: Double = 0.0
    // マイナンバーのValue最小
    private var minValue: Double = 0.0
    // マイナンバーの色の範囲（最大）をHSVで指定する
    // マイナンバーのHue最大
    private var maxHue: Double = 0.0
    // マイナンバーのSaturation最大
    private var maxSaturation: Double = 0.0
    // マイナンバーのValue最大
    private var maxValue: Double = 0.0

    /**
     * Decoded once from an asset in the constructor, and stays null when its property is not set.
     */
    var myNumberNotDetectedGuideImg: Drawable? = null
    /**
     * Null when the key is absent, which makes validate skip its size check.
     */
    var myNumberNotDetectedGuideMsg: CommonSetting.GuideMsg? = null

    /**
     * コンストラクタ。
     * 設定を元にフィールドに初期値を設定する。
     * @param properties アプリの設定からロードされたプロパティ
     * @see Properties
     * @param activityContext 呼び出し元のContext
     */
    constructor(properties: Properties, activityContext: Context): super(properties, activityContext)  {
        // Each key is optional and a missing one keeps the 0.0 default. A value that does not
        // parse as a number throws NumberFormatException out of the constructor.
        properties["cardFront.minHueMyNumber"]?.also { minHue = it.toString().toDouble() }
        properties["cardFront.minSaturationMyNumber"]?.also { minSaturation = it.toString().toDouble() }
        properties["cardFront.minValueMyNumber"]?.also { minValue = it.toString().toDouble() }
        properties["cardFront.maxHueMyNumber"]?.also { maxHue = it.toString().toDouble() }
        properties["cardFront.maxSaturationMyNumber"]?.also { maxSaturation = it.toString().toDouble() }
        properties["cardFront.maxValueMyNumber"]?.also { maxValue = it.toString().toDouble() }
        // Assigns the inherited blurThreshold after the superclass constructor has run, so when
        // present this key overrides whatever value the superclass set.
        properties["cardFront.blurThresholdMyNumber"]?.also { blurThreshold = it.toString().toInt() }

        // The property holds an asset path. assets.open throws IOException if no such asset
        // exists, which aborts construction.
        properties["cardFront.myNumberNotDetectedGuideImg"]?.also { filename ->
            activityContext.assets.open(filename.toString()).use {
                // use closes the asset stream once decoding finishes, even if it throws.
                myNumberNotDetectedGuideImg = BitmapDrawable(activityContext.resources, it)
            }
        }
        properties["cardFront.myNumberNotDetectedGuideMsg"]?.also { msg ->
            myNumberNotDetectedGuideMsg = CommonSetting.GuideMsg(msg.toString())
        }
    }

    /**
     * アプリケーション設定から設定された値のバリデーションを行う。
     * エラーコードをIntで返却する。
     * @return Int エラーコード
     */
    override fun validate(): Int {
        // 差分のみバリデート
        myNumberNotDetectedGuideMsg?.also {
            // Checked before super.validate, so this code is returned even when the inherited
            // settings are also invalid. A valid message falls through to the superclass result.
            if(!it.isSizeValid()) return 250601
        }
        return super.validate()
    }

    /**
     * マイナンバー部分のHueの最小値を取得する。
     * @return Double マイナンバー部分を示すHueの最小値
     */
    fun getMinHueValue(): Double {
        // Each getter returns the configured bound, or 0.0 if its property was absent.
        return minHue
    }

    /**
     * マイナンバー部分のSaturationの最小値を取得する。
     * @return Double マイナンバー部分を示すSaturationの最小値
     */
    fun getMinSaturationValue(): Double {
        return minSaturation
    }

    /**
     * マイナンバー部分のValueの最小値を取得する。
     * @return Double マイナンバー部分を示すValueの最小値
     */
    fun getMinValueValue(): Double {
        return minValue
    }

    /**
     * マイナンバー部分のHueの最大値を取得する。
     * @return Double マイナンバー部分を示すHueの最大値
     */
    fun getMaxHueValue(): Double {
        return maxHue
    }

    /**
     * マイナンバー部分のSaturationの最大値を取得する。
     * @return Double マイナンバー部分を示すSaturationの最大値
     */
    fun getMaxSaturationValue(): Double {
        return maxSaturation
    }

    /**
     * マイナンバー部分のValueの最大値を取得する。
     * @return Double マイナンバー部分を示すValueの最大値
     */
    fun getMaxValueValue(): Double {
        return maxValue
    }

    companion object
}
