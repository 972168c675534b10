/*
 * Wraps android.util.Log so that every message is tagged with the app name from the App singleton.
 * Output is gated by isOutput: the error methods always write, while the debug, verbose, warning,
 * info and trace methods return early unless isOutput is true.
 */
package jp.branovo.bk.openaccount.utils;

import android.util.Log;

import jp.branovo.bk.openaccount.App;

public final class LogUtil {



    private LogUtil() {
    }

    /**
     * Returns a constant false, so as written every gated method does nothing and only e() reaches
     * the log.
     */
    private static boolean isOutput() {
        return false;
    }

    public static void d(String msg) {
        if (!isOutput()) {
            return;
        }
        Log.d(App.getInstance().getAppName(), msg);
    }

    public static void d(String msg, Throwable throwable) {
        if (!isOutput()) {
            return;
        }
        Log.d(App.getInstance().getAppName(), msg, throwable);
    }

    public static void v(String msg) {
        if (!isOutput()) {
            return;
        }
        Log.v(App.getInstance().getAppName(), msg);
    }

    public static void w(String msg) {
        if (!isOutput()) {
            return;
        }
        Log.w(App.getInstance().getAppName(), msg);
    }

    public static void w(String msg, Throwable throwable) {
        if (!isOutput()) {
            return;
        }
        Log.w(App.getInstance().getAppName(), msg, throwable);
    }

    /**
     * Not gated by isOutput, so errors are written whatever the gate returns.
     */
    public static void e(String msg) {
        Log.e(App.getInstance().getAppName(), msg);
    }

    public static void e(String msg, Throwable throwable) {
        Log.e(App.getInstance().getAppName(), msg, throwable);
    }

    public static void i(String msg) {
        if (!isOutput()) {
            return;
        }
        Log.i(App.getInstance().getAppName(), msg);
    }

    public static void i(String msg, Throwable throwable) {
        if (!isOutput()) {
            return;
        }
        Log.i(App.getInstance().getAppName(), msg, throwable);
    }

    /**
     * Builds a prefix of the form [class][method][Lline] from the fourth frame of the current
     * thread's stack, for example "[com.x.Foo][onCreate][L42] msg". It then hands the text to d(),
     * which checks isOutput again.
     */
    public static void trace(String msg) {
        if (!isOutput()) {
            return;
        }
        StackTraceElement stackTrace = Thread.currentThread().getStackTrace()[3];
        StringBuilder text = new StringBuilder();
        text.append("[")
                .append(stackTrace.getClassName())
                .append("]");
        text.append("[")
                .append(stackTrace.getMethodName())
                .append("]");
        text.append("[L").append(stackTrace.getLineNumber())
                .append("]");
        text.append(" ").append(msg);
        d(text.toString());
    }

}
