/*
 * Turns per-frame detection results for the back of a driving licence into capture results, in
 * either automatic or manual mode as chosen by the setting. loadSettings() copies that choice into
 * manualMode and sets the region, guide image and message. processResult() then packages each
 * detected frame's images, appends them to results and calls notifyDetected(). In manual mode,
 * capture() sets capturePending, and processResult() reports an error if the card leaves the area
 * while that request is open. Frame and cropped images are released after every result.
 */
package jp.co.elbelio.ekyc.camera.detection

import android.app.Activity
import android.graphics.drawable.Drawable
import android.widget.TextView
import jp.co.elbelio.ekyc.camera.DetectionClass
import jp.co.elbelio.ekyc.camera.DetectionTarget
import jp.co.elbelio.ekyc.camera.EKYCCameraViewIf
import jp.co.elbelio.ekyc.camera.setting.CardBackDetectionSetting
import jp.co.elbelio.ekyc.camera.setting.CommonSetting
import jp.co.elbelio.ekyc.camera.target.DriverLicenseBack

/**
 * 裏面検出クラス
 * @param activity 呼び出し元のActivity
 * @param cameraView カメラViewインターフェース
 * @param msgView メッセージ表示用のView
 * @param detectionSetting 裏面検出機能設定
 */
class CardBackDetection(
    activity: Activity,
    cameraView: EKYCCameraViewIf,
    msgView: TextView,
    detectionSetting: CardBackDetectionSetting
) : DetectionClass() {
    val detectionDone: Boolean = false
    val backDetected: Boolean = false
    /**
     * Copied from useManualCapture in loadSettings(); processResult() and createDetectionTarget()
     * read it, so a target created before loadSettings() runs sees false.
     */
    var manualMode = false
        private set
    /**
     * Set only by capture() during DETECTING. Cleared when a frame is outside the area or
     * detected; a frame inside the area but undetected leaves it set.
     */
    var capturePending = false
        private set
    private var guideImg: Drawable? = null
    private var guideMsg: CommonSetting.GuideMsg? = null

    init {
        // Only automatic mode adds DRIVING_LICENSE_BACK to referenceKinds.
        if(!detectionSetting.useManualCapture){
            // 自動撮影の場合のみ通知対象とする
            referenceKinds.add(ReferenceKind.DRIVING_LICENSE_BACK)
        }
        // The setting and message view are stored before loadSettings() reads setting, and
        // attach() runs only after configuration is complete.
        applySetting(detectionSetting)
        setMessageView(msgView)
        loadSettings()
        attach(activity, cameraView)
    }

    /**
     * 検出設定を読み込み
     */
    override fun loadSettings(){
        // The cast throws ClassCastException unless the stored setting is a
        // CardBackDetectionSetting.
        val setting = this.setting as CardBackDetectionSetting
        if(setting.useManualCapture){
        }
        if(!setting.useManualCapture) {
            // Only automatic mode sets detectionRegion here; manual mode keeps whatever region is
            // already held.
            detectionRegion = (
                DetectionTarget.DetectingArea(
                    setting.detectingAreaCenterX,
                    setting.detectingAreaCenterY,
                    setting.detectingAreaWidth,
                    setting.detectingAreaHeight,
                )
            )
        }else{
            // 手動撮影モード時は1スレッドのみ設定とする
            setting.numberOfThreads = 1
        }
        super.loadSettings()
        this.guideImg = setting.cardNotDetectedGuideImg
        if(!setting.useManualCapture) {
            this.guideMsg = setting.cardNotDetectedGuideMsg
        }else{
            this.guideMsg = setting.cardBackManualModeGuideMsg
        }
        this.manualMode = setting.useManualCapture
    }

    /**
     * 検出結果のハンドリング
     * @param result 検出結果
     */
    override fun processResult(result: DetectionTarget.DetectionSettings) {
        val results = result as DriverLicenseBack.DriverLicenseBackResult
        try {
            // Frames arriving in any other state do nothing here but still reach the finally
            // block, so their images are released.
            if (this.state == DetectionState.DETECTING) {
                if (results.isInDetectingArea()) {
                    if (!results.hasError()) {
                        if (results.isDetected()) {
                            val detectionResults = this.results
                            // 裏面検出結果
                            val cardBackResult = if (!this.manualMode) {
                                val fullImage = matToBytes(results.getFrame().getFullImage())
                                // Automatic mode needs the masked image; a null here throws, and
                                // the finally block still runs.
                                val maskedImage = matToBytes(results.getFrame().getMaskedImage()!!)
                                CardBackDetectionResult(
                                    fullImage,
                                    null,
                                    maskedImage
                                )
                            }else{
                                val bitmapList = mutableListOf<ByteArray>()
                                // A null crop list gives an empty bitmapList.
                                results.getCroppedImages()?.forEach {
                                    bitmapList.add(matToBytes(it))
                                }
                                val fullImage = matToBytes(results.getFrame().getFullImage())
                                CardBackDetectionResult(
                                    fullImage,
                                    bitmapList,
                                    null
                                )
                            }
                            detectionResults.add(cardBackResult)
                            // notifyDetected() receives the whole accumulated list, so earlier
                            // results are passed again with the new one.
                            notifyDetected(this.results)
                        } else {
                            // 未検出
                            showGuide()
                        }
                    } else {
                        // エラー発生時ガイド表示
                        showGuide()
                    }
                } else {
                    // 検出エリア外
                    // 前の検出結果を引き継ぐ
                    this.results = ArrayList(this.results)
                    if(manualMode) {
                        // 判定エリア外かつ撮影要求済みの場合は撮影エラーとする
                        if (capturePending) {
                            // This error fires only in manual mode for an out-of-area frame while
                            // a capture request is pending; the finally block then clears the
                            // request.
                            notifyError(210101)
                        }
                    }
                }
            }
        }finally {
            // 検出エリア外または検出済みの場合は撮影要求を解除する
            if(!results.isInDetectingArea() || results.isDetected()) {
                capturePending = false
            }
            // フレームの解放
            results.getFrame().release()
            // 切り抜き画像の解放
            results.getCroppedImages()?.forEach {
                it.release()
            }
        }
    }

    fun <T : DetectionResult> capture(onDetectedListener: OnDetectedListener<T>) {
        // 手動撮影コールバック登録
        setOnDetectedListener(onDetectedListener)
        // 判定処理中でない場合は画面更新のみ行う
        if(state != DetectionState.DETECTING){
            showGuide()
            return
        }
        // 撮影要求を保留する
        capturePending = true
        // 画面更新する
        showGuide()
    }

    /**
     * 検出待機中としてViewに反映する
     */
    override fun showGuide() {
        showGuideImage(guideImg)
        showGuideMessage(guideMsg)
    }

    /**
     * targetの生成メソッド
     * @return target
     */
    override fun createDetectionTarget(): DetectionTarget {
        // In automatic mode the target gets the current onDetectedListener; manual mode passes
        // null.
        if(!manualMode) {
            return DriverLicenseBack(
                this,
                onDetectedListener
            )
        }else{
            // コールバックをぶら下げないことでManualモードを実現する
            return DriverLicenseBack(this, null)
        }
    }

    /**
     * 検出結果
     * @property bitmap 裏面画像
     * @property bitmapList 切り抜き画像リスト
     * @property maskedBitmap マスク画像
     */
    data class CardBackDetectionResult(
        override val bitmap: ByteArray,
        val bitmapList: MutableList<ByteArray>?,
        val maskedBitmap: ByteArray?) : DetectionClass.DetectionResult(
        bitmap
    )

    companion object
}
