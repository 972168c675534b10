/*
 * Runs a selfie liveness capture in steps. The first step always asks for FRONT. While results
 * holds no more than numberOfBlinkAction entries, the next step is BLINK. After that, each step
 * asks for a random head direction that no result has yet. processResult passes each camera output
 * through a chain of checks and updates the guide image and message. When a frame passes, it saves
 * the frame, adds a SelfieDetectionResult and notifies listeners. startDetection picks the next
 * step from results. stopDetection scores the buffered frames with LivenessChecker into one
 * character and returns it with the totals of frame-outs and elapsed time. loadSettings must fill
 * the lateinit fields before any of this runs.
 */
package jp.co.elbelio.ekyc.camera.detection

import android.app.Activity
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.widget.TextView
import app.blink.BlinkPattern
import app.blink.DetectionWindow
import app.blink.ROIParams
import app.blink.Quadrilateral
import app.blink.SuccessiveState
import app.detection.SelfieDetectionTarget
import R.LivenessChecker
import R.PlaneModelParams
import org.opencv.core.Point
import org.opencv.core.Rect
import jp.co.elbelio.ekyc.camera.DetectionClass
import jp.co.elbelio.ekyc.camera.DetectionTarget
import jp.co.elbelio.ekyc.camera.EKYCCameraViewIf
import jp.co.elbelio.ekyc.camera.setting.CommonSetting
import jp.co.elbelio.ekyc.camera.setting.SelfieDetectionSetting
import jp.co.elbelio.ekyc.common.TimestampTracker
import java.util.Calendar
import java.util.Objects
import kotlin.math.pow

