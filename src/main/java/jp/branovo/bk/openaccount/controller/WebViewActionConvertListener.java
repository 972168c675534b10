/*
 * Fills in a custom PIN dialog's views on request, forwarding the stored controller, two texts and
 * activity, together with the supplied holder and dialog, to one of two WebViewController binders.
 */
package jp.branovo.bk.openaccount.controller;

import androidx.appcompat.app.AppCompatActivity;

import java.io.Serializable;

import jp.branovo.bk.openaccount.widget.BaseDialog;
import jp.branovo.bk.openaccount.widget.ViewConvertListener;
import jp.branovo.bk.openaccount.widget.ViewHolder;

public final class WebViewActionConvertListener implements ViewConvertListener, Serializable {

    /**
     * 0 selects bindCustomPin1Dialog; 1 and any other value select bindCustomPin2Dialog.
     */
    public final int kind;
    public final WebViewController controller;
    public final String firstText;
    public final String secondText;
    public final AppCompatActivity activity;

    public WebViewActionConvertListener(
            WebViewController controller,
            String firstText,
            String secondText,
            AppCompatActivity activity,
            int kind) {

        this.kind = kind;
        this.controller = controller;
        this.firstText = firstText;
        this.secondText = secondText;
        this.activity = activity;
    }

    /**
     * Can run any number of times with whatever holder and dialog the caller supplies; the fields
     * set at construction stay the same between calls.
     */
    @Override
    public void convertView(ViewHolder holder, final BaseDialog baseDialog) {
        switch (kind) {
            case 0:
                WebViewController.bindCustomPin1Dialog(
                        controller, firstText, secondText, activity, holder, baseDialog);
                break;
            case 1:
            default:
                WebViewController.bindCustomPin2Dialog(
                        controller, firstText, secondText, activity, holder, baseDialog);
                break;
        }
    }
}
