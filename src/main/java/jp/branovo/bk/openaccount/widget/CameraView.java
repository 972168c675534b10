/*
 * Shows a Camera preview on a SurfaceView and picks the preview and picture sizes that best fit
 * the view. setCamera reads the camera's supported sizes, turns the display by 90 degrees and
 * computes both sizes; onMeasure recomputes them on each measure while a camera is set. The
 * surface callbacks then apply those sizes and start the preview. On failure or surface
 * destruction they release the camera and clear the field, so every later callback returns early.
 */
package jp.branovo.bk.openaccount.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Point;
import android.hardware.Camera;
import android.hardware.Camera.Size;
import android.util.AttributeSet;
import android.view.Display;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;

import java.io.IOException;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;

import jp.branovo.bk.openaccount.utils.LogUtil;

/**
 * Camera preview for taking picture. The ratio & size
 * of the preview & picture size are control here.
 *
 */
public class CameraView extends SurfaceView
    implements SurfaceHolder.Callback {

    private SurfaceHolder mHolder;
    /**
     * Once set, the camera is released by this view, not by the caller, when the surface fails or
     * is destroyed.
     */
    private Camera mCamera;

    /* Picture area range in pixels: 5 to 28.5 million. */
    private static final int CAMERA_MIN = 5000000;
    private static final int CAMERA_MAX = 28500000;
    /**
     * Largest allowed gap between a size's width/height and the view's height/width.
     */
    private static final double ASPECT_TOLERANCE = 0.1;

    private List<Size> mSupportedPreviewSizes = null;
    private List<Size> mSupportedPictureSizes = null;
    /**
     * Both stay null until updateCameraSize runs with a camera set and a nonzero measured width
     * and height; surfaceChanged reads them.
     */
    private Size mPreviewSize = null;
    private Size mPictureSize = null;

    public CameraView(Context context) {
        super(context);
        initHolder();
    }

    public CameraView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initHolder();
    }

    public CameraView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initHolder();
    }



    private void initHolder() {
        this.mHolder = this.getHolder();
        this.mHolder.addCallback(this);
        // Camera preview surfaces need push buffers on older Android versions; newer ones ignore
        // the type.
        this.mHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
    }

    /**
     * onMeasure stores the raw measure specs as the measured dimensions before calling this, so
     * the values read back here are decoded with MeasureSpec.getSize and resolveSize. The picture
     * size is chosen first, between 5 and 28.5 million pixels, because its area is the upper bound
     * for the preview area.
     */
    private void updateCameraSize() {

        int w = getMeasuredWidthAndState();
        int h = getMeasuredHeightAndState();

        int sizeW = View.MeasureSpec.getSize(w);
        if(0 >= sizeW) {return;}

        int sizeH = View.MeasureSpec.getSize(h);
        if(0 >= sizeH) {return;}

        w = resolveSize(getSuggestedMinimumWidth(), w);
        h = resolveSize(getSuggestedMinimumHeight(), h);

        mPictureSize = getProperSize(mSupportedPictureSizes,
                w,h,CAMERA_MIN,CAMERA_MAX);
        mPreviewSize = getProperSize(mSupportedPreviewSizes,
                w,h,getMinPreviewSize(w,h),
                mPictureSize.height * mPictureSize.width);
    }

    public Camera getCamera() {
        return mCamera;
    }
    
    /**
     * Suppresses the lint API-level check for Display.getSize.
     */
    @SuppressLint("NewApi")
	public void getDisplaySize(Display display, Point size) {
        display.getSize(size);
    }

    /**
     * Minimum preview area in pixels, from the width: for w = 1080 it is (int)(1080 * 0.32) = 345.
     */
    public int getMinPreviewSize(int w, int h) {
        return (int)(w * 0.16 * 2);
    }

    public Size getPictureSize() {
        return mPictureSize;
    }

    public Size getPreviewSize() {
        return mPreviewSize;
    }

    /**
     *
     * @param list   Camera supported sizes
     * @param w  Target width
     * @param h  Target height
     * @param minAreaSize minimum area size
     * @param maxAreaSize maximum area size
     * @return Best match size
     */
    public Size getProperSize(List<Size> list, int w, int h,
                              int minAreaSize, int maxAreaSize) {
        Size retval = null;
        // The target is height/width while candidates use width/height, so a 1920x1080 size
        // matches a 1080x1920 view: 1920/1080 - 1920/1080 = 0, under the 0.1 tolerance.
        double targetRatio = (double) h / w;

        // Sorts the caller's list in place, largest area first, so each pass below stops at the
        // largest size that qualifies.
        Collections.sort(list,new Comparator<Camera.Size>() {
            @Override
            public int compare(Camera.Size size1,Camera.Size size2) {
                int s1 = size1.width * size1.height;
                int s2 = size2.width * size2.height;
                return Integer.valueOf(s2).compareTo(Integer.valueOf(s1));
            }
        });

        for(Size ss : list) {
            double ratio = Math.abs((double)ss.width / ss.height
                    - targetRatio);

            if(ratio < ASPECT_TOLERANCE){
                int area = ss.width * ss.height;
                if(minAreaSize <= area &&
                        area <= maxAreaSize) {
                    retval = ss;
                    break;
                }
            }
        }
        // No size with the target ratio: take the largest size within the area range
        if(null == retval) {
            for(Size ss : list) {
                int area = ss.width * ss.height;

                if(minAreaSize <= area &&
                        area <= maxAreaSize) {
                    retval = ss;
                    break;
                }
            }
        }
        // As a last resort, takes the largest size not above the maximum area, else list.get(0),
        // the largest overall; the list must therefore be non-empty.
        if(null == retval) {
            for(Size ss : list) {
                int area = ss.width * ss.height;

                if(area <= maxAreaSize) {
                    retval = ss;
                    break;
                }
            }
            if(null == retval) {
                retval = list.get(0);
            }
        }
        return retval;
    }

    /**
     * Measure the preview screen size.
     */
    @Override
    public void onMeasure(int widthMeasureSpec,int heightMeasureSpec) {
        // The specs are stored first because updateCameraSize reads them back through the measured
        // dimensions.
        if(null != mCamera) {
            setMeasuredDimension(widthMeasureSpec,heightMeasureSpec);
            updateCameraSize();
        }
        setMeasuredDimension(widthMeasureSpec, heightMeasureSpec);
    }

    /**
     * Passing null only clears the field. Sizes are computed here only if the view already has a
     * measured size; otherwise the next onMeasure computes them.
     */
    public void setCamera(Camera camera) {
        this.mCamera = camera;
        if(null == mCamera) { return; }
        mSupportedPreviewSizes =
            mCamera.getParameters().getSupportedPreviewSizes();
        mSupportedPictureSizes =
                 mCamera.getParameters().getSupportedPictureSizes();
        // Turns the preview 90 degrees, which is why size matching sets view height/width against
        // camera width/height.
        this.mCamera.setDisplayOrientation(90);
        updateCameraSize();
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format,
                               int w, int h) {
        if(null == mCamera) { return; }
        Camera.Parameters parameters = mCamera.getParameters();
        parameters.setPreviewSize(mPreviewSize.width,
                mPreviewSize.height);
        parameters.setPictureSize(mPictureSize.width,
                mPictureSize.height);
        LogUtil.d("-----CameraView surfaceChanged Log-----");

        // The preview is stopped before setParameters because the preview size cannot change while
        // it runs.
        try {
            this.mCamera.stopPreview();
            this.mCamera.setParameters(parameters);
            this.mCamera.setPreviewDisplay(holder);
            this.mCamera.startPreview();
        } catch (Exception e) {
            // On any failure the camera is released and cleared, so later callbacks do nothing.
            LogUtil.d("CameraView surfaceChanged failed: " + e);
            this.mCamera.release();
            this.mCamera = null;
        }
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        if(null == mCamera) { return; }

        try {
            this.mCamera.setPreviewDisplay (holder);
        } catch (IOException e) {
            LogUtil.d("CameraView surfaceCreated failed: " + e);
            this.mCamera.release();
            this.mCamera = null;
        }
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        if(null == mCamera) { return; }
        this.mCamera.release();
        this.mCamera = null;
    }

}
