/*
 * Binds the insurance_card_front_shot layout to final fields: a nested ConstraintLayout, two
 * Guidelines and a CameraView. inflate builds the tree and passes it to bind. bind resolves the
 * four children by id, then either constructs the binding or throws for the first child that is
 * missing.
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

public final class ScreenInsuranceCardFrontShotBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A child found by its own id, not the root. getRoot returns the outer layout, which bind casts
   * rather than looks up.
   */
  @NonNull
  public final ConstraintLayout constraintLayout;

  @NonNull
  public final Guideline headerGuide;

  @NonNull
  public final Guideline imageBottomGuide;

  @NonNull
  public final CameraView insuranceCardFrontShotCameraView;

  private ScreenInsuranceCardFrontShotBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout constraintLayout, @NonNull Guideline headerGuide,
      @NonNull Guideline imageBottomGuide, @NonNull CameraView insuranceCardFrontShotCameraView) {
    this.rootView = rootView;
    this.constraintLayout = constraintLayout;
    this.headerGuide = headerGuide;
    this.imageBottomGuide = imageBottomGuide;
    this.insuranceCardFrontShotCameraView = insuranceCardFrontShotCameraView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ScreenInsuranceCardFrontShotBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ScreenInsuranceCardFrontShotBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by addView rather than by the inflater, so parent must be non-null when
    // attachToParent is true. The parent still supplies layout params for the root.
    View root = inflater.inflate(R.layout.screen_insurance_card_front_shot, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ScreenInsuranceCardFrontShotBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is set before each lookup, so after a break it names the first missing child. The order
    // checked is constraint_layout, header_guide, image_bottom_guide, then
    // insurance_card_front_shot_camera_view.
    missingId: {
      id = R.id.constraint_layout;
      ConstraintLayout constraintLayout = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayout == null) {
        break missingId;
      }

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

      id = R.id.insurance_card_front_shot_camera_view;
      CameraView insuranceCardFrontShotCameraView = ViewBindings.findChildViewById(rootView, id);
      if (insuranceCardFrontShotCameraView == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a ConstraintLayout. Any other type throws
      // ClassCastException here, only after all four lookups have succeeded.
      return new ScreenInsuranceCardFrontShotBinding((ConstraintLayout) rootView, constraintLayout,
          headerGuide, imageBottomGuide, insuranceCardFrontShotCameraView);
    }
    // getResourceName converts the numeric id into its resource name, so the exception message
    // names the view instead of a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
