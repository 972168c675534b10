/*
 * View helpers that post delayed work to the main thread, turn off multi-touch splitting across a
 * view tree, and convert dp to pixels.
 */
package jp.branovo.bk.openaccount.utils;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

public final class ViewUtil {
    private ViewUtil() {
    }


    public static void delay(long delay, Runnable r) {
        // A new main-looper Handler is made on each call, so the runnable runs on the UI thread
        // after delay milliseconds.
        Handler mHandler = new Handler(Looper.getMainLooper());
        mHandler.postDelayed(r, delay);
    }

    public static void disableMotionEventSplitting(Dialog dialog) {
        disableMotionEventSplitting(dialog.getWindow().getDecorView());
    }

    @SuppressLint("NewApi")
    public static void disableMotionEventSplitting(View view) {
        // Only ViewGroups carry the splitting flag, so a plain view ends the recursion.
        if (!(view instanceof ViewGroup)) {
            return;
        }

        ViewGroup group = (ViewGroup) view;
        group.setMotionEventSplittingEnabled(false);

        int count = group.getChildCount();
        for (int i = 0; i < count; i++) {
            View child = group.getChildAt(i);
            if (child instanceof ViewGroup) {
                disableMotionEventSplitting(child);
            }
        }
    }

    public static int dp2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before truncating rounds to the nearest pixel; for example, 3dp at density
        // 1.5 gives 4.5 + 0.5 = 5px.
        return (int) (dpValue * scale + 0.5f);
    }


}
