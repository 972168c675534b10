/*
 * Handles the introduction screen: starting account opening for either an applicant aged 15 or
 * over or one under 15, plus a confirmation dialog. The button handlers first check connectivity
 * through AbsController. When offline they show system dialog 20012 and restore touch; when online
 * they show progress and call a page function on the singleton's WebView. Page moves to
 * sh1scrcst003 and sh1scrcst051 go through the JS function named by AA.PB, with the target id
 * under AA.IB. Replies from the two start requests are only logged.
 */
package jp.branovo.bk.openaccount.controller;

import android.content.Context;
import android.webkit.WebView;

import app.jsbridge.JsBridge;
import jp.branovo.bk.openaccount.DisplayController;
import jp.branovo.bk.openaccount.model.LinkageInfoModel;
import jp.branovo.bk.openaccount.network.json.IntroductionJSONParser;
import jp.branovo.bk.openaccount.result.IntroductionResult;
import jp.branovo.bk.openaccount.utils.AppsFlyerUtils;
import jp.branovo.bk.openaccount.utils.LogUtil;
import jp.branovo.bk.openaccount.utils.ViewUtil;

import org.json.JSONException;
import org.json.JSONObject;

import util001.framework.init.AA;

public class IntroductionController extends AbsController {

    public IntroductionController(DisplayController displayController) {
        super(displayController);
    }

    /**
     *　「はじめる」ボタダウンタップ時に、AppsFlyerへログ送信
     * @param context
     * @param isUnder15YearsFlag true: 15歳未満の場合　false：15歳以上の場合
     */
    public void appsFlyerLogEvent(Context context, boolean isUnder15YearsFlag) {
        // true logs "in01s2" and false logs "in01s1".
        if (isUnder15YearsFlag) {
            AppsFlyerUtils.logEvent(context, "in01s2", "in01s2");
        } else {
            AppsFlyerUtils.logEvent(context, "in01s1", "in01s1");
        }
    }

    /**
     * 前の画面に戻る
     */
    @Override
    public void back() {
    }

    /**
     * IntroductionResultを取得
     */
    public IntroductionResult getIntroductionResult(String json) {
        return new IntroductionJSONParser().parse(json);
    }

    /**
     * requestApi(口座開設情報受付(API: SH1APICOM011)実行)
     */
    public void callAPISH1APICOM011(WebView webView) {
        // Progress is shown before the JS call. No method in this class hides it again.
        showProgress();

        //ネイティブからJavaScript呼び出し時のパラメータに値を設定して実行
        String params = null;
        // The page function receives an empty object "{}" as its argument.
        JSONObject jsonObject = new JSONObject();
        params = jsonObject.toString();

        // A page-side function is called directly, not "requestApi", and its reply is only logged
        // by the static handlers.
        JsBridge.callJsMethod(webView, "SH1SCRCST002_requestClick", params, IntroductionController::logSuccessHandler,IntroductionController::logFailHandler);
    }

    /**
     * requestApi(口座開設情報受付(API: SH1APICOM011) 成功時のコールバック
     * @param obj
     */
    public static void logSuccessHandler(Object obj) {
        logSuccessMessage(obj);

    }

    /**
     * requestApi(口座開設情報受付(API: SH1APICOM011) 失敗時のコールバック
     * @param obj
     */
    public static void logFailHandler(Object obj) {
        logFailMessage(obj);
    }

