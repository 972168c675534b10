/*
 * Fluent builder that stores a dialog id under the key bundle.key.dialogId in an Android Bundle.
 */
package jp.branovo.bk.openaccount.utils;

import android.os.Bundle;

public class DialogBundleBuilder {
    private final Bundle mBundle;

    public DialogBundleBuilder() {
        mBundle = new Bundle();
    }

    public DialogBundleBuilder setDialogId(int dialogId) {
        mBundle.putInt("bundle.key.dialogId", dialogId);
        return this;
    }

    /**
     * Returns the builder's own Bundle, so later setDialogId calls still change it.
     */
    public Bundle toBundle(){
        return mBundle;
    }
}
