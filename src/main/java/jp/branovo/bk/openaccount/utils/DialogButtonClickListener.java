/*
 * Routes a dialog button click to one of five DialogUtil handlers, chosen by the type fixed at
 * construction, and passes along the dialog and the clicked view.
 */
package jp.branovo.bk.openaccount.utils;

import android.view.View;

import jp.branovo.bk.openaccount.widget.BaseDialog;

public final class DialogButtonClickListener implements View.OnClickListener {

    public final int type;
    public final BaseDialog dialog;

    public DialogButtonClickListener(BaseDialog dialog, int type) {
        this.type = type;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        // Types 0 to 3 each have their own handler; any other value, such as 4 or -1, runs the PIN
        // 1 cancel handler.
        switch (this.type) {
            case 0:
                DialogUtil.onCustomPin2Cancel(dialog, view);
                break;
            case 1:
                DialogUtil.onDLManualShootTipsClick(dialog, view);
                break;
            case 2:
                DialogUtil.onMNManualShootTipsClick(dialog, view);
                break;
            case 3:
                DialogUtil.onDialogClick(dialog, view);
                break;
            default:
                DialogUtil.onCustomPin1Cancel(dialog, view);
                break;
        }
    }

}
