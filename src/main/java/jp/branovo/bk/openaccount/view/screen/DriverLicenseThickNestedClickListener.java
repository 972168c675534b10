/*
 * Click listener for DriverLicenseThickShotFragment that also holds a FragmentClickListener. On a
 * click it passes the fragment, that listener and the clicked view to a static handler chosen by a
 * code fixed at construction.
 */
package jp.branovo.bk.openaccount.view.screen;

import android.view.View;

public final class DriverLicenseThickNestedClickListener implements View.OnClickListener {

    public final int action;

    public final FragmentClickListener listener;

    public final DriverLicenseThickShotFragment fragment;

    public DriverLicenseThickNestedClickListener(DriverLicenseThickShotFragment driverLicene,
                                                 FragmentClickListener fragmentClickListener, int action) {
        this.action = action;
        this.fragment = driverLicene;
        listener = fragmentClickListener;
    }

    @Override
    public final void onClick(View view) {
        // Code 0 runs onNextClick. Every other value, not only 1, runs onPermissionNextClick.
        switch (action) {
            case 0:
                DriverLicenseThickShotFragment.onNextClick(
                    fragment,
                    listener,
                    view
                );
                break;
            default:
                DriverLicenseThickShotFragment.onPermissionNextClick(
                    fragment,
                    listener,
                    view
                );
                break;
        }
    }

}
