// Stand-in for org.opencv.android.JavaCamera2View (OpenCV Android SDK, not in org.openpnp:opencv), in the
// variant the app uses that draws its preview into a TextureView. No camera2 device here: initializeCamera
// only reports whether a preview texture is set; frames come from deliverFrame(Mat).
package org.opencv.android;

import android.content.Context;
import android.util.AttributeSet;
import android.view.TextureView;

public class JavaCamera2View extends CameraBridgeViewBase {
    protected TextureView mTextureView;

    public JavaCamera2View(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    protected boolean initializeCamera() {
        return mTextureView != null;
    }
}
