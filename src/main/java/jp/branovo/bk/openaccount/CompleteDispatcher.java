/*
 * Routes asynchronous completion callbacks to fixed static handlers, so one small class can serve
 * as a ResultListener, a ResultConsumer or a Task OnCompleteListener. The int kind passed at
 * construction picks the target, and it never changes afterwards. complete() forwards the response
 * unchanged to one of fourteen logging handlers. onComplete() ignores kind and always hands the
 * task to WebViewFragment.ignoreReviewTask.
 */
package jp.branovo.bk.openaccount;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import app.jsbridge.ResultConsumer;
import app.jsbridge.ResultListener;

import jp.branovo.bk.openaccount.controller.FrontShotController;
import jp.branovo.bk.openaccount.controller.InsuranceCardFrontShotController;
import jp.branovo.bk.openaccount.controller.IntroductionController;
import jp.branovo.bk.openaccount.controller.PersonalNumFrontShotController;
import jp.branovo.bk.openaccount.utils.AppsFlyerUtils;
import jp.branovo.bk.openaccount.view.screen.WebViewFragment;

public final class CompleteDispatcher implements ResultListener, ResultConsumer, OnCompleteListener {
    /**
     * Selects the handler in complete(); values 0 to 12 each map to their own case, and every
     * other value, negative ones included, takes the default branch.
     */
    public final int kind;

    public CompleteDispatcher(int kind) {
        this.kind = kind;
    }

    @Override
    public void complete(Object response) {
        // Each case returns right after its call, so exactly one handler runs per response; for
        // example, kind 4 reaches only InsuranceCardFrontShotController.logSuccessHandler.
        switch (kind) {
            case 0:
                MainActivity.logNewIntentDetail(response);
                return;
            case 1:
                MainActivity.logNewIntentInfo(response);
                return;
            case 2:
                FrontShotController.logSuccessHandler(response);
                return;
            case 3:
                FrontShotController.logFailHandler(response);
                return;
            case 4:
                InsuranceCardFrontShotController.logSuccessHandler(response);
                return;
            case 5:
                InsuranceCardFrontShotController.logFailHandler(response);
                return;
            case 6:
                IntroductionController.logSuccessHandler(response);
                return;
            case 7:
                IntroductionController.logFailHandler(response);
                return;
            case 8:
                IntroductionController.logUnder15SuccessHandler(response);
                return;
            case 9:
                IntroductionController.logUnder15FailHandler(response);
                return;
            case 10:
                PersonalNumFrontShotController.logResponse(response);
                return;
            case 11:
                PersonalNumFrontShotController.logFailure(response);
                return;
            case 12:
                AppsFlyerUtils.logPrimary(response);
                return;
            // Catches 13 and any unlisted value, so a mistyped kind reaches
            // AppsFlyerUtils.logSecondary instead of failing.
            default:
                AppsFlyerUtils.logSecondary(response);
        }
    }

    /**
     * Does not depend on kind: an instance built for any kind forwards Task completions the same
     * way.
     */
    @Override
    public void onComplete(Task task) {
        WebViewFragment.ignoreReviewTask(task);
    }
}
