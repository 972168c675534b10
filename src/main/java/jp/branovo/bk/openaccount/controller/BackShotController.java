/*
 * Links a capture screen to a WebView page through JsBridge. nextBtnClick checks service
 * availability, takes the drive-info model held by the LinkageInfoModel singleton, adjusts it with
 * eligible-customer data from MainActivity, sends it to the page's setDriveInfo callback and then
 * clears it from the singleton. callSH1APICST008 packages captured image bytes into a requestApi
 * call for the page. getCardCheckResult parses a card-check response string, and appsFlyerLogEvent
 * picks an analytics event name from the same eligible-customer data.
 */
package jp.branovo.bk.openaccount.controller;

import android.content.Context;
import android.util.Base64;
import android.webkit.WebView;

import jp.branovo.bk.openaccount.App;
import jp.branovo.bk.openaccount.DisplayController;
import jp.branovo.bk.openaccount.MainActivity;
import jp.branovo.bk.openaccount.model.EligibleCustomerModel;
import jp.branovo.bk.openaccount.model.LinkageInfoModel;
import jp.branovo.bk.openaccount.model.sh1scrcst016.SetDriveInfo_CallBacKParamModel;
import jp.branovo.bk.openaccount.model.sh1scrcst016.SetDriveInfo_DataModel;
import jp.branovo.bk.openaccount.network.json.CardCheckJSONParser;
import jp.branovo.bk.openaccount.result.CardCheckResult;
import jp.branovo.bk.openaccount.utils.AppsFlyerUtils;
import jp.branovo.bk.openaccount.utils.JSMethodsList;
import jp.branovo.bk.openaccount.utils.JsonUtil;
import jp.branovo.bk.openaccount.utils.LogUtil;
import jp.branovo.bk.openaccount.utils.NetworkUtil;
import jp.branovo.bk.openaccount.utils.UUIDUtil;

import org.json.JSONException;
import org.json.JSONObject;

import app.jsbridge.JsBridge;
import app.jsbridge.ResultConsumer;
import app.jsbridge.ResultListener;

import util001.framework.init.StringConstants;

public class BackShotController extends AbsController {

    public BackShotController(DisplayController parentCtrl) {
        super(parentCtrl);
    }

    /**
     * Shows progress while the availability check runs and removes it in the callback. The
     * drive-info callback fires only when the service is reachable and the singleton still holds a
     * drive-info model; otherwise the method ends with progress removed.
     */
    private void moveToSH1SCRCST026() {
        showProgress();
        NetworkUtil.isServiceAvailable(new NetworkUtil.NetworkCheckCallback() {
            @Override
            public void onResult(boolean success) {
                removeProgress();
                // The failure path returns before reading the model, so the stored drive info
                // survives and a later tap can send it.
                if (success == false) {
                    App.showErrorCode20651();
                    return;
                }

                LinkageInfoModel model = LinkageInfoModel.getInstance();
                SetDriveInfo_CallBacKParamModel driveInfoCall = new SetDriveInfo_CallBacKParamModel();
                SetDriveInfo_DataModel driveInfo = model.getDriveInfoDataModel();
                if (driveInfo == null) {
                    return;
                }

                driveInfo = model.getDriveInfoDataModel();
                driveInfo.setOcrRetakeLimit(null);

                EligibleCustomerModel eligibleCustomer = MainActivity.getInstance()
                        .getEligibleCustomerModel();

                // The eligible-customer division is overwritten on every send: it gets the raw
                // value when MainActivity has a customer carrying one, otherwise null, so no
                // earlier value stays on the object.
                if (eligibleCustomer != null
                        && eligibleCustomer.getEligibleCustomerDivRaw() != null) {
                    driveInfo.setEligibleCustomerDiv(eligibleCustomer
                            .getEligibleCustomerDivRaw());
                } else {
                    driveInfo.setEligibleCustomerDiv(null);
                }

                driveInfoCall.setData(driveInfo);

                // The wrapper is serialized rather than driveInfo itself, so the page receives the
                // drive info nested inside the wrapper object.
                String param = JsonUtil.convertObj2JSONString(driveInfoCall);
                WebView webView = model.getWebView();
                JsBridge.fireCallback(webView, JSMethodsList.setDriveInfo.value(),
                        param);

                // Clearing the stored model means a second tap before the model is set again stops
                // at the null check above and sends nothing.
                model.setDriveInfoDataModel(null);
                // Progress is shown again after the callback fires, and nothing in this class
                // removes it.
                showProgress();
            }
        });
    }

