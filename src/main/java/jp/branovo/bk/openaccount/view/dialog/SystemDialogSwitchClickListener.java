/*
 * Dialog button listener that routes a click to one of seven SystemDialogFragment handlers, chosen
 * by the button type given at construction, and passes on the dialog and the pressed button.
 */
package jp.branovo.bk.openaccount.view.dialog;

import android.content.DialogInterface;

public final class SystemDialogSwitchClickListener implements DialogInterface.OnClickListener {
    public final int buttonType;
    public final SystemDialogFragment fragment;

    public SystemDialogSwitchClickListener(
            final SystemDialogFragment fragment,
            final int buttonType) {
        this.buttonType = buttonType;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(final DialogInterface dialog, final int which) {
        // Types 0 to 5 map to their own handlers; any other value, for example 6 or -1, goes to
        // countryMasterErrorClick, so a new type needs its own case before default.
        switch (this.buttonType) {
            case 0:
                this.fragment.countryMasterErrorHpClick(dialog, which);
                break;
            case 1:
                this.fragment.nfcDriverLicense20084Click(dialog, which);
                break;
            case 2:
                this.fragment.facePhotography20176HpClick(dialog, which);
                break;
            case 3:
                this.fragment.facePhotography20176Click(dialog, which);
                break;
            case 4:
                this.fragment.networkErrorSplashClick(dialog, which);
                break;
            case 5:
                this.fragment.facePhotography20011Click(dialog, which);
                break;
            default:
                this.fragment.countryMasterErrorClick(dialog, which);
                break;
        }
    }

}
