/*
 * Captures four texts, a controller and an activity at construction. When asked to convert the
 * dialog's view, it passes them with the holder and dialog to
 * WebViewController.bindNfcReadSuccessDialog.
 */
package jp.branovo.bk.openaccount.controller;

import androidx.appcompat.app.AppCompatActivity;

import java.io.Serializable;

import jp.branovo.bk.openaccount.widget.BaseDialog;
import jp.branovo.bk.openaccount.widget.ViewConvertListener;
import jp.branovo.bk.openaccount.widget.ViewHolder;

public final class WebViewDialogConvertListener implements ViewConvertListener, Serializable {

    /**
     * Every field is final, so each listener is tied to one set of texts; a dialog with different
     * texts needs a new instance.
     */
    public final WebViewController controller;
    public final String firstText;
    public final String secondText;
    public final AppCompatActivity activity;
    public final String thirdText;
    public final String fourthText;

    public WebViewDialogConvertListener(
            WebViewController controller,
            String firstText,
            String secondText,
            AppCompatActivity activity,
            String thirdText,
            String fourthText) {

        this.controller = controller;
        this.firstText = firstText;
        this.secondText = secondText;
        this.activity = activity;
        this.thirdText = thirdText;
        this.fourthText = fourthText;
    }

    @Override
    public void convertView(ViewHolder holder, final BaseDialog baseDialog) {
        // Arguments keep the constructor's order, with holder and dialog appended; since all four
        // texts share one type, swapping two of them here would compile and pass them to the wrong
        // parameters unnoticed.
        WebViewController.bindNfcReadSuccessDialog(controller, firstText, secondText, activity, thirdText, fourthText, holder, baseDialog);
    }
}
