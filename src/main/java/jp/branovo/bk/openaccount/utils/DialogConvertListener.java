/*
 * View-convert callback that captures an activity and four display strings when built, then
 * forwards them with the holder and dialog it receives to DialogUtil.bindNFCReadSuccessDialog each
 * time convertView runs.
 */
package jp.branovo.bk.openaccount.utils;

import androidx.appcompat.app.AppCompatActivity;

import java.io.Serializable;

import jp.branovo.bk.openaccount.widget.BaseDialog;
import jp.branovo.bk.openaccount.widget.ViewConvertListener;
import jp.branovo.bk.openaccount.widget.ViewHolder;

/**
 * ダイアログのビュー変換リスナ
 *
 */
public final class DialogConvertListener implements ViewConvertListener, Serializable {
    public final String title;
    public final String message;
    public final AppCompatActivity activity;
    public final String positiveText;
    public final String negativeText;

    public DialogConvertListener(
            final AppCompatActivity activity,
            final String title,
            final String message,
            final String positiveText,
            final String negativeText) {
        this.title = title;
        this.message = message;
        this.activity = activity;
        this.positiveText = positiveText;
        this.negativeText = negativeText;
    }

    @Override
    public final void convertView(final ViewHolder holder, final BaseDialog dialog) {
        // Arguments go in the order title, message, activity, positive text, negative text,
        // holder, dialog, which differs from the constructor, where the activity comes first.
        DialogUtil.bindNFCReadSuccessDialog(this.title, this.message, this.activity, this.positiveText, this.negativeText, holder, dialog);
    }

}
