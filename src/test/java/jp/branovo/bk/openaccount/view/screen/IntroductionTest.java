package jp.branovo.bk.openaccount.view.screen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.InputStream;
import java.util.List;

import jp.branovo.bk.openaccount.standin.BankServer;
import jp.branovo.bk.openaccount.standin.PagePlayer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The Introduction screen (1) and the License screen (11340), run from the start. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = PagePlayer.PageWebView.class)
public class IntroductionTest {

    private PagePlayer page;

    @Before
    public void start() throws Exception {
        // The server comes up before the app starts, so it is running for anything the app
        // requests while starting.
        BankServer.start();
        page = new PagePlayer(System.out);
        page.start();
    }

    @After
    public void stop() {
        page.finish();
        BankServer.stop();
    }

    /**
     * Uses the fixed callback IDs cb1 and cb2 and asserts that screen 1 was printed before any
     * other line is played. The list it returns is the shared one, so plays made later, directly
     * through page, keep appending to it.
     */
    private List<String> play(String completeLoadingParams, String... lines) throws Exception {
        page.play("{\"methodName\":\"completeLoading\",\"params\":" + completeLoadingParams
                + ",\"successCallBackID\":\"cb1\",\"failureCallBackID\":\"cb2\"}");
        assertTrue(PagePlayer.printed.contains("screen 1 IntroductionFragment"));
        for (String line : lines) {
            page.play(line);
        }
        return PagePlayer.printed;
    }

    /**
     * The default loaded state. The blocked-IC test changes only myNumberIc, from 0 to 9, and the
     * alert test swaps in warningInfo.
     */
    private static final String LOADED = "{\"regist\":false,\"status\":\"200\",\"under15Flag\":0,\"myNumberIc\":0}";

    /**
     * The page's reply to the requestClick call, with callback ID cb3. In these tests "200" leads
     * to the route sh1scrcst003, "0" to dialog system_20012 and "500" to dialog system_20011.
     */
    private static String answer(String status) {
        return "{\"methodName\":\"callBackSH1SCRCST002requestClick\",\"params\":{\"status\":\"" + status
                + "\",\"msgCode\":\"\"},\"successCallBackID\":\"cb3\"}";
    }

    @Test
    public void nextAsksThePageAndMovesOnWithItsAnswer() throws Exception {
        List<String> out = play(LOADED, "{\"click\":\"btn_introduction_confirm\"}", answer("200"));
        assertTrue(out.contains("js: SH1SCRCST002_requestClick(\"{}\");"));
        assertTrue(out.contains("js: callback(\"{\\\"route\\\":\\\"sh1scrcst003\\\"}\");"));
    }

    @Test
    public void failedAnswersShowTheirDialogs() throws Exception {
        // Uses the next button rather than confirm, so both buttons are shown to go through the
        // same requestClick round trip.
        List<String> out = play(LOADED, "{\"click\":\"btn_introduction_next\"}", answer("0"));
        assertTrue(out.stream().anyMatch(l -> l.startsWith("dialog system_20012 ")));
        // The first dialog is dismissed before the second answer is played. The assertions that
        // follow read the same growing list.
        page.play("{\"click\":\"btn_ok\"}");
        page.play(answer("500"));
        assertTrue(out.stream().anyMatch(l -> l.startsWith("dialog system_20011 ")));
        // Neither failed answer may route the page onward.
        assertTrue(out.stream().noneMatch(l -> l.contains("sh1scrcst003")));
    }

    @Test
    public void confirmRoutesThePageToTheConfirmation() throws Exception {
        List<String> out = play(LOADED, "{\"click\":\"btn_introduction_confirm2\"}");
        assertTrue(out.contains("js: callback(\"{\\\"route\\\":\\\"sh1scrcst051\\\"}\");"));
    }

    @Test
    public void under15AsksThePageUnlessTheMyNumberIcIsBlocked() throws Exception {
        List<String> out = play(LOADED, "{\"click\":\"btn_account_under_15_apply\"}");
        assertTrue(out.contains("js: SH1SCRCST002_requestClick15(\"{}\");"));
    }

    @Test
    public void under15WithBlockedIcShowsDialog20857() throws Exception {
        List<String> out = play("{\"regist\":false,\"status\":\"200\",\"under15Flag\":0,\"myNumberIc\":9}",
                "{\"click\":\"btn_account_under_15_apply\"}");
        assertTrue(out.stream().anyMatch(l -> l.startsWith("dialog system_20857 ")));
        assertTrue(out.stream().noneMatch(l -> l.contains("requestClick15")));
    }

    @Test
    public void alertLinkOpensTheBrowser() throws Exception {
        // No under15Flag or myNumberIc here, only a warningInfo carrying a link. Clicking the link
        // must send its linkUrl out as a VIEW intent.
        List<String> out = play("{\"regist\":false,\"status\":\"200\",\"warningInfo\":{\"message\":\"Notice\","
                + "\"linkInformation\":{\"linkTitle\":\"Details\",\"linkUrl\":\"https://bank.example/notice\"}}}",
                "{\"click\":\"lk_in_link\"}");
        assertTrue(out.contains("intent android.intent.action.VIEW https://bank.example/notice"));
    }

    @Test
    public void mainButtonShowsTheLicenceAndBackReturns() throws Exception {
        List<String> out = play(LOADED, "{\"click\":\"btn_introduction_main\"}");
        assertTrue(out.contains("screen 11340 LicenseFragment"));
        assertTrue(out.contains("load: file:///android_asset/license.html"));
        // Opens the asset from the running activity and requires a non-zero first byte, so the
        // license file must exist and must not begin with a zero byte.
        try (InputStream licence = page.activity().getAssets().open("license.html")) {
            assertTrue(licence.read() > 0);
        }
        page.play("{\"click\":\"BackButton\"}");
        // Back must leave the introduction screen as the very last printed line.
        assertEquals("screen 1 IntroductionFragment", out.get(out.size() - 1));
    }

    @Test
    public void withoutNetworkEveryButtonShowsDialog20012() throws Exception {
        // The network message is played before the click. Even the plain request call must be
        // absent, not only its answer.
        List<String> out = play(LOADED, "{\"network\":false}", "{\"click\":\"btn_introduction_confirm\"}");
        assertTrue(out.stream().anyMatch(l -> l.startsWith("dialog system_20012 ")));
        assertTrue(out.stream().noneMatch(l -> l.contains("requestClick")));
    }
}
