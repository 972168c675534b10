/*
 * Gives typed access to the views of the screen_passport_face_shot layout. Both inflate overloads
 * inflate that layout and pass its root to bind. bind looks up five child views by id, stops at
 * the first one that is missing, and hands them with the root to the private constructor. Every
 * field is final and set once, and the root is exposed twice: through getRoot and as
 * passportFaceShotRelative.
 */
package jp.branovo.bk.openaccount.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import jp.branovo.bk.openaccount.R;
import jp.branovo.bk.openaccount.widget.CameraView;

public final class ScreenPassportFaceShotBinding implements ViewBinding {
    /**
     * Root of the inflated layout, kept private and reached through getRoot;
     * passportFaceShotRelative points to the same object.
     */
    @NonNull
    private final ConstraintLayout rootView;
    @NonNull
    public final ConstraintLayout constraintLayout;
    @NonNull
    public final Guideline headerGuide;
    @NonNull
    public final Guideline imageBottomGuide;
    @NonNull
    public final ImageView passportFaceShotCameraFrame;
    @NonNull
    public final CameraView passportFaceShotCameraView;
    @NonNull
    public final ConstraintLayout passportFaceShotRelative;

    /**
     * Only bind calls this, and only after every lookup has succeeded, so each argument is already
     * known to be non-null.
     */
    private ScreenPassportFaceShotBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout constraintLayout, @NonNull Guideline headerGuide, @NonNull Guideline imageBottomGuide, @NonNull ImageView passportFaceShotCameraFrame, @NonNull CameraView passportFaceShotCameraView, @NonNull ConstraintLayout passportFaceShotRelative) {
        this.rootView = rootView;
        this.constraintLayout = constraintLayout;
        this.headerGuide = headerGuide;
        this.imageBottomGuide = imageBottomGuide;
        this.passportFaceShotCameraFrame = passportFaceShotCameraFrame;
        this.passportFaceShotCameraView = passportFaceShotCameraView;
        this.passportFaceShotRelative = passportFaceShotRelative;
    }

    /**
     * Returns the exact view that was passed to bind, typed as ConstraintLayout rather than plain
     * View.
     */
    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    /**
     * Shorthand for inflating with no parent and no attaching, so the caller has to add getRoot to
     * a container itself.
     */
    @NonNull
    public static ScreenPassportFaceShotBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ScreenPassportFaceShotBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false here, so the inflater uses parent only to build the root's
        // layout params. Attaching happens below by hand.
        View root = inflater.inflate(R.layout.screen_passport_face_shot, parent, false);
        // When attachToParent is true, parent must not be null, because addView is called on it
        // directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * rootView must be a ConstraintLayout, because it is cast when the binding is built. A
     * different root type passes every lookup and then fails with a ClassCastException.
     */
    @NonNull
    public static ScreenPassportFaceShotBinding bind(@NonNull View rootView) {
        // This id must match a view under rootView. Its resource name is looked up only to build
        // the error message.
        int id = R.id.constraintLayout;
        // The ids are checked in this fixed order. The first one that is absent ends bind with a
        // NullPointerException naming that id, and the ids after it are never checked.
        ConstraintLayout constraintLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
        if (constraintLayout == null) {
            String resourceName = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }
        int id1 = R.id.header_guide;
        Guideline headerGuide = (Guideline) ViewBindings.findChildViewById(rootView, id1);
        if (headerGuide == null) {
            String resourceName1 = rootView.getResources().getResourceName(id1);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName1));
        }
        int id2 = R.id.image_bottom_guide;
        Guideline imageBottomGuide = (Guideline) ViewBindings.findChildViewById(rootView, id2);
        if (imageBottomGuide == null) {
            String resourceName2 = rootView.getResources().getResourceName(id2);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName2));
        }
        int id3 = R.id.passport_face_shot_camera_frame;
        ImageView passportFaceShotCameraFrame = (ImageView) ViewBindings.findChildViewById(rootView, id3);
        if (passportFaceShotCameraFrame == null) {
            String resourceName3 = rootView.getResources().getResourceName(id3);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName3));
        }
        int id4 = R.id.passport_face_shot_camera_view;
        CameraView passportFaceShotCameraView = (CameraView) ViewBindings.findChildViewById(rootView, id4);
        if (passportFaceShotCameraView == null) {
            String resourceName4 = rootView.getResources().getResourceName(id4);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName4));
        }
        // This field is filled from the root itself rather than from a child lookup, so this step
        // cannot fail for a missing view.
        ConstraintLayout passportFaceShotRelative = (ConstraintLayout) rootView;
        return new ScreenPassportFaceShotBinding((ConstraintLayout) rootView, constraintLayout, headerGuide, imageBottomGuide, passportFaceShotCameraFrame, passportFaceShotCameraView, passportFaceShotRelative);
    }
}
