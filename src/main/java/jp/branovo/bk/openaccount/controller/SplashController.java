/*
 * Runs the splash screen's start-up checks: a reachability probe of the launch URL on its own
 * thread, a storage permission check that either moves to screen 1 or shows a system dialog, and a
 * first-load flag reset after the animation. Check failures surface as numbered system dialogs.
 */
package jp.branovo.bk.openaccount.controller;

import android.content.Context;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;

import jp.branovo.bk.openaccount.DisplayController;
import jp.branovo.bk.openaccount.MainActivity;
import jp.branovo.bk.openaccount.utils.AppsFlyerUtils;
import jp.branovo.bk.openaccount.utils.LogUtil;
import jp.branovo.bk.openaccount.WebViewPageId;

public class SplashController extends AbsController {

    public SplashController(DisplayController displayController) {
        super(displayController);
    }

    /**
     * Does nothing when no MainActivity instance exists or the flag is already cleared.
     */
    public void animationEnd() {

        MainActivity main = MainActivity.getInstance();

        if (main != null && main.isFirstLoad) {
            main.isFirstLoad = false;
        }
    }

    public void checkNetwork() {

        // Kiem tra ket noi mang
        try {
            // A malformed launch URL is caught below as an IOException and reported as dialog
            // 20005 without starting the thread.
            URL url = new URL(WebViewPageId.launchUrl);

            // The probe runs off the calling thread, so checkNetwork returns before the result is
            // known.
            Thread thread = new Thread(() -> checkNetworkUrl(url));
            thread.start();

        } catch (IOException ex) {
            LogUtil.e(ex.getMessage(), ex);

            showSystemDialog(20005);
        }
    }

    /**
     * Returns quietly only on HTTP 200; any other status, an I/O error or a connect taking over 30
     * seconds shows dialog 20005, and the finally block disconnects in each case.
     */
    private void checkNetworkUrl(URL url) {

        HttpURLConnection urlc = null;
        try {
            urlc = (HttpURLConnection) url.openConnection();
            urlc.setRequestProperty("Connection", "close");
            urlc.setConnectTimeout(30 * 1000);
            urlc.connect();

            int status = urlc.getResponseCode();
            if (status == HttpURLConnection.HTTP_OK) {
                return;
            }

        } catch (IOException ex) {
            LogUtil.e(ex.getMessage(), ex);
            showSystemDialog(20005);
            return;
        } finally {
            if (urlc != null) {
                urlc.disconnect();
            }
        }

        showSystemDialog(20005);
    }

    private void goToNextScreen() {
        transitionScreen(1);
    }

    public void checkPermission() {

        // Kiem tra quyen
        boolean hasPermission = checkStoragePermission();

        if (!hasPermission) {

            boolean isDoNotAsk = checkStoragePermissionDoNotAsk();

            if (!isDoNotAsk) {
                showSystemDialog(20001);
            } else {
                showSystemDialog(20002);
            }

        } else {

            getCurrentFragment().getActivity().runOnUiThread(() -> goToNextScreen());
        }
    }

    public void appsFlyerLogEvent(Context context) {
        AppsFlyerUtils.logEvent(context, "sp01s", "sp01s");
    }
}