    /**
     * Builds {apiId: SH1APICST008, data: {sheetType: 26, imageData, uuid}} and hands it as a
     * string to the page's requestApi method. Both the result consumer and the listener only log
     * what they receive.
     */
    public void callSH1APICST008(WebView webView, byte[] imageData) {
        JSONObject data = new JSONObject();
        JSONObject param = new JSONObject();

        // NO_WRAP keeps the Base64 text on one line with no inserted line breaks, so it fits in
        // the JSON as a single string value.
        String strImage = Base64.encodeToString(imageData, Base64.NO_WRAP);
        try {
            data.put("sheetType", "26");
            data.put("imageData", strImage);
            data.put("uuid", UUIDUtil.getUUID());
            param.put("apiId", "SH1APICST008");
            param.put("data", data);
        } catch (JSONException e) {
            // A JSONException is only printed; the request is still sent with whatever fields were
            // put before the failure.
            e.printStackTrace();
        }

        String strData = param.toString();
        ResultListener listener = new ResultListener() {
            @Override
            public void complete(Object o) {
                LogUtil.i(StringConstants.REQUEST_API_LISTENER_LOG + o);
            }
        };

        JsBridge.callJsMethod(webView, "requestApi", strData,
                new ResultConsumer() {
                    @Override
                    public void complete(Object o) {
                        LogUtil.i(StringConstants.REQUEST_API_CALLBACK_LOG + o);
                    }
                }, listener);
    }

    /**
     * A new parser is created on each call and its result is returned unchanged.
     */
    public CardCheckResult getCardCheckResult(String result) {
        CardCheckJSONParser parser = new CardCheckJSONParser();
        return parser.parse(result);
    }

    public void nextBtnClick() {
        moveToSH1SCRCST026();
    }

    /**
     * Picks one of four event names and passes it as both string arguments: id11s1 or id11s1c when
     * isFriendsEvent is true, id08s1 or id08s1c otherwise. The c form is used only when
     * MainActivity exists, has an eligible-customer model and that model's division is non-null.
     * For example, isFriendsEvent false with a model whose division is null logs id08s1.
     */
    public void appsFlyerLogEvent(Context context, boolean isFriendsEvent) {
        if (isFriendsEvent) {
            if (MainActivity.getInstance() == null) {
                AppsFlyerUtils.logEvent(context, "id11s1", "id11s1");
            } else {
                EligibleCustomerModel eligibleCustomer = MainActivity.getInstance()
                        .getEligibleCustomerModel();
                if (eligibleCustomer == null) {
                    AppsFlyerUtils.logEvent(context, "id11s1", "id11s1");
                } else {
                    EligibleCustomerModel.EligibleCustomerDiv customerDiv = eligibleCustomer.getEligibleCustomerDiv();
                    if (customerDiv == null) {
                        AppsFlyerUtils.logEvent(context, "id11s1", "id11s1");
                    } else {
                        AppsFlyerUtils.logEvent(context, "id11s1c", "id11s1c");
                    }
                }
            }
        } else {
            if (MainActivity.getInstance() == null) {
                AppsFlyerUtils.logEvent(context, "id08s1", "id08s1");
            } else {
                EligibleCustomerModel eligibleCustomer = MainActivity.getInstance()
                        .getEligibleCustomerModel();
                if (eligibleCustomer == null) {
                    AppsFlyerUtils.logEvent(context, "id08s1", "id08s1");
                } else {
                    EligibleCustomerModel.EligibleCustomerDiv eligibleCustomerDiv = eligibleCustomer.getEligibleCustomerDiv();
                    if (eligibleCustomerDiv == null) {
                        AppsFlyerUtils.logEvent(context, "id08s1", "id08s1");
                    } else {
                        AppsFlyerUtils.logEvent(context, "id08s1c", "id08s1c");
                    }
                }
            }
        }
    }
}
