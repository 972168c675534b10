package jp.branovo.bk.openaccount.standin;

import android.webkit.JsResult;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowJsResult;

/**
 * Stand-in for the WebView's side of the page's window.alert / window.confirm: the result the
 * app's chrome client answers through. When the app answers, it prints how the page was answered
 * ("page answered: confirm" or "page answered: cancel").
 */
public final class PageJsResult extends JsResult {

    public PageJsResult() {
        super(result -> PagePlayer.print("page answered: " + (result.getResult() ? "confirm" : "cancel")));
    }

    /**
     * Robolectric's ShadowJsResult only notes a cancel; this one also runs JsResult's own, which
     * hands the answer to the receiver as confirm does (every test's, through robolectric.properties).
     */
    @Implements(JsResult.class)
    public static class Cancel extends ShadowJsResult {
        @RealObject
        private JsResult real;

        @Implementation
        @Override
        protected void cancel() {
            super.cancel();
            Shadow.directlyOn(real, JsResult.class, "cancel");
        }
    }
}
