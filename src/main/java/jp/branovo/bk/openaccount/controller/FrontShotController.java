/*
 * Drives the driver's-licence front-photo step by relaying between native code and the page in the
 * WebView held by the LinkageInfoModel singleton. callSH1APICST008 Base64-encodes the captured
 * bytes and sends them to the page's "requestApi" function. Its two static handlers only log the
 * reply, and getDriversLicenseOcrResult turns result JSON into a DriversLicenseOcrResult. Screen
 * changes go through AbsController.transitionScreen, or through a "callback" JS call when
 * transitionWebView gets "sh1scrcst016". The eligible-customer data read from the MainActivity
 * singleton picks the event ids in appsFlyerLogEvent and is pushed to the page by driverInfoBack.
 */
package jp.branovo.bk.openaccount.controller;

import android.content.Context;
import android.util.Base64;
import android.webkit.WebView;

import app.jsbridge.JsBridge;
import jp.branovo.bk.openaccount.DisplayController;
import jp.branovo.bk.openaccount.MainActivity;
import jp.branovo.bk.openaccount.model.EligibleCustomerModel;
import jp.branovo.bk.openaccount.model.LinkageInfoModel;
import jp.branovo.bk.openaccount.network.json.DriversLicenseOcrJSONParser;
import jp.branovo.bk.openaccount.result.DriversLicenseOcrResult;
import jp.branovo.bk.openaccount.utils.AppsFlyerUtils;
import jp.branovo.bk.openaccount.utils.JSMethodsList;
import jp.branovo.bk.openaccount.utils.LogUtil;
import jp.branovo.bk.openaccount.utils.UUIDUtil;

import org.json.JSONException;
import org.json.JSONObject;

import util001.framework.init.AA;

public class FrontShotController extends AbsController {

    public FrontShotController(DisplayController displayController) {
        super(displayController);
    }

    /**
     * 次へボタンをタップ
     */
    public void nextBtnClick() {
        // The picture marker "12" is stored on the shared singleton before transitionScreen(11101)
        // runs, so it is already set when the transition happens.
        LinkageInfoModel.getInstance().setCurrentPicture("12");
        transitionScreen(11101);
    }

    /**
     * 運転免許証OCR結果
     */
    public DriversLicenseOcrResult getDriversLicenseOcrResult(String json) {
        // A new parser is built for every call, so no parsing state carries over from one OCR
        // result to the next.
        return new DriversLicenseOcrJSONParser().parse(json);
    }

    /**
     * 次の画面へ遷移
     */
    @Override
    public void transitionWebView(String callBackID) {
        // The literal comes first in the comparison, so a null callBackID is simply ignored like
        // any other id, with no exception.
        if ("sh1scrcst016".equals(callBackID)) {
            // The page is told to move to sh1scrcst016 first, and only then does the native side
            // switch to screen code 99.
            moveToSH1SCRCST016();
            transitionScreen(99);
        }
    }

