/*
 * Builds the ID-plus-selfie detection settings from a Properties object. Every key read here
 * carries the "idSelfie." prefix, and a key that is absent leaves its field at the default
 * declared above it: 0.0, zero points and arrays, or null. Single numbers are parsed to Double,
 * and comma lists become OpenCV Points or fixed-size arrays. Image keys are opened from the app
 * assets as BitmapDrawables, and message keys are wrapped in GuideMsg. A value that cannot be
 * parsed or opened throws out of the constructor, so no half-built object is returned. After
 * loading, validate checks the six guide messages before deferring to CommonSetting.
 */
package jp.co.elbelio.ekyc.camera.setting

import android.content.Context
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import org.opencv.core.Point
import java.util.Properties

/**
 * カメラ画像設定値(ID+自撮り)
 */
class IDSelfieDetectionSetting(properties: Properties, context: Context) : CommonSetting(properties, context) {
    /**
     * カード検出指示フレームの中心点X座標
     */
    var cardDetectingAreaCenterX: Double = 0.0

    /**
     * カード検出指示フレームの中心点Y座標
     */
    var cardDetectingAreaCenterY: Double = 0.0

    /**
     * カード検出指示フレームの横長さ
     */
    var cardDetectingAreaWidth: Double = 0.0

    /**
     * カード検出指示フレームの高さ
     */
    var cardDetectingAreaHeight: Double = 0.0

    /**
     * マスク青の色相の下限値
     */
    var minHueBlue: Double = 0.0

    /**
     * マスク青の彩度の下限値
     */
    var minSaturationBlue: Double = 0.0

    /**
     * マスク青の明度の下限値
     */
    var minValueBlue: Double = 0.0

    /**
     * マスク青の色相の上限値
     */
    var maxHueBlue: Double = 0.0

    /**
     * マスク青の彩度の上限値
     */
    var maxSaturationBlue: Double = 0.0

    /**
     * マスク青の明度の上限値
     */
    var maxValueBlue: Double = 0.0

    /**
     * マスク金の色相の下限値
     */
    var minHueGold: Double = 0.0

    /**
     * マスク金の彩度の下限値
     */
    var minSaturationGold: Double = 0.0

    /**
     * マスク金の明度の下限値
     */
    var minValueGold: Double = 0.0

    /**
     * マスク金の色相の上限値
     */
    var maxHueGold: Double = 0.0

    /**
     * マスク金の彩度の上限値
     */
    var maxSaturationGold: Double = 0.0

    /**
     * マスク金の明度の上限値
     */
    var maxValueGold: Double = 0.0

    /**
     * マスク緑の色相の下限値
     */
    var minHueGreen: Double = 0.0

    /**
     * マスク緑の彩度の下限値
     */
    var minSaturationGreen: Double = 0.0

    /**
     * マスク緑の明度の下限値
     */
    var minValueGreen: Double = 0.0

    /**
     * マスク緑の色相の上限値
     */
    var maxHueGreen: Double = 0.0

    /**
     * マスク緑の彩度の上限値
     */
    var maxSaturationGreen: Double = 0.0

    /**
     * マスク緑の明度の上限値
     */
    var maxValueGreen: Double = 0.0

    /**
     * マスクマイナンバー色相の下限値
     */
    var minHueMyNumber: Double = 0.0

    /**
     * マスクマイナンバー彩度の下限値
     */
    var minSaturationMyNumber: Double = 0.0

    /**
     * マスクマイナンバー明度の下限値
     */
    var minValueMyNumber: Double = 0.0

    /**
     * マスクマイナンバー色相の上限値
     */
    var maxHueMyNumber: Double = 0.0

    /**
     * マスクマイナンバー彩度の上限値
     */
    var maxSaturationMyNumber: Double = 0.0

    /**
     * マスクマイナンバー明度の上限値
     */
    var maxValueMyNumber: Double = 0.0

    /**
     * 平面モデルパラメータ
     */
    var planeModelParams: Array<Double> = Array(5) { 0.0 }

    /**
     * 菱形の頂点A
     */
    var rhombusPointA: Point = Point(0.0, 0.0)

    /**
     * 菱形の頂点B
     */
    var rhombusPointB: Point = Point(0.0, 0.0)

    /**
     * 菱形の頂点C
     */
    var rhombusPointC: Point = Point(0.0, 0.0)

    /**
     * 菱形の頂点D
     */
    var rhombusPointD: Point = Point(0.0, 0.0)

    /**
     * ROI領域指定
     */
    var roiParams: Array<Float> = Array(4) { 0.0f }

    /**
     * 免許証未検出時ガイド表示のイメージ
     */
    var drivingLicenseNotDetectedGuideImg: Drawable? = null

