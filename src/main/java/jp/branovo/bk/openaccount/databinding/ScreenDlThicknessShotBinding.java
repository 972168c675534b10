/*
 * Binds the screen_dl_thickness_shot layout to typed fields, so callers reach its camera view,
 * message text, inner layout and guidelines without their own lookups. inflate builds the view
 * tree from R.layout.screen_dl_thickness_shot and hands it to bind. bind looks each required child
 * up by id, stops at the first one that is absent and throws with that id's resource name;
 * otherwise it builds an immutable holder. The root must be a ConstraintLayout, and it is stored
 * twice: as the private root returned by getRoot and as the public backShotRelative field. The
 * constructor is private, so every instance comes from bind.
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

public final class ScreenDlThicknessShotBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout backShotRelative;

  @NonNull
  public final ConstraintLayout constraintLayout;

  @NonNull
  public final EKYCCameraView dlThicknessShotCameraView;

  @NonNull
  public final TextView dlThicknessShotMsgView;

  @NonNull
  public final Guideline headerGuide;

  @NonNull
  public final Guideline imageBottomGuide;

  private ScreenDlThicknessShotBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout backShotRelative, @NonNull ConstraintLayout constraintLayout,
      @NonNull EKYCCameraView dlThicknessShotCameraView, @NonNull TextView dlThicknessShotMsgView,
      @NonNull Guideline headerGuide, @NonNull Guideline imageBottomGuide) {
    this.rootView = rootView;
    this.backShotRelative = backShotRelative;
    this.constraintLayout = constraintLayout;
    this.dlThicknessShotCameraView = dlThicknessShotCameraView;
    this.dlThicknessShotMsgView = dlThicknessShotMsgView;
    this.headerGuide = headerGuide;
    this.imageBottomGuide = imageBottomGuide;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ScreenDlThicknessShotBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the root's own layout attributes are not resolved against any
    // container and the root is left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ScreenDlThicknessShotBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root. Attaching is
    // done separately by addView, so a true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.screen_dl_thickness_shot, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ScreenDlThicknessShotBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported below.
    int id;
    missingId: {
      // This cast runs before any lookup, so a root that is not a ConstraintLayout fails with
      // ClassCastException instead of the missing-view error.
      ConstraintLayout backShotRelative = (ConstraintLayout) rootView;

      id = R.id.constraintLayout;
      // Lookups run in this fixed order, and the first null ends the block. Only that id is
      // reported, even if later views are also absent.
      ConstraintLayout constraintLayout = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayout == null) {
        break missingId;
      }

      id = R.id.dlThicknessShotCameraView;
      EKYCCameraView dlThicknessShotCameraView = ViewBindings.findChildViewById(rootView, id);
      if (dlThicknessShotCameraView == null) {
        break missingId;
      }

      id = R.id.dlThicknessShotMsgView;
      TextView dlThicknessShotMsgView = ViewBindings.findChildViewById(rootView, id);
      if (dlThicknessShotMsgView == null) {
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

      return new ScreenDlThicknessShotBinding((ConstraintLayout) rootView, backShotRelative,
          constraintLayout, dlThicknessShotCameraView, dlThicknessShotMsgView, headerGuide,
          imageBottomGuide);
    }
    // getResourceName turns the int id into its full package:type/entry name; an absent
    // headerGuide, for example, gives a message ending in :id/headerGuide.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
