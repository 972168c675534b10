/*
 * Routes a click on a dialog view to one of three handlers chosen by kind, passing along the
 * stored dialog, the target object and the clicked view.
 */
package jp.branovo.bk.openaccount.controller;

import android.view.View;

import jp.branovo.bk.openaccount.utils.DialogUtil;
import jp.branovo.bk.openaccount.widget.BaseDialog;

public final class DialogClickListener implements View.OnClickListener {

    /**
     * Picks the handler: 0 and 1 go to the two cancel methods on WebViewController, and 2 or any
     * other value goes to DialogUtil.onNFCReadClick.
     */
    public final int kind;
    /**
     * Holds a WebViewController for kinds 0 and 1 and a String URL for kind 2; onClick casts it to
     * match, so a mismatched pair fails with ClassCastException.
     */
    public final Object target;
    public final BaseDialog dialog;

    public DialogClickListener(WebViewController controller, BaseDialog baseDialog, int kind) {
        this.kind = kind;
        this.target = controller;
        this.dialog = baseDialog;
    }

    /**
     * Fixes kind at 2, so the target is always read back as a String.
     */
    public DialogClickListener(BaseDialog baseDialog, String url) {
        this.kind = 2;
        this.dialog = baseDialog;
        this.target = url;
    }

    @Override
    public void onClick(View view) {
        switch (kind) {
            case 0:
                WebViewController.cancelPin2Dialog((WebViewController) target, dialog, view);
                break;
            case 1:
                WebViewController.cancelPin1Dialog((WebViewController) target, dialog, view);
                break;
            case 2:
            default:
                DialogUtil.onNFCReadClick(dialog, (String) target, view);
                break;
        }
    }
}
