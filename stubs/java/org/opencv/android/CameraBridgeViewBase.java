// Stand-in for org.opencv.android.CameraBridgeViewBase (OpenCV Android SDK, not in org.openpnp:opencv).
// No camera device here: frames are handed in through deliverFrame(Mat) (e.g. decoded image files in a test)
// and passed to the registered CvCameraViewListener2, as the real view does with preview frames.
package org.opencv.android;

import android.content.Context;
import android.util.AttributeSet;
import android.view.SurfaceView;

import java.util.List;

import org.opencv.core.Mat;
import org.opencv.core.Size;
import org.opencv.imgproc.Imgproc;

public abstract class CameraBridgeViewBase extends SurfaceView {
    public static final int CAMERA_ID_ANY = -1;
    public static final int CAMERA_ID_BACK = 99;
    public static final int CAMERA_ID_FRONT = 98;

    protected int mMaxWidth = -1;
    protected int mMaxHeight = -1;
    protected int mCameraIndex = CAMERA_ID_ANY;
    protected int mFrameWidth;
    protected int mFrameHeight;
    private boolean mEnabled;
    private CvCameraViewListener2 mListener;

    public interface ListItemAccessor {
        int getWidth(Object obj);
        int getHeight(Object obj);
    }

    public interface CvCameraViewFrame {
        Mat rgba();
        Mat gray();
        void release();
    }

    public interface CvCameraViewListener2 {
        void onCameraViewStarted(int width, int height);
        void onCameraViewStopped();
        Mat onCameraFrame(CvCameraViewFrame inputFrame);
    }

    public CameraBridgeViewBase(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setCvCameraViewListener(CvCameraViewListener2 listener) {
        mListener = listener;
    }

    public void setCameraIndex(int cameraIndex) {
        mCameraIndex = cameraIndex;
    }

    public void setMaxFrameSize(int maxWidth, int maxHeight) {
        mMaxWidth = maxWidth;
        mMaxHeight = maxHeight;
    }

    public boolean isEnabled() {
        return mEnabled;
    }

    public void enableView() {
        if (mEnabled) return;
        mEnabled = true;
        if (mListener != null) mListener.onCameraViewStarted(mFrameWidth, mFrameHeight);
    }

    public void disableView() {
        if (!mEnabled) return;
        mEnabled = false;
        if (mListener != null) mListener.onCameraViewStopped();
    }

    /** Picks the preview size for the surface; subclasses may override. */
    protected Size calculateCameraFrameSize(List<?> supportedSizes, ListItemAccessor accessor, int surfaceWidth, int surfaceHeight) {
        int calcWidth = 0;
        int calcHeight = 0;
        int maxAllowedWidth = (mMaxWidth != -1 && mMaxWidth < surfaceWidth) ? mMaxWidth : surfaceWidth;
        int maxAllowedHeight = (mMaxHeight != -1 && mMaxHeight < surfaceHeight) ? mMaxHeight : surfaceHeight;
        for (Object size : supportedSizes) {
            int width = accessor.getWidth(size);
            int height = accessor.getHeight(size);
            if (width <= maxAllowedWidth && height <= maxAllowedHeight && width >= calcWidth && height >= calcHeight) {
                calcWidth = width;
                calcHeight = height;
            }
        }
        return new Size(calcWidth, calcHeight);
    }

    /** Rotation in degrees between the sensor and the display; subclasses compute it from the camera. */
    protected int getFrameRotation() {
        return 0;
    }

    /**
     * Feeds one RGBA frame (the stand-in for a camera preview frame) to the listener while the view is enabled.
     * Returns the Mat the listener hands back, or null when the view is disabled or has no listener.
     */
    public Mat deliverFrame(Mat rgba) {
        if (!mEnabled || mListener == null) return null;
        mFrameWidth = rgba.cols();
        mFrameHeight = rgba.rows();
        final Mat frameRgba = rgba;
        return mListener.onCameraFrame(new CvCameraViewFrame() {
            private Mat mGray;

            @Override
            public Mat rgba() {
                return frameRgba;
            }

            @Override
            public Mat gray() {
                if (mGray == null) {
                    mGray = new Mat();
                    Imgproc.cvtColor(frameRgba, mGray, Imgproc.COLOR_RGBA2GRAY);
                }
                return mGray;
            }

            @Override
            public void release() {
                if (mGray != null) mGray.release();
            }
        });
    }
}
