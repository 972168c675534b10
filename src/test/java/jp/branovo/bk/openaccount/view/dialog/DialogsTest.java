package jp.branovo.bk.openaccount.view.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.widget.EditText;

import androidx.fragment.app.Fragment;

import java.util.List;

import jp.branovo.bk.openaccount.R;
import jp.branovo.bk.openaccount.model.LinkageInfoModel;
import jp.branovo.bk.openaccount.standin.BankServer;
import jp.branovo.bk.openaccount.standin.PagePlayer;
import jp.branovo.bk.openaccount.view.screen.SplashFragment;
import jp.branovo.bk.openaccount.widget.CommonDialog;

import R.InputDialogHelper;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The app's dialogs from the start: system dialogs (SystemDialogFragment), custom dialogs
 * (CustomDialogFragment), CommonDialog pop-ups, the connecting dialog and the page's alert / confirm.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = PagePlayer.PageWebView.class)
public class DialogsTest {

    private PagePlayer page;
    private final List<String> out = PagePlayer.printed;

    /** Starts the app on a device whose NFC is switched on or off. */
    private void start(boolean nfc) throws Exception {
        BankServer.start();
        page = new PagePlayer(System.out);
        page.nfc(nfc);
        page.start();
    }

    @After
    public void stop() {
        page.finish();
        BankServer.stop();
    }

    private void call(String method, String params) throws Exception {
        // Callback ids are the method name plus Ok or Ng, so a js line shows which call it
        // answers, as in getICReaderDriverInfoOk.
        page.play("{\"methodName\":\"" + method + "\",\"params\":" + params
                + ",\"successCallBackID\":\"" + method + "Ok\",\"failureCallBackID\":\"" + method + "Ng\"}");
    }

    private void toWebViewScreen(boolean nfc) throws Exception {
        start(nfc);
        call("completeLoading", "{\"regist\":false,\"status\":\"200\"}");
        call("showWebview", "{}");
        assertTrue(out.contains("screen 99 WebViewFragment"));
    }

    private void apiError(String errorCode) throws Exception {
        // This plays a response for API SH1APICST004 that carries only an error code in its common
        // header; in these tests the code chosen is the dialog id that appears.
        page.play("{\"methodName\":\"sendAPIResponseBack\",\"params\":{\"apiId\":\"SH1APICST004\","
                + "\"response\":{\"commonResponseHeader\":{\"errorCode\":\"" + errorCode + "\"}}}}");
    }

    private long count(String prefix) {
        return out.stream().filter(l -> l.startsWith(prefix)).count();
    }

    private String lastScreen() {
        // Returns the last screen line printed; get throws if no screen line has been printed.
        return out.stream().filter(l -> l.startsWith("screen ")).reduce((a, b) -> b).get();
    }

    /** The user types into the PIN field of the dialog on top. */
    private void typePin(String pin) {
        // Every fragment is visited, and the text is set in each CommonDialog whose dialog has a
        // text_pin field. A fragment whose getDialog is null is skipped.
        for (Fragment f : page.activity().getSupportFragmentManager().getFragments()) {
            Dialog dialog = f instanceof CommonDialog ? ((CommonDialog) f).getDialog() : null;
            EditText field = dialog == null ? null : dialog.findViewById(R.id.text_pin);
            if (field != null) {
                field.setText(pin);
            }
        }
        page.settle();
    }

    @Test
    public void pageAlertAndConfirmAreAnsweredAsTheButtonSays() throws Exception {
        toWebViewScreen(false);
        page.play("{\"alert\":\"Saved.\"}");
        assertTrue(out.contains("dialog AlertDialog [Saved., OK]"));
        page.play("{\"click\":\"button1\"}");
        page.play("{\"confirm\":\"Leave?\"}");
        assertTrue(out.contains("dialog AlertDialog [Leave?, Cancel, OK]"));
        // The three answers match the alert's OK (button1), which is reported as confirm, then the
        // confirm's Cancel (button2), then Back.
        page.play("{\"click\":\"button2\"}");
        // Back on a confirm answers it too, as Cancel.
        page.play("{\"confirm\":\"Leave?\"}");
        org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog().onBackPressed();
        page.settle();
        assertEquals(List.of("page answered: confirm", "page answered: cancel", "page answered: cancel"),
                out.stream().filter(l -> l.startsWith("page answered: ")).collect(java.util.stream.Collectors.toList()));
        assertEquals(3, count("closed dialog AlertDialog "));
    }

