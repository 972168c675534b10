/*
 * Checks whether the launch page answers with HTTP 200, running the request on a new background
 * thread and posting the outcome to the main looper. A 200 reply, any other reply, an exception on
 * the worker and a failure to set up the request each end in a posted callback, and only a 200
 * reply yields true.
 */
package jp.branovo.bk.openaccount.utils;

import android.os.Handler;
import android.os.Looper;

import java.net.HttpURLConnection;
import java.net.URL;
import jp.branovo.bk.openaccount.WebViewPageId;

public class NetworkUtil {

    /**
     * Bound to the main looper, so callbacks run on the UI thread whichever thread finishes the
     * check.
     */
    private static final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * The two codes only decide which notify method runs; both report false.
     */
    private static final int RESULT_CODE_FAILED = 0;
    private static final int RESULT_CODE_UNAVAILABLE = 1;

    public interface NetworkCheckCallback {
        void onResult(boolean success);
    }

    /**
     * Returns at once and the result arrives later. A malformed WebViewPageId.launchUrl lands in
     * the outer catch and is reported with the unavailable code.
     */
    public static void isServiceAvailable(final NetworkCheckCallback callback) {
        try {
            final URL url = new URL(WebViewPageId.launchUrl);
            Thread thread = new Thread(() -> {
                boolean result = false;
                HttpURLConnection httpURLConnection = null;
                try {
                    httpURLConnection = (HttpURLConnection) url.openConnection();
                    // Asks the server to close the connection after replying, and caps connect and
                    // read waits at 30 seconds each, so a stalled server ends in the catch instead
                    // of blocking the thread indefinitely.
                    httpURLConnection.setRequestProperty("Connection", "close");
                    httpURLConnection.setConnectTimeout(30 * 1000);
                    httpURLConnection.setReadTimeout(30 * 1000);
                    httpURLConnection.connect();
                    int responseCode = httpURLConnection.getResponseCode();
                    // Any other status, for example 302 or 503, leaves result false but is still
                    // posted as a normal result.
                    if (responseCode == HttpURLConnection.HTTP_OK) {
                        result = true;
                    }
                    mainHandler.post(new NetworkCheckRunnable(callback, result));
                } catch (Exception e) {
                    mainHandler.post(new NetworkCallbackRunnable(callback, RESULT_CODE_FAILED));
                } finally {
                    if (httpURLConnection != null) {
                        httpURLConnection.disconnect();
                    }
                }
            });
            thread.start();
        } catch (Exception e) {
            mainHandler.post(new NetworkCallbackRunnable(callback, RESULT_CODE_UNAVAILABLE));
        }
    }

    static void notifyFailed(NetworkCheckCallback callback) {
        callback.onResult(false);
    }

    static void notifyUnavailable(NetworkCheckCallback callback) {
        callback.onResult(false);
    }

    static void notifyResult(NetworkCheckCallback callback, boolean success) {
        callback.onResult(success);
    }

    private static class NetworkCheckRunnable implements Runnable {

        private final NetworkCheckCallback callback;
        private final boolean resultSuccess;

        NetworkCheckRunnable(NetworkCheckCallback callback, boolean resultSpf) {
            this.callback = callback;
            this.resultSuccess = resultSpf;
        }

        @Override
        public void run() {
            notifyResult(callback, resultSuccess);
        }
    }

    private static class NetworkCallbackRunnable implements Runnable {

        private final NetworkCheckCallback callback;
        private final int resultCode;

        NetworkCallbackRunnable(NetworkCheckCallback callback, int resultCode) {
            this.callback = callback;
            this.resultCode = resultCode;
        }

        @Override
        public void run() {
            if (this.resultCode == RESULT_CODE_FAILED) {
                notifyFailed(callback);
            } else {
                notifyUnavailable(callback);
            }
        }
    }

}
