/*
 * Calls a named page JavaScript function with the params text passed as one string argument.
 * callJsMethod posts this to the WebView's thread. The result comes back through EvaluateCallback
 * in mode 1.
 */
package app.jsbridge;

import android.webkit.ValueCallback;
import android.webkit.WebView;

import org.json.JSONObject;

public final class CallJsMethodRunnable implements Runnable {
    public final ResultConsumer completion;
    public final String functionName;
    public final String paramsJson;
    public final ResultListener resultListener;
    public final WebView webView;

    public CallJsMethodRunnable(WebView webView, String functionName, String paramsJson,
                                ResultConsumer completion, ResultListener resultListener) {
        this.functionName = functionName;
        this.paramsJson = paramsJson;
        this.webView = webView;
        this.resultListener = resultListener;
        this.completion = completion;
    }

    @Override
    public final void run() {
        StringBuilder sb = new StringBuilder();
        sb.append(this.functionName).append("(");
        // The function name is inserted raw but params are quoted, so onReady with {"a":1} gives
        // onReady("{\"a\":1}"); a null params becomes the string "null".
        sb.append(JSONObject.quote(String.valueOf(this.paramsJson)));
        sb.append(");");
        String script = sb.toString();
        ValueCallback callback = new EvaluateCallback(this, 1);
        this.webView.evaluateJavascript(script, callback);
    }
}
