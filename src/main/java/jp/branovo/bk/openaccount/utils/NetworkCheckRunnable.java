/*
 * Runnable that carries a callback and a connection flag captured when built, and hands both to
 * NetworkUtil.notifyResult on whatever thread runs it.
 */
package jp.branovo.bk.openaccount.utils;

/**
 * ネットワーク判定結果をコールバックに通知する
 *
 */
public final class NetworkCheckRunnable implements Runnable {
    public final NetworkUtil.NetworkCheckCallback callback;
    public final boolean isConnected;

    public NetworkCheckRunnable(final NetworkUtil.NetworkCheckCallback callback, final boolean isConnected) {
        this.callback = callback;
        this.isConnected = isConnected;
    }

    @Override
    public void run() {
        NetworkUtil.notifyResult(this.callback, this.isConnected);
    }

}
