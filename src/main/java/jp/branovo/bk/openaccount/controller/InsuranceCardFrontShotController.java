/*
 * Handles the health-insurance-card front-photo step, in the same pattern as the licence front
 * controller. callSH1APICST010 sends the Base64 image with sheetType "5" to the page's
 * "requestApi" through the given WebView and only logs the reply. getInsuranceCardResult parses
 * the OCR JSON. nextBtnClick records picture "32" and moves to screen 1491. heathCardInfoBack
 * sends an empty data object to the setHealthCardInfo callback on the singleton's WebView.
 */
package jp.branovo.bk.openaccount.controller;

import android.content.Context;
import android.util.Base64;
import android.webkit.WebView;

import app.jsbridge.JsBridge;
import jp.branovo.bk.openaccount.DisplayController;
import jp.branovo.bk.openaccount.model.LinkageInfoModel;
import jp.branovo.bk.openaccount.network.json.InsuranceCardOcrJSONParser;
import jp.branovo.bk.openaccount.result.InsuranceCardFrontResult;
import jp.branovo.bk.openaccount.utils.AppsFlyerUtils;
import jp.branovo.bk.openaccount.utils.JSMethodsList;
import jp.branovo.bk.openaccount.utils.LogUtil;
import jp.branovo.bk.openaccount.utils.UUIDUtil;

import org.json.JSONException;
import org.json.JSONObject;

import util001.framework.init.AA;

public class InsuranceCardFrontShotController extends AbsController {

    public InsuranceCardFrontShotController(DisplayController displayController) {
        super(displayController);
    }

    /**
     *　「表面撮影」ボタダウンタップ時に、AppsFlyerへログ送信
     * @param context
     * @param takePicture　true：表面撮影後の遷移時に設定　false：表面撮影前の遷移時に設定
     */
    public void appsFlyerLogEvent(Context context, boolean takePicture) {
        // Uses the same event ids as the back-photo controller: "id09s3" before the shot and
        // "id11s3" after it.
        if (takePicture == false) {
            AppsFlyerUtils.logEvent(context, "id09s3", "id09s3");
        } else if (takePicture == true) {
            AppsFlyerUtils.logEvent(context, "id11s3", "id11s3");
        }
    }

    /**
     * 次へボタンをタップ
     */
    public void nextBtnClick() {
        // The marker is set on the shared singleton before transitionScreen(1491), so it is in
        // place when the transition runs.
        LinkageInfoModel.getInstance().setCurrentPicture("32");
        transitionScreen(1491);
    }

    /**
     * 保険証表面OCR結果
     */
    public InsuranceCardFrontResult getInsuranceCardResult(String json) {
        return new InsuranceCardOcrJSONParser().parse(json);
    }

    /**
     * OCR実行（API：SH1APICST010）
     */
    public void callSH1APICST010(WebView webView, Context context, byte[] data) {
        JSONObject requestJsonObject = new JSONObject();
        JSONObject dataObject = new JSONObject();

        String params = null;
        params = Base64.encodeToString(data, Base64.NO_WRAP);

        try {
            // The sheetType differs from the licence request, where "1" is sent, and the apiId
            // differs too.
            dataObject.put("sheetType","5");
            dataObject.put("imageData",params);

            String UUID = UUIDUtil.getUUID();
            dataObject.put("uuid",UUID);

            requestJsonObject.put("apiId", "SH1APICST010");
            requestJsonObject.put("data", dataObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        String requestJsonString = requestJsonObject.toString();
        // Android's org.json escapes "/" as "\/" in toString. Because "/" is a Base64 character,
        // image text such as "ab/c" comes out as "ab\/c" and is turned back into "ab/c" here
        // before it reaches JS.
        requestJsonString = requestJsonString.replace("\\/", "/");
        JsBridge.callJsMethod(webView, "requestApi", requestJsonString, InsuranceCardFrontShotController::logSuccessHandler, InsuranceCardFrontShotController::logFailHandler);
    }

    /**
     * 保険証情報反映
     */
    public void heathCardInfoBack() {
        // Nothing is ever put into dataObject, so the page always receives {"data":{}}.
        JSONObject dataObject = new JSONObject();
        JSONObject requestJsonObject = new JSONObject();

        LinkageInfoModel linkageInfoModel = LinkageInfoModel.getInstance();
        try {
            requestJsonObject.put("data", dataObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }


        JsBridge.fireCallback(linkageInfoModel.getWebView(), JSMethodsList.setHealthCardInfo.value(), requestJsonObject.toString());
    }

    /**
     * requestApi(OCR実行（API：SH1APICST010）成功時のコールバック
     * @param obj
     */
    public static void logSuccessHandler(Object obj) {
        // Public static so they can be passed as method references to requestApi above.
        logSuccessMessage(obj);
    }

    /**
     * requestApi(OCR実行（API：SH1APICST010）失敗時のコールバック
     * @param obj
     */
    public static void logFailHandler(Object obj) {
        logFailMessage(obj);
    }

    /**
     * requestApi(OCR実行（API：SH1APICST010）JSのコールバック
     * @param obj
     */
    private static void logSuccessMessage(Object obj) {
        LogUtil.i(AA.NB + obj);
    }

    /**
     * requestApi(OCR実行（API：SH1APICST010）JSのコールバック
     * @param obj
     */
    private static void logFailMessage(Object obj) {
        LogUtil.i(AA.MB + obj);
    }
}
