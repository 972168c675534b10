/*
 * Logs a value under a tag. fireCallback uses it to record what the page function returned, with
 * the function name as the tag.
 */
package app.jsbridge;

import android.webkit.ValueCallback;

import jp.branovo.bk.openaccount.utils.LogUtil;

public final class LoggingValueCallback implements ValueCallback {
    public final String tag;

    public LoggingValueCallback(String tag) {
        this.tag = tag;
    }

    @Override
    public final void onReceiveValue(Object value) {
        LogUtil.i("fireJSCallBackListener: " + this.tag + ", " + "value:" + ((String) value));
    }
}
