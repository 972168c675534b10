/*
 * Dialog button listener that routes a click to one of five SystemDialogFragment handlers, chosen
 * by the button type fixed at construction. It passes each handler the child fragment held with
 * it, plus the dialog and the pressed button.
 */
package jp.branovo.bk.openaccount.view.dialog;

import android.content.DialogInterface;

import androidx.fragment.app.Fragment;

public final class SystemDialogFragmentSwitchClickListener implements DialogInterface.OnClickListener {
    public final int buttonType;
    public final SystemDialogFragment fragment;
    public final Fragment childFragment;

    public SystemDialogFragmentSwitchClickListener(
            final SystemDialogFragment fragment,
            final Fragment childFragment,
            final int buttonType) {
        this.buttonType = buttonType;
        this.fragment = fragment;
        this.childFragment = childFragment;
    }

    @Override
    public final void onClick(final DialogInterface dialog, final int which) {
        // Types 0 to 3 each select their own handler; any other value, for example 4 or -1, goes
        // to blockHpDialogWebClick.
        switch (this.buttonType) {
            case 0:
                this.fragment.unexceptedHpDialogClick(this.childFragment, dialog, which);
                break;
            case 1:
                this.fragment.unexceptedHpWebClick(this.childFragment, dialog, which);
                break;
            case 2:
                this.fragment.blockDialogClick(this.childFragment, dialog, which);
                break;
            case 3:
                this.fragment.blockHpDialogClick(this.childFragment, dialog, which);
                break;
            default:
                this.fragment.blockHpDialogWebClick(this.childFragment, dialog, which);
                break;
        }
    }

}
