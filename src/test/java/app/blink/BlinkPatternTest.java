package app.blink;

import static org.junit.Assert.assertEquals;

import java.util.Arrays;

import jp.co.elbelio.ekyc.camera.DetectionClass;
import jp.co.elbelio.ekyc.camera.DetectionTarget;

import jp.branovo.bk.openaccount.standin.PagePlayer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.opencv.core.Core;
import org.opencv.core.CvType;
import org.opencv.core.Mat;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The selfie's blink pattern (2 open, 2 closed, 2 open) matched by the sliding window on eye scores. In the
 * app tests' sandbox: OpenCV's native library loads into one class loader of the JVM only.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = PagePlayer.PageWebView.class)
public class BlinkPatternTest {

    private static final BlinkPattern BLINK = new BlinkPattern(1, Arrays.asList(new SuccessiveState(2, true),
            new SuccessiveState(2, false), new SuccessiveState(2, true)));

    /** Whether each frame of eye scores matched, as SelfieDetection's window and pattern judge them. */
    private static String matches(BlinkPattern pattern, double... scores) {
        System.loadLibrary(Core.NATIVE_LIBRARY_NAME);
        DetectionWindow window = new DetectionWindow(0.5, 4800.0, 100);
        StringBuilder matched = new StringBuilder();
        for (int i = 0; i < scores.length; i++) {
            DetectionTarget.DetectionSettings frame = new DetectionTarget.DetectionSettings(
                    new DetectionTarget.MaskingPairMat(new Mat(2, 2, CvType.CV_8UC4), null), null, null, true, true,
                    null, null, null, true, false, null, new DetectionClass.Sequence(1000 + i * 100, scores[i], false), 0);
            matched.append(window.findMatch(frame, pattern).isMatched() ? 'M' : '-');
        }
        return matched.toString();
    }

    @Test
    public void openClosedOpenMatchesOnTheLastFrame() {
        assertEquals("-----M", matches(BLINK, 14000, 14000, 0, 0, 14000, 14000));
        assertEquals("-----", matches(BLINK, 14000, 0, 0, 14000, 14000));
        assertEquals("------", matches(BLINK, 14000, 14000, 0, 14000, 14000, 14000));
    }

    /** A segment in another state than the pattern's entry ends the match: closed then open is not open, open. */
    @Test
    public void segmentInAnotherStateThanThePatternDoesNotMatch() {
        assertEquals("--", matches(new BlinkPattern(1, Arrays.asList(new SuccessiveState(1, true),
                new SuccessiveState(1, true))), 0, 14000));
    }
}
