/*
 * Dispatches clicks for MyNumberBackShotFragment to one of five static handlers, selected by the
 * integer code supplied when the listener is created. The fragment and the clicked view are passed
 * straight through. Using one class with a code lets each view get its own instance without a
 * separate class per view.
 */
package jp.branovo.bk.openaccount.view.screen;

import android.view.View;

public final class MyNumberBackClickListener implements View.OnClickListener {

    public final int action;

    public final MyNumberBackShotFragment fragment;

    public MyNumberBackClickListener(MyNumberBackShotFragment fragment,
                                     int action) {
        this.action = action;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        // 0 calls onCaptureClick, 1 onBackClick, 2 onCancelClick and 3 onNextClick. Any other
        // code, such as 4, runs onFocusClick.
        switch (action) {
            case 0:
                MyNumberBackShotFragment.onCaptureClick(
                    fragment,
                    view
                );
                break;
            case 1:
                MyNumberBackShotFragment.onBackClick(
                    fragment,
                    view
                );
                break;
            case 2:
                MyNumberBackShotFragment.onCancelClick(
                    fragment,
                    view
                );
                break;
            case 3:
                MyNumberBackShotFragment.onNextClick(
                    fragment,
                    view
                );
                break;
            default:
                MyNumberBackShotFragment.onFocusClick(
                    fragment,
                    view
                );
                break;
        }
    }
}