    /**
     * マイナンバーカード未検出時ガイド表示のイメージ
     */
    var myNumberNotDetectedGuideImg: Drawable? = null

    /**
     * 免許証検出済み・顔未検出時ガイド表示のイメージ
     */
    var drivingLicenseDetectedFaceNotDetectedGuideImg: Drawable? = null

    /**
     * マイナンバーカード検出済み・顔未検出時ガイド表示のイメージ
     */
    var myNumberDetectedFaceNotDetectedGuideImg: Drawable? = null

    /**
     * 免許証検出済み・向き不正時ガイド表示のイメージ
     */
    var drivingLicenseDetectedIncorrectDirectionGuideImg: Drawable? = null

    /**
     * マイナンバーカード検出済み・向き不正時ガイド表示のイメージ
     */
    var myNumberDetectedIncorrectDirectionGuideImg: Drawable? = null

    /**
     * 免許証未検出時ガイド表示のメッセージ
     */
    var drivingLicenseNotDetectedGuideMsg: GuideMsg? = null

    /**
     * マイナンバーカード未検出時ガイド表示のメッセージ
     */
    var myNumberNotDetectedGuideMsg: GuideMsg? = null

    /**
     * 免許証検出済み・顔未検出時ガイド表示のメッセージ
     */
    var drivingLicenseDetectedFaceNotDetectedGuideMsg: GuideMsg? = null

    /**
     * マイナンバーカード検出済み・顔未検出時ガイド表示のメッセージ
     */
    var myNumberDetectedFaceNotDetectedGuideMsg: GuideMsg? = null

    /**
     * 免許証検出済み・向き不正時ガイド表示のメッセージ
     */
    var drivingLicenseDetectedIncorrectDirectionGuideMsg: GuideMsg? = null

    /**
     * マイナンバーカード検出済み・向き不正時ガイド表示のメッセージ
     */
    var myNumberDetectedIncorrectDirectionGuideMsg: GuideMsg? = null

