/*
 * Holds typed references to the views of the screen_mynumber_front_shot layout. Callers then use
 * fields instead of looking views up by id. Either inflate method builds the layout and passes its
 * root to bind. Bind looks up each required child by id and stops at the first one that is absent,
 * throwing an exception that names it. Otherwise it creates the object through the private
 * constructor. The root must be a ConstraintLayout and is kept twice, as rootView and as
 * backShotRelative.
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

public final class ScreenMynumberFrontShotBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final EKYCCameraView b47PersonalNumFrontCameraView;

  @NonNull
  public final TextView b47PersonalNumFrontShotMsgView;

  /**
   * Same object as rootView, because bind fills it by casting the root instead of looking up an
   * id.
   */
  @NonNull
  public final ConstraintLayout backShotRelative;

  @NonNull
  public final ConstraintLayout constraintLayout;

  @NonNull
  public final Guideline headerGuide;

  @NonNull
  public final Guideline imageBottomGuide;

  private ScreenMynumberFrontShotBinding(@NonNull ConstraintLayout rootView,
      @NonNull EKYCCameraView b47PersonalNumFrontCameraView,
      @NonNull TextView b47PersonalNumFrontShotMsgView,
      @NonNull ConstraintLayout backShotRelative, @NonNull ConstraintLayout constraintLayout,
      @NonNull Guideline headerGuide, @NonNull Guideline imageBottomGuide) {
    this.rootView = rootView;
    this.b47PersonalNumFrontCameraView = b47PersonalNumFrontCameraView;
    this.b47PersonalNumFrontShotMsgView = b47PersonalNumFrontShotMsgView;
    this.backShotRelative = backShotRelative;
    this.constraintLayout = constraintLayout;
    this.headerGuide = headerGuide;
    this.imageBottomGuide = imageBottomGuide;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the view bind received, so adding getRoot() to a container places the whole layout.
    return rootView;
  }

  @NonNull
  public static ScreenMynumberFrontShotBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and does not attach, so the caller must add getRoot() to a container
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ScreenMynumberFrontShotBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false even when attaching, so parent only supplies layout params here. That way the
    // inflater returns the layout's own root, not the parent, and bind searches the right tree.
    View root = inflater.inflate(R.layout.screen_mynumber_front_shot, parent, false);
    if (attachToParent) {
      // parent must not be null when attachToParent is true, or this call throws before bind runs.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ScreenMynumberFrontShotBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // A break from this block skips the return and reaches the throw below, with id still holding
    // the lookup that failed. Checks run in order, so only the first missing view is reported. For
    // example, if both the message view and headerGuide are absent, the error names
    // b47PersonalNumFrontShotMsgView.
    missingId: {
      id = R.id.b47PersonalNumFrontCameraView;
      EKYCCameraView b47PersonalNumFrontCameraView = ViewBindings.findChildViewById(rootView, id);
      if (b47PersonalNumFrontCameraView == null) {
        break missingId;
      }

      id = R.id.b47PersonalNumFrontShotMsgView;
      TextView b47PersonalNumFrontShotMsgView = ViewBindings.findChildViewById(rootView, id);
      if (b47PersonalNumFrontShotMsgView == null) {
        break missingId;
      }

      // Sets no id, so a root that is not a ConstraintLayout fails here with ClassCastException,
      // not with the missing-view message.
      ConstraintLayout backShotRelative = (ConstraintLayout) rootView;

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

      return new ScreenMynumberFrontShotBinding((ConstraintLayout) rootView,
          b47PersonalNumFrontCameraView, b47PersonalNumFrontShotMsgView, backShotRelative,
          constraintLayout, headerGuide, imageBottomGuide);
    }
    // Turns the failing numeric id back into its resource name so the exception text is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
