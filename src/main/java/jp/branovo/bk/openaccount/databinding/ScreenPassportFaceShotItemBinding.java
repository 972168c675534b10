/*
 * Gives typed access to the twelve views of the screen_passport_face_shot_item layout, plus the
 * root. inflate creates the layout, optionally adds it to a parent, and always finishes in bind.
 * bind resolves eleven child views by id in a fixed order and throws on the first one it cannot
 * find. It then builds the binding from those views and the root. The binding holds only final
 * references and adds no behaviour to the views, so all listeners and content are set by whoever
 * holds it.
 */
package jp.branovo.bk.openaccount.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import jp.branovo.bk.openaccount.R;

public final class ScreenPassportFaceShotItemBinding implements ViewBinding {
    /**
     * Root of this layout, returned by getRoot. screenFrontShotItemRelative holds the same
     * instance.
     */
    @NonNull
    private final ConstraintLayout rootView;
    @NonNull
    public final ImageView frontShotBackIm;
    @NonNull
    public final Guideline headerGuide;
    @NonNull
    public final Guideline imageBottomGuide;
    @NonNull
    public final ImageButton passportFaceShotLeftButton;
    @NonNull
    public final TextView passportFaceShotMessage;
    @NonNull
    public final ImageView passportFaceShotPreview;
    @NonNull
    public final ImageButton passportFaceShotRightButton;
    /**
     * This is a separate view with its own id from passportFaceShotRightButton. bind requires both
     * to exist.
     */
    @NonNull
    public final ImageButton passportFaceShotRightButton2;
    @NonNull
    public final TextView passportFaceShotTitle;
    /**
     * Typed as a RelativeLayout, not a button widget, so a caller handles it as a plain container
     * view.
     */
    @NonNull
    public final RelativeLayout passportFaceShotTitleBackButton;
    @NonNull
    public final TextView passportFaceShotTitleSub;
    /**
     * The same object as rootView, not a child. Because bind fills it by casting the root, it
     * needs no lookup and cannot be missing.
     */
    @NonNull
    public final ConstraintLayout screenFrontShotItemRelative;

