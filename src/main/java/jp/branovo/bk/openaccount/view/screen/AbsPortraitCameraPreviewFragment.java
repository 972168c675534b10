/*
 * Supplies portrait settings to AbsCameraPreviewFragment. The preview view is sized and placed as
 * fixed fractions of the given area and rotated 90 degrees, and portrait drawables are picked for
 * the background and buttons. A captured picture is cropped with the same fractions, with the axes
 * swapped to follow the rotation.
 */
package jp.branovo.bk.openaccount.view.screen;

import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.hardware.Camera;
import android.view.View;
import android.widget.RelativeLayout;

import jp.branovo.bk.openaccount.R;
import jp.branovo.bk.openaccount.controller.AbsController;
import jp.branovo.bk.openaccount.utils.LogUtil;

public abstract class AbsPortraitCameraPreviewFragment<Controller extends AbsController> extends AbsCameraPreviewFragment<Controller> {

    @Override
    public void adjustLayout(int width, int height) {
        // The preview takes 68.5% of the width and 59% of the height, offset 16% from the left and
        // 23% from the top. Each value is truncated by the int cast, so 1080x1920 gives 739x1132
        // at (172, 441).
        int displayWidth = (int) (width * 0.685);
        int displayHeight = (int) (height * 0.59);
        int displayMarginLeft = (int) (width * 0.16);
        int displayMarginTop = (int) (height * 0.23);

        View cameraPreview = getPreview();
        // With no preview view yet, there is nothing to lay out and the computed sizes are
        // dropped.
        if (cameraPreview == null) {
            return;
        }

        // カメラプレビューのレイアウトを設定
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) cameraPreview.getLayoutParams();
        // The cast requires the preview to sit in a RelativeLayout; the same params object is
        // edited and set back so the view lays out again.
        layoutParams.width = displayWidth;
        layoutParams.height = displayHeight;
        layoutParams.leftMargin = displayMarginLeft;
        layoutParams.topMargin = displayMarginTop;
        cameraPreview.setLayoutParams(layoutParams);

    }

    @Override
    public Matrix generateMatrix() {
        Matrix matrix = new Matrix();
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

    @Override
    public Rect getTrimRect(BitmapFactory.Options options) {
        LogUtil.d("----- getTrimRect -----");

        Camera.Size size = getCameraView().getPreviewSize();
        int originalW = options.outWidth;
        int originalH = options.outHeight;
        int cameraW = size.width;
        int cameraH = size.height;

        // calcH is the height the image would have with the preview's aspect ratio at its own
        // width; cutH is the surplus, split evenly above and below through cutH / 2 in y.
        double calcH = (cameraH / (double)cameraW) * (double)originalW;
        double cutH = ((double)originalH - calcH);

        // These are the fractions of adjustLayout with the axes swapped (0.23 and 0.59 on x, 0.16
        // and 0.685 on y). For a 3000x4000 image and a 1920x1080 preview, calcH is 1687.5, cutH is
        // 2312.5, and the rect is (690, 1426, 2460, 2581).
        int x = (int) (0.23 * originalW);
        int y = (int) ((cutH / 2) + (0.16 * calcH));
        int w = (int) (0.59 * originalW);
        int h = (int) (0.685 * calcH);

        // Only for an image of exactly 4224 by 3000, the origin moves 11% further out and the size
        // shrinks by 12%; x 1000 becomes 1110 and w 2000 becomes 1760.
        if (originalW == 4224 && originalH == 3000) {
            x = (int) (x + (x * 0.11f));
            y = (int) (y + (y * 0.11f));
            w = (int) (w - w * (0.11f + 0.01));
            h = (int) (h - h * (0.11f + 0.01));
        }

        LogUtil.d("cutH:" + cutH + " calcH:" + calcH + " x:" + x + " ｙ:" + y + " w:" + w + " h:" + h);

        return new Rect(x, y, x + w, y + h);
    }
}
