/*
 * Same camera preview as CameraView, except the minimum preview area comes from the view height: h
 * * 0.46, so for h = 1920 it is (int)883.2 = 883.
 */
package jp.branovo.bk.openaccount.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Camera preview whose minimum preview size
 * is based on the view height.
 *
 */
public class PortraitCameraView extends CameraView {

    public PortraitCameraView(Context context) {
        super(context);
    }

    public PortraitCameraView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PortraitCameraView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public int getMinPreviewSize(int w, int h) {
        return (int)(h * 0.23 * 2);
    }
}
