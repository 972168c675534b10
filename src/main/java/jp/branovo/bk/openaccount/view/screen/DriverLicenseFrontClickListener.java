/*
 * Routes clicks on views of DriverLicenseFrontShotFragment to its static handlers, choosing the
 * target by a code fixed at construction. The fragment and the clicked view are passed through
 * unchanged.
 */
package jp.branovo.bk.openaccount.view.screen;

import android.view.View;

public final class DriverLicenseFrontClickListener
    implements View.OnClickListener {

    public final int action;

    public final DriverLicenseFrontShotFragment fragment;

    public DriverLicenseFrontClickListener(
            DriverLicenseFrontShotFragment fragment, int action) {
        this.action = action;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        // Code 0 calls onCloseButtonClick and 1 calls onBackButtonClick. Any other value, such as
        // 2, calls onNextButtonClick, so an unexpected code also behaves as the next button.
        switch (action) {
            case 0:
                DriverLicenseFrontShotFragment.onCloseButtonClick(
                    fragment,
                    view
                );
                break;
            case 1:
                DriverLicenseFrontShotFragment.onBackButtonClick(
                    fragment,
                    view
                );
                break;
            default:
                DriverLicenseFrontShotFragment.onNextButtonClick(
                    fragment,
                    view
                );
                break;
        }
    }

}
