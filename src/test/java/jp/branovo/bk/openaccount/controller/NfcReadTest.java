package jp.branovo.bk.openaccount.controller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.List;

import jp.branovo.bk.openaccount.standin.BankServer;
import jp.branovo.bk.openaccount.standin.PagePlayer;
import jp.branovo.bk.openaccount.standin.StandInCard;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * Driver licence and My Number card reads from the start, with the stand-in card at the reader:
 * the page's call, the PINs, the card, and what the page gets back.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {PagePlayer.PageWebView.class, StandInCard.CardIsoDep.class})
public class NfcReadTest {

    private PagePlayer page;
    private final List<String> out = PagePlayer.printed;

    @Before
    public void start() throws Exception {
        BankServer.start();
        page = new PagePlayer(System.out);
        // NFC is switched on before start, so the calls reach the scan instead of the NFC-off
        // dialogs that DialogsTest shows.
        page.nfc(true);
        page.start();
        call("completeLoading", "{\"regist\":false,\"status\":\"200\"}");
        call("showWebview", "{}");
    }

    @After
    public void stop() {
        page.finish();
        BankServer.stop();
    }

    private void call(String method, String params) throws Exception {
        page.play(String.format("{\"methodName\":\"%s\",\"params\":%s,\"successCallBackID\":\"ok\",\"failureCallBackID\":\"ng\"}",
                method, params));
    }

    /** The page asks for the licence, the user types both PINs and holds the card (if any) to the phone. */
    private void readLicence(String pin1, String card) throws Exception {
        call("getICReaderDriverInfo", "{\"licenseSmartImg\":9}");
        // Only the first PIN changes from test to test; the second is always 5678, so pin1 alone
        // decides the wrong-PIN cases.
        page.play("{\"type\":{\"id\":\"text_pin\",\"text\":\"" + pin1 + "\"}}");
        page.play("{\"click\":\"text_ok\"}");
        page.play("{\"type\":{\"id\":\"text_pin\",\"text\":\"5678\"}}");
        page.play("{\"click\":\"text_ok\"}");
        // With a null card, no card is placed and the scan keeps waiting, which the timeout test
        // relies on.
        if (card != null) {
            page.play("{\"card\":\"" + card + "\"}");
        }
    }

    private void readMyNumber(String params, String card) throws Exception {
        call("getICReaderMyNumberInfo", "{\"myNumberSmartImg\":9,\"myNumberBackImg\":9," + params + "}");
        page.play("{\"card\":\"" + card + "\"}");
    }

    /** A card file that changes one My Number card entry (application AP2, file 0002) of mynumber.json. */
    private static String myNumberWith(String entry) throws Exception {
        File file = File.createTempFile("card", ".json");
        file.deleteOnExit();
        // The file names mynumber.json as its base and overrides one entry under tag FF20. Its
        // path is then used as the card in place of the base file.
        Files.write(file.toPath(), ("{\"base\":\"stubs/card/mynumber.json\",\"applications\":{\"D3921000310001010408\":"
                + "{\"0002\":{\"tlv\":{\"FF20\":{" + entry + "}}}}}}").getBytes("UTF-8"));
        return file.getPath();
    }

    private String lastJs() {
        // reduce keeps the later of each pair, which gives the last js line; get throws
        // NoSuchElementException if none was printed.
        return out.stream().filter(l -> l.startsWith("js: ")).reduce((a, b) -> b).get();
    }

    /** The user confirms the success dialog: the page's callback has data and these name/value(start) pairs. */
    private void pageGets(String... entries) throws Exception {
        // The success dialog is closed first, and the last js line is read only after that.
        page.play("{\"click\":\"text_cancel\"}");
        String js = lastJs();
        assertTrue(js, js.startsWith("js: ok(\"{\\\"data\\\":{"));
        for (int i = 0; i < entries.length; i += 2) {
            // Entries are read in pairs, a name and then the expected start of its value, and
            // matched against the escaped JSON; an odd count throws
            // ArrayIndexOutOfBoundsException.
            assertTrue(entries[i], js.contains("\\\"" + entries[i] + "\\\":\\\"" + entries[i + 1]));
        }
    }

    private long count(String prefix) {
        return out.stream().filter(l -> l.startsWith(prefix)).count();
    }

    @Test
    public void licenceReadHandsTheCardEntriesToThePage() throws Exception {
        readLicence("1234", "stubs/card/licence.json");
        assertTrue(out.contains("card: VERIFY pin2 -> 9000"));
        assertTrue(out.stream().anyMatch(l -> l.matches("dialog \\d+ CommonDialog \\[.*, The card was read successfully., OK\\]")));
        pageGets("commonName", "見本　花子", "licenseNumber", "301234567890", "expireDate", "5130710",
                "photo", "iVBORw0KGgo", "pageID", "sh1scrcst026");
    }

