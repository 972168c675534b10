/*
 * Two-way bridge between a WebView page and native code. The page calls postMessage with a JSON
 * message. postMessage records the callback IDs in a static registry and passes the call to the
 * JsCallHandler, along with success and fail handlers that later return the result through
 * postCallback. Native code can call page functions through callJsMethod, or fire a registered
 * success callback through fireCallback. Every WebView evaluation is posted to the WebView's
 * thread instead of running on the caller's thread.
 */
package app.jsbridge;

import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import com.google.gson.Gson;

import java.util.HashMap;
import java.util.Map;

import jp.branovo.bk.openaccount.App;
import jp.branovo.bk.openaccount.utils.LogUtil;

import org.json.JSONObject;

public final class JsBridge {
    /**
     * Shared by all JsBridge instances. Each key is a method name plus "Success" or "Fail", and
     * each value is the callback ID sent by the page.
     */
    public static final HashMap callbackRegistry = new HashMap<String, String>();
    public final JsCallHandler handler;
    public final WebView webView;

    public JsBridge(WebView webView, JsCallHandler handler) {
        this.webView = webView;
        this.handler = handler;
    }

    public static final void postCallback(JsBridge jsBridge, String callbackId, String data) {
        try {
            // Posting moves evaluation onto the WebView's thread; if the post fails, the error is
            // logged and reported through App.showErrorCode20651.
            jsBridge.webView.post(new NativeCallbackRunnable(jsBridge, callbackId, data));
        } catch (Exception e) {
            LogUtil.e(e.getMessage(), e);
            App.showErrorCode20651();
            LogUtil.i("jsCallCompletionHandler: " + e.getMessage());
        }
    }

    /**
     * A later registration for the same method and outcome replaces the earlier ID. isSuccess must
     * not be null, because it is unboxed.
     */
    public final static void registerCallback(String functionName, String callBack, Boolean isSuccess) {
        if (isSuccess) {
            callbackRegistry.put(functionName + "Success", callBack);
        } else {
            callbackRegistry.put(functionName + "Fail", callBack);
        }
    }

    @JavascriptInterface
    public void postMessage(String message) {
        String bParams;
        Gson gson = new Gson();
        // The message must be a JSON object that carries methodName. params, when present, must be
        // an object; it is re-serialized through JSONObject, and absent params become "{}".
        Map jsonData = (Map)gson.fromJson(message, Map.class);
        String functionName = jsonData.get("methodName").toString();
        Object params = jsonData.get("params");
        if ((params != null) &&
                !jsonData.get("params").equals("{}")) {
            bParams = new JSONObject((Map) jsonData.get("params")).toString();
        } else {
            bParams = "{}";
        }
        String successCallBack = null;
        if (jsonData.containsKey("successCallBackID")) {
            successCallBack = jsonData.get("successCallBackID").toString();
            registerCallback(functionName, successCallBack, true);
        }
        String failCallBack = null;
        if (jsonData.containsKey("failureCallBackID")) {
            failCallBack = jsonData.get("failureCallBackID").toString();
            registerCallback(functionName, failCallBack, false);
        }

        // Both handlers are built even when the page sent no ID, and in that case they only log
        // the outcome.
        ResultListener successListener = new CallbackResultHandler(this, functionName, successCallBack, 0);
        ResultConsumer failListener = new CallbackResultHandler(this, functionName, failCallBack, 1);
        this.handler.handleJSCall(functionName, bParams, successListener, failListener);
    }

    public final static void callJsMethod(WebView webView, String functionName, String argument, ResultConsumer completion, ResultListener resultListener) {
        Runnable runnable = null;
        try {
            runnable = new CallJsMethodRunnable(webView, functionName, argument, completion, resultListener);
            webView.post((Runnable) runnable);
        } catch (Exception e) {
            LogUtil.i("callJSMethod: " + functionName + ", " + "error: " + e.getMessage());
            if (completion != null) {
                completion.complete(e.getMessage());
            }
        }
    }

    public final static void fireCallback(WebView webView, String functionName, String data) {
        // Only the success ID is looked up, and it is used as the name of the page function to
        // call.
        String func = (String) callbackRegistry.get(functionName + "Success");
        Runnable callbackRunnable = new Runnable() {
            @Override
            public final void run() {
                callJsMethod(
                        webView,
                        func,
                        data,
                        new ResultConsumer() {
                            @Override
                            public final void complete(Object value) {
                                new LoggingValueCallback(func).onReceiveValue((String)value);
                            }
                        },
                        null
                );
            }
        };
        if (func != null) {
            LogUtil.e("fireJSCallBackListener: CallBackListener registered with func:" + func + " paraData" + data);
            try {
                webView.post(callbackRunnable);
            } catch (Exception e) {
                LogUtil.i("fireJSCallBackListener: " + e.getMessage());
                LogUtil.e(e.getMessage(), e);
                App.showErrorCode20651();
            }
            // keepAlive listeners stay registered for further events
            if (data != null) {
                // Any data containing the text keepAlive, such as {"keepAlive":true}, skips
                // removal; otherwise both the Success and Fail entries are cleared.
                if (data.contains("keepAlive") == true) {
                    return;
                }
            }
            unregisterCallbacks(functionName);
            return;
        }
        LogUtil.e("fireJSCallBackListener: No js CallBackListener registered with func:" + functionName + " paraData" + data);
    }

    public static final void unregisterCallbacks(String functionName) {
        callbackRegistry.remove(functionName + "Success");
        callbackRegistry.remove(functionName + "Fail");
    }
}
