/*
 * Runnable that hands a bridge ResultListener to one of two WebViewFragment static callbacks,
 * chosen by a mode fixed at construction.
 */
package jp.branovo.bk.openaccount.view.screen;

import app.jsbridge.ResultListener;

public final class WebViewItemTask implements Runnable {

	public final WebViewFragment fragment;

	public final ResultListener item;

	public final int mode;

	public WebViewItemTask(WebViewFragment fragment, ResultListener item,
						   int mode) {
		this.mode = mode;
		this.fragment = fragment;
		this.item = item;
	}

	@Override
	public void run() {
		// Only 0 is singled out for resetAppCallback; 1 or any other value goes to
		// onAppResumeComplete.
		switch (mode) {
			case 0:
				WebViewFragment.resetAppCallback(fragment, item);
				break;
			default:
				WebViewFragment.onAppResumeComplete(fragment, item);
				break;
		}
	}
}
