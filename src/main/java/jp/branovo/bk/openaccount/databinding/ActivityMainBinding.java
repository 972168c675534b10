/*
 * Binds the activity_main layout to typed fields: inflate builds the view tree, and bind looks up
 * each required child by id and returns a binding holding them, or throws naming the first id not
 * found. Lookups run in a fixed order, main_layout, on_touch_view, then webview_layout, so the
 * error always names the earliest missing one.
 */
package jp.branovo.bk.openaccount.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import jp.branovo.bk.openaccount.R;

public final class ActivityMainBinding implements ViewBinding {

    @NonNull
    private final RelativeLayout rootView;

    /**
     * The root RelativeLayout itself under a second name; it is the same object getRoot returns.
     */
    @NonNull
    public final RelativeLayout RelativeLayout1;

    @NonNull
    public final FrameLayout mainLayout;

    @NonNull
    public final View onTouchView;

    @NonNull
    public final FrameLayout webviewLayout;

    private ActivityMainBinding(
            @NonNull RelativeLayout rootView,
            @NonNull RelativeLayout RelativeLayout1,
            @NonNull FrameLayout mainLayout,
            @NonNull View onTouchView,
            @NonNull FrameLayout webviewLayout) {
        this.rootView = rootView;
        this.RelativeLayout1 = RelativeLayout1;
        this.mainLayout = mainLayout;
        this.onTouchView = onTouchView;
        this.webviewLayout = webviewLayout;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing the parent with attach false lets the inflater build layout params from it;
        // attaching is then done by hand, so parent must be non-null whenever attachToParent is
        // true.
        View root = inflater.inflate(R.layout.activity_main, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityMainBinding bind(@NonNull View rootView) {
        // id holds the view being looked up, so a missing one can be reported by name
        int id;
        missingId:
        {
            // No lookup is needed here because the root is cast directly, so a root that is not a
            // RelativeLayout fails with ClassCastException before any child is checked.
            RelativeLayout RelativeLayout1 = (RelativeLayout) rootView;

            id = R.id.main_layout;
            FrameLayout mainLayout = ViewBindings.findChildViewById(rootView, id);
            if (mainLayout == null) {
                break missingId;
            }

            id = R.id.on_touch_view;
            View onTouchView = ViewBindings.findChildViewById(rootView, id);
            if (onTouchView == null) {
                break missingId;
            }

            id = R.id.webview_layout;
            FrameLayout webviewLayout = ViewBindings.findChildViewById(rootView, id);
            if (webviewLayout == null) {
                break missingId;
            }

            return new ActivityMainBinding((RelativeLayout) rootView, RelativeLayout1, mainLayout,
                    onTouchView, webviewLayout);
        }
        // Turns the numeric id left in id into its resource name for the message, so a missing
        // on_touch_view is reported in the package:id/on_touch_view form.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
