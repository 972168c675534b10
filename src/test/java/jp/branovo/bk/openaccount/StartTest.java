/*
 * Follows start-up through the lines PagePlayer prints: the WebView loads the server URL, splash
 * is screen 0, and the server answers 200 to the probe. After completeLoading, screen 1 appears
 * with no dialog, and the cbOk callback is run. If BankServer is not started, the probe fails and
 * system dialog 20005 is printed instead.
 */
package jp.branovo.bk.openaccount;

import static org.junit.Assert.assertTrue;

import jp.branovo.bk.openaccount.standin.BankServer;
import jp.branovo.bk.openaccount.standin.PagePlayer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The start: splash, network check against the bank server, page's completeLoading, screen 1. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = PagePlayer.PageWebView.class)
public class StartTest {

    /**
     * CrashTest and TimeoutTest reuse this to reach screen 1. Its success id cbOk is the callback
     * the start test looks for in the printed JavaScript.
     */
    static final String COMPLETE_LOADING = "{\"methodName\":\"completeLoading\",\"params\":{\"regist\":false,"
            + "\"status\":\"200\",\"under15Flag\":0,\"myNumberIc\":0},\"successCallBackID\":\"cbOk\",\"failureCallBackID\":\"cbNg\"}";

    private final PagePlayer page = new PagePlayer(System.out);

    @After
    public void stop() {
        page.finish();
        BankServer.stop();
    }

    @Test
    public void startsToSplashThenIntroduction() throws Exception {
        BankServer.start();
        page.start();
        assertTrue(PagePlayer.printed.contains("load: " + BankServer.URL));
        assertTrue(PagePlayer.printed.contains("screen 0 SplashFragment"));
        assertTrue(PagePlayer.printed.contains("server: GET /kouza-customer/ -> 200"));
        page.play(COMPLETE_LOADING);
        assertTrue(PagePlayer.printed.contains("screen 1 IntroductionFragment"));
        assertTrue(PagePlayer.printed.stream().noneMatch(l -> l.startsWith("dialog")));
        assertTrue(PagePlayer.printed.stream().anyMatch(l -> l.startsWith("js: muJSNativeBridge.callBack(\"cbOk\"")));
    }

    @Test
    public void failedProbeShowsDialog20005() {
        page.start();
        assertTrue(PagePlayer.printed.stream().anyMatch(l -> l.startsWith("dialog system_20005 ")));
    }
}