    /**
     * Kotlin runs property initializers and init blocks in the order they appear, so the defaults
     * above are set first and then overwritten here. Moving a field declaration below this block
     * would reset its loaded value to the default. The superclass constructor has already run with
     * the same properties and context before this block starts.
     */
    init {
        // The value is read as "x,y", for example "0.25,0.4" gives Point(0.25, 0.4). Fewer
        // than two parts throw IndexOutOfBoundsException, a non-number throws
        // NumberFormatException, and parts after the second are ignored.
        properties["idSelfie.rhombusPointA"]?.let {
            val vals = it.toString().split(",")
            rhombusPointA = Point(vals[0].toDouble(), vals[1].toDouble())
        }
        // Points B, C and D use the same "x,y" format as A and are read independently, so one
        // missing key leaves only that vertex at (0.0, 0.0).
        properties["idSelfie.rhombusPointB"]?.let {
            val vals = it.toString().split(",")
            rhombusPointB = Point(vals[0].toDouble(), vals[1].toDouble())
        }
        properties["idSelfie.rhombusPointC"]?.let {
            val vals = it.toString().split(",")
            rhombusPointC = Point(vals[0].toDouble(), vals[1].toDouble())
        }
        properties["idSelfie.rhombusPointD"]?.let {
            val vals = it.toString().split(",")
            rhombusPointD = Point(vals[0].toDouble(), vals[1].toDouble())
        }
        // Needs at least five comma-separated numbers: "1,0,0,0,2" gives [1.0, 0.0, 0.0, 0.0,
        // 2.0]. Fewer parts throw IndexOutOfBoundsException, extra parts are ignored, and a
        // missing key keeps the five zeros.
        properties["idSelfie.planeModelParams"]?.let {
            val vals = it.toString().split(",")
            planeModelParams =
                arrayOf(
                    vals[0].toDouble(),
                    vals[1].toDouble(),
                    vals[2].toDouble(),
                    vals[3].toDouble(),
                    vals[4].toDouble()
                )
        }
        // Parsed to Float, not Double, and needs at least four parts: "0.1,0.2,0.8,0.9" gives
        // [0.1f, 0.2f, 0.8f, 0.9f]. A value with only three parts throws IndexOutOfBoundsException
        // at vals[3].
        properties["idSelfie.roiParams"]?.let {
            val vals = it.toString().split(",")
            roiParams = arrayOf(
                vals[0].toFloat(),
                vals[1].toFloat(),
                vals[2].toFloat(),
                vals[3].toFloat()
            )
        }
        // Properties returns an untyped value, so it is turned into a String before parsing. "0.5"
        // gives 0.5, while a blank or non-numeric value throws NumberFormatException and aborts
        // construction.
        properties["idSelfie.cardDetectingAreaCenterX"]?.let {
            cardDetectingAreaCenterX = it.toString().toDouble()
        }
        properties["idSelfie.cardDetectingAreaCenterY"]?.let {
            cardDetectingAreaCenterY = it.toString().toDouble()
        }
        properties["idSelfie.cardDetectingAreaWidth"]?.let {
            cardDetectingAreaWidth = it.toString().toDouble()
        }
        properties["idSelfie.cardDetectingAreaHeight"]?.let {
            cardDetectingAreaHeight = it.toString().toDouble()
        }
        // The blue HSV range is read as six separate keys with no cross-check between them, so a
        // missing key leaves only that one bound at 0.0. For example, setting only maxHueBlue to
        // 130 gives a hue range of 0.0 to 130.0 and saturation and value ranges of 0.0 to 0.0.
        properties["idSelfie.minHueBlue"]?.let {
            minHueBlue = it.toString().toDouble()
        }
        properties["idSelfie.minSaturationBlue"]?.let {
            minSaturationBlue = it.toString().toDouble()
        }
        properties["idSelfie.minValueBlue"]?.let {
            minValueBlue = it.toString().toDouble()
        }
        properties["idSelfie.maxHueBlue"]?.let {
            maxHueBlue = it.toString().toDouble()
        }
        properties["idSelfie.maxSaturationBlue"]?.let {
            maxSaturationBlue = it.toString().toDouble()
        }
        properties["idSelfie.maxValueBlue"]?.let {
            maxValueBlue = it.toString().toDouble()
        }
        // The gold, green and MyNumber ranges below follow the same six-key pattern as blue, with
        // each bound defaulting to 0.0 on its own.
        properties["idSelfie.minHueGold"]?.let {
            minHueGold = it.toString().toDouble()
        }
        properties["idSelfie.minSaturationGold"]?.let {
            minSaturationGold = it.toString().toDouble()
        }
        properties["idSelfie.minValueGold"]?.let {
            minValueGold = it.toString().toDouble()
        }
        properties["idSelfie.maxHueGold"]?.let {
            maxHueGold = it.toString().toDouble()
        }
        properties["idSelfie.maxSaturationGold"]?.let {
            maxSaturationGold = it.toString().toDouble()
        }
        properties["idSelfie.maxValueGold"]?.let {
            maxValueGold = it.toString().toDouble()
        }
        properties["idSelfie.minHueGreen"]?.let {
            minHueGreen = it.toString().toDouble()
        }
        properties["idSelfie.minSaturationGreen"]?.let {
            minSaturationGreen = it.toString().toDouble()
        }
        properties["idSelfie.minValueGreen"]?.let {
            minValueGreen = it.toString().toDouble()
        }
        properties["idSelfie.maxHueGreen"]?.let {
            maxHueGreen = it.toString().toDouble()
        }
        properties["idSelfie.maxSaturationGreen"]?.let {
            maxSaturationGreen = it.toString().toDouble()
        }
        properties["idSelfie.maxValueGreen"]?.let {
            maxValueGreen = it.toString().toDouble()
        }
        // The MyNumber range is the last of the four; as with the others, nothing here compares a
        // lower bound with its upper bound.
        properties["idSelfie.minHueMyNumber"]?.let {
            minHueMyNumber = it.toString().toDouble()
        }
        properties["idSelfie.minSaturationMyNumber"]?.let {
            minSaturationMyNumber = it.toString().toDouble()
        }
        properties["idSelfie.minValueMyNumber"]?.let {
            minValueMyNumber = it.toString().toDouble()
        }
        properties["idSelfie.maxHueMyNumber"]?.let {
            maxHueMyNumber = it.toString().toDouble()
        }
        properties["idSelfie.maxSaturationMyNumber"]?.let {
            maxSaturationMyNumber = it.toString().toDouble()
        }
        properties["idSelfie.maxValueMyNumber"]?.let {
            maxValueMyNumber = it.toString().toDouble()
        }
        // The property holds a file name resolved under the guide image directory inside the app assets. A missing
        // asset makes assets.open throw IOException, which aborts construction. The stream is
        // decoded while it is open, and use closes it afterwards, even if decoding throws.
        properties["idSelfie.drivingLicenseNotDetectedGuideImg"]?.let {
            // The directory and the property value are joined with no separator added, so any path
            // separator has to come from the directory string. Passing context.resources to
            // BitmapDrawable gives the decoded bitmap the display density of those resources.
            context.assets.open("${getGuideImageDirectory()}${it}").use { bitmapStream ->
                this@IDSelfieDetectionSetting.drivingLicenseNotDetectedGuideImg =
                    BitmapDrawable(context.resources, bitmapStream)
            }
        }
        // The raw string is only wrapped here. Its size is checked later in validate, not during
        // construction, so an oversize message still yields an object.
        properties["idSelfie.drivingLicenseNotDetectedGuideMsg"]?.let {
            this@IDSelfieDetectionSetting.drivingLicenseNotDetectedGuideMsg =
                GuideMsg(it.toString())
        }
        // Each remaining image and message pair repeats the pattern above for one card type and
        // one guide state. Images and messages are read independently, so either can be configured
        // without the other.
        properties["idSelfie.myNumberNotDetectedGuideImg"]?.let {
            context.assets.open("${getGuideImageDirectory()}${it}").use { bitmapStream ->
                this@IDSelfieDetectionSetting.myNumberNotDetectedGuideImg =
                    BitmapDrawable(context.resources, bitmapStream)
            }
        }
        properties["idSelfie.myNumberNotDetectedGuideMsg"]?.let {
            this@IDSelfieDetectionSetting.myNumberNotDetectedGuideMsg = GuideMsg(it.toString())
        }
        properties["idSelfie.drivingLicenseDetectedFaceNotDetectedGuideImg"]?.let {
            context.assets.open("${getGuideImageDirectory()}${it}").use { bitmapStream ->
                this@IDSelfieDetectionSetting.drivingLicenseDetectedFaceNotDetectedGuideImg =
                    BitmapDrawable(context.resources, bitmapStream)
            }
        }
        properties["idSelfie.drivingLicenseDetectedFaceNotDetectedGuideMsg"]?.let {
            this@IDSelfieDetectionSetting.drivingLicenseDetectedFaceNotDetectedGuideMsg =
                GuideMsg(it.toString())
        }
        properties["idSelfie.myNumberDetectedFaceNotDetectedGuideImg"]?.let {
            context.assets.open("${getGuideImageDirectory()}${it}").use { bitmapStream ->
                this@IDSelfieDetectionSetting.myNumberDetectedFaceNotDetectedGuideImg =
                    BitmapDrawable(context.resources, bitmapStream)
            }
        }
        properties["idSelfie.myNumberDetectedFaceNotDetectedGuideMsg"]?.let {
            this@IDSelfieDetectionSetting.myNumberDetectedFaceNotDetectedGuideMsg =
                GuideMsg(it.toString())
        }
        properties["idSelfie.drivingLicenseDetectedIncorrectDirectionGuideImg"]?.let {
            context.assets.open("${getGuideImageDirectory()}${it}").use { bitmapStream ->
                this@IDSelfieDetectionSetting.drivingLicenseDetectedIncorrectDirectionGuideImg =
                    BitmapDrawable(context.resources, bitmapStream)
            }
        }
        properties["idSelfie.drivingLicenseDetectedIncorrectDirectionGuideMsg"]?.let {
            this@IDSelfieDetectionSetting.drivingLicenseDetectedIncorrectDirectionGuideMsg =
                GuideMsg(it.toString())
        }
        properties["idSelfie.myNumberDetectedIncorrectDirectionGuideImg"]?.let {
            context.assets.open("${getGuideImageDirectory()}${it}").use { bitmapStream ->
                this@IDSelfieDetectionSetting.myNumberDetectedIncorrectDirectionGuideImg =
                    BitmapDrawable(context.resources, bitmapStream)
            }
        }
        properties["idSelfie.myNumberDetectedIncorrectDirectionGuideMsg"]?.let {
            this@IDSelfieDetectionSetting.myNumberDetectedIncorrectDirectionGuideMsg =
                GuideMsg(it.toString())
        }
        // Called last, with the same prefix as every key above, once all fields of this class hold
        // their loaded values.
        loadSettings("idSelfie")
    }

