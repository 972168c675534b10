/*
 * Binds a dialog that shows a title, a message and a button label by handing all three to
 * DialogUtil; type picks the plain dialog binding or the NFC-read dialog binding.
 */
package jp.branovo.bk.openaccount.utils;

import java.io.Serializable;

import jp.branovo.bk.openaccount.widget.BaseDialog;
import jp.branovo.bk.openaccount.widget.ViewConvertListener;
import jp.branovo.bk.openaccount.widget.ViewHolder;

public final class DialogTextConvertListener implements ViewConvertListener, Serializable {

    public final String title;
    public final String message;
    public final String buttonText;

    public final int type;

    public DialogTextConvertListener(String title, String message, String buttonText, int type) {
        this.type = type;
        this.title = title;
        this.message = message;
        this.buttonText = buttonText;
    }

    @Override
    public void convertView(ViewHolder holder, BaseDialog dialog) {
        // Only type 0 gets the plain dialog; 1 or any other value gets the NFC-read binding, which
        // receives the same three strings.
        switch (this.type) {
            case 0:
                DialogUtil.bindDialog(title, message, buttonText, holder, dialog);
                break;
            default:
                DialogUtil.bindNFCReadDialog(title, message, buttonText, holder, dialog);
                break;
        }
    }

}
