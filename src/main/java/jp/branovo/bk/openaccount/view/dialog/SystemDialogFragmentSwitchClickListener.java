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
        // buttonType picks the handler, and each one also receives childFragment: 0
        // unexceptedHpDialogClick, 1 unexceptedHpWebClick, 2 blockDialogClick, 3
        // blockHpDialogClick. Any other value, including negatives, goes to blockHpDialogWebClick.
        switch (this.buttonType) {
            case 0:
                SystemDialogFragment.unexceptedHpDialogClick(this.fragment, this.childFragment, dialog, which);
                break;
            case 1:
                SystemDialogFragment.unexceptedHpWebClick(this.fragment, this.childFragment, dialog, which);
                break;
            case 2:
                SystemDialogFragment.blockDialogClick(this.fragment, this.childFragment, dialog, which);
                break;
            case 3:
                SystemDialogFragment.blockHpDialogClick(this.fragment, this.childFragment, dialog, which);
                break;
            default:
                SystemDialogFragment.blockHpDialogWebClick(this.fragment, this.childFragment, dialog, which);
                break;
        }
    }

}
