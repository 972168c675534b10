/*
 * Dialog button listener that passes the value fixed at construction, together with the dialog and
 * the pressed button, to the fragment's backScreenEventClick.
 */
package jp.branovo.bk.openaccount.view.dialog;

import android.content.DialogInterface;

public final class SystemDialogFragmentClickListener implements DialogInterface.OnClickListener {
    public final SystemDialogFragment fragment;
    public final int which;

    public SystemDialogFragmentClickListener(
            final SystemDialogFragment fragment,
            final int which) {
        this.fragment = fragment;
        this.which = which;
    }

    @Override
    public final void onClick(final DialogInterface dialog, final int which) {
        this.fragment.backScreenEventClick(this.which, dialog, which);
    }

}
