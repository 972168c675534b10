/*
 * Sends a click to one of five static handlers of NotificationBackShotFragment, passing on the
 * bound fragment and the clicked view. The handler is chosen by the action code given at
 * construction, so one class serves several views, each with its own instance.
 */
package jp.branovo.bk.openaccount.view.screen;

import android.view.View;

/**
 * Click listener for one NotificationBackShotFragment. Codes 0 to 3 map to RightButton2, back
 * area, left and right buttons.
 */
public final class NotificationBackShotClickListener implements View.OnClickListener {

    /**
     * Final and set only in the constructor, so a given listener calls the same handler on every
     * click.
     */
    public final int action;

    public final NotificationBackShotFragment fragment;

    public NotificationBackShotClickListener(
            NotificationBackShotFragment fragment, int action) {
        this.action = action;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        // Every case ends in break, so exactly one handler runs for each click.
        switch (action) {
            case 0:
                NotificationBackShotFragment.onRightButton2Click(
                    fragment,
                    view
                );
                break;
            case 1:
                NotificationBackShotFragment.onBackButtonClick(
                    fragment,
                    view
                );
                break;
            case 2:
                NotificationBackShotFragment.onLeftButtonClick(
                    fragment,
                    view
                );
                break;
            case 3:
                NotificationBackShotFragment.onRightButtonClick(
                    fragment,
                    view
                );
                break;
            // Any code above 3, or a negative one, is treated as a camera-view tap.
            default:
                NotificationBackShotFragment.onCameraViewClick(
                    fragment,
                    view
                );
                break;
        }
    }

}