    /**
     * ガイドメッセージを検証し、不正なものがあればそのエラーコードを返す
     */
    override fun validate(): Int {
        // Comparing with == false makes a null message pass: null == false is false, so an absent
        // key never yields an error code. The six checks run in a fixed order and the first
        // failing one wins. If both myNumberNotDetectedGuideMsg and
        // myNumberDetectedIncorrectDirectionGuideMsg fail, 250502 is returned, not 250506.
        if (drivingLicenseNotDetectedGuideMsg?.isSizeValid() == false) {
            return 250501
        }
        if (myNumberNotDetectedGuideMsg?.isSizeValid() == false) {
            return 250502
        }
        if (drivingLicenseDetectedFaceNotDetectedGuideMsg?.isSizeValid() == false) {
            return 250503
        }
        if (myNumberDetectedFaceNotDetectedGuideMsg?.isSizeValid() == false) {
            return 250504
        }
        if (drivingLicenseDetectedIncorrectDirectionGuideMsg?.isSizeValid() == false) {
            return 250505
        }
        if (myNumberDetectedIncorrectDirectionGuideMsg?.isSizeValid() == false) {
            return 250506
        }
        // Reached only when each of the six messages is absent or passes, so the superclass check
        // runs last and its result is returned unchanged.
        return super.validate()
    }

    companion object
}
