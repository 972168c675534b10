/*
 * Sends a view click to one of five static handlers on PassportAddressShotFragment, picked by an
 * action code fixed when the listener is built. Each handler gets the stored fragment and the
 * clicked view, so one class can serve every button on that screen.
 */
package jp.branovo.bk.openaccount.view.screen;

import android.view.View;

/**
 * Click listener for one PassportAddressShotFragment. Codes 0 to 3 map to left, right,
 * RightButton2 and camera view.
 */
public final class PassportAddressClickListener implements View.OnClickListener {

    /**
     * Final and set once, so a given listener always runs the same branch of onClick.
     */
    public final int action;

    /**
     * Passed to the handler on each click in place of anything found from the clicked view.
     */
    public final PassportAddressShotFragment fragment;

    public PassportAddressClickListener(
            PassportAddressShotFragment fragment, int action) {
        this.action = action;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        // For example, a listener built with action 2 calls onRightButton2Click(fragment, view) on
        // every tap.
        switch (action) {
            case 0:
                PassportAddressShotFragment.onBackButtonClick(
                    fragment,
                    view
                );
                break;
            case 1:
                PassportAddressShotFragment.onRightButtonClick(
                    fragment,
                    view
                );
                break;
            case 2:
                PassportAddressShotFragment.onRightButton2Click(
                    fragment,
                    view
                );
                break;
            case 3:
                PassportAddressShotFragment.onCameraViewClick(
                    fragment,
                    view
                );
                break;
            // Any code above 3, or a negative one, is treated as a back-area tap.
            default:
                PassportAddressShotFragment.onBackPictureClick(
                    fragment,
                    view
                );
                break;
        }
    }

}
