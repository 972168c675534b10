/*
 * Wraps one MainActivity static routine as a Runnable; action, fixed at construction, picks which
 * routine run() calls with the stored activity.
 */
package jp.branovo.bk.openaccount;

public final class MainActivityRunnable implements Runnable {
    public final MainActivity activity;
    public final int action;

    public MainActivityRunnable(MainActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void run() {
        switch (action) {
            case 0:
                MainActivity.runResetApp(activity);
                return;
            case 1:
                MainActivity.runShowErrorCode20651(activity);
                return;
            // Any action other than 0 or 1 ends up here.
            default:
                MainActivity.runPermissionGranted(activity);
        }
    }
}
