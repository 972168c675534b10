/*
 * Inflates the screen_mynumber_back_shot layout, or wraps one already inflated, and exposes its
 * root ConstraintLayout and four descendant views as final fields. Both inflate overloads end in
 * bind, the only caller of the private constructor, which either finds all four children or
 * throws, naming the first missing id.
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

public final class ScreenMynumberBackShotBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind casts it to ConstraintLayout, so the layout's top element must be
   * one, while the constraintLayout field is looked up among the root's children rather than taken
   * from the root.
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
  public final CameraView mnBackShotCameraView;

  private ScreenMynumberBackShotBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout constraintLayout, @NonNull Guideline headerGuide,
      @NonNull Guideline imageBottomGuide, @NonNull CameraView mnBackShotCameraView) {
    this.rootView = rootView;
    this.constraintLayout = constraintLayout;
    this.headerGuide = headerGuide;
    this.imageBottomGuide = imageBottomGuide;
    this.mnBackShotCameraView = mnBackShotCameraView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ScreenMynumberBackShotBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ScreenMynumberBackShotBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflater returns this layout's own root; attaching happens only
    // through the addView below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.screen_mynumber_back_shot, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ScreenMynumberBackShotBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      // This is an R.id field, so it follows whatever ids the resources get. A child with this id
      // must exist under the root, or bind throws naming it.
      id = R.id.constraintLayout;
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

      // The result of findChildViewById is assigned as a CameraView, so a view of another class
      // under this id fails with ClassCastException rather than with the missing-view error.
      id = R.id.mnBackShotCameraView;
      CameraView mnBackShotCameraView = ViewBindings.findChildViewById(rootView, id);
      if (mnBackShotCameraView == null) {
        break missingId;
      }

      return new ScreenMynumberBackShotBinding((ConstraintLayout) rootView, constraintLayout,
          headerGuide, imageBottomGuide, mnBackShotCameraView);
    }
    // Reached only by a break, so id is the first of the four ids, in lookup order, that had no
    // matching view under the root.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
