/*
 * Sends the outcome of a native handler back to the page. Mode 0 acts as the success listener and
 * any other mode as the fail listener; the two differ only in the log tag. Either mode posts the
 * value to the JS callback with callbackId, then clears both registry entries for name, so the
 * other handler's ID is dropped as well.
 */
package app.jsbridge;

import jp.branovo.bk.openaccount.utils.LogUtil;

public final class CallbackResultHandler implements ResultListener, ResultConsumer {
    public final int $fileLevel;
    public final String callbackId;
    public final JsBridge jsBridge;
    public final String name;

    @Override
    public final void complete(Object value) {
        String str;
        switch (this.$fileLevel) {
            case 0:
                str = (String) value;
                LogUtil.i("SuccessHandler: " + this.name + ", retValue: " + str);
                // With no callback ID, the value is only logged.
                if (this.callbackId == null) {
                    return;
                }
                JsBridge.postCallback(this.jsBridge, this.callbackId, str);
                JsBridge.unregisterCallbacks(this.name);
                return;
            default:
                str = (String) value;
                LogUtil.i("FailHandler: " + this.name + ", retValue: " + str);
                if (this.callbackId == null) {
                    return;
                }
                JsBridge.postCallback(this.jsBridge, this.callbackId, str);
                JsBridge.unregisterCallbacks(this.name);
                return;
        }
    }

    public CallbackResultHandler(JsBridge jsBridge, String name, String callbackId, int fileLevel) {
        this.$fileLevel = fileLevel;
        this.jsBridge = jsBridge;
        this.name = name;
        this.callbackId = callbackId;
    }
}
