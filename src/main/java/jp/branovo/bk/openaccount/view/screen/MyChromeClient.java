/*
 * Turns a page's JavaScript alert and confirm into AlertDialogs built on the owning fragment's
 * context. Each button passes the script's pending JsResult to a JsResultClickListener tagged with
 * a code: 0 for the alert's OK, 1 for the confirm's OK and 2 for its Cancel. A prompt is confirmed
 * at once without a dialog. The progress and title overrides only defer to the base class.
 */
package jp.branovo.bk.openaccount.view.screen;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.webkit.JsPromptResult;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

/**
 * Chrome client that shows page JavaScript alerts and confirms as native dialogs built on the
 * owning fragment's context.
 */
class MyChromeClient extends WebChromeClient {

    /**
     * Read each time a dialog is built, so the fragment must still be attached then.
     * Fragment.getContext() gives null once it has been detached.
     */
    final WebViewFragment fragment;

    public MyChromeClient(WebViewFragment webViewFragment) {
        this.fragment = webViewFragment;
    }

    @Override
    public boolean onJsAlert(WebView webView, String str, String str2, JsResult jsResult) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this.fragment.getContext());
        builder.setTitle("");
        builder.setMessage(str2);
        builder.setPositiveButton(android.R.string.ok, new JsResultClickListener(jsResult, 0));
        // Not cancelable, so the only way out is the positive button, which always confirms the
        // alert.
        builder.setCancelable(false);
        builder.create().show();
        // Returning true tells WebView this client handles the dialog, so the script waits until
        // jsResult is resolved.
        return true;
    }

    @Override
    public boolean onJsConfirm(WebView webView, String str, String str2, JsResult jsResult) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this.fragment.getContext());
        builder.setTitle("");
        builder.setMessage(str2);
        builder.setPositiveButton(android.R.string.ok, new JsResultClickListener(jsResult, 1));
        builder.setNegativeButton(android.R.string.cancel, new JsResultClickListener(jsResult, 2));
        // The builder stays cancelable by default here, so a back press or an outside tap resolves
        // the confirm through cancel(). The script then gets false instead of waiting forever.
        builder.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                jsResult.cancel();
            }
        });
        builder.create().show();
        return true;
    }

    @Override
    public boolean onJsPrompt(WebView webView, String str, String str2, String str3, JsPromptResult jsPromptResult) {
        // Confirms the prompt before delegating, so no prompt dialog is shown and the script
        // continues at once. The base handler's return value is what goes back to WebView.
        jsPromptResult.confirm();
        return super.onJsPrompt(webView, str, str2, str2, jsPromptResult);
    }

    @Override
    public void onProgressChanged(WebView webView, int i) {
        super.onProgressChanged(webView, i);
    }

    @Override
    public void onReceivedTitle(WebView webView, String str) {
        super.onReceivedTitle(webView, str);
    }

    /**
     * acceptAlert and acceptConfirm both confirm the result, and declineConfirm cancels it. None
     * of the three reads the dialog or which arguments.
     */
    public static void acceptAlert(JsResult result, DialogInterface dialog, int which) {
        result.confirm();
    }

    public static void acceptConfirm(JsResult result, DialogInterface dialog, int which) {
        result.confirm();
    }

    public static void declineConfirm(JsResult result, DialogInterface dialog, int which) {
        result.cancel();
    }
}
