/*
 * One click-listener class that serves views in four fragment classes. It stores a BaseFragment
 * and a code. On a click it casts the fragment to the class the code names and calls that class's
 * static handler with the view.
 */
package jp.branovo.bk.openaccount.view.screen;

import android.view.View;

public final class FragmentClickListener implements View.OnClickListener {

    public final int action;

    public final BaseFragment fragment;

    public FragmentClickListener(BaseFragment fragment, int action) {
        this.action = action;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        // 0 targets BlinkSerfieShotFragment, 1 DriverLicenseThickShotFragment, 2 LicenseFragment,
        // and any other value LivenessSerfieShotFragment. The fragment passed in must be of that
        // type, or the cast throws before the handler runs.
        switch (action) {
            case 0:
                BlinkSerfieShotFragment.onBackClicked(
                    (BlinkSerfieShotFragment) fragment,
                    view
                );
                break;
            case 1:
                DriverLicenseThickShotFragment.onCaptureClick(
                    (DriverLicenseThickShotFragment) fragment,
                    view
                );
                break;
            case 2:
                LicenseFragment.onBackButtonClicked(
                    (LicenseFragment) fragment,
                    view
                );
                break;
            default:
                LivenessSerfieShotFragment.handleBackButtonClick(
                    (LivenessSerfieShotFragment) fragment,
                    view
                );
        }
    }
}
