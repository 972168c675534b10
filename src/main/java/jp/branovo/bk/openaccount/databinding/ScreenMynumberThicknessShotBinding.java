/*
 * Holds typed references to the views of the screen_mynumber_thickness_shot layout, a camera view
 * plus its message text, guidelines and inner layout. The inflate methods create the layout and
 * give its root to bind. Bind finds five children by id and throws an exception naming the first
 * one that is missing. The root is cast to ConstraintLayout and stored as both rootView and
 * backShotRelative, so those fields are one object.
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

public final class ScreenMynumberThicknessShotBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Same object as rootView, because bind takes it from the root by cast, not by id.
   */
  @NonNull
  public final ConstraintLayout backShotRelative;

  @NonNull
  public final ConstraintLayout constraintLayout;

  @NonNull
  public final Guideline headerGuide;

  @NonNull
  public final Guideline imageBottomGuide;

  @NonNull
  public final EKYCCameraView mnThicknessShotCameraView;

  @NonNull
  public final TextView mnThicknessShotMsgView;

  private ScreenMynumberThicknessShotBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout backShotRelative, @NonNull ConstraintLayout constraintLayout,
      @NonNull Guideline headerGuide, @NonNull Guideline imageBottomGuide,
      @NonNull EKYCCameraView mnThicknessShotCameraView,
      @NonNull TextView mnThicknessShotMsgView) {
    this.rootView = rootView;
    this.backShotRelative = backShotRelative;
    this.constraintLayout = constraintLayout;
    this.headerGuide = headerGuide;
    this.imageBottomGuide = imageBottomGuide;
    this.mnThicknessShotCameraView = mnThicknessShotCameraView;
    this.mnThicknessShotMsgView = mnThicknessShotMsgView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ScreenMynumberThicknessShotBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent and without attaching, leaving the caller to place getRoot() in a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ScreenMynumberThicknessShotBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false so the inflater returns the layout root rather than the parent, which only
    // lends layout params. That keeps bind working on the right view.
    View root = inflater.inflate(R.layout.screen_mynumber_thickness_shot, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true throws here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ScreenMynumberThicknessShotBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // The root cast comes first and cannot break, so every path into the throw below has id set by
    // a failed lookup. If the cast fails, ClassCastException escapes instead of the named-view
    // error.
    missingId: {
      ConstraintLayout backShotRelative = (ConstraintLayout) rootView;

      // Lookups run in this order, and the first missing id is the one reported. For example, if
      // both guidelines are absent, the message names headerGuide.
      id = R.id.constraintLayout;
      ConstraintLayout constraintLayout = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayout == null) {
        break missingId;
      }

      id = R.id.headerGuide;
      Guideline headerGuide = ViewBindings.findChildViewById(rootView, id);
      if (headerGuide == null) {
        break missingId;
      }

      id = R.id.imageBottomGuide;
      Guideline imageBottomGuide = ViewBindings.findChildViewById(rootView, id);
      if (imageBottomGuide == null) {
        break missingId;
      }

      id = R.id.mnThicknessShotCameraView;
      EKYCCameraView mnThicknessShotCameraView = ViewBindings.findChildViewById(rootView, id);
      if (mnThicknessShotCameraView == null) {
        break missingId;
      }

      id = R.id.mnThicknessShotMsgView;
      TextView mnThicknessShotMsgView = ViewBindings.findChildViewById(rootView, id);
      if (mnThicknessShotMsgView == null) {
        break missingId;
      }

      // Passes the root twice, once as rootView and once as backShotRelative.
      return new ScreenMynumberThicknessShotBinding((ConstraintLayout) rootView, backShotRelative,
          constraintLayout, headerGuide, imageBottomGuide, mnThicknessShotCameraView,
          mnThicknessShotMsgView);
    }
    // Converts the id of the failed lookup into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
