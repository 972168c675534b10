/*
 * Supplies portrait values to AbsEKYCCameraPreviewFragment: a preview transform rotated 90
 * degrees, the portrait background drawable, and retake and next button drawables chosen by
 * whether each button is enabled.
 */
package jp.branovo.bk.openaccount.view.screen;

import android.graphics.Matrix;

import jp.branovo.bk.openaccount.R;
import jp.branovo.bk.openaccount.controller.AbsController;

public abstract class AbsEKYCPortraitCameraPreviewFragment<Controller extends AbsController> extends AbsEKYCCameraPreviewFragment<Controller> {

    @Override
    public Matrix generateMatrix() {
        Matrix matrix = new Matrix();
        // preRotate on a fresh identity matrix gives a pure 90-degree rotation about the origin,
        // with no translation added.
        matrix.preRotate(90);
        return matrix;
    }

    @Override
    public int getPreviewBackgroundId() {
        return R.drawable.preview_background_portrait;
    }

    @Override
    public int getLeftButtonRes(boolean isEnabled) {
        if (isEnabled) {
            return R.drawable.btn_retake_portrait;
        } else {
            return R.drawable.btn_retake_portrait_disabled;
        }
    }

    @Override
    public int getRightButtonRes(boolean isEnabled) {
        if (isEnabled) {
            return R.drawable.btn_next_portrait;
        } else {
            return R.drawable.btn_next_portrait_disabled;
        }
    }
}
