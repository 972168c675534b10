/*
 * Records analytics events and reports the start of the face-shot step for the liveness selfie
 * screen. appsFlyerLogEvent picks an event name from the button that was tapped and from whether
 * an eligible-customer division is set on the main activity's model. moveToSH1SCRCST026 reads the
 * face image from the shared InformationModel and the raw division from the main activity. It
 * packs both into a callback payload and fires it as JSON at the WebView held by LinkageInfoModel.
 * It then leaves a progress indicator showing.
 */
package jp.branovo.bk.openaccount.controller;

import android.content.Context;

import jp.branovo.bk.openaccount.DisplayController;
import jp.branovo.bk.openaccount.MainActivity;
import jp.branovo.bk.openaccount.model.EligibleCustomerModel;
import jp.branovo.bk.openaccount.model.InformationModel;
import jp.branovo.bk.openaccount.model.LinkageInfoModel;
import jp.branovo.bk.openaccount.model.sh1scrcst026.StartShottingFace_CallBackParamModel;
import jp.branovo.bk.openaccount.model.sh1scrcst026.StartShottingFace_DataModel;
import jp.branovo.bk.openaccount.utils.AppsFlyerUtils;
import jp.branovo.bk.openaccount.utils.JSMethodsList;
import jp.branovo.bk.openaccount.utils.JsonUtil;

import app.jsbridge.JsBridge;

public class LivenessSerfieShotController extends AbsController{
    public LivenessSerfieShotController(DisplayController displayController) {
        super(displayController);
    }

    /**
     * フレームアウト回数算出メソッド
     * @param rawOutCount フレームアウト回数（文字列）
     * @return フレームアウト回数
     */
    private int getFrameOutCount(String rawOutCount) {
        // Empty or null input yields 0, so a missing count means no frame-outs rather than an
        // error.
        int outCount = 0;
        // Text that does not parse as a number throws NumberFormatException from
        // Double.parseDouble, because only null and "" are guarded.
        if (rawOutCount != null && !"".equals(rawOutCount)) {
            //double型に変換し、四捨五入してint型に変換
            outCount = (int) Math.round(Double.parseDouble(rawOutCount));
        }
        return outCount;
    }

    /**
     * ボタンタップ時のイベント計測処理
     * @param context  コンテキスト
     * @param isGalleryBtn  ボタン区分
     */
    public void appsFlyerLogEvent(Context context, boolean isGalleryBtn) {
        // The gallery flag selects the id14s1 family and any other tap selects id14s2. A "c"
        // suffix is added only when the activity, its model and the parsed division are all
        // non-null. For example, a gallery tap with a null model logs id14s1.
        if (isGalleryBtn) {
            MainActivity mainActivity = MainActivity.getInstance();
            if (mainActivity != null) {
                EligibleCustomerModel eligibleCustomerModel = mainActivity.getEligibleCustomerModel();
                if (eligibleCustomerModel != null) {
                    EligibleCustomerModel.EligibleCustomerDiv eligibleCustomerDiv = eligibleCustomerModel.getEligibleCustomerDiv();
                    if (eligibleCustomerDiv != null) {
                        /* イベントを計測して送信する */
                        AppsFlyerUtils.logEvent(context, "id14s1c", "id14s1c");
                    } else {
                        /* イベントを計測して送信する */
                        AppsFlyerUtils.logEvent(context, "id14s1", "id14s1");
                    }
                } else {
                    /* イベントを計測して送信する */
                    AppsFlyerUtils.logEvent(context, "id14s1", "id14s1");
                }
            } else {
                /* イベントを計測して送信する */
                AppsFlyerUtils.logEvent(context, "id14s1", "id14s1");
            }
        } else {
            // Same null chain as the gallery branch. A missing activity, model or division each
            // fall back to the plain id14s2 event.
            MainActivity mainActivity = MainActivity.getInstance();
            if (mainActivity != null) {
                EligibleCustomerModel eligibleCustomerModel = mainActivity.getEligibleCustomerModel();
                if (eligibleCustomerModel != null) {
                    EligibleCustomerModel.EligibleCustomerDiv eligibleCustomerDiv = eligibleCustomerModel.getEligibleCustomerDiv();
                    if (eligibleCustomerDiv != null) {
                        /* イベントを計測して送信する */
                        AppsFlyerUtils.logEvent(context, "id14s2c", "id14s2c");
                    } else {
                        /* イベントを計測して送信する */
                        AppsFlyerUtils.logEvent(context, "id14s2", "id14s2");
                    }
                } else {
                    /* イベントを計測して送信する */
                    AppsFlyerUtils.logEvent(context, "id14s2", "id14s2");
                }
            } else {
                /* イベントを計測して送信する */
                AppsFlyerUtils.logEvent(context, "id14s2", "id14s2");
            }
        }
    }

    /**
     * 顔画像の撮影開始をWebViewへ通知する
     */
    public void moveToSH1SCRCST026() {
        LinkageInfoModel linkageInfoModel = LinkageInfoModel.getInstance();
        InformationModel infoModel = InformationModel.getInstance();
        StartShottingFace_CallBackParamModel startShottingFace_callBackParamModel = new StartShottingFace_CallBackParamModel();
        StartShottingFace_DataModel dataModel = new StartShottingFace_DataModel();
        // The face image is taken from the shared InformationModel singleton, so it must be stored
        // there before this runs.
        dataModel.setImgFace(infoModel.getmImgFace());
        EligibleCustomerModel eligibleCustomerModel = MainActivity.getInstance().getEligibleCustomerModel();
        if (eligibleCustomerModel != null) {
            String eligibleCustomerDivRaw = eligibleCustomerModel.getEligibleCustomerDivRaw();
            // The raw division string is sent as it is when present. Otherwise the field is set to
            // null explicitly, so the payload never carries a value left over from a previous run.
            if (eligibleCustomerDivRaw != null) {
                dataModel.setEligibleCustomerDiv(eligibleCustomerModel.getEligibleCustomerDivRaw());
            } else {
                dataModel.setEligibleCustomerDiv(null);
            }
        } else {
            dataModel.setEligibleCustomerDiv(null);
        }

        startShottingFace_callBackParamModel.setData(dataModel);
        // The callback object is serialized to JSON and delivered under the startShottingFace
        // method name to the WebView stored in LinkageInfoModel.
        String result = JsonUtil.convertObj2JSONString(startShottingFace_callBackParamModel);
        JsBridge.fireCallback(linkageInfoModel.getWebView(), JSMethodsList.startShottingFace.value(), result);
        // Progress is shown after the callback is handed to the WebView, and nothing in this
        // method removes it.
        showProgress();
    }

}
