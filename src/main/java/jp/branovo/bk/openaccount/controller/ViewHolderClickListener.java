/*
 * Dispatches a click in a PIN dialog to one of four confirm handlers chosen by kind, giving each
 * the view holder, the dialog and the clicked view.
 */
package jp.branovo.bk.openaccount.controller;

import android.view.View;

import jp.branovo.bk.openaccount.utils.DialogUtil;
import jp.branovo.bk.openaccount.widget.BaseDialog;
import jp.branovo.bk.openaccount.widget.ViewHolder;

public final class ViewHolderClickListener implements View.OnClickListener {

    /**
     * 0 and 1 go to WebViewController's confirm methods, 2 goes to DialogUtil.onCustomPin2Confirm,
     * and 3 or any unlisted value goes to DialogUtil.onCustomPin1Confirm.
     */
    public final int kind;
    public final ViewHolder holder;
    public final BaseDialog dialog;

    public ViewHolderClickListener(ViewHolder holder, final BaseDialog baseDialog, int kind) {
        this.kind = kind;
        this.holder = holder;
        this.dialog = baseDialog;
    }

    @Override
    public void onClick(View view) {
        switch (kind) {
            case 0:
                WebViewController.confirmPin2Click(holder, dialog, view);
                break;
            case 1:
                WebViewController.confirmPin1Click(holder, dialog, view);
                break;
            case 2:
                DialogUtil.onCustomPin2Confirm(holder, dialog, view);
                break;
            case 3:
            default:
                DialogUtil.onCustomPin1Confirm(holder, dialog, view);
                break;
        }
    }
}
