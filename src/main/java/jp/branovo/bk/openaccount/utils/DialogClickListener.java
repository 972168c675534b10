/*
 * Click listener that holds a dialog, a tag and a message fixed at construction, and on each click
 * passes all three plus the clicked view to DialogUtil.onNFCReadSuccessClick.
 */
package jp.branovo.bk.openaccount.utils;

import android.view.View;

import jp.branovo.bk.openaccount.widget.BaseDialog;

/**
 * ダイアログのボタンクリックリスナ
 *
 */
public final class DialogClickListener implements View.OnClickListener {

    public final BaseDialog dialog;
    public final String tag;
    public final String message;

    public DialogClickListener(
            final BaseDialog dialog,
            final String tag,
            final String message) {
        this.dialog = dialog;
        this.tag = tag;
        this.message = message;
    }

    @Override
    public final void onClick(final View v) {
        DialogUtil.onNFCReadSuccessClick(this.dialog, this.tag, this.message, v);
    }

}
