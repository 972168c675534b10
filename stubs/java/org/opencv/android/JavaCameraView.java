// Stand-in for org.opencv.android.JavaCameraView (OpenCV Android SDK, not in org.openpnp:opencv).
// No android.hardware.Camera here: initializeCamera only picks the frame size; frames come from deliverFrame(Mat).
package org.opencv.android;

import android.content.Context;
import android.util.AttributeSet;

import java.util.List;

import org.opencv.core.Size;

public class JavaCameraView extends CameraBridgeViewBase {

    public JavaCameraView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Chooses the frame size among the supported sizes; false when none fits. */
    protected boolean initializeCamera(List<?> supportedSizes, ListItemAccessor accessor, int width, int height) {
        Size frameSize = calculateCameraFrameSize(supportedSizes, accessor, width, height);
        mFrameWidth = (int) frameSize.width;
        mFrameHeight = (int) frameSize.height;
        return mFrameWidth > 0 && mFrameHeight > 0;
    }
}