    /**
     * Private, so bind is the only way to get an instance. Each argument reaches here only after
     * bind has checked it against null.
     */
    private ScreenPassportFaceShotItemBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView frontShotBackIm, @NonNull Guideline headerGuide, @NonNull Guideline imageBottomGuide, @NonNull ImageButton passportFaceShotLeftButton, @NonNull TextView passportFaceShotMessage, @NonNull ImageView passportFaceShotPreview, @NonNull ImageButton passportFaceShotRightButton, @NonNull ImageButton passportFaceShotRightButton2, @NonNull TextView passportFaceShotTitle, @NonNull RelativeLayout passportFaceShotTitleBackButton, @NonNull TextView passportFaceShotTitleSub, @NonNull ConstraintLayout screenFrontShotItemRelative) {
        this.rootView = rootView;
        this.frontShotBackIm = frontShotBackIm;
        this.headerGuide = headerGuide;
        this.imageBottomGuide = imageBottomGuide;
        this.passportFaceShotLeftButton = passportFaceShotLeftButton;
        this.passportFaceShotMessage = passportFaceShotMessage;
        this.passportFaceShotPreview = passportFaceShotPreview;
        this.passportFaceShotRightButton = passportFaceShotRightButton;
        this.passportFaceShotRightButton2 = passportFaceShotRightButton2;
        this.passportFaceShotTitle = passportFaceShotTitle;
        this.passportFaceShotTitleBackButton = passportFaceShotTitleBackButton;
        this.passportFaceShotTitleSub = passportFaceShotTitleSub;
        this.screenFrontShotItemRelative = screenFrontShotItemRelative;
    }

    /**
     * Returns the root passed to bind, typed as ConstraintLayout.
     */
    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    /**
     * Inflates with a null parent and without attaching. The returned root is not in any hierarchy
     * until the caller adds it.
     */
    @NonNull
    public static ScreenPassportFaceShotItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ScreenPassportFaceShotItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater is told never to attach. When parent is given, it still supplies layout
        // params for the root.
        View root = inflater.inflate(R.layout.screen_passport_face_shot_item, parent, false);
        // Attaching by hand requires a non-null parent whenever attachToParent is true, because
        // addView is called on it directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * rootView must be a ConstraintLayout, because it is cast when the binding is built. Each id
     * below must also resolve to a view of the declared type, or its cast throws a
     * ClassCastException.
     */
    @NonNull
    public static ScreenPassportFaceShotItemBinding bind(@NonNull View rootView) {
        int id = R.id.front_shot_back_im;
        // The search looks under rootView, so an id carried only by rootView itself does not count
        // as found here.
        ImageView frontShotBackIm = (ImageView) ViewBindings.findChildViewById(rootView, id);
        // A missing view stops bind at once with a NullPointerException. Every later id goes
        // unchecked, so only the first absent id is ever reported.
        if (frontShotBackIm == null) {
            // The id is turned into its resource name only to make the error message readable.
            // This runs just on the failure path.
            String resourceName = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }
        int id4 = R.id.header_guide;
        Guideline headerGuide = (Guideline) ViewBindings.findChildViewById(rootView, id4);
        if (headerGuide == null) {
            String resourceName2 = rootView.getResources().getResourceName(id4);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName2));
        }
        int id5 = R.id.image_bottom_guide;
        Guideline imageBottomGuide = (Guideline) ViewBindings.findChildViewById(rootView, id5);
        if (imageBottomGuide == null) {
            String resourceName3 = rootView.getResources().getResourceName(id5);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName3));
        }
        int id6 = R.id.passport_face_shot_left_button;
        ImageButton passportFaceShotLeftButton = (ImageButton) ViewBindings.findChildViewById(rootView, id6);
        if (passportFaceShotLeftButton == null) {
            String resourceName4 = rootView.getResources().getResourceName(id6);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName4));
        }
        int id7 = R.id.passport_face_shot_message;
        TextView passportFaceShotMessage = (TextView) ViewBindings.findChildViewById(rootView, id7);
        if (passportFaceShotMessage == null) {
            String resourceName5 = rootView.getResources().getResourceName(id7);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName5));
        }
        int id8 = R.id.passport_face_shot_preview;
        ImageView passportFaceShotPreview = (ImageView) ViewBindings.findChildViewById(rootView, id8);
        if (passportFaceShotPreview == null) {
            String resourceName6 = rootView.getResources().getResourceName(id8);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName6));
        }
        int id9 = R.id.passport_face_shot_right_button;
        ImageButton passportFaceShotRightButton = (ImageButton) ViewBindings.findChildViewById(rootView, id9);
        if (passportFaceShotRightButton == null) {
            String resourceName7 = rootView.getResources().getResourceName(id9);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName7));
        }
        // Second right-hand button. It is looked up and checked like the first, so the layout must
        // declare both ids.
        int id10 = R.id.passport_face_shot_right_button2;
        ImageButton passportFaceShotRightButton2 = (ImageButton) ViewBindings.findChildViewById(rootView, id10);
        if (passportFaceShotRightButton2 == null) {
            String resourceName8 = rootView.getResources().getResourceName(id10);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName8));
        }
        int id11 = R.id.passport_face_shot_title;
        TextView passportFaceShotTitle = (TextView) ViewBindings.findChildViewById(rootView, id11);
        if (passportFaceShotTitle == null) {
            String resourceName9 = rootView.getResources().getResourceName(id11);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName9));
        }
        // The cast is to RelativeLayout, so the view with this id in the layout must be a
        // RelativeLayout or a subclass of it.
        int id12 = R.id.passport_face_shot_title_back_button;
        RelativeLayout passportFaceShotTitleBackButton = (RelativeLayout) ViewBindings.findChildViewById(rootView, id12);
        if (passportFaceShotTitleBackButton == null) {
            String resourceName10 = rootView.getResources().getResourceName(id12);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName10));
        }
        int id13 = R.id.passport_face_shot_title_sub;
        TextView passportFaceShotTitleSub = (TextView) ViewBindings.findChildViewById(rootView, id13);
        if (passportFaceShotTitleSub == null) {
            String resourceName11 = rootView.getResources().getResourceName(id13);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName11));
        }
        // The root is cast a second time to fill this field, with no lookup, so it always succeeds
        // once the checks above have passed.
        ConstraintLayout screenFrontShotItemRelative = (ConstraintLayout) rootView;
        // The argument order must match the constructor's parameter order. Several neighbours
        // share a type, such as the three ImageButtons and three TextViews, so a swap here would
        // still compile.
        return new ScreenPassportFaceShotItemBinding((ConstraintLayout) rootView, frontShotBackIm, headerGuide, imageBottomGuide, passportFaceShotLeftButton, passportFaceShotMessage, passportFaceShotPreview, passportFaceShotRightButton, passportFaceShotRightButton2, passportFaceShotTitle, passportFaceShotTitleBackButton, passportFaceShotTitleSub, screenFrontShotItemRelative);
    }
}
