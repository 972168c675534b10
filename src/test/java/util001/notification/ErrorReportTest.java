/*
 * Starts the app through PagePlayer against the loopback BankServer, waits past the report
 * thread's check, plays one bridge message, then checks that the report thread started, that no
 * notification or toast appeared and that the first screen was reached.
 */
package util001.notification;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.NotificationManager;

import jp.branovo.bk.openaccount.standin.BankServer;
import jp.branovo.bk.openaccount.standin.PagePlayer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/** A start with no error-report data in the run's environment. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = PagePlayer.PageWebView.class)
public class ErrorReportTest {

    private final PagePlayer page = new PagePlayer(System.out);

    @Test
    public void withoutErrorDataNothingIsReportedAndTheAppRunsOn() throws Exception {
        // The server goes up before start(), because PagePlayer points the app's launch URL at it.
        BankServer.start();
        page.start();
        // The report's thread looks for data once a second while the app runs.
        Thread.sleep(1500);
        page.play("{\"methodName\":\"completeLoading\",\"params\":{\"regist\":false,\"status\":\"200\"},"
                + "\"successCallBackID\":\"cb1\",\"failureCallBackID\":\"cb2\"}");
        assertTrue(ErrReport.started);
        NotificationManager notifications = page.activity().getSystemService(NotificationManager.class);
        assertTrue(shadowOf(notifications).getAllNotifications().isEmpty());
        assertTrue(ShadowToast.getLatestToast() == null);
        assertTrue(PagePlayer.printed.contains("screen 1 IntroductionFragment"));
        // finish() also quits the bridge thread that play() started, so it runs before the server
        // stops.
        page.finish();
        BankServer.stop();
    }
}
