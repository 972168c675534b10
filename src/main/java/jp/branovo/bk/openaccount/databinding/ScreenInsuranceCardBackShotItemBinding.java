/*
 * Binds the views of the insurance_card_back_shot_item layout to typed final fields, so callers
 * reach each child without their own findViewById calls. Either inflate overload builds the view
 * tree and passes it to bind. bind looks up each required child by id, stops at the first one that
 * is absent and throws, or otherwise builds the binding through the private constructor. The
 * binding holds only these references, so it stays valid for as long as the inflated tree does.
 * Use inflate for a new tree or bind for a tree that already exists.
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

public final class ScreenInsuranceCardBackShotItemBinding implements ViewBinding {
  /**
   * Root of the inflated tree, returned by getRoot. It is the same object as
   * screenFrontShotItemRelative, because bind passes the cast root view for both.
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
  public final ImageView insuranceCardBackShotCameraFrame;

  @NonNull
  public final ImageButton insuranceCardBackShotLeftButton;

  @NonNull
  public final TextView insuranceCardBackShotMessage;

  @NonNull
  public final ImageView insuranceCardBackShotPreview;

  @NonNull
  public final ImageButton insuranceCardBackShotRightButton;

  @NonNull
  public final ImageButton insuranceCardBackShotRightButton2;

  @NonNull
  public final TextView insuranceCardBackShotTitle;

  @NonNull
  public final RelativeLayout insuranceCardBackShotTitleBackButton;

  @NonNull
  public final TextView insuranceCardBackShotTitleSub;

  /**
   * Not looked up by id: bind casts the root itself into this field, so this field and getRoot
   * refer to one view.
   */
  @NonNull
  public final ConstraintLayout screenFrontShotItemRelative;

  /**
   * Private, so instances come only from bind, which has checked every argument for null before
   * this runs.
   */
  private ScreenInsuranceCardBackShotItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView frontShotBackIm, @NonNull Guideline headerGuide,
      @NonNull Guideline imageBottomGuide, @NonNull ImageView insuranceCardBackShotCameraFrame,
      @NonNull ImageButton insuranceCardBackShotLeftButton,
      @NonNull TextView insuranceCardBackShotMessage, @NonNull ImageView insuranceCardBackShotPreview,
      @NonNull ImageButton insuranceCardBackShotRightButton,
      @NonNull ImageButton insuranceCardBackShotRightButton2,
      @NonNull TextView insuranceCardBackShotTitle,
      @NonNull RelativeLayout insuranceCardBackShotTitleBackButton,
      @NonNull TextView insuranceCardBackShotTitleSub,
      @NonNull ConstraintLayout screenFrontShotItemRelative) {
    this.rootView = rootView;
    this.frontShotBackIm = frontShotBackIm;
    this.headerGuide = headerGuide;
    this.imageBottomGuide = imageBottomGuide;
    this.insuranceCardBackShotCameraFrame = insuranceCardBackShotCameraFrame;
    this.insuranceCardBackShotLeftButton = insuranceCardBackShotLeftButton;
    this.insuranceCardBackShotMessage = insuranceCardBackShotMessage;
    this.insuranceCardBackShotPreview = insuranceCardBackShotPreview;
    this.insuranceCardBackShotRightButton = insuranceCardBackShotRightButton;
    this.insuranceCardBackShotRightButton2 = insuranceCardBackShotRightButton2;
    this.insuranceCardBackShotTitle = insuranceCardBackShotTitle;
    this.insuranceCardBackShotTitleBackButton = insuranceCardBackShotTitleBackButton;
    this.insuranceCardBackShotTitleSub = insuranceCardBackShotTitleSub;
    this.screenFrontShotItemRelative = screenFrontShotItemRelative;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's layout_* attributes get no container to build params
   * from and the view is left unattached; the caller adds getRoot() to a hierarchy.
   */
  @NonNull
  public static ScreenInsuranceCardBackShotItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ScreenInsuranceCardBackShotItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root. Attaching is
    // always false here and is done by the addView below instead, so parent must be non-null
    // whenever attachToParent is true.
    View root = inflater.inflate(R.layout.screen_insurance_card_back_shot_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Also works on a tree inflated elsewhere. That tree must contain every id checked below, and
   * its root must be a ConstraintLayout; otherwise this throws NullPointerException or
   * ClassCastException.
   */
  @NonNull
  public static ScreenInsuranceCardBackShotItemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step stores the id before its lookup, so a break out of this block leaves id naming the
    // first missing view in the order checked here. Views after the failed one are never looked
    // up.
    missingId: {
      id = R.id.front_shot_back_im;
      // findChildViewById searches the views under the root, not the root itself, and returns null
      // when no such view has the id.
      ImageView frontShotBackIm = ViewBindings.findChildViewById(rootView, id);
      if (frontShotBackIm == null) {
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

      id = R.id.insurance_card_back_shot_camera_frame;
      ImageView insuranceCardBackShotCameraFrame = ViewBindings.findChildViewById(rootView, id);
      if (insuranceCardBackShotCameraFrame == null) {
        break missingId;
      }

      id = R.id.insurance_card_back_shot_left_button;
      ImageButton insuranceCardBackShotLeftButton = ViewBindings.findChildViewById(rootView, id);
      if (insuranceCardBackShotLeftButton == null) {
        break missingId;
      }

      id = R.id.insurance_card_back_shot_message;
      TextView insuranceCardBackShotMessage = ViewBindings.findChildViewById(rootView, id);
      if (insuranceCardBackShotMessage == null) {
        break missingId;
      }

      id = R.id.insurance_card_back_shot_preview;
      ImageView insuranceCardBackShotPreview = ViewBindings.findChildViewById(rootView, id);
      if (insuranceCardBackShotPreview == null) {
        break missingId;
      }

      id = R.id.insurance_card_back_shot_right_button;
      ImageButton insuranceCardBackShotRightButton = ViewBindings.findChildViewById(rootView, id);
      if (insuranceCardBackShotRightButton == null) {
        break missingId;
      }

      id = R.id.insurance_card_back_shot_right_button2;
      ImageButton insuranceCardBackShotRightButton2 = ViewBindings.findChildViewById(rootView, id);
      if (insuranceCardBackShotRightButton2 == null) {
        break missingId;
      }

      id = R.id.insurance_card_back_shot_title;
      TextView insuranceCardBackShotTitle = ViewBindings.findChildViewById(rootView, id);
      if (insuranceCardBackShotTitle == null) {
        break missingId;
      }

      id = R.id.insurance_card_back_shot_title_back_button;
      RelativeLayout insuranceCardBackShotTitleBackButton = ViewBindings.findChildViewById(rootView, id);
      if (insuranceCardBackShotTitleBackButton == null) {
        break missingId;
      }

      id = R.id.insurance_card_back_shot_title_sub;
      TextView insuranceCardBackShotTitleSub = ViewBindings.findChildViewById(rootView, id);
      if (insuranceCardBackShotTitleSub == null) {
        break missingId;
      }

      // The root has no id lookup. It is cast directly, which throws ClassCastException if the
      // layout's root is of another type.
      ConstraintLayout screenFrontShotItemRelative = (ConstraintLayout) rootView;

      return new ScreenInsuranceCardBackShotItemBinding((ConstraintLayout) rootView,
          frontShotBackIm, headerGuide, imageBottomGuide, insuranceCardBackShotCameraFrame,
          insuranceCardBackShotLeftButton, insuranceCardBackShotMessage, insuranceCardBackShotPreview,
          insuranceCardBackShotRightButton, insuranceCardBackShotRightButton2,
          insuranceCardBackShotTitle, insuranceCardBackShotTitleBackButton, insuranceCardBackShotTitleSub,
          screenFrontShotItemRelative);
    }
    // Reached only through a break, so id holds the missing view's id. getResourceName turns it
    // into a readable name for the message, in the form package:id/front_shot_back_im when the
    // first check fails.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
