/*
 * Binds the screen_splash layout, whose only required child is the logo image. The inflate
 * overloads inflate the layout and delegate to bind. bind checks that the logo exists and that the
 * root can be cast to LinearLayout.
 */
package jp.branovo.bk.openaccount.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import jp.branovo.bk.openaccount.R;

public final class ScreenSplashBinding implements ViewBinding {
    /**
     * Root of the layout, returned by getRoot as a LinearLayout.
     */
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final ImageView logo;

    private ScreenSplashBinding(@NonNull LinearLayout rootView, @NonNull ImageView logo) {
        this.rootView = rootView;
        this.logo = logo;
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public LinearLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static ScreenSplashBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ScreenSplashBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is passed as false, so parent only supplies the root's layout params.
        // Attaching is done by hand below.
        View root = inflater.inflate(R.layout.screen_splash, parent, false);
        // Adding the root requires a non-null parent whenever attachToParent is true.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Fails with a NullPointerException when no logo is found under rootView.
     */
    @NonNull
    public static ScreenSplashBinding bind(@NonNull View rootView) {
        int id = R.id.logo;
        ImageView logo = (ImageView) ViewBindings.findChildViewById(rootView, id);
        if (logo == null) {
            String resourceName = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }
        // Fails with a ClassCastException when the root is not a LinearLayout.
        return new ScreenSplashBinding((LinearLayout) rootView, logo);
    }
}
