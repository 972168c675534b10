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

import java.awt.image.BufferedImage;
import java.awt.image.DataBufferInt;
import java.io.IOException;
import java.util.Arrays;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.annotation.Resetter;
import org.robolectric.shadows.ShadowBitmapRegionDecoder;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowLegacyBitmap;
import org.robolectric.util.ReflectionHelpers;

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
     * BitmapRegionDecoder as Robolectric's (legacy graphics), whose region holds the picture's
     * pixels in that region, as on Android, not a blank bitmap of its size; options are left at
     * the defaults.
     */
    @Implements(BitmapRegionDecoder.class)
    public static class RegionDecoder extends ShadowBitmapRegionDecoder {
        private byte[] data;

        @Implementation
        protected static BitmapRegionDecoder newInstance(byte[] data, int offset, int length, boolean isShareable)
                throws IOException {
            BitmapRegionDecoder decoder = ShadowBitmapRegionDecoder.newInstance(data, offset, length, isShareable);
            ((RegionDecoder) Shadow.extract(decoder)).data = Arrays.copyOfRange(data, offset, offset + length);
            return decoder;
        }

        @Implementation
        @Override
        protected Bitmap decodeRegion(Rect rect, BitmapFactory.Options options) {
            Bitmap whole = BitmapFactory.decodeByteArray(data, 0, data.length);
            int[] pixels = new int[rect.width() * rect.height()];
            whole.getPixels(pixels, 0, rect.width(), rect.left, rect.top, rect.width(), rect.height());
            return Bitmap.createBitmap(pixels, rect.width(), rect.height(), Bitmap.Config.ARGB_8888);
        }
    }

    /**
     * Bitmap as Robolectric's (legacy graphics), where a bitmap made through a Matrix (turned,
     * scaled) also gets the source's pixels drawn through it (nearest pixel), as on Android, not
     * left blank.
     */
    @Implements(Bitmap.class)
    public static class Bitmaps extends ShadowLegacyBitmap {
        @Implementation
        protected static Bitmap createBitmap(Bitmap source, int x, int y, int width, int height, Matrix m, boolean filter) {
            Bitmap made = ShadowLegacyBitmap.createBitmap(source, x, y, width, height, m, filter);
            if (m == null || m.isIdentity()) {
                return made;
            }
            int[] pixels = new int[width * height];
            source.getPixels(pixels, 0, width, x, y, width, height);
            RectF bounds = new RectF();
            m.mapRect(bounds, new RectF(0, 0, width, height));
            Matrix back = new Matrix(m);
            back.postTranslate(-bounds.left, -bounds.top);
            back.invert(back);
            float[] v = new float[9];
            back.getValues(v);
            BufferedImage drawn = new BufferedImage(made.getWidth(), made.getHeight(), BufferedImage.TYPE_INT_ARGB);
            int[] into = ((DataBufferInt) drawn.getRaster().getDataBuffer()).getData();
            for (int j = 0; j < drawn.getHeight(); j++) {
                for (int i = 0; i < drawn.getWidth(); i++) {
                    int sx = (int) Math.floor(v[0] * (i + 0.5f) + v[1] * (j + 0.5f) + v[2]);
                    int sy = (int) Math.floor(v[3] * (i + 0.5f) + v[4] * (j + 0.5f) + v[5]);
                    if (sx >= 0 && sy >= 0 && sx < width && sy < height) {
                        into[j * drawn.getWidth() + i] = pixels[sy * width + sx];
                    }
                }
            }
            ReflectionHelpers.setField(Shadow.extract(made), "bufferedImage", drawn);
            return made;
        }
    }
}