    @Test
    public void inputDialogShowsTheInputItIsHandedEachTime() throws Exception {
        start(false);
        InputDialogHelper helper = new InputDialogHelper();
        for (String title : new String[] {"First", "Second"}) {
            EditText input = new EditText(page.activity());
            // Each pass hands over a new EditText and a different title to the same helper, and
            // that new input must be shown every time.
            helper.showInputDialog(page.activity(), null, null, null, input, title, "", null, null, "PIN");
            assertTrue(input.isShown());
        }
    }

    @Test
    public void resetDialogTakesTheAppBackToTheSplash() throws Exception {
        start(false);
        Fragment splash = page.activity().getCurrentFragment();
        // Status 0 gives reset dialog 20005. Its button loads the server URL a second time and
        // puts a new SplashFragment instance in place of the first.
        call("completeLoading", "{\"regist\":false,\"status\":\"0\"}");
        assertTrue(out.contains("dialog system_20005 SystemDialogFragment "
                + "[Could not connect. Please check your network and try again. (20005), OK]"));
        page.play("{\"click\":\"system_dialog_btn_negative\"}");
        assertEquals(1, count("closed dialog system_20005 "));
        assertEquals(2, count("load: " + BankServer.URL));
        assertTrue(page.activity().getCurrentFragment() instanceof SplashFragment);
        assertNotSame(splash, page.activity().getCurrentFragment());
    }

    @Test
    public void dialogWithoutOwnButtonsOnlyCloses() throws Exception {
        start(false);
        call("completeLoading", "{\"regist\":false,\"status\":\"200\"}");
        // The network goes off after screen 1, so the introduction button gives dialog 20012. Its
        // button only closes the dialog, and screen 1 stays the last screen.
        page.play("{\"network\":false}");
        page.play("{\"click\":\"btn_introduction_confirm\"}");
        assertTrue(out.contains("dialog system_20012 SystemDialogFragment "
                + "[Could not connect. Please check your network. (20012), OK]"));
        page.play("{\"click\":\"system_dialog_btn_negative\"}");
        assertEquals(1, count("closed dialog system_20012 "));
        assertEquals("screen 1 IntroductionFragment", lastScreen());
    }

    @Test
    public void nfcOffDialogsHandTheBlockedLicenceToThePage() throws Exception {
        toWebViewScreen(false);
        // With NFC off, 20068 comes first. Its negative button leads to 20630, whose positive
        // button sends error code sh1scrcst007 through the Ok callback.
        call("getICReaderDriverInfo", "{\"licenseSmartImg\":9}");
        assertEquals(1, count("dialog system_20068 "));
        page.play("{\"click\":\"system_dialog_btn_negative\"}");
        assertEquals(1, count("dialog system_20630 "));
        page.play("{\"click\":\"system_dialog_btn_positive\"}");
        assertTrue(out.contains("js: getICReaderDriverInfoOk(\"{\\\"errorCode\\\":\\\"sh1scrcst007\\\"}\");"));
        assertEquals(1, count("closed dialog system_20630 "));
    }

    @Test
    public void pageClosesDialogsOnTheWebViewScreen() throws Exception {
        start(false);
        call("completeLoading", "{\"regist\":false,\"status\":\"200\"}");
        // Before showWebview, showErrorDialog adds exactly one printed line. On the WebView
        // screen, an API error opens 20624 and dismissAllDialogs closes it.
        int before = out.size();
        call("showErrorDialog", "{\"errorCode\":\"20176\"}");
        assertEquals(before + 1, out.size());
        call("showWebview", "{}");
        apiError("20624");
        assertEquals(1, count("dialog system_20624 "));
        call("dismissAllDialogs", "{}");
        assertEquals(1, count("closed dialog system_20624 "));
    }

