/*
 * Click listener for IntroductionFragment that carries a LinkageInfoModel. The static link handler
 * it calls receives the fragment, the model and the clicked view together, all fixed except the
 * view.
 */
package jp.branovo.bk.openaccount.view.screen;

import android.view.View;

import jp.branovo.bk.openaccount.model.LinkageInfoModel;

public final class IntroductionLinkageClickListener extends Object implements View.OnClickListener {

    public final int action;

    public final LinkageInfoModel model;

    public final IntroductionFragment fragment;

    public IntroductionLinkageClickListener(IntroductionFragment fragment, LinkageInfoModel model, int action) {
        this.action = action;
        this.fragment = fragment;
        this.model = model;
    }

    @Override
    public final void onClick(View view) {
        // Code 0 calls openLinkFromButton. All other codes call openLinkFromView with the same
        // three arguments.
        switch (action) {
            case 0:
                IntroductionFragment.openLinkFromButton(fragment, this.model, view);
                return;
            default:
                IntroductionFragment.openLinkFromView(fragment, this.model, view);
                return;
        }
    }
}
