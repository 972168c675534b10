/*
 * Bridges completion of a Play review Task back to WebViewFragment, carrying the fragment and
 * ReviewManager that the static handler needs.
 */
package jp.branovo.bk.openaccount.view.screen;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.play.core.review.ReviewManager;

public final class ReviewCompleteListener implements OnCompleteListener {

    public final WebViewFragment fragment;

    public final ReviewManager reviewManager;

    public ReviewCompleteListener(WebViewFragment fragment, ReviewManager reviewManager) {
        this.fragment = fragment;
        this.reviewManager = reviewManager;
    }

    @Override
    public void onComplete(Task task) {
        // Passes every completion, successful or failed, straight to the static handler.
        WebViewFragment.onReviewRequestComplete(fragment, reviewManager, task);
    }
}
