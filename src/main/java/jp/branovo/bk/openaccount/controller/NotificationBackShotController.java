/*
 * Handles the "Next" tap on the notification card back-side shot screen. After a service
 * availability check, with progress shown, it sends the notification card data stored in
 * LinkageInfoModel to the WebView as a setNoticeCardInfo callback and then clears it. It also logs
 * an analytics event chosen by a flag.
 */
package jp.branovo.bk.openaccount.controller;

import android.content.Context;

import jp.branovo.bk.openaccount.App;
import jp.branovo.bk.openaccount.DisplayController;
import jp.branovo.bk.openaccount.model.LinkageInfoModel;
import jp.branovo.bk.openaccount.model.sh1scrcst016.SetNotificationCardInfo_CallBacKParamModel;
import jp.branovo.bk.openaccount.model.sh1scrcst016.SetNotificationCardInfo_DataModel;
import jp.branovo.bk.openaccount.utils.AppsFlyerUtils;
import jp.branovo.bk.openaccount.utils.JSMethodsList;
import jp.branovo.bk.openaccount.utils.JsonUtil;
import jp.branovo.bk.openaccount.utils.NetworkUtil;

import app.jsbridge.JsBridge;

public class NotificationBackShotController extends AbsController {


    public NotificationBackShotController(DisplayController displayController) {
        super(displayController);
    }

    /**
     * 【次へ】ボタンタップ時の処理
     */
    public void nextBtnClick() {
        moveToSH1SCRCST026();
    }


    /**
     * 通知カード情報をWebViewへ通知する
     */
    private void moveToSH1SCRCST026() {
        // Progress spans the asynchronous check and is removed before the result is inspected, so
        // the early returns leave no indicator showing.
        showProgress();
        NetworkUtil.isServiceAvailable(new NetworkUtil.NetworkCheckCallback() {
			@Override
			public void onResult(boolean isServiceAvailable) {
				removeProgress();
				if (!isServiceAvailable) {
					// The stored card data stays in place when the service is unavailable, so a
					// retry can still send it.
					App.showErrorCode20651();
					return;
				}
				LinkageInfoModel linkageInfoModel = LinkageInfoModel.getInstance();
				SetNotificationCardInfo_CallBacKParamModel setNotificationCardInfoCallBacKParamModel = new SetNotificationCardInfo_CallBacKParamModel();
				SetNotificationCardInfo_DataModel setNotificationCardInfo_dataModel = linkageInfoModel.getNotificationCardInfoDataModel();
				// With no stored data, nothing is sent and no error is shown.
				if (setNotificationCardInfo_dataModel == null) {
					return;
				}
				setNotificationCardInfoCallBacKParamModel.setData(setNotificationCardInfo_dataModel);
				String result = JsonUtil.convertObj2JSONString(setNotificationCardInfoCallBacKParamModel);
				JsBridge.fireCallback(linkageInfoModel.getWebView(), JSMethodsList.setNoticeCardInfo.value(), result);
				// Clearing after the send means a second tap stops at the null check instead of
				// sending the same data again.
				linkageInfoModel.setNotificationCardInfoDataModel(null);
				showProgress();
			}


		});
    }

    /**
     * appsflyer
     * Nextボタンをタップしてジャンプする際にイベントログ
     *
     * @param context
     * @param isEligibleCustomerDiv
     */
    public void appsFlyerLogEvent(Context context, boolean isEligibleCustomerDiv) {
        // True logs id11s7 and false logs id09s7, the same pair the front-side screen uses.
        if (isEligibleCustomerDiv) {
            // イベントを計測して送信する
            AppsFlyerUtils.logEvent(context, "id11s7", "id11s7");
        } else {
            // イベントを計測して送信する
            AppsFlyerUtils.logEvent(context, "id09s7", "id09s7");
        }
    }
}
