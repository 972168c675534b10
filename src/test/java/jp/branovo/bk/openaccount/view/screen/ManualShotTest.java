package jp.branovo.bk.openaccount.view.screen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Base64;
import java.util.List;

import javax.imageio.ImageIO;

import jp.branovo.bk.openaccount.standin.BankServer;
import jp.branovo.bk.openaccount.standin.CameraStandIn;
import jp.branovo.bk.openaccount.standin.PagePlayer;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The manual-shutter camera screens from the start, each document's message file played with the
 * camera stand-in up to the page's callback carrying the images the app trimmed from the image
 * files; then the page's call with preview images opens the last screen again.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {PagePlayer.PageWebView.class, CameraStandIn.class, CameraStandIn.RegionDecoder.class,
        CameraStandIn.Bitmaps.class})
public class ManualShotTest {

    private final PagePlayer page = new PagePlayer(System.out);
    private final List<String> out = PagePlayer.printed;

    @After
    public void stop() {
        page.finish();
        BankServer.stop();
    }

    /** Starts and plays a message file. */
    private void play(String file) throws Exception {
        BankServer.start();
        page.start();
        for (String line : Files.readAllLines(Paths.get("stubs/page/messages/" + file))) {
            page.play(line);
        }
    }

    /** The data the app handed the page's callback. */
    private JSONObject callback(String id) throws Exception {
        String line = out.stream().filter(l -> l.startsWith("js: " + id + "(")).findFirst().get();
        String json = new JSONArray("[" + line.substring(line.indexOf('(') + 1, line.lastIndexOf(')')) + "]").getString(0);
        return new JSONObject(json).getJSONObject("data");
    }

    /**
     * The image is a large JPEG with the card's colour (0xrrggbb) in its middle: the crop to the
     * on-screen frame, brought up to 3040 on its long side.
     */
    private static void assertCard(String base64, int colour) throws Exception {
        BufferedImage image = ImageIO.read(new ByteArrayInputStream(Base64.getDecoder().decode(base64)));
        assertTrue(image.getWidth() * image.getHeight() > 3040 * 1710);
        assertEquals(3040, Math.max(image.getWidth(), image.getHeight()));
        int rgb = image.getRGB(image.getWidth() / 2, image.getHeight() / 2);
        for (int shift = 0; shift < 24; shift += 8) {
            assertTrue(Math.abs((rgb >> shift & 0xff) - (colour >> shift & 0xff)) < 20);
        }
    }

    /**
     * Plays the document's message file: its first screen, the page's callback with both sides'
     * images (the card's colour), and the page's call with preview images opening the last screen
     * again, with the image shown, whose Next calls back again.
     */
    private JSONObject assertDocument(String file, String first, String last, String callback, int colour,
            String... images) throws Exception {
        play(file);
        assertTrue(out.contains(first));
        JSONObject data = callback(callback);
        for (String image : images) {
            assertCard(data.getJSONObject("previewImages").getString(image), colour);
        }
        assertEquals(2, out.stream().filter(last::equals).count());
        assertEquals(android.view.View.VISIBLE,
                ((AbsCameraPreviewFragment<?>) page.activity().getCurrentFragment()).getPreview().getVisibility());
        assertEquals(images.length, callback(callback + "2").getJSONObject("previewImages").length());
        return data;
    }

    @Test
    public void insuranceCardOcrErrorRetakeThenBackToSetHealthCardInfo() throws Exception {
        JSONObject data = assertDocument("insurance-card.jsonl", "screen 1481 InsuranceCardFrontShotFragment",
                "screen 1491 InsuranceCardBackShotFragment", "cbHealth", 0x78aae6, "healthFrontImage", "healthBackImage");
        assertEquals(2, out.stream().filter(l -> l.startsWith(
                "js: requestApi(\"{\\\"apiId\\\":\\\"SH1APICST010\\\",\\\"data\\\":{\\\"sheetType\\\":\\\"5\\\"")).count());
        assertTrue(out.contains("dialog 101_201331 CustomDialogFragment [The capture timed out. Please try again. (20133), OK]"));
        assertEquals("{\"nameOcr\":\"YAMADA TARO\",\"address\":\"TOKYO CHIYODA 1-1\",\"birthdayOcr\":\"19800101\","
                + "\"gender\":\"1\",\"zipCodeOcr\":\"1000001\"}", data.getJSONObject("ocrReadInfo").toString());
    }

    @Test
    public void noticeCardTipsFrontBackRetakeToSetNoticeCardInfo() throws Exception {
        assertDocument("notice-card.jsonl", "screen 11500 NotificationFrontShotFragment",
                "screen 11510 NotificationBackShotFragment", "cbNotice", 0x96d296, "noticeCardFrontImage", "noticeCardBackImage");
        assertEquals(3, out.stream().filter(l -> l.matches("dialog \\d+ CommonDialog \\[Shooting tips, OK, OK]")).count());
    }

    @Test
    public void passportFaceRetakeAndAddressToSetPassPortInfo() throws Exception {
        assertDocument("passport.jsonl", "screen 11201 PassportFaceShotFragment", "screen 11211 PassportAddressShotFragment",
                "cbPassport", 0xe6d7b4, "passportIdentificationColumn", "passportEntryColumn");
    }

    @Test
    public void residentCardTwoSidesWithRetakeToSetResidentCardInfo() throws Exception {
        assertDocument("resident-card.jsonl", "screen 11221 PassportAddressShotFragment",
                "screen 11223 PassportAddressShotFragment", "cbResident", 0xe1e1d7, "residentCardIOneImage", "residentCardITwoImage");
    }

    @Test
    public void refusedCameraShowsDialog20150WhoseOkLeavesTheScreen() throws Exception {
        play("camera-denied.jsonl");
        assertTrue(out.contains("dialog 101_20150 CustomDialogFragment [Camera access is needed. Please allow it. (20150), OK]"));
        assertTrue(out.contains("js: cbHealth(\"{\\\"data\\\":{}}\");"));
    }
}
