/*
 * Runs CameraDetector on one upright RGBA licence image, changed in each test with filled
 * rectangles, to show which features of the frame decide a result. setUp builds the setting and
 * the front detection that every new detector shares. The unedited image completes and flips. Each
 * edit either stops the search early, or lets the band be found and then rejected (isResultEnabled
 * true, getFlipped false).
 */
package app.detection;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.TextView;

import jp.co.elbelio.ekyc.camera.DetectionClass;
import jp.co.elbelio.ekyc.camera.EKYCCameraView;
import jp.co.elbelio.ekyc.camera.detection.CardFrontDetection;
import jp.co.elbelio.ekyc.camera.setting.DriverLicenseDetectionSetting;
import jp.co.elbelio.ekyc.camera.setting.SettingUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.opencv.core.Core;
import org.opencv.core.Mat;
import org.opencv.core.Point;
import org.opencv.core.Scalar;
import org.opencv.imgcodecs.Imgcodecs;
import org.opencv.imgproc.Imgproc;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The rules that decide the licence front (CameraDetector on upright frames, as FrameProcessTask
 * hands them): brightness, the colour band's ranges, the band's place, the template in the band.
 */
@RunWith(RobolectricTestRunner.class)
public class CameraDetectorTest {

    /**
     * This is a near-white fill used to paint over the original band area, so only the band drawn
     * after it can be found.
     */
    private static final Scalar CARD = new Scalar(235, 238, 228, 255);
    private CardFrontDetection detection;
    private DriverLicenseDetectionSetting setting;

    @Before
    public void setUp() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        DetectionClass.loadTrainingData(activity);
        setting = (DriverLicenseDetectionSetting) SettingUtils.createSettingInstance(SettingUtils.SettingType.DRIVER_LICENSE, activity);
        detection = new CardFrontDetection(activity, new EKYCCameraView(activity, Robolectric.buildAttributeSet().build()), new TextView(activity),
                DetectionClass.CardType.DRIVER_LICENSE, setting);
    }

    /** The licence image as the detection sees it (RGBA, turned upright). */
    private static Mat licence() {
        Mat frame = Imgcodecs.imread("stubs/camera/licence-front.png");
        Imgproc.cvtColor(frame, frame, Imgproc.COLOR_BGR2RGBA);
        Core.rotate(frame, frame, Core.ROTATE_90_COUNTERCLOCKWISE);
        return frame;
    }

    private static void box(Mat m, int x1, int y1, int x2, int y2, Scalar colour) {
        // The exclusive end (x2, y2) becomes the inclusive corner that rectangle expects, and
        // thickness -1 fills the shape; for example, box(m, 180, 275, 204, 299) fills a 24 by 24
        // square.
        Imgproc.rectangle(m, new Point(x1, y1), new Point(x2 - 1, y2 - 1), colour, -1);
    }

    private CameraDetector run(Mat frame) {
        // A new detector is made for each frame, so nothing from an earlier run carries over.
        CameraDetector detector = new CameraDetector(detection, setting.getDetectingArea());
        detector.processFrameById(frame, 1L);
        return detector;
    }

    private void assertBandFoundButRejected(Mat frame) {
        CameraDetector detector = run(frame);
        assertTrue(detector.isResultEnabled());
        assertFalse(detector.getFlipped());
    }

    @Test
    public void brightnessGatesTheSearch() {
        assertTrue(run(licence()).isCompleted());
        Mat dark = licence();
        // Every channel is scaled by 0.3, so 235 drops to about 70. The frame is then too dark for
        // the detector to complete or to enable a result.
        dark.convertTo(dark, -1, 0.3, 0);
        CameraDetector detector = run(dark);
        assertFalse(detector.isCompleted());
        assertFalse(detector.isResultEnabled());
    }

    @Test
    public void colourBandMustFallInARange() {
        Mat grey = licence();
        // A flat grey band gives no result at all, while a gold-toned band with the dark marker
        // square on it is accepted and sets flipped.
        box(grey, 160, 255, 700, 330, new Scalar(150, 150, 150, 255));
        assertFalse(run(grey).isResultEnabled());
        Mat gold = licence();
        box(gold, 160, 255, 700, 330, new Scalar(220, 180, 40, 255));
        box(gold, 180, 275, 204, 299, new Scalar(0, 0, 0, 255));
        assertTrue(run(gold).getFlipped());
    }

    @Test
    public void bandMustLieInTheCardRectangleWindow() {
        Mat low = licence();
        box(low, 160, 255, 700, 330, CARD);
        // The band moves down to rows 315 to 355 with its marker inside. It is still found, but
        // flipped stays false because of where it lies.
        box(low, 160, 315, 700, 355, new Scalar(40, 90, 200, 255));
        box(low, 180, 325, 204, 349, new Scalar(0, 0, 0, 255));
        assertBandFoundButRejected(low);
    }

    @Test
    public void bandMustCarryTheTemplate() {
        assertTrue(run(licence()).getFlipped());
        Mat unmarked = licence();
        // The marker square is painted in the band colour, which removes the template while the
        // band itself is still found.
        box(unmarked, 180, 275, 204, 299, new Scalar(40, 90, 200, 255));
        assertBandFoundButRejected(unmarked);
    }
}
