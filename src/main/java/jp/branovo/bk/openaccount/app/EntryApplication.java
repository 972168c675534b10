/*
 * Application subclass whose attachBaseContext stores the application in a static Context. It then
 * runs startup calls in a fixed order: library entry, ErrUtil mode 0, the ErrReport start, and
 * finally the App and local init hooks.
 */
package jp.branovo.bk.openaccount.app;

import android.app.Application;
import android.content.Context;

import jp.branovo.bk.openaccount.App;

import util001.framework.load;
import util001.notification.ErrReport;
import util001.notification.ErrUtil;

public class EntryApplication extends Application {

	public static Context mContext;

	@Override
	protected void attachBaseContext(final Context base) {
		super.attachBaseContext(base);
		mContext = this;
		load.entry();
		ErrUtil.optMode = 0;
		ErrReport.start(this);
		App.xclinitx0_0_00();
		xinitx0_0_00();
	}

	@Override
	public void onCreate() {
		super.onCreate();
	}

	public void xinitx0_0_00() {
	}
}
