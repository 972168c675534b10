/*
 * Checks LivenessChecker with the plane model and region values read from the app's properties
 * file. A face image must be judged live. A clone of it with a dark border drawn round the face
 * must not be. Both calls get the same face rectangle, model and region, so the border is the only
 * difference between them.
 */
package R;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.FileReader;
import java.util.Properties;

import app.blink.ROIParams;

import jp.branovo.bk.openaccount.standin.PagePlayer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.opencv.core.Core;
import org.opencv.core.Mat;
import org.opencv.core.Point;
import org.opencv.core.Rect;
import org.opencv.core.Scalar;
import org.opencv.imgcodecs.Imgcodecs;
import org.opencv.imgproc.Imgproc;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * LivenessChecker with the shipped selfie plane model: a face frame is live, the same face as a framed photo is
 * not. In the app tests' sandbox: OpenCV's native library loads into one class loader of the JVM only.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = PagePlayer.PageWebView.class)
public class LivenessCheckerTest {

    @Test
    public void aFaceIsLiveAndAFramedPhotoOfItIsNot() throws Exception {
        // The native library has to be loaded before any Mat is built or imread runs.
        System.loadLibrary(Core.NATIVE_LIBRARY_NAME);
        Properties setting = new Properties();
        setting.load(new FileReader("src/main/assets/ekyc_setting.properties"));
        // Both settings are comma lists: the model reads the first five entries and the region the
        // first four, so a shorter list throws ArrayIndexOutOfBoundsException.
        String[] m = setting.getProperty("selfie.planeModelParams").split(",");
        String[] r = setting.getProperty("selfie.roiParams").split(",");
        PlaneModelParams model = new PlaneModelParams(Double.parseDouble(m[0]), Double.parseDouble(m[1]),
                Double.parseDouble(m[2]), Double.parseDouble(m[3]), Double.parseDouble(m[4]));
        ROIParams roi = new ROIParams(Float.parseFloat(r[0]), Float.parseFloat(r[1]), Float.parseFloat(r[2]), Float.parseFloat(r[3]));
        Mat live = Imgcodecs.imread("stubs/camera/face.jpg");
        Imgproc.cvtColor(live, live, Imgproc.COLOR_BGR2RGBA);
        Mat photo = live.clone();
        // A near-black border 12 pixels thick from (40,10) to (280,230) encloses the face
        // rectangle, whose corners are (71,36) and (215,180), since 71 + 144 = 215 and 36 + 144 =
        // 180.
        Imgproc.rectangle(photo, new Point(40, 10), new Point(280, 230), new Scalar(20, 20, 20, 255), 12);
        Rect face = new Rect(71, 36, 144, 144);
        assertTrue(new LivenessChecker().isLive(live, face, model, roi));
        assertFalse(new LivenessChecker().isLive(photo, face, model, roi));
    }
}
