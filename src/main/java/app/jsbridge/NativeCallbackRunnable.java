/*
 * Calls muJSNativeBridge.callBack on the page with the callback ID and data as two quoted strings,
 * e.g. ID 7 and {"ok":1} give muJSNativeBridge.callBack("7","{\"ok\":1}");. EvaluateCallback mode
 * 0 only logs the outcome.
 */
package app.jsbridge;

import org.json.JSONObject;

public final class NativeCallbackRunnable implements Runnable {
    public final String callbackId;
    public final String data;
    public final JsBridge jsBridge;

    public NativeCallbackRunnable(JsBridge jsBridge, String callbackId, String data) {
        this.jsBridge = jsBridge;
        this.callbackId = callbackId;
        this.data = data;
    }

    @Override
    public final void run() {
        StringBuilder sb = new StringBuilder();
        sb.append("muJSNativeBridge.callBack(").append(JSONObject.quote(String.valueOf(this.callbackId)));
        sb.append(",");
        sb.append(JSONObject.quote(String.valueOf(this.data)));
        sb.append(");");
        String sb2 = sb.toString();
        this.jsBridge.webView.evaluateJavascript(sb2, new EvaluateCallback(this, 0));
    }
}