    @Test
    public void myNumberReadWithTheNumberHandsItsSignatureToThePage() throws Exception {
        readMyNumber("\"pin\":\"1234\",\"myNumber\":\"123456789018\",\"invAccountType\":1,\"eligibleCustomerDiv\":\"2\"",
                "stubs/card/mynumber.json");
        assertTrue(out.contains("card: VERIFY number -> 9000"));
        // myNumberCardImageHashData: SHA-256 of the image entries of AP1 file 0002, in three groups
        pageGets("commonName", "見本　花子", "expireDate", "20350405", "myNumberVerifyingTargetHashData", "4uLi",
                "myNumberCardImageHashData", "+KZeBF8fYXn4r2cA2Cvmyw", "eligibleCustomerDiv", "2");
    }

    @Test
    public void wrongPinsCountDownOnTheCardUntilItIsBlocked() throws Exception {
        // Two wrong tries: the card answers 63C2 and then 63C1, and the count of dialog 20079
        // becomes 1 and then 2 (3 - tries).
        for (int tries = 2; tries > 0; tries--) {
            readLicence("4321", "stubs/card/licence.json");
            assertTrue(out.contains("card: VERIFY pin1 -> 63C" + tries));
            assertEquals(3 - tries, count("dialog system_20079 "));
            page.play("{\"click\":\"system_dialog_btn_positive\"}");
        }
        // A third wrong PIN gets 63C0. The correct PIN after it still gets 6984, and dialog 20078
        // is shown for both reads.
        readLicence("4321", "stubs/card/licence.json");
        readLicence("1234", "stubs/card/licence.json");
        assertTrue(out.contains("card: VERIFY pin1 -> 63C0"));
        assertTrue(out.contains("card: VERIFY pin1 -> 6984"));
        assertEquals(2, count("dialog system_20078 "));

        // The My Number card keeps its own count: its first wrong PIN gets 63C2, and once the
        // dialog is dismissed the page gets failure 3.
        readMyNumber("\"pin\":\"4321\",\"invAccountType\":0", "stubs/card/mynumber.json");
        assertTrue(out.contains("card: VERIFY input -> 63C2"));
        page.play("{\"click\":\"system_dialog_btn_positive\"}");
        assertEquals("js: ok(\"{\\\"data\\\":{\\\"failure\\\":3}}\");", lastJs());
    }

    @Test
    public void expiredCardsAreRefused() throws Exception {
        readLicence("1234", "stubs/card/licence-expired.json");
        page.play("{\"click\":\"system_dialog_btn_negative\"}");
        assertEquals(1, count("dialog system_20084 "));
        assertEquals("js: ok(\"{\\\"errorCode\\\":\\\"sh1scrcst007\\\"}\");", lastJs());
        readMyNumber("\"pin\":\"1234\",\"invAccountType\":0", "stubs/card/mynumber-expired.json");
        assertEquals(1, count("dialog system_20109 "));
    }

    @Test
    public void onlyCardholdersUnder15AreRead() throws Exception {
        // The unchanged card fails the eligibleCustomerDiv 1 check and shows dialog 20845.
        readMyNumber("\"pin\":\"1234\",\"invAccountType\":0,\"eligibleCustomerDiv\":\"1\"", "stubs/card/mynumber.json");
        assertEquals(1, count("dialog system_20845 "));
        page.play("{\"click\":\"system_dialog_btn_negative\"}");
        // The birth date is today minus 15 years plus one day, in yyyyMMdd form, so the holder is
        // still one day short of fifteen. It is written into DF24 with the utf8 prefix.
        String born = LocalDate.now().minusYears(15).plusDays(1).format(DateTimeFormatter.BASIC_ISO_DATE);
        readMyNumber("\"pin\":\"1234\",\"invAccountType\":0,\"eligibleCustomerDiv\":\"1\"",
                myNumberWith("\"DF24\":\"utf8:" + born + "\""));
        pageGets("eligibleCustomerDiv", "1", "sdkManageInfo", "");
    }

    @Test
    public void noCardWithin30SecondsEndsTheScan() throws Exception {
        readLicence("1234", null);
        // 29 seconds without a card shows no system dialog. One more second reaches 30, dialog
        // 20077 appears and the Ready to scan dialog is closed.
        page.play("{\"advanceMillis\":29000}");
        assertEquals(0, count("dialog system_"));
        page.play("{\"advanceMillis\":1000}");
        assertEquals(1, count("dialog system_20077 "));
        assertTrue(out.stream().anyMatch(l -> l.startsWith("closed dialog ") && l.contains("Ready to scan")));
    }
}
