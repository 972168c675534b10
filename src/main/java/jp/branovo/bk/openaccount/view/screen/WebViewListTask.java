/*
 * Runnable that carries a raw List into one of two WebViewFragment static methods, chosen by a
 * mode fixed at construction.
 */
package jp.branovo.bk.openaccount.view.screen;

import java.util.List;

public final class WebViewListTask implements Runnable {

    public final int mode;

    public final WebViewFragment fragment;

    public final List items;

    public WebViewListTask(WebViewFragment fragment, List items, int mode) {
        this.mode = mode;
        this.fragment = fragment;
        this.items = items;
    }

    @Override
    public void run() {
        // Mode 0 calls removeFragmentsAndTransition; any other value passes the same list to
        // removeBlinkFragments.
        switch (mode) {
            case 0:
                WebViewFragment.removeFragmentsAndTransition(fragment, items);
                break;
            default:
                WebViewFragment.removeBlinkFragments(fragment, items);
                break;
        }
    }
}
