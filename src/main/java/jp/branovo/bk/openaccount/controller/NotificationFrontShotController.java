/*
 * Serves the notification card front-side shot screen. A "Next" tap records picture "72" in
 * LinkageInfoModel and moves to screen 11510. noticeInfoBack sends the WebView a setNoticeCardInfo
 * callback with an empty data object, and appsFlyerLogEvent logs one of two events chosen by a
 * flag.
 */
package jp.branovo.bk.openaccount.controller;

import android.content.Context;

import jp.branovo.bk.openaccount.DisplayController;
import jp.branovo.bk.openaccount.model.LinkageInfoModel;
import jp.branovo.bk.openaccount.utils.AppsFlyerUtils;
import jp.branovo.bk.openaccount.utils.JSMethodsList;

import org.json.JSONException;
import org.json.JSONObject;

import app.jsbridge.JsBridge;

public class NotificationFrontShotController extends AbsController{
    public NotificationFrontShotController(DisplayController displayController) {
        super(displayController);
    }

    /**
     * Nextボタンをタップ時のイベント計測処理
     * @param context
     * @param isEligibleCustomerDiv
     */
    public void appsFlyerLogEvent(Context context, boolean isEligibleCustomerDiv){
        if (isEligibleCustomerDiv){
            // イベントを計測して送信する
            AppsFlyerUtils.logEvent(context, "id11s7", "id11s7");
        } else {
            // イベントを計測して送信する
            AppsFlyerUtils.logEvent(context, "id09s7", "id09s7");
        }
    }


    /**
     * 【次へ】ボタンタップ時の処理
     */
    public void nextBtnClick() {
        // The current-picture marker is set before the transition.
        LinkageInfoModel.getInstance().setCurrentPicture("72");
        transitionScreen(11510);
    }

    public void noticeInfoBack(){
        LinkageInfoModel linkageInfoModel = LinkageInfoModel.getInstance();
        // The payload is always {"data":{}}: the same callback name as the back-side screen, with
        // no card fields.
        JSONObject resultJson = new JSONObject();
        JSONObject params = new JSONObject();
        try {
            // Putting a non-null object under a fixed key is not expected to throw. The catch only
            // prints the trace, and the callback is still fired.
            params.put("data", resultJson);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        JsBridge.fireCallback(linkageInfoModel.getWebView(), JSMethodsList.setNoticeCardInfo.value(), params.toString());
    }
}
