/*
 * Runnable that runs one WebViewFragment static action on the given fragment, chosen by a mode
 * fixed at construction.
 */
package jp.branovo.bk.openaccount.view.screen;

public final class WebViewActionTask implements Runnable {

	public final WebViewFragment fragment;

	public final int mode;

	public WebViewActionTask(WebViewFragment fragment, int mode) {
		this.mode = mode;
		this.fragment = fragment;
	}

	@Override
	public void run() {
		// Mode 0 calls returnToLastScreen and 1 calls navigateToStartScreen; any other value falls
		// to dismissAllDialogsOnUi.
		switch (mode) {
			case 0:
				WebViewFragment.returnToLastScreen(fragment);
				break;
			case 1:
				WebViewFragment.navigateToStartScreen(fragment);
				break;
			default:
				WebViewFragment.dismissAllDialogsOnUi(fragment);
				break;
		}
	}
}
