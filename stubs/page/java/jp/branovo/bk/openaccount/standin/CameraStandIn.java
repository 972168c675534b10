package jp.branovo.bk.openaccount.standin;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapRegionDecoder;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.RectF;
import android.hardware.Camera;
import android.os.Handler;
import android.os.Looper;

import java.awt.Graphics2D;
import java.awt.geom.AffineTransform;
import java.awt.image.BufferedImage;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.annotation.Resetter;
import org.robolectric.shadows.ShadowBitmapRegionDecoder;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowLegacyBitmap;

/**
 * Stand-in for the device's camera (android.hardware.Camera) on the manual-shutter screens:
 * Robolectric's camera with a focus and a shutter. autoFocus calls its callback back (focused),
 * and takePicture hands the shutter and JPEG callbacks the bytes of the image file named by the
 * message file's last {"picture":"file"} line, both on the main looper as the camera's callbacks
 * come. Preview and picture sizes are Robolectric's (4:3), so plain 4:3 images fit the app's crop.
 */
@Implements(Camera.class)
public class CameraStandIn extends ShadowCamera {

    private static byte[] picture = new byte[0];

    @RealObject
    private Camera camera;

    /** The JPEG the shutter hands over from now on. */
    static void picture(byte[] jpeg) {
        picture = jpeg;
    }

    @Resetter
    public static void reset() {
        picture = new byte[0];
    }

    @Implementation
    @Override
    protected void autoFocus(Camera.AutoFocusCallback callback) {
        super.autoFocus(callback);
        new Handler(Looper.getMainLooper()).post(() -> callback.onAutoFocus(true, camera));
    }

    @Implementation
    @Override
    protected void takePicture(Camera.ShutterCallback shutter, Camera.PictureCallback raw, Camera.PictureCallback jpeg) {
        byte[] taken = picture.clone();
        stopPreview();
        new Handler(Looper.getMainLooper()).post(() -> {
            if (shutter != null) {
                shutter.onShutter();
            }
            if (raw != null) {
                raw.onPictureTaken(null, camera);
            }
            if (jpeg != null) {
                jpeg.onPictureTaken(taken, camera);
            }
        });
    }

    /**
     * BitmapRegionDecoder as Robolectric's (legacy graphics), where null options mean the
     * defaults, as on Android.
     */
    @Implements(BitmapRegionDecoder.class)
    public static class RegionDecoder extends ShadowBitmapRegionDecoder {
        @Implementation
        @Override
        protected Bitmap decodeRegion(Rect rect, BitmapFactory.Options options) {
            return super.decodeRegion(rect, options != null ? options : new BitmapFactory.Options());
        }
    }

    /**
     * Bitmap as Robolectric's (legacy graphics), where a bitmap made through a Matrix (turned,
     * scaled) also gets the source's pixels drawn through it, as on Android, not left blank.
     */
    @Implements(Bitmap.class)
    public static class Bitmaps extends ShadowLegacyBitmap {
        @Implementation
        protected static Bitmap createBitmap(Bitmap source, int x, int y, int width, int height, Matrix m, boolean filter) {
            Bitmap made = ShadowLegacyBitmap.createBitmap(source, x, y, width, height, m, filter);
            if (m == null || m.isIdentity()) {
                return made;
            }
            BufferedImage from = new BufferedImage(width, height, BufferedImage.TYPE_INT_ARGB);
            int[] pixels = new int[width * height];
            source.getPixels(pixels, 0, width, x, y, width, height);
            from.setRGB(0, 0, width, height, pixels, 0, width);
            RectF bounds = new RectF();
            m.mapRect(bounds, new RectF(0, 0, width, height));
            float[] v = new float[9];
            m.getValues(v);
            AffineTransform draw = AffineTransform.getTranslateInstance(-bounds.left, -bounds.top);
            draw.concatenate(new AffineTransform(v[Matrix.MSCALE_X], v[Matrix.MSKEW_Y], v[Matrix.MSKEW_X],
                    v[Matrix.MSCALE_Y], v[Matrix.MTRANS_X], v[Matrix.MTRANS_Y]));
            BufferedImage to = new BufferedImage(made.getWidth(), made.getHeight(), BufferedImage.TYPE_INT_ARGB);
            Graphics2D g = to.createGraphics();
            g.drawImage(from, draw, null);
            g.dispose();
            pixels = to.getRGB(0, 0, to.getWidth(), to.getHeight(), null, 0, to.getWidth());
            ShadowLegacyBitmap shadow = Shadow.extract(made);
            boolean mutable = made.isMutable();
            shadow.setMutable(true);
            made.setPixels(pixels, 0, to.getWidth(), 0, 0, to.getWidth(), to.getHeight());
            shadow.setMutable(mutable);
            return made;
        }
    }
}
