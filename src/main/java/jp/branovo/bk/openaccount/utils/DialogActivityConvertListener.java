/*
 * Fills a dialog's views when the dialog asks for them, passing the stored title, message and
 * activity to one of two DialogUtil binders chosen by type.
 */
package jp.branovo.bk.openaccount.utils;

import androidx.appcompat.app.AppCompatActivity;

import java.io.Serializable;

import jp.branovo.bk.openaccount.widget.BaseDialog;
import jp.branovo.bk.openaccount.widget.ViewConvertListener;
import jp.branovo.bk.openaccount.widget.ViewHolder;

public final class DialogActivityConvertListener implements ViewConvertListener, Serializable {

    public final String title;
    public final String message;
    public final AppCompatActivity activity;
    public final int type;

    public DialogActivityConvertListener(String title, String message, AppCompatActivity activity, int type) {
        this.type = type;
        this.title = title;
        this.message = message;
        this.activity = activity;
    }


    @Override
    public void convertView(ViewHolder holder, BaseDialog dialog) {
        // Only type 0 selects the PIN 2 binding; every other value, negative ones included, falls
        // to the PIN 1 binding.
        switch (this.type) {
            case 0:
                DialogUtil.bindCustomPin2Dialog(title, message, activity, holder, dialog);
                break;
            default:
                DialogUtil.bindCustomPin1Dialog(title, message, activity, holder, dialog);
                break;
        }
    }
}
