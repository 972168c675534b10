/*
 * Wraps one of IntroductionFragment's static actions as a Runnable, with the action picked by a
 * code set at construction. When run, it calls that action with the stored fragment as its only
 * argument.
 */
package jp.branovo.bk.openaccount.view.screen;

public final class IntroductionRunnable extends Object implements Runnable {

    public final int action;

    public final IntroductionFragment fragment;

    public IntroductionRunnable(IntroductionFragment fragment, int action) {
        this.action = action;
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        // 0 calls moveToSh1Screen. Codes 1 to 5 call, in order, enableButtonAfterDialog,
        // enableButtonDelayed, enableButtonRetry, enableButtonAfterDialogB and
        // enableButtonAfterLinkA. Any other value, such as 6, calls enableButtonAfterLinkB. Each
        // case returns right after its call.
        switch (action) {
            case 0:
                IntroductionFragment.moveToSh1Screen(fragment);
                return;
            case 1:
                IntroductionFragment.enableButtonAfterDialog(fragment);
                return;
            case 2:
                IntroductionFragment.enableButtonDelayed(fragment);
                return;
            case 3:
                IntroductionFragment.enableButtonRetry(fragment);
                return;
            case 4:
                IntroductionFragment.enableButtonAfterDialogB(fragment);
                return;
            case 5:
                IntroductionFragment.enableButtonAfterLinkA(fragment);
                return;
            default:
                IntroductionFragment.enableButtonAfterLinkB(fragment);
                return;
        }
    }
}
