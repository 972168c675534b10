/*
 * Dispatches a click to one of five static handlers of NotificationFrontShotFragment, together
 * with the bound fragment and the clicked view. Which handler runs depends only on the action code
 * fixed at construction, so each button of the screen gets its own instance of this one class.
 */
package jp.branovo.bk.openaccount.view.screen;

import android.view.View;

/**
 * Click listener for one NotificationFrontShotFragment. Codes 0 to 3 map to RightButton2, back
 * area, left and right buttons.
 */
public final class NotificationFrontShotClickListener implements View.OnClickListener {

    /**
     * Never reassigned after construction, so the same listener always reaches the same handler.
     */
    public final int action;

    public final NotificationFrontShotFragment fragment;

    public NotificationFrontShotClickListener(
            NotificationFrontShotFragment fragment, int action) {
        this.action = action;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        // Each case breaks after its call, so no click runs more than one handler.
        switch (action) {
            case 0:
                NotificationFrontShotFragment.onRightButton2Click(
                    fragment,
                    view
                );
                break;
            case 1:
                NotificationFrontShotFragment.onBackButtonClick(
                    fragment,
                    view
                );
                break;
            case 2:
                NotificationFrontShotFragment.onLeftButtonClick(
                    fragment,
                    view
                );
                break;
            case 3:
                NotificationFrontShotFragment.onRightButtonClick(
                    fragment,
                    view
                );
                break;
            // Any code above 3, or a negative one, is treated as a camera-view tap.
            default:
                NotificationFrontShotFragment.onCameraViewClick(
                    fragment,
                    view
                );
                break;
        }
    }

}
