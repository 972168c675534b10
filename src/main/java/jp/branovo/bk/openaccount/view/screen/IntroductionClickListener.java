/*
 * Routes clicks on views of IntroductionFragment to its static handlers, choosing one by a code
 * fixed at construction and passing the fragment and the clicked view.
 */
package jp.branovo.bk.openaccount.view.screen;

import android.view.View;

public final class IntroductionClickListener extends Object implements View.OnClickListener {

    public final int action;

    public final IntroductionFragment fragment;

    public IntroductionClickListener(IntroductionFragment fragment, int action) {
        this.action = action;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        // Codes 0 to 3 select handleNextClick, onConfirmClick, onConfirmNextClick and
        // onBackToScreenClick. Any other value runs onUnder15ApplyClick. Each branch returns right
        // after its call, so exactly one handler runs per click.
        switch (action) {
            case 0:
                IntroductionFragment.handleNextClick(fragment, view);
                return;
            case 1:
                IntroductionFragment.onConfirmClick(fragment, view);
                return;
            case 2:
                IntroductionFragment.onConfirmNextClick(fragment, view);
                return;
            case 3:
                IntroductionFragment.onBackToScreenClick(fragment, view);
                return;
            default:
                IntroductionFragment.onUnder15ApplyClick(fragment, view);
                return;
        }
    }
}
