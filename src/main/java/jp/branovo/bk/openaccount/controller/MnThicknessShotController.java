/*
 * Drives the "Next" tap on the My Number card thickness shot screen and logs analytics for it.
 * nextBtnClick reads the investment account type from LinkageInfoModel. Type 1 moves to another
 * shot screen. Any other type, or none, checks service availability and then sends the stored card
 * data, plus the customer division, to the WebView as a setMyNumCardInfo callback. The stored card
 * data is cleared after it is sent.
 */
package jp.branovo.bk.openaccount.controller;

import android.content.Context;

import jp.branovo.bk.openaccount.App;
import jp.branovo.bk.openaccount.DisplayController;
import jp.branovo.bk.openaccount.MainActivity;
import jp.branovo.bk.openaccount.model.EligibleCustomerModel;
import jp.branovo.bk.openaccount.model.LinkageInfoModel;
import jp.branovo.bk.openaccount.model.sh1scrcst016.SetMyNumCardInfo_CallBackParamModel;
import jp.branovo.bk.openaccount.model.sh1scrcst016.SetMyNumCardInfo_DataModel;
import jp.branovo.bk.openaccount.utils.AppsFlyerUtils;
import jp.branovo.bk.openaccount.utils.JSMethodsList;
import jp.branovo.bk.openaccount.utils.JsonUtil;
import jp.branovo.bk.openaccount.utils.NetworkUtil;

import app.jsbridge.JsBridge;

public class MnThicknessShotController extends AbsController {

    public MnThicknessShotController(DisplayController displayController) {
        super(displayController);
    }

    /**
     * Nextボタンをタップ時のイベント計測処理
     *
     * @param context
     * @param isEligibleCustomerDiv
     */
    public void appsFlyerLogEvent(Context context, boolean isEligibleCustomerDiv) {
        // The flag selects the id11s2 family, and false selects id07s2. A "c" suffix is added only
        // when the main activity, its eligible-customer model and the parsed division are all
        // non-null.
        if (isEligibleCustomerDiv) {
            MainActivity mainActivity = MainActivity.getInstance();
            if (mainActivity != null) {
                EligibleCustomerModel eligibleCustomerModel = mainActivity.getEligibleCustomerModel();
                if (eligibleCustomerModel != null) {
                    EligibleCustomerModel.EligibleCustomerDiv eligibleCustomerDiv = eligibleCustomerModel.getEligibleCustomerDiv();
                    if (eligibleCustomerDiv != null) {
                        // イベントを計測して送信する
                        AppsFlyerUtils.logEvent(context, "id11s2c", "id11s2c");
                    } else {
                        // イベントを計測して送信する
                        AppsFlyerUtils.logEvent(context, "id11s2", "id11s2");
                    }
                } else {
                    // イベントを計測して送信する
                    AppsFlyerUtils.logEvent(context, "id11s2", "id11s2");
                }
            } else {
                // イベントを計測して送信する
                AppsFlyerUtils.logEvent(context, "id11s2", "id11s2");
            }
        } else {
            // Each missing link in the activity, model and division chain falls back to the plain
            // id07s2 event.
            MainActivity mainActivity = MainActivity.getInstance();
            if (mainActivity != null) {
                EligibleCustomerModel eligibleCustomerModel = mainActivity.getEligibleCustomerModel();
                if (eligibleCustomerModel != null) {
                    EligibleCustomerModel.EligibleCustomerDiv eligibleCustomerDiv = eligibleCustomerModel.getEligibleCustomerDiv();
                    if (eligibleCustomerDiv != null) {
                        // イベントを計測して送信する
                        AppsFlyerUtils.logEvent(context, "id07s2c", "id07s2c");
                    } else {
                        // イベントを計測して送信する
                        AppsFlyerUtils.logEvent(context, "id07s2", "id07s2");
                    }
                } else {
                    // イベントを計測して送信する
                    AppsFlyerUtils.logEvent(context, "id07s2", "id07s2");
                }
            } else {
                // イベントを計測して送信する
                AppsFlyerUtils.logEvent(context, "id07s2", "id07s2");
            }
        }
    }

    /**
     *【Next】Btnタップ時の処理
     */
    public void nextBtnClick() {
        LinkageInfoModel linkageInfoModel = LinkageInfoModel.getInstance();
        Integer invAccountType = linkageInfoModel.getInvAccountType();

        // A null account type is treated like any value other than 1 and goes straight to sending
        // the card data.
        if (invAccountType != null) {
            switch (invAccountType) {
                // Type 1 records picture "23" and moves to screen 11112 without sending anything
                // to the WebView. For example, type 2 takes the default branch and sends the data.
                case 1:
                    linkageInfoModel.setCurrentPicture("23");
                    transitionScreen(11112);
                    break;
                default:
                    moveToSH1SCRCST026();
            }
        } else {
            moveToSH1SCRCST026();
        }
    }


    /**
     *【Next】Btnタップ時の処理
     */
    private void moveToSH1SCRCST026() {
        // Progress covers the asynchronous availability check and is removed first in the
        // callback, so it is never left up on the early returns.
        showProgress();
        NetworkUtil.isServiceAvailable(new NetworkUtil.NetworkCheckCallback() {
            @Override
            public void onResult(boolean isServiceAvailable) {
                removeProgress();
                if (!isServiceAvailable) {
                    // When the service is unavailable, the stored card model is kept, so a retry
                    // can still send it.
                    App.showErrorCode20651();
                    return;
                }
                LinkageInfoModel linkageInfoModel = LinkageInfoModel.getInstance();
                SetMyNumCardInfo_CallBackParamModel setMyNumCardInfo_callBackParamModel = new SetMyNumCardInfo_CallBackParamModel();
                SetMyNumCardInfo_DataModel myNumCardInfoParamModel = linkageInfoModel.getMyNumCardInfoParamModel();
                // Missing card data ends the flow with no callback and no error.
                if (myNumCardInfoParamModel == null) {
                    return;
                }

                // The OCR retake limit is cleared on the shared model before it is serialized.
                myNumCardInfoParamModel.setOcrRetakeLimit(null);

                EligibleCustomerModel eligibleCustomerModel = MainActivity.getInstance().getEligibleCustomerModel();
                if (eligibleCustomerModel != null) {
                    String eligibleCustomerDivRaw = eligibleCustomerModel.getEligibleCustomerDivRaw();
                    // The raw division is copied only when present. Otherwise the field is nulled,
                    // so a value left over from an earlier pass is not sent.
                    if (eligibleCustomerDivRaw != null) {
                        myNumCardInfoParamModel.setEligibleCustomerDiv(eligibleCustomerModel.getEligibleCustomerDivRaw());
                    } else {
                        myNumCardInfoParamModel.setEligibleCustomerDiv(null);
                    }
                } else {
                    myNumCardInfoParamModel.setEligibleCustomerDiv(null);
                }


                setMyNumCardInfo_callBackParamModel.setData(myNumCardInfoParamModel);
                String result = JsonUtil.convertObj2JSONString(setMyNumCardInfo_callBackParamModel);
                JsBridge.fireCallback(linkageInfoModel.getWebView(), JSMethodsList.setMyNumCardInfo.value(), result);
                // The model is cleared after sending, so a repeated tap stops at the null check.
                linkageInfoModel.setMyNumCardInfoParamModel(null);
                showProgress();
            }


        });
    }

}
