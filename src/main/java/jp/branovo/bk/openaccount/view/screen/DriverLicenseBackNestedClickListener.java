/*
 * Click listener for DriverLicenseBackShotFragment that also carries a
 * DriverLicenseBackClickListener. The static handler it calls therefore receives the fragment,
 * that listener and the clicked view together. All three values are fixed at construction.
 */
package jp.branovo.bk.openaccount.view.screen;

import android.view.View;

public final class DriverLicenseBackNestedClickListener
    implements View.OnClickListener {

    public final int action;

    public final DriverLicenseBackClickListener listener;

    public final DriverLicenseBackShotFragment fragment;

    public DriverLicenseBackNestedClickListener(
            DriverLicenseBackShotFragment fragment,
            DriverLicenseBackClickListener driverLicenseListener, int action) {
        this.action = action;
        this.fragment = fragment;
        listener = driverLicenseListener;
    }

    @Override
    public final void onClick(View view) {
        // Only code 0 reaches handleNextClick. Every other code, not just 1, goes to
        // handleCameraButtonClick.
        switch (action) {
            case 0:
                DriverLicenseBackShotFragment.handleNextClick(
                    fragment,
                    listener,
                    view
                );
                break;
            default:
                DriverLicenseBackShotFragment.handleCameraButtonClick(
                    fragment,
                    listener,
                    view
                );
                break;
        }
    }
}
