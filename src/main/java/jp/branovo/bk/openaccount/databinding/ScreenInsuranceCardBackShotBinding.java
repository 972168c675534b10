/*
 * Binds the screen_insurance_card_back_shot layout to a holder that exposes an inner
 * ConstraintLayout, two guidelines and the app's CameraView widget. inflate creates the tree and
 * delegates to bind, which resolves four ids in order and throws with the resource name of the
 * first one not found. Unlike the other bindings here, no public field aliases the root. The root
 * is reachable only through getRoot and is cast to ConstraintLayout when the holder is built.
 */
package jp.branovo.bk.openaccount.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import jp.branovo.bk.openaccount.R;
import jp.branovo.bk.openaccount.widget.CameraView;

public final class ScreenInsuranceCardBackShotBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout constraintLayout;

  @NonNull
  public final Guideline headerGuide;

  @NonNull
  public final Guideline imageBottomGuide;

  /**
   * Declared as the app's own CameraView type, so the layout must place that class at this id or
   * the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final CameraView insuranceCardBackShotCameraView;

  private ScreenInsuranceCardBackShotBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout constraintLayout, @NonNull Guideline headerGuide,
      @NonNull Guideline imageBottomGuide, @NonNull CameraView insuranceCardBackShotCameraView) {
    this.rootView = rootView;
    this.constraintLayout = constraintLayout;
    this.headerGuide = headerGuide;
    this.imageBottomGuide = imageBottomGuide;
    this.insuranceCardBackShotCameraView = insuranceCardBackShotCameraView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ScreenInsuranceCardBackShotBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ScreenInsuranceCardBackShotBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while attach is false lets the inflater give the root layout params for that
    // parent. A true attachToParent then adds it through addView and requires a non-null parent.
    View root = inflater.inflate(R.layout.screen_insurance_card_back_shot, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ScreenInsuranceCardBackShotBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported below.
    int id;
    missingId: {
      // Lookups run in this order, and the first null skips the rest, so each call reports at most
      // one missing id.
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

      id = R.id.insuranceCardBackShotCameraView;
      CameraView insuranceCardBackShotCameraView = ViewBindings.findChildViewById(rootView, id);
      if (insuranceCardBackShotCameraView == null) {
        break missingId;
      }

      // The cast to ConstraintLayout happens only after all four views are found, so a wrong root
      // type shows up here as ClassCastException.
      return new ScreenInsuranceCardBackShotBinding((ConstraintLayout) rootView, constraintLayout,
          headerGuide, imageBottomGuide, insuranceCardBackShotCameraView);
    }
    // A missing camera view, for example, yields "Missing required view with ID:" followed by a
    // name ending in :id/insuranceCardBackShotCameraView.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
