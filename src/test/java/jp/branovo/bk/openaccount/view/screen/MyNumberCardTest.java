/*
 * Drives the My Number card flow through recorded message files, optionally with the player's NFC
 * state set. It checks the order of printed lines: the front frame, then the sheetType 9 OCR
 * request, the thickness screen 11111 and a server probe. The cbMyNum callback is parsed and its
 * preview images are decoded with OpenCV to check which areas are blacked out. The last test feeds
 * frames directly into a new CardImageProcessor built from the running front fragment's detection.
 * Those frames are the card image, a darkened copy, a blank frame, and copies with one part
 * painted out.
 */
package jp.branovo.bk.openaccount.view.screen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.List;

import app.detection.CardImageProcessor;
import jp.branovo.bk.openaccount.standin.BankServer;
import jp.branovo.bk.openaccount.standin.CameraStandIn;
import jp.branovo.bk.openaccount.standin.PagePlayer;
import jp.co.elbelio.ekyc.camera.DetectionClass;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.opencv.core.Core;
import org.opencv.core.Mat;
import org.opencv.core.MatOfByte;
import org.opencv.core.Point;
import org.opencv.core.Scalar;
import org.opencv.imgcodecs.Imgcodecs;
import org.opencv.imgproc.Imgproc;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The My Number card flow (setMyNumCardInfo: front 1471, thickness 11111, back 11112), from the start. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {PagePlayer.PageWebView.class, CameraStandIn.class, CameraStandIn.RegionDecoder.class,
        CameraStandIn.Bitmaps.class})
public class MyNumberCardTest {

    private static final String MESSAGES = "stubs/page/messages/";
    // Assigned in start and used by stop, so each test must call start before it ends.
    private PagePlayer page;

    // A null nfc leaves the player's own setting. A negative lines value plays the whole file;
    // otherwise only the first lines entries are played, and subList throws if the file is
    // shorter.
    private List<String> start(Boolean nfc, String file, int lines) throws Exception {
        BankServer.start();
        page = new PagePlayer(System.out);
        if (nfc != null) {
            // Set before page.start(), so the state is in place when the app starts.
            page.nfc(nfc);
        }
        page.start();
        List<String> all = Files.readAllLines(Paths.get(MESSAGES + file));
        for (String line : all.subList(0, lines < 0 ? all.size() : lines)) {
            page.play(line);
        }
        return PagePlayer.printed;
    }

    @After
    public void stop() {
        page.finish();
        BankServer.stop();
    }

    // Returns -1 when no line matches. last does the same search backwards, from the end.
    private static int index(List<String> out, String start) {
        for (int i = 0; i < out.size(); i++) {
            if (out.get(i).startsWith(start)) {
                return i;
            }
        }
        return -1;
    }

    private static int last(List<String> out, String start) {
        for (int i = out.size() - 1; i >= 0; i--) {
            if (out.get(i).startsWith(start)) {
                return i;
            }
        }
        return -1;
    }

    /** The image the callback carries under that key, decoded (RGB). */
    private static Mat image(JSONObject data, String key) throws Exception {
        // imdecode gives a 3-channel Mat, or an empty one if the bytes are not an image, so
        // width() stays 0 in that case.
        byte[] jpeg = android.util.Base64.decode(data.getJSONObject("previewImages").getString(key), android.util.Base64.DEFAULT);
        return Imgcodecs.imdecode(new MatOfByte(jpeg), Imgcodecs.IMREAD_COLOR);
    }

    @Test
    public void cardFrontThenThicknessThenTheCallbackAndPreviewsReopenTheThicknessShot() throws Exception {
        List<String> out = start(null, "mynumber-card.jsonl", -1);
        int card = index(out, "page> {\"frames\":\"stubs/camera/mynumber-front.png\"");
        int ocr = index(out, "js: requestApi(\"{\\\"apiId\\\":\\\"SH1APICST009\\\",\\\"data\\\":{\\\"sheetType\\\":\\\"9\\\"");
        // The blank frame is played first. The OCR request must be the line immediately after the
        // card frame's echo.
        assertTrue(card > index(out, "page> {\"frames\":\"stubs/camera/blank.png\"") && ocr == card + 1);
        assertTrue(index(out, "screen 11111 MynumberThickShotFragment") > ocr);
        String callback = out.get(index(out, "js: cbMyNum("));
        // The line has the form js: cbMyNum("...");. The code cuts the prefix and the last two
        // characters, ");", which leaves a quoted string. nextValue unquotes it, and the result is
        // parsed again as an object. For example, "{\"data\":{}}" becomes {"data":{}}.
        JSONObject data = new JSONObject(new org.json.JSONTokener(callback.substring("js: cbMyNum(".length(), callback.length() - 2)).nextValue().toString())
                .getJSONObject("data");
        assertEquals("NUMBER HANAKO", data.getJSONObject("ocrReadInfo").getString("nameOcr"));
        int probe = last(out, "server: GET /kouza-customer/ -> 200");
        // The last kouza-customer probe must fall between the thickness screen and the callback.
        assertTrue(probe > index(out, "screen 11111 ") && probe < index(out, "js: cbMyNum("));
        // The number row (hiding area) is blacked out on the thickness shot, not on the front.
        assertTrue(image(data, "myNumCardThickness").get(616, 450)[0] < 20);
        // get(616, 450) is row 616, column 450, and [0] is its first channel. The front must stay
        // brighter there than the thickness shot.
        assertTrue(image(data, "myNumCardFront").get(616, 450)[0] > 60);
        assertEquals("screen 11111 MynumberThickShotFragment", out.get(out.size() - 1));
        // Reads the static instance of the thickness fragment that the flow left open.
        assertTrue(MynumberThickShotFragment.mInstance.isTakeShot());
    }

