/*
 * Logs an event to the AppsFlyer SDK and reports the current screen ID through a JavaScript
 * requestApi call in the linkage WebView. logEvent skips the SDK call when AppsFlyerLib returns no
 * instance, but it sends the screen report either way.
 */
package jp.branovo.bk.openaccount.utils;

import android.content.Context;
import android.webkit.WebView;

import com.appsflyer.AppsFlyerLib;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.util.HashMap;

import app.jsbridge.JsBridge;
import jp.branovo.bk.openaccount.model.LinkageInfoModel;

import util001.framework.init.AA;

public class AppsFlyerUtils {

    public static void logPrimary(Object s) {
        logPrimaryMessage(s);
    }

    public static void logSecondary(Object s) {
        logSecondaryMessage(s);
    }

    private static void logPrimaryMessage(Object s) {
        LogUtil.i(AA.NB + s);
    }

    private static void logSecondaryMessage(Object s) {
        LogUtil.i(AA.MB + s);
    }

    public static void logEvent(Context context, String eventValue, String currentScreenID) {
        AppsFlyerLib instance = AppsFlyerLib.getInstance();
        if (instance == null) {
            requestLogApi(currentScreenID);
            return;
        }

        AppsFlyerLib.getInstance().logEvent(context, eventValue, null);

        requestLogApi(currentScreenID);
    }

    /**
     * Builds the JSON {"apiId":"SH1APICOM901","data":{"screenId":...,"tabletId":""}} and passes it
     * to requestApi in the WebView held by the LinkageInfoModel singleton. Both callbacks only
     * write the result to the log, each with its own prefix.
     */
    private static void requestLogApi(String screenID) {

        Gson gson = new GsonBuilder().create();

        HashMap<String, Object> dataMap = new HashMap<>();

        HashMap<String, Object> map = new HashMap<>();

        LinkageInfoModel instance = LinkageInfoModel.getInstance();

        dataMap.put("screenId", screenID);

        dataMap.put("tabletId", "");

        map.put("apiId", "SH1APICOM901");

        map.put("data", dataMap);

        WebView webView;

        webView = instance.getWebView();

        String json = gson.toJson(map);

        // 結果はログ出力のみ
        JsBridge.callJsMethod(webView, "requestApi", json,
                AppsFlyerUtils::logPrimary, AppsFlyerUtils::logSecondary);
    }

}
