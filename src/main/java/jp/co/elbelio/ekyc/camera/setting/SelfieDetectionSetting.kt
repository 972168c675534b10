/*
 * Builds the selfie-capture settings from a Properties set and the app's assets, then checks them
 * on request. The CommonSetting constructor runs first with the same properties and context. The
 * init block then sets fixed defaults and reads each optional "selfie."-prefixed key: integers,
 * comma-separated ranges, points and parameter arrays, GuideMsg texts, and image assets decoded
 * into BitmapDrawable. It ends by calling loadSettings("selfie"). validate() reads the fields as
 * they stand when it is called, returns the code of the first check that fails, and defers to the
 * parent's validate() when all pass. Most numeric and array fields can be set only during
 * construction, while guide messages, non-Type2 guide images and the two count fields keep public
 * setters.
 */
package jp.co.elbelio.ekyc.camera.setting

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import org.opencv.core.Point
import java.io.IOException
import java.util.Properties
import java.util.regex.Pattern
import jp.co.elbelio.ekyc.camera.DetectionClass
import util001.framework.init.Constants

/**
 * @title SelfieDetectionSetting
 * @summary Settings used while capturing a selfie
 *
 * @see CommonSetting
 */
@SuppressLint("LongLogTag")
class SelfieDetectionSetting @Throws(IOException::class) constructor(properties: Properties, context: Context) :
    CommonSetting(properties, context) {

    companion object

    /** first point  */
    lateinit var pointA: Point
    /**
     * Points A to D default to (0,0), and each is read from the selfie.rhombusPoint key with the
     * same letter.
     */
    private set

    /** second point  */
    lateinit var pointB: Point
    private set

    /** third point  */
    lateinit var pointC: Point
    private set

    /** fourth point  */
    lateinit var pointD: Point
    private set

    /** right pitch range  */
    lateinit var rightPitchRange: Array<Int?>
    /**
     * Each of the four range arrays holds exactly two entries, taken from the first two
     * comma-separated integers of its key; any parts after the second are ignored, and the default
     * is [0, 0].
     */
    private set

    /** left pitch range  */
    lateinit var leftPitchRange: Array<Int?>
    private set

    /** Up range yaw  */
    lateinit var upYawRange: Array<Int?>
    private set

    /** down yaw range  */
    lateinit var downYawRange: Array<Int?>
    private set

    /** plane model parameters */
    lateinit var planeModelParams: Array<Double?>
    /**
     * Filled from selfie.planeModelParams with exactly five doubles; a key with fewer than five
     * comma-separated parts throws IndexOutOfBoundsException while the object is built, and the
     * default is five zeros.
     */
    private set

    /** ROI parameters */
    lateinit var roiParams: Array<Float?>
    /**
     * Filled from selfie.roiParams with exactly four floats, in the same order as the
     * comma-separated text; fewer than four parts throws IndexOutOfBoundsException during
     * construction.
     */
    private set

    /** background color while the face is not detected */
    lateinit var backgroundColorNotDetection: String
    /**
     * Both background colors are stored as raw strings without parsing; validate() only checks
     * that Constants.COLOR_PATTERN can be found somewhere in each.
     */
    private set

    /** background color while the face is detected */
    lateinit var backgroundColorDetection: String
    private set

    /** right yaw */
    var rightYaw: Int = 0
    /**
     * The single yaw and pitch limits and the eight diagonal yaw and pitch values all default to 0
     * and keep that value when their key is absent.
     */
    private set

    /** left yaw */
    var leftYaw: Int = 0
    private set

    /** up pitch */
    var upPitch: Int = 0
    private set

    /** down pitch */
    var downPitch: Int = 0
    private set

    /** right up yaw */
    var rightUpYaw: Int = 0
    private set

    /** right up pitch */
    var rightUpPitch: Int = 0
    private set

    /** right down yaw */
    var rightDownYaw: Int = 0
    private set

    /** right down pitch */
    var rightDownPitch: Int = 0
    private set

    /** left up yaw */
    var leftUpYaw: Int = 0
    private set

    /** left up pitch */
    var leftUpPitch: Int = 0
    private set

    /** left down yaw */
    var leftDownYaw: Int = 0
    private set

    /** left down pitch */
    var leftDownPitch: Int = 0
    private set

    /** blink guide message */
    var blinkGuideMsg: GuideMsg? = null

    /** blink front guide message */
    var blinkFrontGuideMsg: GuideMsg? = null

    /** left guide message */
    var leftGuideMsg: GuideMsg? = null

    /** right guide message */
    var rightGuideMsg: GuideMsg? = null

    /** up guide message */
    var upGuideMsg: GuideMsg? = null

    /** down guide message */
    var downGuideMsg: GuideMsg? = null

    /** upper left guide message */
    var upperLeftGuideMsg: GuideMsg? = null

    /** lower left guide message */
    var lowerLeftGuideMsg: GuideMsg? = null

    /** upper right guide message */
    var upperRightGuideMsg: GuideMsg? = null

    /** lower right guide message */
    var lowerRightGuideMsg: GuideMsg? = null

    /** not detected front guide image */
    var notDetectedFrontGuideImg: Drawable? = null

    /** not detected front guide image type 2 */
    var notDetectedFrontGuideImgType2: Drawable? = null
    /**
     * The Type2 image variants have private setters, so after construction they hold whatever the
     * init block decoded, or null when their key is absent; the non-Type2 images can also be
     * replaced from outside.
     */
    private set

    /** detected front guide image */
    var detectedFrontGuideImg: Drawable? = null

    /** detected front guide image type 2 */
    var detectedFrontGuideImgType2: Drawable? = null
    private set

    /** not detected blink guide image */
    var notDetectedBlinkGuideImg: Drawable? = null

    /** not detected blink guide image type 2 */
    var notDetectedBlinkGuideImgType2: Drawable? = null
    private set

    /** detected blink front guide image */
    var detectedBlinkFrontGuideImg: Drawable? = null

    /** detected blink front guide image type 2 */
    var detectedBlinkFrontGuideImgType2: Drawable? = null
    private set

    /** detected blink guide image */
    var detectedBlinkGuideImg: Drawable? = null

    /** detected blink guide image type 2 */
    var detectedBlinkGuideImgType2: Drawable? = null
    private set

    /** not detected left guide image */
    var notDetectedLeftGuideImg: Drawable? = null

    /** detected left guide image */
    var detectedLeftGuideImg: Drawable? = null

    /** not detected right guide image */
    var notDetectedRightGuideImg: Drawable? = null

    /** detected right guide image */
    var detectedRightGuideImg: Drawable? = null

    /** not detected up guide image */
    var notDetectedUpGuideImg: Drawable? = null

    /** detected up guide image */
    var detectedUpGuideImg: Drawable? = null

    /** not detected down guide image */
    var notDetectedDownGuideImg: Drawable? = null

    /** detected down guide image */
    var detectedDownGuideImg: Drawable? = null

    /** not detected upper left guide image */
    var notDetectedUpperLeftGuideImg: Drawable? = null

    /** detected upper left guide image */
    var detectedUpperLeftGuideImg: Drawable? = null

    /** not detected lower left guide image */
    var notDetectedLowerLeftGuideImg: Drawable? = null

    /** detected lower left guide image */
    var detectedLowerLeftGuideImg: Drawable? = null

    /** not detected upper right guide image */
    var notDetectedUpperRightGuideImg: Drawable? = null

    /** detected upper right guide image */
    var detectedUpperRightGuideImg: Drawable? = null

    /** not detected lower right guide image */
    var notDetectedLowerRightGuideImg: Drawable? = null

    /** detected lower right guide image */
    var detectedLowerRightGuideImg: Drawable? = null

    /** face not detected guide message */
    var faceIsNotDetectedGuideMsg: GuideMsg? = null

    /** front guide message */
    var frontGuideMsg: GuideMsg? = null

    /** selfie guide image type number */
    var selfieGuideImageTypeNumber: Int = 0
    /**
     * Defaults to 0 and is set only from selfie.selfieGuideImageTypeNumber; validate() accepts it
     * only when it equals the code of GuideImageType.CIRCLE or GuideImageType.HUMAN.
     */
    private set

    /** number of direction */
    var numberOfDirection: Int = 0

    /** number of blink action */
    var numberOfBlinkAction: Int = 0

    /** previous detected time other */
    var previousDetectedTimeOther: Int = 0
    /**
     * Parsed as a plain integer from selfie.previousDetectedTimeOther with a default of 0; none of
     * the checks in validate() looks at it.
     */
    private set

    /**
     * Runs after the CommonSetting constructor has finished, and the parent receives the same
     * properties and context; any parse or asset failure here propagates out of the constructor.
     */
    init {
        // Defaults are assigned first so that every lateinit field is initialized even when its
        // key is missing; the blocks below only overwrite them.
        pointA = Point(0.0, 0.0)
        pointB = Point(0.0, 0.0)
        pointC = Point(0.0, 0.0)
        pointD = Point(0.0, 0.0)
        rightPitchRange = arrayOf(0, 0)
        leftPitchRange = arrayOf(0, 0)
        upYawRange = arrayOf(0, 0)
        downYawRange = arrayOf(0, 0)
        planeModelParams = arrayOf(0.0, 0.0, 0.0, 0.0, 0.0)
        roiParams = arrayOf(0.0f, 0.0f, 0.0f, 0.0f)
        backgroundColorNotDetection = "00000000"
        backgroundColorDetection = "00000000"

        // The variable value is reused for every lookup. properties[key] is Hashtable.get, which
        // returns null for an absent key and does not consult a Properties defaults table, so a
        // key present only in the defaults is treated as missing.
        var value: Any? = null

        // Each scalar key is optional, but a present value must parse as a whole Int; for example
        // "15.0" throws NumberFormatException, and the object is not built.
        value = properties["selfie.rightYaw"]
        if (value != null) {
            rightYaw = value.toString().toInt()
        }
        // Range values are split on commas with no trimming: "-10,15" yields [-10, 15], but "-10,
        // 15" fails because toInt() rejects the leading space, and a value with no comma throws
        // IndexOutOfBoundsException at index 1.
        value = properties["selfie.rightPitchRange"]
        if (value != null) {
            val rightPitchRangeStr = value.toString().split(",")
            rightPitchRange = arrayOf(rightPitchRangeStr[0].toInt(), rightPitchRangeStr[1].toInt())
        }
        value = properties["selfie.leftYaw"]
        if (value != null) {
            leftYaw = value.toString().toInt()
        }
        value = properties["selfie.leftPitchRange"]
        if (value != null) {
            val leftPitchRangeStr = value.toString().split(",")
            leftPitchRange = arrayOf(leftPitchRangeStr[0].toInt(), leftPitchRangeStr[1].toInt())
        }
        value = properties["selfie.upPitch"]
        if (value != null) {
            upPitch = value.toString().toInt()
        }
        value = properties["selfie.upYawRange"]
        if (value != null) {
            val upYawRangeStr = value.toString().split(",")
            upYawRange = arrayOf(upYawRangeStr[0].toInt(), upYawRangeStr[1].toInt())
        }
        value = properties["selfie.downPitch"]
        if (value != null) {
            downPitch = value.toString().toInt()
        }
        value = properties["selfie.downYawRange"]
        if (value != null) {
            val downYawRangeStr = value.toString().split(",")
            downYawRange = arrayOf(downYawRangeStr[0].toInt(), downYawRangeStr[1].toInt())
        }
        value = properties["selfie.rightUpYaw"]
        if (value != null) {
            rightUpYaw = value.toString().toInt()
        }
        value = properties["selfie.rightUpPitch"]
        if (value != null) {
            rightUpPitch = value.toString().toInt()
        }
        value = properties["selfie.rightDownYaw"]
        if (value != null) {
            rightDownYaw = value.toString().toInt()
        }
        value = properties["selfie.rightDownPitch"]
        if (value != null) {
            rightDownPitch = value.toString().toInt()
        }
        value = properties["selfie.leftUpYaw"]
        if (value != null) {
            leftUpYaw = value.toString().toInt()
        }
        value = properties["selfie.leftUpPitch"]
        if (value != null) {
            leftUpPitch = value.toString().toInt()
        }
        value = properties["selfie.leftDownYaw"]
        if (value != null) {
            leftDownYaw = value.toString().toInt()
        }
        value = properties["selfie.leftDownPitch"]
        if (value != null) {
            leftDownPitch = value.toString().toInt()
        }
        // Point coordinates are parsed as doubles, so integer text such as "100,200" also works
        // and gives Point(100.0, 200.0); only the first two parts are used.
        value = properties["selfie.rhombusPointA"]
        if (value != null) {
            val strPoint = value.toString().split(",")
            pointA = Point(strPoint[0].toDouble(), strPoint[1].toDouble())
        }
        value = properties["selfie.rhombusPointB"]
        if (value != null) {
            val strPoint = value.toString().split(",")
            pointB = Point(strPoint[0].toDouble(), strPoint[1].toDouble())
        }
        value = properties["selfie.rhombusPointC"]
        if (value != null) {
            val strPoint = value.toString().split(",")
            pointC = Point(strPoint[0].toDouble(), strPoint[1].toDouble())
        }
        value = properties["selfie.rhombusPointD"]
        if (value != null) {
            val strPoint = value.toString().split(",")
            pointD = Point(strPoint[0].toDouble(), strPoint[1].toDouble())
        }
        // The two counts read here are not range-checked on load; validate() later requires 2 to 4
        // directions, 1 to 3 blink actions, and at least one more direction than blink actions.
        value = properties["selfie.numberOfDirection"]
        if (value != null) {
            numberOfDirection = value.toString().toInt()
        }
        value = properties["selfie.numberOfBlinkAction"]
        if (value != null) {
            numberOfBlinkAction = value.toString().toInt()
        }
        // A longer list is accepted, and any parts after the fifth are ignored.
        value = properties["selfie.planeModelParams"]
        if (value != null) {
            val planeModelParam = value.toString().split(",")
            planeModelParams = arrayOf(
                planeModelParam[0].toDouble(),
                planeModelParam[1].toDouble(),
                planeModelParam[2].toDouble(),
                planeModelParam[3].toDouble(),
                planeModelParam[4].toDouble()
            )
        }
        value = properties["selfie.roiParams"]
        if (value != null) {
            val roiParam = value.toString().split(",")
            roiParams = arrayOf(
                roiParam[0].toFloat(),
                roiParam[1].toFloat(),
                roiParam[2].toFloat(),
                roiParam[3].toFloat()
            )
        }
        value = properties["selfie.previousDetectedTimeOther"]
        if (value != null) {
            previousDetectedTimeOther = value.toString().toInt()
        }
        // Every guide message key that is present is handed to GuideMsg as its raw string; an
        // absent key leaves the field null, which validate() treats as nothing to check.
        value = properties["selfie.faceIsNotDetectedGuideMsg"]
        if (value != null) {
            faceIsNotDetectedGuideMsg = GuideMsg(value.toString())
        }
        value = properties["selfie.frontGuideMsg"]
        if (value != null) {
            frontGuideMsg = GuideMsg(value.toString())
        }
        value = properties["selfie.blinkGuideMsg"]
        if (value != null) {
            blinkGuideMsg = GuideMsg(value.toString())
        }
        value = properties["selfie.blinkFrontGuideMsg"]
        if (value != null) {
            blinkFrontGuideMsg = GuideMsg(value.toString())
        }
        value = properties["selfie.leftGuideMsg"]
        if (value != null) {
            leftGuideMsg = GuideMsg(value.toString())
        }
        value = properties["selfie.rightGuideMsg"]
        if (value != null) {
            rightGuideMsg = GuideMsg(value.toString())
        }
        value = properties["selfie.upGuideMsg"]
        if (value != null) {
            upGuideMsg = GuideMsg(value.toString())
        }
        value = properties["selfie.downGuideMsg"]
        if (value != null) {
            downGuideMsg = GuideMsg(value.toString())
        }
        value = properties["selfie.upperLeftGuideMsg"]
        if (value != null) {
            upperLeftGuideMsg = GuideMsg(value.toString())
        }
        value = properties["selfie.lowerLeftGuideMsg"]
        if (value != null) {
            lowerLeftGuideMsg = GuideMsg(value.toString())
        }
        value = properties["selfie.upperRightGuideMsg"]
        if (value != null) {
            upperRightGuideMsg = GuideMsg(value.toString())
        }
        value = properties["selfie.lowerRightGuideMsg"]
        if (value != null) {
            lowerRightGuideMsg = GuideMsg(value.toString())
        }

        // Image keys hold asset paths. assets.open throws IOException, which the constructor
        // declares, when the path does not exist, and use closes the stream after the
        // BitmapDrawable is built, even if an exception is thrown.
        value = properties["selfie.notDetectedFrontGuideImg"]
        if (value != null) {
            context.assets.open(value.toString()).use { stream ->
                notDetectedFrontGuideImg = BitmapDrawable(context.resources, stream)
            }
        }
        value = properties["selfie.detectedFrontGuideImg"]
        if (value != null) {
            context.assets.open(value.toString()).use { stream ->
                detectedFrontGuideImg = BitmapDrawable(context.resources, stream)
            }
        }
        value = properties["selfie.notDetectedBlinkGuideImg"]
        if (value != null) {
            context.assets.open(value.toString()).use { stream ->
                notDetectedBlinkGuideImg = BitmapDrawable(context.resources, stream)
            }
        }
        value = properties["selfie.detectedBlinkFrontGuideImg"]
        if (value != null) {
            context.assets.open(value.toString()).use { stream ->
                detectedBlinkFrontGuideImg = BitmapDrawable(context.resources, stream)
            }
        }
        value = properties["selfie.detectedBlinkGuideImg"]
        if (value != null) {
            context.assets.open(value.toString()).use { stream ->
                detectedBlinkGuideImg = BitmapDrawable(context.resources, stream)
            }
        }
        // The Type2 and plain images are each decoded whenever their keys exist, regardless of
        // selfieGuideImageTypeNumber, so one configuration can load both sets.
        value = properties["selfie.notDetectedFrontGuideImgType2"]
        if (value != null) {
            context.assets.open(value.toString()).use { stream ->
                notDetectedFrontGuideImgType2 = BitmapDrawable(context.resources, stream)
            }
        }
        value = properties["selfie.detectedFrontGuideImgType2"]
        if (value != null) {
            context.assets.open(value.toString()).use { stream ->
                detectedFrontGuideImgType2 = BitmapDrawable(context.resources, stream)
            }
        }
        value = properties["selfie.notDetectedBlinkGuideImgType2"]
        if (value != null) {
            context.assets.open(value.toString()).use { stream ->
                notDetectedBlinkGuideImgType2 = BitmapDrawable(context.resources, stream)
            }
        }
        value = properties["selfie.detectedBlinkFrontGuideImgType2"]
        if (value != null) {
            context.assets.open(value.toString()).use { stream ->
                detectedBlinkFrontGuideImgType2 = BitmapDrawable(context.resources, stream)
            }
        }
        value = properties["selfie.detectedBlinkGuideImgType2"]
        if (value != null) {
            context.assets.open(value.toString()).use { stream ->
                detectedBlinkGuideImgType2 = BitmapDrawable(context.resources, stream)
            }
        }
        value = properties["selfie.notDetectedLeftGuideImg"]
        if (value != null) {
            context.assets.open(value.toString()).use { stream ->
                notDetectedLeftGuideImg = BitmapDrawable(context.resources, stream)
            }
        }
        value = properties["selfie.detectedLeftGuideImg"]
        if (value != null) {
            context.assets.open(value.toString()).use { stream ->
                detectedLeftGuideImg = BitmapDrawable(context.resources, stream)
            }
        }
        value = properties["selfie.notDetectedRightGuideImg"]
        if (value != null) {
            context.assets.open(value.toString()).use { stream ->
                notDetectedRightGuideImg = BitmapDrawable(context.resources, stream)
            }
        }
        value = properties["selfie.detectedRightGuideImg"]
        if (value != null) {
            context.assets.open(value.toString()).use { stream ->
                detectedRightGuideImg = BitmapDrawable(context.resources, stream)
            }
        }
        value = properties["selfie.notDetectedUpGuideImg"]
        if (value != null) {
            context.assets.open(value.toString()).use { stream ->
                notDetectedUpGuideImg = BitmapDrawable(context.resources, stream)
            }
        }
        value = properties["selfie.detectedUpGuideImg"]
        if (value != null) {
            context.assets.open(value.toString()).use { stream ->
                detectedUpGuideImg = BitmapDrawable(context.resources, stream)
            }
        }
        value = properties["selfie.notDetectedDownGuideImg"]
        if (value != null) {
            context.assets.open(value.toString()).use { stream ->
                notDetectedDownGuideImg = BitmapDrawable(context.resources, stream)
            }
        }
        value = properties["selfie.detectedDownGuideImg"]
        if (value != null) {
            context.assets.open(value.toString()).use { stream ->
                detectedDownGuideImg = BitmapDrawable(context.resources, stream)
            }
        }
        value = properties["selfie.notDetectedUpperLeftGuideImg"]
        if (value != null) {
            context.assets.open(value.toString()).use { stream ->
                notDetectedUpperLeftGuideImg = BitmapDrawable(context.resources, stream)
            }
        }
        value = properties["selfie.detectedUpperLeftGuideImg"]
        if (value != null) {
            context.assets.open(value.toString()).use { stream ->
                detectedUpperLeftGuideImg = BitmapDrawable(context.resources, stream)
            }
        }
        value = properties["selfie.notDetectedLowerLeftGuideImg"]
        if (value != null) {
            context.assets.open(value.toString()).use { stream ->
                notDetectedLowerLeftGuideImg = BitmapDrawable(context.resources, stream)
            }
        }
        value = properties["selfie.detectedLowerLeftGuideImg"]
        if (value != null) {
            context.assets.open(value.toString()).use { stream ->
                detectedLowerLeftGuideImg = BitmapDrawable(context.resources, stream)
            }
        }
        value = properties["selfie.notDetectedUpperRightGuideImg"]
        if (value != null) {
            context.assets.open(value.toString()).use { stream ->
                notDetectedUpperRightGuideImg = BitmapDrawable(context.resources, stream)
            }
        }
        value = properties["selfie.detectedUpperRightGuideImg"]
        if (value != null) {
            context.assets.open(value.toString()).use { stream ->
                detectedUpperRightGuideImg = BitmapDrawable(context.resources, stream)
            }
        }
        value = properties["selfie.notDetectedLowerRightGuideImg"]
        if (value != null) {
            context.assets.open(value.toString()).use { stream ->
                notDetectedLowerRightGuideImg = BitmapDrawable(context.resources, stream)
            }
        }
        value = properties["selfie.detectedLowerRightGuideImg"]
        if (value != null) {
            context.assets.open(value.toString()).use { stream ->
                detectedLowerRightGuideImg = BitmapDrawable(context.resources, stream)
            }
        }
        value = properties["selfie.selfieGuideImageTypeNumber"]
        if (value != null) {
            selfieGuideImageTypeNumber = value.toString().toInt()
        }

        // Color strings are kept verbatim, with no trimming or parsing; a missing key keeps the
        // default assigned at the top of the block.
        value = properties["selfie.backgroundColorNotDetection"]
        if (value != null) {
            backgroundColorNotDetection = value.toString()
        }
        value = properties["selfie.backgroundColorDetection"]
        if (value != null) {
            backgroundColorDetection = value.toString()
        }
        // loadSettings is called last, after every selfie field above has been assigned, with the
        // same prefix the keys here use.
        loadSettings("selfie")
    }

    /**
     * Compiles Constants.COLOR_PATTERN on each call and uses find(), so the result is true when
     * any substring of value matches; unless the pattern itself is anchored, extra characters
     * around a match do not make a value fail.
     */
    private fun containsPattern(value: String): Boolean {
        val pattern = Pattern.compile(Constants.COLOR_PATTERN)
        val matcher = pattern.matcher(value)
        return matcher.find()
    }

    /**
     * virtual method to validate all properties
     *
     * @return error code, or the result of the common validation
     */
    public override fun validate(): Int {
        // Checks run in a fixed order, and the first failure returns its code, so a configuration
        // with several problems reports only the earliest one. numberOfDirection has a public
        // setter, so the value checked is whatever it holds at call time, and it must lie in 2 to
        // 4, with 250701 for either bound.
        if (numberOfDirection < 2) {
            return 250701
        }
        if (numberOfDirection > 4) {
            return 250701
        }
        // numberOfBlinkAction must lie in 1 to 3, and both bounds share 250712.
        if (numberOfBlinkAction < 1) {
            return 250712
        }
        if (numberOfBlinkAction > 3) {
            return 250712
        }
        // Directions must exceed blink actions by at least one: 3 directions with 2 blinks gives 1
        // and passes, while 3 with 3 gives 0 and returns 250713. With 2 directions, only 1 blink
        // passes.
        if (numberOfDirection - numberOfBlinkAction < 1) {
            return 250713
        }

        // Each guide message is checked only when it was configured, and each has its own code
        // between 250702 and 250715; the order of these checks, not the numeric order of the
        // codes, decides which code is returned first.
        if (faceIsNotDetectedGuideMsg != null) {
            if (!faceIsNotDetectedGuideMsg!!.isSizeValid()) {
                return 250702
            }
        }
        if (frontGuideMsg != null) {
            if (!frontGuideMsg!!.isSizeValid()) {
                return 250703
            }
        }
        if (blinkGuideMsg != null) {
            if (!blinkGuideMsg!!.isSizeValid()) {
                return 250714
            }
        }
        if (blinkFrontGuideMsg != null) {
            if (!blinkFrontGuideMsg!!.isSizeValid()) {
                return 250715
            }
        }
        if (leftGuideMsg != null) {
            if (!leftGuideMsg!!.isSizeValid()) {
                return 250704
            }
        }
        if (rightGuideMsg != null) {
            if (!rightGuideMsg!!.isSizeValid()) {
                return 250705
            }
        }
        if (upGuideMsg != null) {
            if (!upGuideMsg!!.isSizeValid()) {
                return 250706
            }
        }
        if (downGuideMsg != null) {
            if (!downGuideMsg!!.isSizeValid()) {
                return 250707
            }
        }
        if (upperLeftGuideMsg != null) {
            if (!upperLeftGuideMsg!!.isSizeValid()) {
                return 250708
            }
        }
        if (lowerLeftGuideMsg != null) {
            if (!lowerLeftGuideMsg!!.isSizeValid()) {
                return 250709
            }
        }
        if (upperRightGuideMsg != null) {
            if (!upperRightGuideMsg!!.isSizeValid()) {
                return 250710
            }
        }
        if (lowerRightGuideMsg != null) {
            if (!lowerRightGuideMsg!!.isSizeValid()) {
                return 250711
            }
        }
        // Only the two GuideImageType values are accepted, and any other number returns 250716.
        if (selfieGuideImageTypeNumber != DetectionClass.GuideImageType.CIRCLE.code &&
            selfieGuideImageTypeNumber != DetectionClass.GuideImageType.HUMAN.code
        ) {
            return 250716
        }
        // backgroundColorDetection is checked before backgroundColorNotDetection, so when both
        // fail, 250718 is returned.
        if (!containsPattern(backgroundColorDetection)) {
            return 250718
        }
        if (!containsPattern(backgroundColorNotDetection)) {
            return 250719
        }
        // Reached only when every selfie-specific check passes, and the parent's result, whatever
        // it is, becomes the result here.
        return super.validate()
    }
}