    @Test
    public void invAccountType1GoesOnToTheBackShot() throws Exception {
        // With NFC off and the inv message file, the flow goes past the thickness shot to the back
        // screen. The probe comes after the back screen.
        List<String> out = start(false, "mynumber-card-inv.jsonl", -1);
        int back = index(out, "screen 11112 MyNumberBackShotFragment");
        assertTrue(back > index(out, "screen 11111 MynumberThickShotFragment"));
        assertTrue(last(out, "server: GET /kouza-customer/ -> 200") > back);
        String callback = out.get(index(out, "js: cbMyNum("));
        JSONObject data = new JSONObject(new org.json.JSONTokener(callback.substring("js: cbMyNum(".length(), callback.length() - 2)).nextValue().toString())
                .getJSONObject("data");
        // width() > 0 means both images decoded.
        assertTrue(image(data, "myNumCardBack").width() > 0 && image(data, "myNumCardThickness").width() > 0);
        assertEquals("screen 11112 MyNumberBackShotFragment", out.get(out.size() - 1));
    }

    @Test
    public void ocrErrorAnswerOffersARetake() throws Exception {
        // Only the first seven lines are played. The page then answers the SH1APICST009 request
        // with errorCode 20133.
        List<String> out = start(null, "mynumber-card.jsonl", 7);
        page.play("{\"methodName\":\"sendAPIResponseBack\",\"params\":{\"apiId\":\"SH1APICST009\",\"status\":\"200\","
                + "\"response\":{\"commonResponseHeader\":{\"errorCode\":\"20133\"}}},\"successCallBackID\":\"cbOcr\"}");
        assertTrue(index(out, "dialog 101_201331 ") > 0);
        // The front fragment is left without a taken shot, so a retake is possible.
        assertFalse(MyNumnerFrontShotFragment.mInstance.isTakeShot());
    }

    /** One frame through a new processor of the running front detection, turned as FrameProcessTask turns it. */
    private static CardImageProcessor process(Mat bgr) {
        // Needs the front fragment to be running, so the caller must first play enough lines, as
        // the five lines in the last test do.
        DetectionClass detection = MyNumnerFrontShotFragment.mInstance.detectionClass;
        CardImageProcessor processor = new CardImageProcessor(detection, detection.getDetectionRegion());
        processor.setThreshold(detection.getSetting().getBrightnessThreshold());
        Mat frame = new Mat();
        Imgproc.cvtColor(bgr, frame, Imgproc.COLOR_BGR2RGBA);
        // The frame goes from imread's BGR to RGBA and is then rotated, which swaps its width and
        // height.
        Core.rotate(frame, frame, Core.ROTATE_90_CLOCKWISE);
        processor.setTimestamp(System.currentTimeMillis());
        // The timestamp that was just set is passed back, so both calls see the same value.
        processor.processFrameById(frame, processor.getTimestamp());
        return processor;
    }

    /** The card image with one of its parts (frame coordinates, as the detection sees it) painted over with the card's white. */
    private static Mat without(int x1, int y1, int x2, int y2) {
        Mat card = Imgcodecs.imread("stubs/camera/mynumber-front.png");
        // Maps the frame rectangle back to the unrotated image. A frame point (x, y) is image
        // column y and row 1279 - x, so the image is taken to be 1280 rows tall. For example,
        // frame x 1000..1120 and y 60..210 become image columns 60..210 and rows 159..279. A
        // thickness of -1 fills the rectangle.
        Imgproc.rectangle(card, new Point(y1, 1279 - x2), new Point(y2, 1279 - x1), new Scalar(250, 250, 250), -1);
        return card;
    }

    @Test
    public void frontChecksPassOnTheCardAndEachFailsWithoutItsPart() throws Exception {
        start(null, "mynumber-card.jsonl", 5);
        assertTrue(process(Imgcodecs.imread("stubs/camera/mynumber-front.png")).isDetected());
        Mat dark = Imgcodecs.imread("stubs/camera/mynumber-front.png");
        // Scales every pixel to 30 percent with no offset.
        dark.convertTo(dark, -1, 0.3, 0);
        assertFalse(process(dark).getEnabled());
        // A blank frame still counts as readable, although no card is in it.
        assertTrue(process(Imgcodecs.imread("stubs/camera/blank.png")).isReadable());
        CardImageProcessor noTemplate = process(without(1000, 60, 1120, 210));
        // Without the template area the frame is neither flipped nor detected. Without the ellipse
        // or the remarks area it stays enabled but not detected.
        assertFalse(noTemplate.getFlipped() || noTemplate.isDetected());
        CardImageProcessor noEllipse = process(without(740, 320, 860, 370));
        assertTrue(noEllipse.getEnabled() && !noEllipse.isDetected());
        CardImageProcessor noRemarks = process(without(530, 400, 1050, 550));
        assertTrue(noRemarks.getEnabled() && !noRemarks.isDetected());
    }
}
