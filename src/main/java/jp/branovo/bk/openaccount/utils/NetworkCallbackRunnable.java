/*
 * Runnable that, when run, reports to one callback through NetworkUtil, choosing the notifier by
 * the check type given at construction.
 */
package jp.branovo.bk.openaccount.utils;

/**
 * Networkの変更コールバック実行
 *
 */
public final class NetworkCallbackRunnable implements Runnable {
    public final int checkType;
    public final NetworkUtil.NetworkCheckCallback callback;

    public NetworkCallbackRunnable(final NetworkUtil.NetworkCheckCallback callback, final int checkType) {
        this.checkType = checkType;
        this.callback = callback;
    }

    @Override
    public void run() {
        // Only type 0 goes to notifyUnavailable; every other value, for example 1 or -1, goes to
        // notifyFailed.
        switch (this.checkType) {
            case 0:
                NetworkUtil.notifyUnavailable(this.callback);
                break;
            default:
                NetworkUtil.notifyFailed(this.callback);
                break;
        }
    }

}
