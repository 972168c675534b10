/*
 * Receives the result of evaluateJavascript and routes it by mode. Mode 0 expects a
 * NativeCallbackRunnable owner and only logs. Any other mode expects a CallJsMethodRunnable owner
 * and forwards the result. The mode given to the constructor must match the owner type, or the
 * cast fails.
 */
package app.jsbridge;

import android.webkit.ValueCallback;

import jp.branovo.bk.openaccount.utils.LogUtil;

public final class EvaluateCallback implements ValueCallback {
    public final int $fileLevel;
    public final Runnable owner;

    @Override
    public final void onReceiveValue(Object value) {
        String result = (String) value;
        String callbackId;
        switch (this.$fileLevel) {
            case 0:
                callbackId = ((NativeCallbackRunnable) this.owner).callbackId;
                LogUtil.i("jsCallCompletionHandler callback: " + callbackId + ", value:" + result);
                return;
            default:
                CallJsMethodRunnable findRunnable = (CallJsMethodRunnable) this.owner;
                callbackId = findRunnable.functionName;
                LogUtil.i("callJSMethod callback: " + callbackId + ", value: " + result);
                // resultListener takes precedence, and completion is used only when no listener is
                // set, so at most one of them receives the value.
                ResultListener rl = ((CallJsMethodRunnable) this.owner).resultListener;
                if (rl == null) {
                    ResultConsumer rc = ((CallJsMethodRunnable) this.owner).completion;
                    if (rc == null) {
                        return;
                    }
                    rc.complete(result);
                    return;
                }
                rl.complete(result);
                return;
        }
    }

    public EvaluateCallback(Runnable owner, int fileLevel) {
        this.$fileLevel = fileLevel;
        this.owner = owner;
    }
}
