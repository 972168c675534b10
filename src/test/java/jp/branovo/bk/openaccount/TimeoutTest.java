/*
 * Each test first reaches the WebView screen by starting the server, loading the page and playing
 * completeLoading and showWebview. The insurance card screen must show its timeout dialog only
 * once fifteen idle minutes have passed. An hour on the WebView screen must show none.
 */
package jp.branovo.bk.openaccount;

import static org.junit.Assert.assertTrue;

import java.util.List;

import jp.branovo.bk.openaccount.standin.BankServer;
import jp.branovo.bk.openaccount.standin.PagePlayer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The 15-minute idle timeout, from the start to a screen the page opens. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = PagePlayer.PageWebView.class)
public class TimeoutTest {

    private final PagePlayer page = new PagePlayer(System.out);
    private final List<String> out = PagePlayer.printed;

    @Before
    public void start() throws Exception {
        BankServer.start();
        page.start();
        page.play(StartTest.COMPLETE_LOADING);
        page.play("{\"methodName\":\"showWebview\",\"params\":{},\"successCallBackID\":\"a\",\"failureCallBackID\":\"b\"}");
    }

    @After
    public void stop() {
        page.finish();
        BankServer.stop();
    }

    private boolean dialogShown() {
        return out.stream().anyMatch(l -> l.startsWith("dialog"));
    }

    @Test
    public void insuranceCardScreenTimesOutAfter15IdleMinutes() throws Exception {
        page.play("{\"methodName\":\"setHealthCardInfo\",\"params\":{\"ocrRetakeLimit\":3},"
                + "\"successCallBackID\":\"h\",\"failureCallBackID\":\"hNg\"}");
        assertTrue(out.contains("screen 1481 InsuranceCardFrontShotFragment"));
        // 840000 ms is 14 minutes, so no dialog yet. The next 60000 ms makes exactly 15 minutes,
        // and custom dialog 20614 appears.
        page.play("{\"advanceMillis\":840000}");
        assertTrue(!dialogShown());
        page.play("{\"advanceMillis\":60000}");
        assertTrue(out.stream().anyMatch(l -> l.startsWith("dialog 101_206141 CustomDialogFragment [")
                && l.contains("(20614)")));
    }

    @Test
    public void webViewScreenHasNoTimeout() throws Exception {
        page.play("{\"advanceMillis\":3600000}");
        // The asserted screen line is second to last, so exactly one printed line follows it.
        assertTrue(out.get(out.size() - 2).equals("screen 99 WebViewFragment"));
        assertTrue(!dialogShown());
    }
}