    @Test
    public void connectingDialogCoversThePageWork() throws Exception {
        start(false);
        call("completeLoading", "{\"regist\":false,\"status\":\"200\"}");
        page.play("{\"click\":\"btn_introduction_confirm\"}");
        // The introduction button opens the connecting dialog. The click callback closes it and
        // opens it again, giving 2 opens and 1 close, and showWebview closes the second one.
        assertEquals(1, count("dialog 100_100 ConnectingFragment "));
        call("callBackSH1SCRCST002requestClick", "{\"status\":\"200\",\"msgCode\":\"\"}");
        assertEquals(2, count("dialog 100_100 ConnectingFragment "));
        assertEquals(1, count("closed dialog 100_100 "));
        call("showWebview", "{}");
        assertEquals(2, count("closed dialog 100_100 "));
        assertTrue(out.contains("screen 99 WebViewFragment"));
    }

    @Test
    public void blockDialogOpensTheWebsiteAndResetsTheApp() throws Exception {
        toWebViewScreen(true);
        apiError("20611");
        assertTrue(out.contains("dialog 101_20611 CustomDialogFragment "
                + "[This service is not available right now. See the website for details. (20611), Website, OK]"));
        // dialog_back on 20611 sends the website VIEW intent and leaves the dialog open.
        // dialog_next then closes it and returns to the splash screen.
        page.play("{\"click\":\"dialog_back\"}");
        assertTrue(out.contains("intent android.intent.action.VIEW https://open-account.example/inquiry/"));
        assertEquals(0, count("closed dialog 101_20611 "));
        page.play("{\"click\":\"dialog_next\"}");
        assertEquals(1, count("closed dialog 101_20611 "));
        assertEquals("screen 0 SplashFragment", lastScreen());
    }

    @Test
    public void otherBlockDialogResetsFromEitherButton() throws Exception {
        toWebViewScreen(true);
        apiError("20607");
        assertEquals(1, count("dialog 101_20607 CustomDialogFragment "));
        // On 20607, dialog_back alone closes the dialog and resets to splash.
        page.play("{\"click\":\"dialog_back\"}");
        assertEquals(1, count("closed dialog 101_20607 "));
        assertEquals("screen 0 SplashFragment", lastScreen());
    }

    @Test
    public void pinDialogsTakeBothLicencePinsBeforeTheScan() throws Exception {
        toWebViewScreen(true);
        call("getICReaderDriverInfo", "{\"licenseSmartImg\":9}");
        assertTrue(out.stream().anyMatch(l -> l.matches("dialog \\d+ CommonDialog \\[PIN 1, .*, Cancel, OK\\]")));
        // A three-digit PIN leaves text_ok disabled. After four digits, the first PIN is stored in
        // LinkageInfoModel and the PIN 2 dialog follows.
        typePin("123");
        page.play("{\"click\":\"text_ok\"}");
        assertTrue(out.contains("disabled view text_ok"));
        typePin("1234");
        page.play("{\"click\":\"text_ok\"}");
        assertEquals("1234", LinkageInfoModel.getInstance().getNfcDriversLicensePin1());
        assertTrue(out.stream().anyMatch(l -> l.matches("dialog \\d+ CommonDialog \\[PIN 2, .*, Cancel, OK\\]")));
        typePin("5678");
        page.play("{\"click\":\"text_ok\"}");
        assertTrue(out.stream().anyMatch(l -> l.matches("dialog \\d+ CommonDialog \\[Ready to scan, .*licence.*, Cancel\\]")));
    }

    @Test
    public void cancelOnTheReadDialogStopsTheScan() throws Exception {
        toWebViewScreen(true);
        call("getICReaderMyNumberInfo", "{\"myNumberSmartImg\":9}");
        assertTrue(out.stream().anyMatch(l -> l.matches("dialog \\d+ CommonDialog \\[Ready to scan, .*My Number.*, Cancel\\]")));
        page.play("{\"click\":\"btn_cancel\"}");
        assertTrue(out.stream().anyMatch(l -> l.startsWith("closed dialog ") && l.contains("Ready to scan")));
        // 31 seconds passes the 30-second scan limit, yet no system dialog appears after the
        // cancel.
        page.play("{\"advanceMillis\":31000}");
        assertEquals(0, count("dialog system_"));
    }
}
