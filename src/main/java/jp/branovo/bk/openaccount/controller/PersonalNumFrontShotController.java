/*
 * Handles the front shot of the personal number card. appsFlyerLogEvent picks an analytics event
 * from the supply flag and from whether an eligible customer div is present. callSH1APICST009
 * sends the photo as Base64 to the web page's requestApi, and its result comes back through two
 * CompleteDispatcher objects. getMyNumberCardOcrResult parses the returned JSON. myNumCardInfoBack
 * reports the raw eligible customer div through setMyNumCardInfo. The static methods forward
 * response and failure objects to the log.
 */
package jp.branovo.bk.openaccount.controller;

import android.content.Context;
import android.util.Base64;
import android.webkit.WebView;

import app.jsbridge.JsBridge;
import jp.branovo.bk.openaccount.CompleteDispatcher;
import jp.branovo.bk.openaccount.DisplayController;
import jp.branovo.bk.openaccount.MainActivity;
import jp.branovo.bk.openaccount.model.EligibleCustomerModel;
import jp.branovo.bk.openaccount.model.LinkageInfoModel;
import jp.branovo.bk.openaccount.network.json.MyNumberCardOcrJSONParser;
import jp.branovo.bk.openaccount.result.MyNumberCardOcrResult;
import jp.branovo.bk.openaccount.utils.AppsFlyerUtils;
import jp.branovo.bk.openaccount.utils.JSMethodsList;
import jp.branovo.bk.openaccount.utils.LogUtil;
import jp.branovo.bk.openaccount.utils.UUIDUtil;

import org.json.JSONException;
import org.json.JSONObject;

import util001.framework.init.AA;

public class PersonalNumFrontShotController extends AbsController {
    public PersonalNumFrontShotController(DisplayController dispatchController) {
        super(dispatchController);
    }

    // 填写AppsFlyer日志
    public void appsFlyerLogEvent(Context context, boolean isSupply) {
        // isSupply picks the id11s2 names over id06s2. The "c" suffix is used only when
        // MainActivity, its EligibleCustomerModel and that model's div are all non-null; any null
        // falls back to the plain name.
        if (isSupply) {
            MainActivity mainActivity = MainActivity.getInstance();
            if (mainActivity != null) {
                EligibleCustomerModel eligibleCustomerModel = mainActivity
                        .getEligibleCustomerModel();
                if (eligibleCustomerModel != null) {
                    EligibleCustomerModel.EligibleCustomerDiv customerDiv = eligibleCustomerModel
                            .getEligibleCustomerDiv();
                    if (customerDiv != null) {
                        AppsFlyerUtils.logEvent(context, "id11s2c", "id11s2c");
                    } else {
                        AppsFlyerUtils.logEvent(context, "id11s2", "id11s2");
                    }
                } else {
                    AppsFlyerUtils.logEvent(context, "id11s2", "id11s2");
                }
            } else {
                AppsFlyerUtils.logEvent(context, "id11s2", "id11s2");
            }
        } else {
            MainActivity mainActivity = MainActivity.getInstance();
            if (mainActivity != null) {
                EligibleCustomerModel eligibleCustomerModel = mainActivity
                        .getEligibleCustomerModel();
                if (eligibleCustomerModel != null) {
                    EligibleCustomerModel.EligibleCustomerDiv customerDiv = eligibleCustomerModel
                            .getEligibleCustomerDiv();
                    if (customerDiv != null) {
                        AppsFlyerUtils.logEvent(context, "id06s2c", "id06s2c");
                    } else {
                        AppsFlyerUtils.logEvent(context, "id06s2", "id06s2");
                    }
                } else {
                    AppsFlyerUtils.logEvent(context, "id06s2", "id06s2");
                }
            } else {
                AppsFlyerUtils.logEvent(context, "id06s2", "id06s2");
            }
        }
    }

    public void callSH1APICST009(WebView webView, byte[] picByte) {
        JSONObject data = new JSONObject();
        JSONObject jsonObj = new JSONObject();
        // NO_WRAP keeps the Base64 text on one line, so no line breaks end up inside the JSON
        // string value.
        String picBase64 = Base64.encodeToString(picByte, Base64.NO_WRAP);
        try {
            // sheetType is fixed at "9", and each call sends a fresh UUID.
            data.put("sheetType", "9");
            data.put("imageData", picBase64);
            data.put("uuid", UUIDUtil.getUUID());

            jsonObj.put("apiId", "SH1APICST009");
            jsonObj.put("data", data);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String request = jsonObj.toString();
        // The result is handled by the dispatchers, code 11 on success and code 10 on error, not
        // by this method, which returns right after the JS call.
        CompleteDispatcher onSuccess = new CompleteDispatcher(11);
        CompleteDispatcher onError = new CompleteDispatcher(10);
        JsBridge.callJsMethod(webView, "requestApi", request, onSuccess,
                onError);
    }

    public MyNumberCardOcrResult getMyNumberCardOcrResult(String jsonsNum) {
        MyNumberCardOcrJSONParser parser = new MyNumberCardOcrJSONParser();
        // Returns whatever the parser yields for the given string.
        MyNumberCardOcrResult result = parser.parse(jsonsNum);
        return result;
    }

    /** 交付个人番号表的信息 */
    public void myNumCardInfoBack() {
        LinkageInfoModel linkageInfoModel = LinkageInfoModel
                .getInstance();
        JSONObject data = new JSONObject();
        JSONObject jsonObj = new JSONObject();
        try {
            MainActivity mainActivity =  MainActivity.getInstance();
            EligibleCustomerModel eligibleCustomerModel = mainActivity.getEligibleCustomerModel();
            // The eligibleCustomerDiv key is added only when both the model and its raw value are
            // non-null; otherwise data stays an empty object.
            if (eligibleCustomerModel != null) {
                String eligibleCustomerDivRaw = eligibleCustomerModel
                        .getEligibleCustomerDivRaw();
                if (eligibleCustomerDivRaw != null) {
                    data.put("eligibleCustomerDiv", eligibleCustomerModel
                            .getEligibleCustomerDivRaw());
                }
            }
            jsonObj.put("data", data);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        JsBridge.fireCallback(linkageInfoModel.getWebView(),
                JSMethodsList.setMyNumCardInfo.value(), jsonObj.toString());
    }

    /** 下一步 */
    public void nextBtnClick() {

        // Goes straight to screen 11111 with no state change.
        transitionScreen(11111);
    }

    /**
     * Public entry points for logging; the private helpers prefix the object with a constant from
     * AA before writing it.
     */
    public static void logResponse(Object obj) {
        logResponseBody(obj);
    }
    public static void logFailure(Object obj) {
        logFailureBody(obj);
    }
    private static void logResponseBody(Object obj) {
        Object o = obj;
        LogUtil.i(AA.NB + o);
    }
    private static void logFailureBody(Object obj) {
        Object o = obj;
        // The failure log uses AA.MB as its prefix, where responses use AA.NB.
        LogUtil.i(AA.MB + o);
    }
}