class SelfieDetection(activity: Activity, cameraView: EKYCCameraViewIf, msgView: TextView, detectionSetting: SelfieDetectionSetting) :
    DetectionClass() {
    /* ##### 定数 ##### */
    
    companion object {

    }

    /* ##### セルフィー固有 ##### */
    //フレームデータクラス
    data class SelfieDetectionResult(override val bitmap: ByteArray, val direction: Direction?, val frameOut: Int ,val detectionTime: Long): DetectionResult(bitmap)

    //リターンデータクラス
    data class SelfieDetectionReturn(override val timestampTracker: TimestampTracker?, val frameOutCount: Int ,val detectionTime: Long, val planeDetectionResultCode: String) : DetectionReturn(timestampTracker)

    //閾値保持用データクラス
    data class ThresholdSetting (
        val rightStart: Int,
        val rightPitchRange: Array<Int?>,
        val leftStart: Int,
        val leftPitchRange: Array<Int?>,
        val upStart: Int,
        val upYawRange: Array<Int?>,
        val downStart: Int,
        val downYawRange: Array<Int?>,
        val rightUpYaw: Int,
        val rightUpPitch: Int,
        val rightDownYaw: Int,
        val rightDownPitch: Int,
        val leftUpYaw: Int,
        val leftUpPitch: Int,
        val leftDownYaw: Int,
        val leftDownPitch: Int
    ) {
        override fun equals(other: Any?): Boolean {
            return false
        }

        override fun hashCode(): Int {
            return 0
        }
    }

    //ガイドスキンデータクラス
    data class GuideSetting(
        val direction: Direction,
        var guide: Drawable?,
        var recognizedGuide: Drawable?,
        var msg: CommonSetting.GuideMsg?,
        var incorrectDirectionGuide: Drawable? = null,
        var incorrectDirectionMsg: CommonSetting.GuideMsg? = null
    )

    //セルフィー設定情報
    private lateinit var guideSetting: Array<GuideSetting>

    //内部変数
    lateinit var adjustValueOfFaceDirection: ThresholdSetting
    /**
     * loadSettings fills this with zeros and empty ranges, while the configured yaw and pitch
     * limits go into adjustValueOfFaceDirection.
     */
    lateinit var thresholdSetting: ThresholdSetting
    lateinit var frontRangeRhombus: Quadrilateral
        private set
    /**
     * Built from the front rhombus points as A.y + 8, B.x + 4, C.y - 8 and D.x - 8.
     */
    lateinit var blinkRangeRhombus: Quadrilateral
        private set
    /**
     * Both are filled in loadSettings from the settings arrays and handed to
     * LivenessChecker.isLive for every buffered frame in computeResultCode.
     */
    private lateinit var planeModelParams: PlaneModelParams
    private lateinit var roiPrams: ROIParams
    /**
     * Totals across steps. pauseDetection and cancelDetection add the running step's frame-out
     * count and elapsed time. stopDetection then adds each result's own frameOut and detectionTime
     * on top.
     */
    private var frameOutCount = 0
    private var detectionTime = 0L
    private var faceIsNotDetectedGuideMsg: CommonSetting.GuideMsg? = null
    /**
     * Copied from previousDetectedTimeOther and passed to shouldSkipFrame for every direction
     * except FRONT, which passes null.
     */
    private var detectionDirectionThreshold = 0
    private var isFaceDetectionEnabled = true
    private var isBlinkEnabled = true

    /**
     * processResult adds a copy of each FRONT output here and goes on only when addResult accepts
     * it and weightSum divided by the list size exceeds ratio. BLINK searches it with findMatch.
     * The window is cleared on every failed sharp, reversed or smooth check and at each
     * startDetection, so samples never carry over from one step to the next.
     */
    private val detectionWindow = DetectionWindow(
        ratio     = 0.5,
        threshold = 4800.0,
        capacity  = 100
    )

    /**
     * Handed to findMatch during BLINK: three SuccessiveState steps, each built with 2, with flags
     * true, false and true.
     */
    private val blinkPattern = BlinkPattern(
        stateList = mutableListOf(
            SuccessiveState(2, true),
            SuccessiveState(2, false),
            SuccessiveState(2, true)
        )
    )

    /**
     * Candidates for nextDirection once the BLINK steps are over. FRONT and BLINK are not in this
     * list, so their results never remove an entry. The pick is random, so this order fixes only
     * the order of the candidate list.
     */
    private val directionOrder = arrayOf(
        Direction.LEFT, Direction.RIGHT,
        Direction.UP, Direction.DOWN,
        Direction.UPPER_RIGHT, Direction.LOWER_RIGHT,
        Direction.UPPER_LEFT, Direction.LOWER_LEFT
    )

    //不正確方向ガイダンスを表示させる
    private fun applyIncorrectDirectionGuide() {

        // Only the BLINK entry built in loadSettings has an incorrect-direction image and message.
        // For every other direction both are null, and null is what gets shown. Color.parseColor
        // throws IllegalArgumentException if the configured colour string is malformed.
        val setting = setting as SelfieDetectionSetting
        //支援画像更新
        showGuideImage(currentGuideSetting()?.incorrectDirectionGuide)
        //メッセージ背景色、メッセージ内容更新
        currentGuideSetting()?.incorrectDirectionMsg?.backgroundColor = Color.parseColor("#" + setting.backgroundColorNotDetection)
        showGuideMessage(currentGuideSetting()?.incorrectDirectionMsg)
    }

    private fun applyGuideWithColor() {
        // Used when a frame fails isSharp: shows the current direction's unrecognized image with
        // the shared default message. The background colour is written into the setting's GuideMsg
        // object itself, so it stays for later shows.
        val setting = setting as SelfieDetectionSetting
        //支援画像更新
        showGuideImage(currentGuideSetting()?.guide)
        //メッセージ背景色、メッセージ内容更新
        setting.defaultSettingGuideMsg?.backgroundColor = Color.parseColor("#" + setting.backgroundColorNotDetection)
        showGuideMessage(setting.defaultSettingGuideMsg)
    }

    /**
     * Shows the recognized image with the direction's own message on the detection colour.
     * processResult calls this early for every direction except BLINK, which waits until
     * strictMode is confirmed.
     */
    private fun applyRecognizedGuide() {
        //カスタマイズ色をセットする。
        val setting = setting as SelfieDetectionSetting
        //支援画像更新
        showGuideImage(currentGuideSetting()?.recognizedGuide)
        //メッセージ背景色、メッセージ内容更新
        currentGuideSetting()?.msg?.backgroundColor = Color.parseColor("#" + setting.backgroundColorDetection)
        showGuideMessage(currentGuideSetting()?.msg)
    }

    /**
     * Linear search of guideSetting for currentDirection. return@forEach only ends the current
     * lambda call, so the scan goes on and the last match wins. loadSettings gives each direction
     * one entry, so that entry is the only match. Returns null when currentDirection is null or
     * has no entry, and callers then pass null on.
     */
    private fun currentGuideSetting() : GuideSetting? {
        var nowGuideSetting: GuideSetting? = null
        guideSetting.forEach{
            if(it.direction == currentDirection){
                nowGuideSetting = it
                return@forEach
            }
        }

        return nowGuideSetting
    }

    //次の検出方向を決定する
    private fun nextDirection(): DetectionClass.Direction {
        // With no results the step is FRONT. Otherwise the step is BLINK while results.size is at
        // most numberOfBlinkAction. Example: with numberOfBlinkAction = 2, sizes 1 and 2 give
        // BLINK and size 3 moves on to a head direction. This check runs before the timeout check,
        // so a timed-out BLINK step gives BLINK again.
        if (!results.isEmpty()) {
                if (results.size >= 1) {
                    val setting = setting as SelfieDetectionSetting
                    if (results.size <= setting.numberOfBlinkAction){
                        //Return Blink and ignore directions
                        return DetectionClass.Direction.BLINK
                    }
                }

            //check timeout
            if(state == DetectionClass.DetectionState.TIMEOUT && currentDirection != null){
                //return detection failed direction in SelfieDetection
                return currentDirection!!
            }

            // A timeout retries the same direction. Otherwise the candidates are all
            // directionOrder entries that no SelfieDetectionResult in results carries.
            var directionsNotCheckedYet: ArrayList<DetectionClass.Direction> = arrayListOf()
            for (direction in directionOrder) {
                var existDetectedDirectionResult = false
                for (result in results) {
                    // The cast throws ClassCastException if results ever holds another
                    // DetectionResult type.
                    result as SelfieDetectionResult
                    if (direction == result.direction) {
                        existDetectedDirectionResult = true
                        break
                    }
                }
                if (!existDetectedDirectionResult) {
                    directionsNotCheckedYet.add(direction)
                }
            }
            val directionIndex = directionsNotCheckedYet
            // random() picks uniformly and throws NoSuchElementException once all eight directions
            // already have results.
            return directionIndex.random()
        } else {
            //for selfie, always FRONT first
            return DetectionClass.Direction.FRONT
        }
    }

    /**
     * Scores every buffered frame and packs the outcome into one Char. With fewer than
     * requiredResultCount frames it returns '@' without scoring. Otherwise symbolG starts at -1
     * and gains 2^i - 1 for frame i, ending at 2^n - n - 2, and the live flags form a bit mask.
     * Example: n = 3 gives 3, and flags true, false, true give mask 5, so the code point is 3 + 64
     * + 5 = 72. A mask of 0 returns '0' instead.
     */
    private fun computeResultCode(
        modelParams : PlaneModelParams,
        roiParams : ROIParams): Char
    {
        val minimum_frames = requiredResultCount()
        if(frameDataList.size < minimum_frames) return '@'
        var list = ArrayList<Boolean>()
        val checker = LivenessChecker()
        var symbolG: Int = -1
        var isLive: Boolean
        val n = frameDataList.size
        for (i in 0..n-1) {
            symbolG += 2.0.pow(i).toInt() - 1
            // faceRect() elements 0 and 1 form one corner and elements 2 and 3 the opposite corner
            // of the OpenCV Rect.
            val rect = Rect(Point(frameDataList[i].faceRect()[0], frameDataList[i].faceRect()[1]),
                            Point(frameDataList[i].faceRect()[2], frameDataList[i].faceRect()[3]))
            isLive = checker.isLive(frameDataList[i].image(), rect, modelParams, roiParams)

            list.add(isLive)
            // Each image is released right after scoring, so the same frames cannot be scored a
            // second time.
            frameDataList[i].image().release()
        }
        val resultCode = bitsToInt(list)
        if(resultCode != 0){
            symbolG += 64
            symbolG += resultCode
        }else{
            symbolG = '0'.code
        }
        return symbolG.toChar()
    }

    /**
     * Entry i sets bit i. So [true, false, true] gives 1 + 4 = 5, and an empty list gives 0.
     */
    private fun bitsToInt(list: List<Boolean>): Int {
        var result = 0
        for(index in list.indices){
            if(list[index])
                result += 2.0.pow(index).toInt()
        }
        return result
    }


    /* ##### オーバーライド ##### */
    init {
        //対象検出タイプを追加
        referenceKinds.add(DetectionClass.ReferenceKind.FACE)
        // The common setting must be set before loadSettings, which reads it. The camera view is
        // attached last, once guides and thresholds exist.
        currentDirection = Direction.FRONT
        applySetting(detectionSetting)
        setMessageView(msgView)
        loadSettings()
        attach(activity, cameraView)
    }

    /**
     * Must run before processResult, the guide helpers, createDetectionTarget or stopDetection
     * read the lateinit fields it fills. For the HUMAN image type, the front and blink images in
     * the setting object itself are replaced by their Type2 versions before guideSetting is built.
     * The !! reads of the five planeModelParams and four roiParams entries throw if any entry is
     * null.
     */
    override fun loadSettings() {
        super.loadSettings()
        val setting = setting as SelfieDetectionSetting

        //デフォルト画像設定
        if (setting.selfieGuideImageTypeNumber == DetectionClass.GuideImageType.HUMAN.code) {
            setting.notDetectedFrontGuideImg = setting.notDetectedFrontGuideImgType2
            setting.detectedFrontGuideImg = setting.detectedFrontGuideImgType2
            setting.notDetectedBlinkGuideImg = setting.notDetectedBlinkGuideImgType2
            setting.detectedBlinkGuideImg = setting.detectedBlinkGuideImgType2
            setting.detectedBlinkFrontGuideImg = setting.detectedBlinkFrontGuideImgType2
        }


        // numberOfDirection and detectionRegion are base-class state. createDetectionTarget passes
        // detectionRegion on to SelfieDetectionTarget.
        numberOfDirection = setting.numberOfDirection
        //認識範囲セット
        detectionRegion = (
            DetectionTarget.DetectingArea(
                setting.detectingAreaCenterX,
                setting.detectingAreaCenterY,
                setting.detectingAreaWidth,
                setting.detectingAreaHeight
            )
        )
        //ガイドデータセット
        guideSetting = arrayOf(
            GuideSetting(
                Direction.FRONT,
                setting.notDetectedFrontGuideImg,
                setting.detectedFrontGuideImg,
                setting.frontGuideMsg
            ),
            GuideSetting(
                Direction.BLINK,
                setting.notDetectedBlinkGuideImg,
                setting.detectedBlinkGuideImg,
                setting.blinkGuideMsg,
                setting.detectedBlinkFrontGuideImg,
                setting.blinkFrontGuideMsg
            ),
            GuideSetting(
                Direction.RIGHT,
                setting.notDetectedRightGuideImg,
                setting.detectedRightGuideImg,
                setting.rightGuideMsg
            ),
            GuideSetting(
                Direction.LEFT,
                setting.notDetectedLeftGuideImg,
                setting.detectedLeftGuideImg,
                setting.leftGuideMsg
            ),
            GuideSetting(
                Direction.UP,
                setting.notDetectedUpGuideImg,
                setting.detectedUpGuideImg,
                setting.upGuideMsg
            ),
            GuideSetting(
                Direction.DOWN,
                setting.notDetectedDownGuideImg,
                setting.detectedDownGuideImg,
                setting.downGuideMsg
            ),
            GuideSetting(
                Direction.UPPER_RIGHT,
                setting.notDetectedUpperRightGuideImg,
                setting.detectedUpperRightGuideImg,
                setting.upperRightGuideMsg
            ),
            GuideSetting(
                Direction.LOWER_RIGHT,
                setting.notDetectedLowerRightGuideImg,
                setting.detectedLowerRightGuideImg,
                setting.lowerRightGuideMsg
            ),
            GuideSetting(
                Direction.UPPER_LEFT,
                setting.notDetectedUpperLeftGuideImg,
                setting.detectedUpperLeftGuideImg,
                setting.upperLeftGuideMsg
            ),
            GuideSetting(
                Direction.LOWER_LEFT,
                setting.notDetectedLowerLeftGuideImg,
                setting.detectedLowerLeftGuideImg,
                setting.lowerLeftGuideMsg
            )

        )
        //閾値セット
        adjustValueOfFaceDirection =
            ThresholdSetting(
                setting.rightYaw,
                setting.rightPitchRange,
                setting.leftYaw,
                setting.leftPitchRange,
                setting.upPitch,
                setting.upYawRange,
                setting.downPitch,
                setting.downYawRange,
                setting.rightUpYaw,
                setting.rightUpPitch,
                setting.rightDownYaw,
                setting.rightDownPitch,
                setting.leftUpYaw,
                setting.leftUpPitch,
                setting.leftDownYaw,
                setting.leftDownPitch
            )

        //調整値セット
        thresholdSetting =
            ThresholdSetting(
                0,
                arrayOf(),
                0,
                arrayOf(),
                0,
                arrayOf(),
                0,
                arrayOf(),
                0,
                0,
                0,
                0,
                0,
                0,
                0,
                0
            )

        //正面範囲セット
        frontRangeRhombus = Quadrilateral(
            setting.pointA,
            setting.pointB,
            setting.pointC, setting.pointD
        )
        //瞬き範囲設定
        blinkRangeRhombus = Quadrilateral(
            Point(setting.pointA.x, setting.pointA.y + 8),
            Point(setting.pointB.x + 4, setting.pointB.y),
            Point(setting.pointC.x, setting.pointC.y - 8),
            Point(setting.pointD.x - 8, setting.pointD.y)
        )
        //平面検定モデル
        planeModelParams = PlaneModelParams(
            setting.planeModelParams[0]!!,
            setting.planeModelParams[1]!!,
            setting.planeModelParams[2]!!,
            setting.planeModelParams[3]!!,
            setting.planeModelParams[4]!!
        )
        //ROI設定
        roiPrams = ROIParams(
            setting.roiParams[0]!!,
            setting.roiParams[1]!!,
            setting.roiParams[2]!!,
            setting.roiParams[3]!!
        )
        //認識不可時ガイド
        faceIsNotDetectedGuideMsg = setting.faceIsNotDetectedGuideMsg

        //方向検出閾値
        detectionDirectionThreshold = setting.previousDetectedTimeOther
    }

    /**
     * Adds the running step's counters to the totals before the base class pauses. Elapsed time is
     * measured from detectionStartTime, which startDetection resets.
     */
    override fun pauseDetection() {
        frameOutCount += currentFrameOutCount
        detectionTime += Calendar.getInstance().timeInMillis - detectionStartTime
        super.pauseDetection()
    }
    override fun cancelDetection() {
        frameOutCount += currentFrameOutCount
        detectionTime += Calendar.getInstance().timeInMillis - detectionStartTime
        super.cancelDetection()
    }

    /**
     * A frame is released in finally unless it was saved. When the blink pattern supplies a
     * different frame, the incoming result is always released too. onFrameProcessed runs for every
     * output, including the early returns. The sliding window keeps copies of the outputs it gets.
     */
    override fun processResult(result: DetectionTarget.DetectionSettings) {
        //保存対象のフレーム(瞬き時はパターンに一致したフレーム)
        var frame = result
        //保存しなかったフレームは解放する
        var needRelease = true
        try {
            // Outputs that arrive outside DETECTING only reach the finally block, which still
            // reports and releases them.
            if (state == DetectionClass.DetectionState.DETECTING) {
                // Failing isSharp clears the window and shows the default message. Failing
                // isReversed clears it and shows the face-not-detected guide.
                if (result.isSharp) {
                    if (result.isReversed) {
                        // A smooth result counts as a frame-out for this step, resets the window
                        // and shows the face-not-detected guide.
                        if (!result.isSmooth) {
                            updateFaceInfo(result.sizes)
                            // BLINK keeps its unrecognized guide here and switches only once
                            // strictMode is confirmed below.
                            if (currentDirection != Direction.BLINK) {
                                applyRecognizedGuide()
                            }

                            //検出方向の一致を確認
                            if (blinkEnabled() && result.label != currentDirection!!.value) {
                                // A label that differs from currentDirection.value drops the
                                // frame, but only while blinkEnabled() is true. currentDirection
                                // must be non-null here, or !! throws.
                                return
                            }
                            // FRONT and BLINK outputs without detectionOptions are dropped. Other
                            // directions do not need them.
                            if ((currentDirection == Direction.FRONT || currentDirection == Direction.BLINK) && result.detectionOptions == null) {
                                return
                            }

                            //正面は移動平均が閾値を超えるまで待つ
                            if (currentDirection == Direction.FRONT) {
                                // FRONT waits until the window accepts the sample and the average
                                // exceeds ratio. The size check keeps the division away from
                                // zero.
                                if (!detectionWindow.addResult(result.copy())) {
                                    return
                                }
                                val samples = detectionWindow.list
                                // Example: four samples with weightSum 2.4 give 0.6 > 0.5 and go
                                // on. A weightSum of 2.0 gives exactly 0.5 and waits.
                                if (!(samples.size != 0 && detectionWindow.weightSum / samples.size > detectionWindow.ratio)) {
                                    return
                                }
                            }

                            // strictMode must be non-null, or !! throws. A non-strict result is
                            // never saved: BLINK shows the incorrect-direction guide, and other
                            // directions return without changing the guide.
                            if (result.strictMode!!) {
                                if (currentDirection == Direction.BLINK) {
                                    applyRecognizedGuide()
                                    // For BLINK, the frame saved is the one findMatch returns, not
                                    // the current output.
                                    val blinkResult = detectionWindow.findMatch(result.copy(), blinkPattern)
                                    detectionWindow.list.size
                                    if (!blinkResult.isMatched) {
                                        return
                                    }
                                    frame = blinkResult.result!!
                                }
                            } else {
                                if (currentDirection == Direction.BLINK) {
                                    applyIncorrectDirectionGuide()
                                }
                                return
                            }

                            // The skip check uses the current output's sizes even when a matched
                            // blink frame is the one being saved.
                            val threshold = if (currentDirection != Direction.FRONT) detectionDirectionThreshold else null
                            if (!shouldSkipFrame(result.sizes, threshold)) {
                                // Cleared before saving so that finally does not release the frame
                                // now held by saveFrame. The result records this step's frame-out
                                // count and the milliseconds since detectionStartTime.
                                needRelease = false
                                saveFrame(frame.primaryMat.getOriginalMat(), frame.sizes!!)
                                results.add(
                                    SelfieDetectionResult(
                                        matToBytes(frame.primaryMat.getOriginalMat()),
                                        currentDirection,
                                        currentFrameOutCount,
                                        Calendar.getInstance().timeInMillis - detectionStartTime
                                    )
                                )
                                // notifyDetected gets the whole results list, so listeners see
                                // every step's result so far.
                                notifyDetected(results)
                            }
                        } else {
                            showFaceNotDetectedGuide()
                            currentFrameOutCount = currentFrameOutCount + 1
                            detectionWindow.clear()
                        }
                    } else {
                        detectionWindow.clear()
                        showFaceNotDetectedGuide()
                    }
                } else {
                    detectionWindow.clear()
                    applyGuideWithColor()
                }
            }
        } finally {
            // Runs for every output, even outside DETECTING, with isSmooth inverted.
            onFrameProcessed(!result.isSmooth, result.sizes)
            if (needRelease) {
                frame.release()
            }
            if (frame !== result) {
                result.release()
            }
        }
    }




    /**
     * Pairs the current direction's unrecognized image with the shared face-not-detected message
     * on the not-detected colour. The message is null when the setting has none.
     */
    private fun showFaceNotDetectedGuide() {
        val setting = setting as SelfieDetectionSetting
        //支援画像更新
        showGuideImage(currentGuideSetting()?.guide)
        //メッセージ背景色、メッセージ内容更新
        faceIsNotDetectedGuideMsg?.backgroundColor = Color.parseColor("#" + setting.backgroundColorNotDetection)
        showGuideMessage(faceIsNotDetectedGuideMsg)
        return
    }



    override fun createDetectionTarget(): DetectionTarget {
        // Reads detectionRegion, so loadSettings must have set it first.
        return SelfieDetectionTarget(this, detectionRegion)
    }

    override fun startDetection() {
        // The clock is reset before the early return, so detectionStartTime changes even when no
        // step starts. Once results reach requiredResultCount, no new step begins. Otherwise the
        // frame-out count and the window are reset, and nextDirection chooses the step before the
        // base class starts.
        detectionStartTime = Calendar.getInstance().timeInMillis
        if (!results.isEmpty() && results.size >= requiredResultCount()) {
            //必要数の結果が揃っているため開始しない
            return
        }else {
            currentFrameOutCount = 0
            val d = nextDirection()
            currentDirection = d

            detectionWindow.clear()

            super.startDetection()

            Objects.toString(currentDirection)
        }
    }

    override fun stopDetection(): SelfieDetectionReturn {
        // Scoring runs ahead of super.stopDetection. Example: two results with frameOut 1 and 3
        // add 4 to frameOutCount, on top of whatever paused or cancelled steps already added. The
        // Char is returned as a one-character string.
        var symbolG = computeResultCode(planeModelParams, roiPrams)
        results.forEach {
            //Detection Count
            frameOutCount += (it as SelfieDetectionResult).frameOut
            detectionTime += (it as SelfieDetectionResult).detectionTime
        }
        super.stopDetection()
        return SelfieDetectionReturn(TimestampTracker.getInstance(), frameOutCount, detectionTime, symbolG.toString() )
    }

    /**
     * Gates the label check in processResult. isBlinkEnabled starts as true.
     */
    fun blinkEnabled(): Boolean {
        return isBlinkEnabled
    }
    fun faceDetectionEnabled(): Boolean {
        return isFaceDetectionEnabled
    }
}
