/*
 * Dispatches clicks for InsuranceCardFrontShotFragment. Each instance pairs the fragment with a
 * code fixed at construction, and onClick forwards the fragment and the clicked view to one of
 * five static handlers selected by that code. Using one class with a code gives each view its own
 * instance without a separate class per view.
 */
package jp.branovo.bk.openaccount.view.screen;

import android.view.View;

public final class InsuranceCardFrontClickListener implements View.OnClickListener {

    public final int action;

    public final InsuranceCardFrontShotFragment fragment;

    public InsuranceCardFrontClickListener(
            InsuranceCardFrontShotFragment fragment, int action) {
        this.action = action;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        // 0 calls invokePermissionCheckClick, 1 invokeHealthCardBack, 2 invokeBackPressed and 3
        // invokeNextOrCameraClick. Any other value, such as 4, calls invokeAutoFocusShot.
        switch (action) {
            case 0:
                InsuranceCardFrontShotFragment.invokePermissionCheckClick(
                    fragment,
                    view
                );
                break;
            case 1:
                InsuranceCardFrontShotFragment.invokeHealthCardBack(
                    fragment,
                    view
                );
                break;
            case 2:
                InsuranceCardFrontShotFragment.invokeBackPressed(
                    fragment,
                    view
                );
                break;
            case 3:
                InsuranceCardFrontShotFragment.invokeNextOrCameraClick(
                    fragment,
                    view
                );
                break;
            default:
                InsuranceCardFrontShotFragment.invokeAutoFocusShot(
                    fragment,
                    view
                );
                break;
        }
    }

}
