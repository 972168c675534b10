/*
 * Shows a license page in a WebView, loading it from the path held in a string resource, and
 * offers a back button that leaves this screen. The page is loaded during onInitView. The back
 * button is guarded by the controller's touch flag, so taps that arrive while a transition is
 * running are ignored.
 */
package jp.branovo.bk.openaccount.view.screen;

import android.content.pm.ApplicationInfo;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import jp.branovo.bk.openaccount.R;
import jp.branovo.bk.openaccount.controller.LicenseController;

import util001.framework.init.AA;

/**
 * ライセンスフラグメント
 *
 * @n License Fragment Class
 */
public class LicenseFragment extends BaseFragment<LicenseController> {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public int getLayoutId() {
        return R.layout.frg_un_common_license;
    }

    @Override
    public void onInitView(View view) {
        WebView webView = (WebView) view.findViewById(R.id.WebView);
        webView.getSettings().setJavaScriptEnabled(true);
        // Web contents debugging is turned on only when the app's FLAG_DEBUGGABLE bit is set. The
        // setter is static, so the setting applies to every WebView in the process.
        webView.setWebContentsDebuggingEnabled((view.getContext().getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0);
        webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        String url = getString(R.string.asset_license_path);
        // With a WebViewClient set, links that the page follows load inside this WebView. Each
        // override here only defers to the default behaviour.
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                return super.shouldOverrideUrlLoading(view, request);
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
            }
        });
        // The client is attached before this call, so the first page load already goes through it.
        webView.loadUrl(url);

        View backBtn = view.findViewById(R.id.BackButton);
        backBtn.setOnClickListener(v -> performBackAction(v));
    }

    @Override
    public void logAppsFlyer() {
        // do nothing
    }

    /**
     * The controller's touch flag acts as a lock: it is disabled before the transition and
     * re-enabled after it, so a second tap during that window returns at the first check. The
     * bundle carries a true flag under the key AA.ra into transition 1.
     */
    private void performBackAction(View v){
        if(!getController().isEnableTouch()) {
            return;
        }
        getController().disableTouch();
        Bundle bundle = new Bundle();
        bundle.putBoolean(AA.ra, true);
        getController().transitionScreen(1, bundle);
        getController().enableTouch();
    }

    /**
     * Lets code in the same package trigger the back action exactly as a click would, including
     * the touch guard.
     */
    static void onBackButtonClicked(LicenseFragment fragment, View view) {
        fragment.performBackAction(view);
    }
}
