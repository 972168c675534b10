/*
 * A subclass supplies a layout id and binds the inflated view. onCreate sets the dialog style,
 * onCreateView inflates and binds the layout, and onStart sizes the window and applies
 * cancelability from the chained setters. The setters must run before the dialog starts, because
 * onStart reads them then. transferToView passes an action name to the host's current screen.
 */
package jp.branovo.bk.openaccount.widget;

import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.LayoutRes;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import jp.branovo.bk.openaccount.DisplayController;
import jp.branovo.bk.openaccount.R;
import jp.branovo.bk.openaccount.view.screen.DriverLicenseFrontShotFragment;
import jp.branovo.bk.openaccount.view.screen.WebViewFragment;

/**
 * Dialog fragment whose content view is inflated from a layout id and bound by convertView.
 * Size and margin are in dp; a width of 0 means the screen width less the margin on each side,
 * a height of 0 means wrap content.
 */
public abstract class BaseDialog extends DialogFragment {

    @LayoutRes
    protected int mLayoutResId;
    private int mMargin;
    private int mWidth;
    private int mHeight;
    private boolean mOutCancel = true;

    public abstract int setUpLayoutId();

    public abstract void convertView(ViewHolder holder, BaseDialog dialog);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setStyle only works before the dialog is created, so it runs here in onCreate.
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.defaultDialog);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The id is read again each time the view is created, so a subclass may return a different
        // layout on recreation.
        mLayoutResId = setUpLayoutId();
        View view = inflater.inflate(mLayoutResId, container, false);
        // The dialog itself is passed in so that handlers bound in convertView can act on it.
        convertView(ViewHolder.create(view), this);
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        Window window = getDialog().getWindow();
        if (window != null) {
            WindowManager.LayoutParams lp = window.getAttributes();
            DisplayMetrics dm = getResources().getDisplayMetrics();
            if (mWidth == 0) {
                // For example, a 1080 px wide screen at density 3 with a 16 dp margin gives 1080 -
                // 2 * 48 = 984 px.
                lp.width = dm.widthPixels - 2 * dp2px(mMargin);
            } else {
                lp.width = dp2px(mWidth);
            }
            if (mHeight == 0) {
                lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
            } else {
                lp.height = dp2px(mHeight);
            }
            window.setAttributes(lp);
        }
        // This runs on every start, so a cancelability change takes effect the next time the
        // dialog starts. The default is true.
        setCancelable(mOutCancel);
    }

    private int dp2px(float dp) {
        // The result is truncated toward zero: 15 dp at density 1.5 is 22.5, which becomes 22 px.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getResources().getDisplayMetrics());
    }

    /**
     * A width of 0 keeps margin-based sizing, and then setMargin matters. A non-zero width ignores
     * the margin.
     */
    public BaseDialog setSize(int width, int height) {
        mWidth = width;
        mHeight = height;
        return this;
    }

    public BaseDialog setMargin(int margin) {
        mMargin = margin;
        return this;
    }

    public BaseDialog setOutCancel(boolean outCancel) {
        mOutCancel = outCancel;
        return this;
    }

    public void show(FragmentManager manager) {
        // The tag is the current time in ms, so shows in different milliseconds get different
        // tags.
        super.show(manager, String.valueOf(System.currentTimeMillis()));
    }

    /**
     * Hands an action name to the current screen, as SystemDialogFragment.transferToWebView does:
     * only a WebViewFragment or DriverLicenseFrontShotFragment receives it.
     */
    public void transferToView(String methodName) {
        // This requires that the host activity implements DisplayController, or the cast throws.
        Fragment fragment = ((DisplayController) getActivity()).getCurrentFragment();
        if (fragment != null) {
            // The exact classes are compared, so subclasses of these fragments and every other
            // screen get nothing.
            if (fragment.getClass() == WebViewFragment.class) {
                ((WebViewFragment) fragment).transitionWebView(methodName);
            } else if (fragment.getClass() == DriverLicenseFrontShotFragment.class) {
                ((DriverLicenseFrontShotFragment) fragment).transitionWebView(methodName);
            }
        }
    }
}
