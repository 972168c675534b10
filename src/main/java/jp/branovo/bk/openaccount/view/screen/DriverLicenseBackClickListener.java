/*
 * Shares one click-listener class among several views of DriverLicenseBackShotFragment, with each
 * instance bound to a code at construction. A click forwards the fragment and the clicked view to
 * the static handler that the code picks.
 */
package jp.branovo.bk.openaccount.view.screen;

import android.view.View;

public final class DriverLicenseBackClickListener implements View.OnClickListener {

    public final int action;

    public final DriverLicenseBackShotFragment fragment;

    public DriverLicenseBackClickListener(
        DriverLicenseBackShotFragment driverLicene, int action) {
        this.action = action;
        this.fragment = driverLicene;
    }

    @Override
    public final void onClick(View view) {
        // Code 0 goes to handleBackClick and 1 to handleLeftClick. Any other value, such as 2 or
        // -1, goes to handleCaptureClick.
        switch (action) {
            case 0:
                DriverLicenseBackShotFragment.handleBackClick(
                    fragment,
                    view
                );
                break;
            case 1:
                DriverLicenseBackShotFragment.handleLeftClick(
                    fragment,
                    view
                );
                break;
            default:
                DriverLicenseBackShotFragment.handleCaptureClick(
                    fragment,
                    view
                );
                break;
        }
    }
}
