/*
 * Binds the screen_passport_address_shot layout's views to typed final fields: a nested
 * ConstraintLayout, a CustomLandscapeLayout, three Guidelines, a camera-frame ImageView and a
 * CameraView. Both inflate methods end in bind, which looks up these seven children by id in a
 * fixed order. It builds the object only if each one is found, and otherwise throws with the
 * resource name of the first missing id. The root ConstraintLayout is stored both as rootView and
 * as passportFaceShotRelative.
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
import jp.branovo.bk.openaccount.widget.CustomLandscapeLayout;

public final class ScreenPassportAddressShotBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A child found by R.id.constraintLayout, separate from the root, which is held in rootView and
   * passportFaceShotRelative.
   */
  @NonNull
  public final ConstraintLayout constraintLayout;

  @NonNull
  public final CustomLandscapeLayout customLandscapeLayout;

  @NonNull
  public final Guideline headerGuide;

  @NonNull
  public final Guideline headerGuide1;

  @NonNull
  public final Guideline imageBottomGuide;

  @NonNull
  public final ImageView passportAddressShotCameraFrame;

  @NonNull
  public final CameraView passportAddressShotCameraView;

  /**
   * The root view itself, cast in bind, and the same object that getRoot returns.
   */
  @NonNull
  public final ConstraintLayout passportFaceShotRelative;

  private ScreenPassportAddressShotBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout constraintLayout,
      @NonNull CustomLandscapeLayout customLandscapeLayout, @NonNull Guideline headerGuide,
      @NonNull Guideline headerGuide1, @NonNull Guideline imageBottomGuide,
      @NonNull ImageView passportAddressShotCameraFrame,
      @NonNull CameraView passportAddressShotCameraView,
      @NonNull ConstraintLayout passportFaceShotRelative) {
    this.rootView = rootView;
    this.constraintLayout = constraintLayout;
    this.customLandscapeLayout = customLandscapeLayout;
    this.headerGuide = headerGuide;
    this.headerGuide1 = headerGuide1;
    this.imageBottomGuide = imageBottomGuide;
    this.passportAddressShotCameraFrame = passportAddressShotCameraFrame;
    this.passportAddressShotCameraView = passportAddressShotCameraView;
    this.passportFaceShotRelative = passportFaceShotRelative;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * No parent and no attaching, so the caller must place getRoot() in a hierarchy.
   */
  @NonNull
  public static ScreenPassportAddressShotBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ScreenPassportAddressShotBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if any, only supplies layout params; addView below attaches the root. A true
    // attachToParent with a null parent fails at addView.
    View root = inflater.inflate(R.layout.screen_passport_address_shot, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ScreenPassportAddressShotBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing view can be reported by name.
    int id;
    // The first null lookup jumps past the return with id still holding that id. For example, if
    // only passport_address_shot_camera_view is missing, the six earlier lookups pass, the seventh
    // breaks, and the message names that id.
    missingId: {
      id = R.id.constraintLayout;
      ConstraintLayout constraintLayout = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayout == null) {
        break missingId;
      }

      id = R.id.customLandscapeLayout;
      CustomLandscapeLayout customLandscapeLayout = ViewBindings.findChildViewById(rootView, id);
      if (customLandscapeLayout == null) {
        break missingId;
      }

      id = R.id.header_guide;
      Guideline headerGuide = ViewBindings.findChildViewById(rootView, id);
      if (headerGuide == null) {
        break missingId;
      }

      id = R.id.header_guide_1;
      Guideline headerGuide1 = ViewBindings.findChildViewById(rootView, id);
      if (headerGuide1 == null) {
        break missingId;
      }

      id = R.id.image_bottom_guide;
      Guideline imageBottomGuide = ViewBindings.findChildViewById(rootView, id);
      if (imageBottomGuide == null) {
        break missingId;
      }

      id = R.id.passport_address_shot_camera_frame;
      ImageView passportAddressShotCameraFrame = ViewBindings.findChildViewById(rootView, id);
      if (passportAddressShotCameraFrame == null) {
        break missingId;
      }

      id = R.id.passport_address_shot_camera_view;
      CameraView passportAddressShotCameraView = ViewBindings.findChildViewById(rootView, id);
      if (passportAddressShotCameraView == null) {
        break missingId;
      }

      // Throws ClassCastException if the root of the inflated layout is not a ConstraintLayout.
      ConstraintLayout passportFaceShotRelative = (ConstraintLayout) rootView;

      return new ScreenPassportAddressShotBinding((ConstraintLayout) rootView, constraintLayout,
          customLandscapeLayout, headerGuide, headerGuide1, imageBottomGuide,
          passportAddressShotCameraFrame, passportAddressShotCameraView, passportFaceShotRelative);
    }
    // Converts the int id back to its resource name so the message names the view instead of a
    // bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
