/*
 * Routes a dialog click to MyChromeClient by type, passing the JsResult along: 0 accepts an alert,
 * 1 accepts a confirm, and any other value declines a confirm.
 */
package jp.branovo.bk.openaccount.view.screen;

import android.content.DialogInterface;
import android.webkit.JsResult;

public final class JsResultClickListener implements DialogInterface.OnClickListener {

	public final int type;
	public final JsResult result;

	public JsResultClickListener(JsResult result, int type) {
		this.type = type;
		this.result = result;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		switch (type) {
		case 0:
			MyChromeClient.acceptAlert(result, dialog, which);
			return;
		case 1:
			MyChromeClient.acceptConfirm(result, dialog, which);
			return;
		default:
			MyChromeClient.declineConfirm(result, dialog, which);
			return;
		}
	}
}