    /**
     * 「SH1SCRCST003」に遷移
     */
    public void moveToSH1SCRCST003() {
        // As in the other move methods, progress is shown first and the JS call passes no
        // handlers.
        showProgress();

        JSONObject dataObj = new JSONObject();
        LinkageInfoModel linkageInfoModel = LinkageInfoModel.getInstance();

        try {
            // If put fails, the exception is printed and "{}" is still sent.
            dataObj.put(AA.IB, "sh1scrcst003");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        JsBridge.callJsMethod(linkageInfoModel.getWebView(), AA.PB, dataObj.toString(), null, null);
    }

    /***************
     * 十五歳未満
     ***************/

    /**
     * requestApi(SH1APICOM011Under15 開始(API: SH1APICOM011Under15)実行)
     */
    public void callAPISH1APICOM011Under15(WebView webView) {
        showProgress();

        //ネイティブからJavaScript呼び出し時のパラメータに値を設定して実行
        String params = null;
        JSONObject jsonObject = new JSONObject();
        params = jsonObject.toString();

        // This is the under-15 counterpart of callAPISH1APICOM011. Only the page function name and
        // the logging handlers differ.
        JsBridge.callJsMethod(webView, "SH1SCRCST002_requestClick15", params, IntroductionController::logUnder15SuccessHandler,IntroductionController::logUnder15FailHandler);
    }

    /**
     * requestApi(SH1APICOM011Under15 開始(API: SH1APICOM011Under15) 成功時のコールバック
     * @param obj
     */
    public static void logUnder15SuccessHandler(Object obj) {
        logUnder15SuccessMessage(obj);

    }

    /**
     * requestApi(SH1APICOM011Under15 開始(API: SH1APICOM011Under15) 失敗時のコールバック
     * @param obj
     */
    public static void logUnder15FailHandler(Object obj) {
        logUnder15FailMessage(obj);
    }

    /***************
     * 確認ダイアログ
     ***************/

    /**
     * [次へ]ボタンをタップ
     * @param activity
     */
    public void nextBtnClick(Context activity) {
        // Offline path: touch is turned back on if it was off, then dialog 20012 is shown. If
        // isEnableBtn() is true it returns at once; otherwise enableTouch runs again after 500 ms.
        // The API call happens only when connected.
        if (!isConnected()) {
            if (!isEnableTouch()) {
                enableTouch();
            }

            showSystemDialog(20012);

            if (isEnableBtn()) {
                return;
            }
            ViewUtil.delay(500, this::enableTouch);
            return;
        }

        LinkageInfoModel linkageInfoModel = LinkageInfoModel.getInstance();
        callAPISH1APICOM011(linkageInfoModel.getWebView());

    }

    /**
     * Same offline handling as nextBtnClick, but the dialog is shown inside each branch; on the
     * delayed path it comes after enableTouch is scheduled. Either way the dialog appears exactly
     * once.
     */
    public void nextBtnClickUnder15(Context activity) {
        if (!isConnected()) {
            if (!isEnableTouch()) {
                enableTouch();
            }

            if (isEnableBtn()) {
                showSystemDialog(20012);
                return;
            }
            ViewUtil.delay(500, this::enableTouch);

            showSystemDialog(20012);
            return;
        }

        LinkageInfoModel linkageInfoModel = LinkageInfoModel.getInstance();
        callAPISH1APICOM011Under15(linkageInfoModel.getWebView());
    }

    /**
     * 確認ボタンをタップ
     */
    public void confirmBtnClick() {
        // Same offline guard as nextBtnClick. Only a connected tap moves the page to sh1scrcst051.
        if (!isConnected()) {
            if (!isEnableTouch()) {
                enableTouch();
            }

            showSystemDialog(20012);

            if (isEnableBtn()) {
                return;
            }
            ViewUtil.delay(500,this::enableTouch);
            return;
        }

        // 「sh1scrcst051」へ遷移
        moveToSH1SCRCST051();
    }

    /**
     * 「sh1scrcst051」へ遷移
     */
    public void moveToSH1SCRCST051() {
        showProgress();

        JSONObject dataObj = new JSONObject();
        LinkageInfoModel linkageInfoModel = LinkageInfoModel.getInstance();

        try {
            dataObj.put(AA.IB, "sh1scrcst051");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        JsBridge.callJsMethod(linkageInfoModel.getWebView(), AA.PB, dataObj.toString(), null, null);
    }
    /**
     * The success lines use a literal prefix, while the fail line for the 15-and-over request uses
     * AA.MB.
     */
    private static void logSuccessMessage(Object obj) {
        LogUtil.i("requestApi SH1APICOM011 SuccessHandler: " + obj);
    }

    private static void logFailMessage(Object obj) {
        LogUtil.i(AA.MB + obj);
    }

    private static void logUnder15SuccessMessage(Object obj) {
        LogUtil.i("requestApi SH1APICOM011Under15 SuccessHandler: " + obj);
    }

    private static void logUnder15FailMessage(Object obj) {
        LogUtil.i("requestApi SH1APICOM011Under15 FailHandler: " + obj);
    }
}
