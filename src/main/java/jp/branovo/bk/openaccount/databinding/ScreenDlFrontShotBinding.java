/*
 * Binds the views of the screen_dl_front_shot layout, including a camera view, to typed final
 * fields. inflate builds the tree from the layout and passes it to bind, and bind can also be
 * called on an existing tree. bind looks up five children by id in order and casts the root to
 * ConstraintLayout, throwing at the first missing child, so every field of a returned instance is
 * set.
 */
package jp.branovo.bk.openaccount.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import jp.co.elbelio.ekyc.camera.EKYCCameraView;
import jp.branovo.bk.openaccount.R;

public final class ScreenDlFrontShotBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A child ConstraintLayout found by id, a different object from the root that frontShotRelative
   * holds.
   */
  @NonNull
  public final ConstraintLayout constraintLayout;

  @NonNull
  public final EKYCCameraView frontCameraView;

  @NonNull
  public final TextView frontShotMsgView;

  /**
   * Filled by casting the root, so it is the same object that getRoot returns.
   */
  @NonNull
  public final ConstraintLayout frontShotRelative;

  @NonNull
  public final Guideline headerGuide;

  @NonNull
  public final Guideline imageBottomGuide;

  private ScreenDlFrontShotBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout constraintLayout, @NonNull EKYCCameraView frontCameraView,
      @NonNull TextView frontShotMsgView, @NonNull ConstraintLayout frontShotRelative,
      @NonNull Guideline headerGuide, @NonNull Guideline imageBottomGuide) {
    this.rootView = rootView;
    this.constraintLayout = constraintLayout;
    this.frontCameraView = frontCameraView;
    this.frontShotMsgView = frontShotMsgView;
    this.frontShotRelative = frontShotRelative;
    this.headerGuide = headerGuide;
    this.imageBottomGuide = imageBottomGuide;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ScreenDlFrontShotBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ScreenDlFrontShotBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params here; attaching happens below, and attachToParent
    // true with a null parent makes addView throw.
    View root = inflater.inflate(R.layout.screen_dl_front_shot, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ScreenDlFrontShotBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // A failed lookup breaks here with id naming that view. For example, a layout lacking
    // front_shot_msg_view stops after two successful lookups and reports front_shot_msg_view.
    missingId: {
      id = R.id.constraint_layout;
      ConstraintLayout constraintLayout = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayout == null) {
        break missingId;
      }

      id = R.id.front_camera_view;
      EKYCCameraView frontCameraView = ViewBindings.findChildViewById(rootView, id);
      if (frontCameraView == null) {
        break missingId;
      }

      id = R.id.front_shot_msg_view;
      TextView frontShotMsgView = ViewBindings.findChildViewById(rootView, id);
      if (frontShotMsgView == null) {
        break missingId;
      }

      // The root is cast rather than looked up; a root of another type throws ClassCastException
      // before the guideline lookups run.
      ConstraintLayout frontShotRelative = (ConstraintLayout) rootView;

      id = R.id.header_guide;
      Guideline headerGuide = ViewBindings.findChildViewById(rootView, id);
      if (headerGuide == null) {
        break missingId;
      }

      id = R.id.image_bottom_guide;
      Guideline imageBottomGuide = ViewBindings.findChildViewById(rootView, id);
      if (imageBottomGuide == null) {
        break missingId;
      }

      return new ScreenDlFrontShotBinding((ConstraintLayout) rootView, constraintLayout,
          frontCameraView, frontShotMsgView, frontShotRelative, headerGuide, imageBottomGuide);
    }
    // Reached only through a break; the id still set is resolved to its resource name for the
    // exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
