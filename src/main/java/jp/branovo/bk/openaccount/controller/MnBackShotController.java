/*
 * Handles the "Next" tap on the My Number card back-side shot screen. It first checks that the
 * service is available, with a progress indicator shown while it waits. On success it sends the
 * card data held in LinkageInfoModel to the WebView as a setMyNumCardInfo callback and clears that
 * data. It also logs an analytics event chosen by a flag, and it can parse a card-check JSON
 * string into a CardCheckResult.
 */
package jp.branovo.bk.openaccount.controller;

import android.content.Context;

import jp.branovo.bk.openaccount.App;
import jp.branovo.bk.openaccount.DisplayController;
import jp.branovo.bk.openaccount.model.LinkageInfoModel;
import jp.branovo.bk.openaccount.model.sh1scrcst016.SetMyNumCardInfo_CallBackParamModel;
import jp.branovo.bk.openaccount.model.sh1scrcst016.SetMyNumCardInfo_DataModel;
import jp.branovo.bk.openaccount.network.json.CardCheckJSONParser;
import jp.branovo.bk.openaccount.result.CardCheckResult;
import jp.branovo.bk.openaccount.utils.AppsFlyerUtils;
import jp.branovo.bk.openaccount.utils.JSMethodsList;
import jp.branovo.bk.openaccount.utils.JsonUtil;
import jp.branovo.bk.openaccount.utils.NetworkUtil;

import app.jsbridge.JsBridge;

public class  MnBackShotController extends AbsController {

    public MnBackShotController(DisplayController displayController) {
        super(displayController);
    }

    /**
     *【次へ】ボタンタップ時の処理
     */
    public void nextBtnClick() {
        moveToSH1SCRCST026();
    }


    /**
     *【次へ】ボタンタップ時、画面遷移の処理
     */
    private void moveToSH1SCRCST026() {
        // Progress covers the asynchronous availability check and is removed first thing in the
        // callback, before any branch, so it never stays up on the early returns.
        showProgress();
        NetworkUtil.isServiceAvailable(new NetworkUtil.NetworkCheckCallback() {
            @Override
            public void onResult(boolean isServiceAvailable) {
                removeProgress();
                if (!isServiceAvailable) {
                    // When the service is unavailable, the stored card model is left in place, so
                    // a later tap can still send it.
                    App.showErrorCode20651();
                    return;
                }
                LinkageInfoModel linkageInfoModel = LinkageInfoModel.getInstance();
                SetMyNumCardInfo_CallBackParamModel setMyNumCardInfo_callBackParamModel = new SetMyNumCardInfo_CallBackParamModel();
                SetMyNumCardInfo_DataModel myNumCardInfoParamModel = linkageInfoModel.getMyNumCardInfoParamModel();
                // No stored card data means there is nothing to report, so the method returns
                // silently with progress already hidden.
                if (myNumCardInfoParamModel == null) {
                    return;
                }
                // The OCR retake limit is nulled on the shared model before it is serialized.
                myNumCardInfoParamModel.setOcrRetakeLimit(null);
                setMyNumCardInfo_callBackParamModel.setData(myNumCardInfoParamModel);
                String result = JsonUtil.convertObj2JSONString(setMyNumCardInfo_callBackParamModel);
                JsBridge.fireCallback(linkageInfoModel.getWebView(), JSMethodsList.setMyNumCardInfo.value(), result);
                // The model is cleared after it is sent, so a second tap finds null at the check
                // above and sends nothing twice.
                linkageInfoModel.setMyNumCardInfoParamModel(null);
                showProgress();
            }


        });
    }

    /**
     * appsflyer
     * Nextボタンをタップしてジャンプする際にイベントログ
     * @param context
     * @param isEligibleCustomerDiv
     */
    public void appsFlyerLogEvent(Context context,boolean isEligibleCustomerDiv){
        // The flag alone chooses the event: true logs id11s6 and false logs id09s6.
        if (isEligibleCustomerDiv){
            // イベントを計測して送信する
            AppsFlyerUtils.logEvent(context, "id11s6", "id11s6");
        } else {
            // イベントを計測して送信する
            AppsFlyerUtils.logEvent(context, "id09s6", "id09s6");
        }
    }

    public CardCheckResult getCardCheckResult(String jsonData){

        // A new parser is made on every call and the result comes straight from its parse.
        CardCheckJSONParser cardCheckJSONParser = new CardCheckJSONParser();

        return cardCheckJSONParser.parse(jsonData);

    }
}
