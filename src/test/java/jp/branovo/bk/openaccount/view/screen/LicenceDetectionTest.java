/*
 * Drives the driver licence capture by playing a recorded message file whose frame lines point at
 * image files. The file's lines are consumed from the front of a list, and each test stops at
 * marker lines to check how far the flow has got. The checks cover the OCR request with sheetType
 * 1 that follows the front frame, the thickness screen 11101, a return to front screen 7, the back
 * screen 9, and one request with sheetType 26. After that come the cbDrive callback with four JPEG
 * images and, once the rest is played, the back screen again with cbDrive2.
 */
package jp.branovo.bk.openaccount.view.screen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.List;

import jp.branovo.bk.openaccount.standin.BankServer;
import jp.branovo.bk.openaccount.standin.PagePlayer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The driver licence job (setDriveInfo: front 7, thickness 11101, back 9) on frames from image files. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = PagePlayer.PageWebView.class)
public class LicenceDetectionTest {

    /**
     * JUnit builds a new instance for each test, so each test gets a new player. out, however, is
     * the static list every player prints to.
     */
    private final PagePlayer page = new PagePlayer(System.out);
    private final List<String> out = PagePlayer.printed;
    private List<String> job;

    @Before
    public void start() throws Exception {
        BankServer.start();
        page.start();
        // The file is read again for each test because playUntil and the final loop remove the
        // lines they play.
        job = Files.readAllLines(Paths.get("stubs/page/messages/licence-detection.jsonl"));
    }

    @After
    public void stop() {
        page.finish();
        BankServer.stop();
    }

    /** Plays the job's lines up to (not including) the first one containing the text. */
    private void playUntil(String text) throws Exception {
        // Plays and removes lines until the head of the list contains the text. If no line does,
        // the list empties and get(0) throws IndexOutOfBoundsException.
        while (!job.get(0).contains(text)) {
            page.play(job.remove(0));
        }
    }

    private long count(String prefix) {
        return out.stream().filter(l -> l.startsWith(prefix)).count();
    }

    /**
     * Finds the first printed line with this prefix. If none is found it fails the test rather
     * than returning -1.
     */
    private int index(String start) {
        for (int i = 0; i < out.size(); i++) {
            if (out.get(i).startsWith(start)) {
                return i;
            }
        }
        throw new AssertionError("not printed: " + start);
    }

    @Test
    public void frontThicknessAndBackReachThePage() throws Exception {
        playUntil("licence-front.png");
        // Until the front frame is played, no SH1APICST008 request has gone to the page.
        assertEquals(0, count("js: requestApi(\"{\\\"apiId\\\":\\\"SH1APICST008"));
        playUntil("\"click\":\"btn_cancel\"");
        // The line just after the front frame's echo must be the sheetType 1 request, so the
        // request follows that frame at once.
        assertTrue(out.get(index("page> {\"frames\":\"stubs/camera/licence-front.png\"") + 1)
                .startsWith("js: requestApi(\"{\\\"apiId\\\":\\\"SH1APICST008\\\",\\\"data\\\":{\\\"sheetType\\\":\\\"1\\\""));
        assertTrue(out.contains("screen 11101 DriverLicenseThickShotFragment"));
        playUntil("licence-back.png");
        // Comparing the last index of screen 7 with the first index of screen 11101 shows that the
        // front screen was opened again after the thickness shot.
        assertTrue(out.lastIndexOf("screen 7 DriverLicenseFrontShotFragment") > index("screen 11101"));
        assertTrue(out.contains("screen 9 DriverLicenseBackShotFragment"));
        playUntil("showWebview");
        // Exactly one sheetType 26 request, not merely at least one.
        assertTrue(count("js: requestApi(\"{\\\"apiId\\\":\\\"SH1APICST008\\\",\\\"data\\\":{\\\"sheetType\\\":\\\"26\\\"") == 1);
        assertTrue(out.contains("server: GET /kouza-customer/ -> 200"));
        String drive = out.get(index("js: cbDrive(\""));
        // Each image value starts with /9j, the base64 start of a JPEG, and the slash appears
        // escaped in the JSON.
        assertTrue(drive.contains("\\\"nameOcr\\\":\\\"YAMADA TARO\\\"") && drive.contains("\\\"ticketFrontCutImage\\\":\\\"\\/9j")
                && drive.contains("\\\"driveFrontImage\\\":\\\"\\/9j") && drive.contains("\\\"driveThicknessImage\\\":\\\"\\/9j")
                && drive.contains("\\\"driveBackImage\\\":\\\"\\/9j"));
        while (!job.isEmpty()) {
            page.play(job.remove(0));
        }
        // Two lines after the echo of setDriveInfo with preview images, the back screen 9 is
        // printed again.
        assertEquals("screen 9 DriverLicenseBackShotFragment", out.get(index("page> {\"methodName\":\"setDriveInfo\",\"params\":{\"ocrRetakeLimit\":3,\"previewImages\"") + 2));
        assertTrue(out.get(out.size() - 1).startsWith("js: cbDrive2(\"{\\\"data\\\":{\\\"previewImages\\\":{\\\"driveBackImage\\\":\\\"\\/9j\\/4AAQSkZJRgABAQ"));
    }

    @Test
    public void ocrRetakeAnswerShowsTheRetakeDialog() throws Exception {
        // Stops before the recorded answer so the test can send its own answer, with errorCode
        // 20133, in its place.
        playUntil("sendAPIResponseBack");
        page.play("{\"methodName\":\"sendAPIResponseBack\",\"params\":{\"apiId\":\"SH1APICST008\",\"status\":\"200\","
                + "\"response\":{\"commonResponseHeader\":{\"errorCode\":\"20133\"}}},\"successCallBackID\":\"a\"}");
        assertTrue(out.stream().anyMatch(l -> l.startsWith("dialog 101_20133 ")));
    }
}
