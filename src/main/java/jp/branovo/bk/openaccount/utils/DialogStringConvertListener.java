/*
 * Binds a manual-shoot tips dialog's views from a stored title and message, with type choosing
 * between the MN and DL variants of the DialogUtil binder.
 */
package jp.branovo.bk.openaccount.utils;

import java.io.Serializable;

import jp.branovo.bk.openaccount.widget.BaseDialog;
import jp.branovo.bk.openaccount.widget.ViewConvertListener;
import jp.branovo.bk.openaccount.widget.ViewHolder;

public final class DialogStringConvertListener implements ViewConvertListener, Serializable {

    public final String title;
    public final String message;
    public final int type;

    public DialogStringConvertListener(String title, String message, int type) {
        this.type = type;
        this.title = title;
        this.message = message;
    }

    @Override
    public void convertView(ViewHolder holder, BaseDialog dialog) {
        // Type 0 binds the MN tips; any other value binds the DL tips, so any non-zero type gives
        // DL.
        switch (this.type) {
            case 0:
                DialogUtil.bindMNManualShootTips(title, message, holder, dialog);
                break;
            default:
                DialogUtil.bindDLManualShootTips(title, message, holder, dialog);
                break;
        }
    }
}
