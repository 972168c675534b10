/*
 * Extends the app's application class so that error reporting starts right after the parent has
 * attached the base context.
 */
package util001.notification;

import android.content.Context;

import jp.branovo.bk.openaccount.app.EntryApplication;

public class ErrApplication extends EntryApplication {
    @Override
    public void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        ErrReport.start(this);
    }

    public void xinitx1_0_00() {
    }
}
