/*
 * Shows its first child turned by an angle taken from the child's layout params. onMeasure reads
 * the angle and, for 90 or 270 degrees, measures the child with the width and height specs
 * swapped. It also marks the angle changed, so the next onLayout rebuilds the rotation matrix
 * about the layout's center and places the child in the rotated rectangle. dispatchDraw turns the
 * canvas back by the same angle, and dispatchTouchEvent maps each touch through the matrix into
 * the child's frame.
 */
package jp.branovo.bk.openaccount.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import jp.branovo.bk.openaccount.R;

public class CustomLandscapeLayout extends ViewGroup {
    private int mAngle;
    private final Matrix mRotateMatrix = new Matrix();
    private final Rect mRotedRect = new Rect();
    private final RectF mTempRectF1 = new RectF();
    private final RectF mTempRectF2 = new RectF();
    /**
     * Reused for every touch event: the original point and its mapped counterpart.
     */
    private final float[] mViewTouchPoint = new float[2];
    private final float[] mChildTouchPoint = new float[2];
    private boolean mAngleChanged = true;

    public CustomLandscapeLayout(Context context) {
        this(context, null);
    }

    public CustomLandscapeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // ViewGroups skip drawing by default; this turns drawing on.
        setWillNotDraw(false);
    }

    @Override
    public boolean checkLayoutParams(ViewGroup.LayoutParams p) {
        return p instanceof LayoutParams;
    }

    @Override
    public void dispatchDraw(Canvas canvas) {
        canvas.save();
        canvas.rotate(-this.mAngle, this.getWidth() / 2.0f, this.getHeight() / 2.0f);
        super.dispatchDraw(canvas);
        canvas.restore();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        mViewTouchPoint[0] = event.getX();
        mViewTouchPoint[1] = event.getY();
        // Until the first onLayout the matrix is identity, so points pass through unchanged.
        mRotateMatrix.mapPoints(mChildTouchPoint, mViewTouchPoint);
        event.setLocation(mChildTouchPoint[0], mChildTouchPoint[1]);
        final boolean retValue = super.dispatchTouchEvent(event);
        // The original location is restored so callers see the event as they passed it.
        event.setLocation(mViewTouchPoint[0], mViewTouchPoint[1]);
        return retValue;
    }

    @Override
    public ViewGroup.LayoutParams generateLayoutParams(final AttributeSet attrs) {
        return new LayoutParams(this.getContext(), attrs);
    }

    @Override
    public ViewGroup.LayoutParams generateLayoutParams(final ViewGroup.LayoutParams params) {
        return new LayoutParams(params);
    }

    public View getView() {
        return this.getChildAt(0);
    }

    @Override
    public ViewParent invalidateChildInParent(final int[] location, final Rect dirty) {
        // The dirty rect from the child is in unrotated coordinates, so the whole layout is
        // invalidated to cover the rotated area.
        this.invalidate();
        return super.invalidateChildInParent(location, dirty);
    }

    @Override
    public void onLayout(final boolean changed, final int l, final int t, final int r, final int b) {
        if(this.mAngleChanged) {
            final RectF rect1 = this.mTempRectF1;
            final RectF rect2 = this.mTempRectF2;
            // Example: a 1000x600 layout at 90 degrees rotates about (500, 300) to (200, -200,
            // 800, 800). That is a 600x1000 box, matching the child measured with swapped specs.
            rect1.set(0.0f, 0.0f, r - l, b - t);
            this.mRotateMatrix.setRotate(this.mAngle, rect1.centerX(), rect1.centerY());
            this.mRotateMatrix.mapRect(rect2, rect1);
            rect2.round(this.mRotedRect);
            this.mAngleChanged = false;
        }
        final View child = this.getView();
        if(null == child) {
            return;
        }
        child.layout(this.mRotedRect.left, this.mRotedRect.top, this.mRotedRect.right, this.mRotedRect.bottom);
    }

    @Override
    public void onMeasure(final int widthMeasureSpec, final int heightMeasureSpec) {
        final View child = this.getView();
        if(null == child) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            return;
        }
        // checkLayoutParams makes other params get converted through generateLayoutParams, and the
        // copy constructor leaves the angle at 0.
        this.mAngle = LayoutParams.getAngle((LayoutParams)child.getLayoutParams());
        this.mAngleChanged = true;
        // Folds the angle by 180 and takes the magnitude: -90, 90 and 270 give 90, and 180 gives
        // 0. Other angles, such as 45, are measured unswapped.
        int angle = Math.abs(this.mAngle % 180);
        if(90 == angle) {
            this.measureChild(child, heightMeasureSpec, widthMeasureSpec);
            this.setMeasuredDimension(
                               this.resolveSize(child.getMeasuredHeight(), widthMeasureSpec),
                               this.resolveSize(child.getMeasuredWidth(), heightMeasureSpec));
        } else {
            this.measureChild(child, widthMeasureSpec, heightMeasureSpec);
            this.setMeasuredDimension(
                               this.resolveSize(child.getMeasuredWidth(), widthMeasureSpec),
                               this.resolveSize(child.getMeasuredHeight(), heightMeasureSpec));
        }
    }

    public static class LayoutParams extends ViewGroup.LayoutParams {
        private int mAngle;

        public LayoutParams(Context context, AttributeSet attrs) {
            super(context, attrs);
            TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.CustomLandscapeLayout_Layout);
            // Index 0 is the first attribute of the styleable; a missing attribute gives angle 0.
            this.mAngle = typedArray.getInt(0, 0);
            typedArray.recycle();
        }

        public LayoutParams(ViewGroup.LayoutParams params) {
            super(params);
        }

        public static int getAngle(LayoutParams lp) {
            return lp.mAngle;
        }
    }
}
