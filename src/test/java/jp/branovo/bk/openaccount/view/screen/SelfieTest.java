/*
 * Runs the two selfie captures from app start by playing message files whose lines carry camera
 * frames. Each test plays a file, then reads the first printed js line for its callback. The face
 * callback's image is pulled out of the escaped JSON with a regular expression and decoded. The
 * blink tests check the result code and other fields.
 */
package jp.branovo.bk.openaccount.view.screen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.util.Base64;
import android.widget.TextView;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.List;

import jp.branovo.bk.openaccount.R;
import jp.branovo.bk.openaccount.standin.BankServer;
import jp.branovo.bk.openaccount.standin.PagePlayer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.opencv.core.Mat;
import org.opencv.core.MatOfByte;
import org.opencv.imgcodecs.Imgcodecs;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The selfies from the start: startShottingFace (11331) and startShottingFaceBlink (11333) on camera frames. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = PagePlayer.PageWebView.class)
public class SelfieTest {

    /**
     * A new player for each test, as JUnit builds a new instance for each.
     */
    private final PagePlayer page = new PagePlayer(System.out);

    @After
    public void stop() {
        page.finish();
        BankServer.stop();
    }

    /** Plays lines from..to (-1: the end) of the message file; from 0, the app starts first. */
    private void play(String file, int from, int to) throws Exception {
        if (from == 0) {
            BankServer.start();
            page.start();
        }
        List<String> lines = Files.readAllLines(Paths.get("stubs/page/messages/" + file));
        // The end index is exclusive, so (0, 6) plays the first six lines and (6, -1) plays the
        // rest.
        for (String line : lines.subList(from, to < 0 ? lines.size() : to)) {
            page.play(line);
        }
    }

    private String js(String prefix) {
        // Returns the empty string when there is no match, which is how a callback's absence is
        // asserted.
        return PagePlayer.printed.stream().filter(l -> l.startsWith("js: " + prefix)).findFirst().orElse("");
    }

    @Test
    public void blankFramesKeepTheGuideAndAFaceFiresWithItsImage() throws Exception {
        play("selfie.jsonl", 0, 6);
        TextView guide = page.activity().findViewById(R.id.TextView);
        // While only blank frames have been played, the guide keeps this fixed text.
        assertEquals("\u9854\u3092\u67a0\u306b\u5408\u308f\u305b\u3066\u304f\u3060\u3055\u3044", guide.getText().toString());
        assertEquals("", js("cbFace"));
        play("selfie.jsonl", 6, -1);
        // The line holds escaped JSON, so the pattern matches the backslash-quote pairs around the
        // imgFace value and captures up to the next quote. Escaped slashes are then restored so
        // the value decodes as base64.
        String image = js("cbFace").replaceAll(".*imgFace\\\\\":\\\\\"([^\"]*)\\\\\".*", "$1").replace("\\/", "/");
        Mat face = Imgcodecs.imdecode(new MatOfByte(Base64.decode(image, Base64.DEFAULT)), Imgcodecs.IMREAD_COLOR);
        // The face image sent to the page is 320 pixels wide.
        assertEquals(320, face.cols());
        assertTrue(js("cbFace").contains("eligibleCustomerDiv\\\":\\\"1"));
    }

    @Test
    public void blinkFramesSendTheLivenessResult() throws Exception {
        play("selfie-blink.jsonl", 0, -1);
        String result = js("cbBlink");
        assertTrue(result.contains("\\\"resultCode\\\":\\\"0\\\""));
        assertTrue(result.contains("\\\"planeDetectionInfo\\\":\\\"C\\\""));
        assertTrue(result.contains("\\\"actionInstruct1\\\":\\\"blink\\\""));
        // The detection's start is among the SDK's timestamp records.
        assertTrue(result, result.contains("startDetection"));
    }

    @Test
    public void noBlinkTimesOut() throws Exception {
        play("selfie-no-blink.jsonl", 0, -1);
        // Frames with no blink end with result code 20178.
        assertTrue(js("cbBlink").contains("\\\"resultCode\\\":\\\"20178\\\""));
    }

    @Test
    public void backSendsMinusOne() throws Exception {
        play("selfie-back.jsonl", 0, -1);
        // The back button reports isBack true together with result code -1.
        assertTrue(js("cbBlink").contains("\\\"isBack\\\":true,\\\"resultCode\\\":\\\"-1\\\""));
    }
}
