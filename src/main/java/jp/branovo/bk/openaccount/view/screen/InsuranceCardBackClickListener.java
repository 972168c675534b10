/*
 * Dispatches clicks for InsuranceCardBackShotFragment. Each instance pairs the fragment with a
 * code, and onClick forwards the fragment and the clicked view to one of five static handlers
 * chosen by that code. This lets the fragment attach the same class to several views, with one
 * instance per view.
 */
package jp.branovo.bk.openaccount.view.screen;

import android.view.View;

public final class InsuranceCardBackClickListener implements View.OnClickListener {

    public final int action;

    public final InsuranceCardBackShotFragment fragment;

    public InsuranceCardBackClickListener(
            InsuranceCardBackShotFragment fragment, int action) {
        this.action = action;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        // 0 calls onShootClick, 1 onCancelClick, 2 onBackClick and 3 onCaptureClick. Any other
        // code, such as 4, lands on onCameraViewClick.
        switch (action) {
            case 0:
                InsuranceCardBackShotFragment.onShootClick(
                    fragment,
                    view
                );
                break;
            case 1:
                InsuranceCardBackShotFragment.onCancelClick(
                    fragment,
                    view
                );
                break;
            case 2:
                InsuranceCardBackShotFragment.onBackClick(
                    fragment,
                    view
                );
                break;
            case 3:
                InsuranceCardBackShotFragment.onCaptureClick(
                    fragment,
                    view
                );
                break;
            default:
                InsuranceCardBackShotFragment.onCameraViewClick(
                    fragment,
                    view
                );
                break;
        }
    }

}