    /**
     * 「sh1scrcst016」へ遷移
     */
    public void moveToSH1SCRCST016() {
        JSONObject dataObj = new JSONObject();
        LinkageInfoModel linkageInfoModel = LinkageInfoModel.getInstance();

        // If put fails, the exception is printed and an empty object "{}" is still sent to JS.
        try {
            dataObj.put(AA.IB, "sh1scrcst016");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // No success or failure handler is passed, so nothing on the native side observes whether
        // the JS "callback" function ran.
        JsBridge.callJsMethod(linkageInfoModel.getWebView(), "callback", dataObj.toString(), null, null);
    }

    /**
     * OCR実行（API：SH1APICST008）
     */
    public void callSH1APICST008(WebView webView, byte[] data) {
        JSONObject requestJsonObject = new JSONObject();
        JSONObject dataObject = new JSONObject();

        String params = null;
        // NO_WRAP keeps the Base64 text free of line breaks, so the whole image travels as one
        // JSON string value.
        params = Base64.encodeToString(data, Base64.NO_WRAP);

        // If any put throws, the exception is printed and the partly built object is still sent.
        // For example, a failure on "uuid" happens before "apiId" and "data" are added, so "{}"
        // goes to requestApi.
        try {
            dataObject.put("sheetType","1");
            dataObject.put("imageData",params);
            // A new UUID is generated for every request, so two shots of the same card are sent
            // with different ids.
            String UUID = UUIDUtil.getUUID();
            dataObject.put("uuid",UUID);

            requestJsonObject.put("apiId", "SH1APICST008");
            requestJsonObject.put("data", dataObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        String requestJsonString = requestJsonObject.toString();

        // The handlers only log what JS returns. The OCR result itself is not handled in this
        // method.
        JsBridge.callJsMethod(webView, "requestApi", requestJsonString, FrontShotController::logSuccessHandler, FrontShotController::logFailHandler);
    }

    /**
     *　「表面撮影」ボタダウンタップ時に、AppsFlyerへログ送信
     * @param context
     * @param takePicture　true：表面撮影後の遷移時に設定　false：表面撮影前の遷移時に設定
     */
    public void appsFlyerLogEvent(Context context, boolean takePicture) {
        // Each null link in MainActivity, then the model, then the division leaves
        // eligibleCustomerDiv null, which picks the plain event id. For example, a present
        // activity whose model is null logs "id06s1" before the shot.
        EligibleCustomerModel eligibleCustomerModel = null;
        EligibleCustomerModel.EligibleCustomerDiv eligibleCustomerDiv = null;
        // false selects the "id06" pair and true selects the "id11" pair. A primitive boolean has
        // only these two values, so exactly one event is logged per call.
        if (takePicture == false) {
            MainActivity mainActivity = MainActivity.getInstance();
            if (mainActivity != null) {
                eligibleCustomerModel = mainActivity.getEligibleCustomerModel();
            }

            if (eligibleCustomerModel != null) {
                eligibleCustomerDiv = eligibleCustomerModel.getEligibleCustomerDiv();
            }

            if (eligibleCustomerDiv != null) {
                AppsFlyerUtils.logEvent(context, "id06s1c", "id06s1c");
            } else {
                AppsFlyerUtils.logEvent(context, "id06s1", "id06s1");
            }
        } else if (takePicture == true) {
            MainActivity mainActivity = MainActivity.getInstance();
            if (mainActivity != null) {
                eligibleCustomerModel = mainActivity.getEligibleCustomerModel();
            }

            if (eligibleCustomerModel != null) {
                eligibleCustomerDiv = eligibleCustomerModel.getEligibleCustomerDiv();
            }

            if (eligibleCustomerDiv != null) {
                AppsFlyerUtils.logEvent(context, "id11s1c", "id11s1c");
            } else {
                AppsFlyerUtils.logEvent(context, "id11s1", "id11s1");
            }
        }
    }

    /**
     * 運転免許証情報反映
     */
    public void driverInfoBack() {
        JSONObject dataObject = new JSONObject();
        JSONObject requestJsonObject = new JSONObject();

        LinkageInfoModel linkageInfoModel = LinkageInfoModel.getInstance();
        try {
            EligibleCustomerModel eligibleCustomerModel = MainActivity.getInstance().getEligibleCustomerModel();
            // The key is added only when the raw division is non-null. Otherwise the page receives
            // {"data":{}}.
            if (eligibleCustomerModel != null && eligibleCustomerModel.getEligibleCustomerDivRaw() != null) {
                dataObject.put("eligibleCustomerDiv", eligibleCustomerModel.getEligibleCustomerDivRaw());
            }

            requestJsonObject.put("data", dataObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }


        // The payload is delivered through fireCallback under the name held by
        // JSMethodsList.setDriveInfo, not through callJsMethod.
        JsBridge.fireCallback(linkageInfoModel.getWebView(), JSMethodsList.setDriveInfo.value(), requestJsonObject.toString());

    }

    /**
     * requestApi(OCR実行（API：SH1APICST008 表面）成功時のコールバック
     * @param obj
     */
    public static void logSuccessHandler(Object obj) {
        // Public and static so they can be passed as the method references in callSH1APICST008.
        logSuccessMessage(obj);
    }

    /**
     * requestApi(OCR実行（API：SH1APICST008 表面）失敗時のコールバック
     * @param obj
     */
    public static void logFailHandler(Object obj) {
        logFailMessage(obj);
    }

    /**
     * requestApi(OCR実行（API：SH1APICST008 表面）JSのコールバック
     * @param obj
     */
    private static void logSuccessMessage(Object obj) {
        // The AA.NB prefix is concatenated with the reply, so a null obj is logged as the text
        // "null".
        LogUtil.i(AA.NB + obj);
    }

    /**
     * requestApi(OCR実行（API：SH1APICST008 表面）JSのコールバック
     * @param obj
     */
    private static void logFailMessage(Object obj) {
        LogUtil.i(AA.MB + obj);
    }
}
