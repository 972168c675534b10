/*
 * Binds the views of the insurance_card_front_shot_item layout to typed final fields, in the same
 * shape as the back-shot item binding but with front-shot ids. inflate creates the tree and calls
 * bind. bind resolves twelve children by id in a fixed order, then casts the root into the last
 * field. A missing child ends the lookups at once and raises an exception naming it. Otherwise the
 * private constructor stores every reference. Nothing else is held, so the binding's lifetime is
 * that of the view tree it wraps.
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

public final class ScreenInsuranceCardFrontShotItemBinding implements ViewBinding {
  /**
   * Exposed only through getRoot, and the same instance as screenFrontShotItemRelative, since bind
   * passes the cast root for both parameters.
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
  public final ImageView insuranceCardFrontShotCameraFrame;

  @NonNull
  public final ImageButton insuranceCardFrontShotLeftButton;

  @NonNull
  public final TextView insuranceCardFrontShotMessage;

  @NonNull
  public final ImageView insuranceCardFrontShotPreview;

  @NonNull
  public final ImageButton insuranceCardFrontShotRightButton;

  @NonNull
  public final ImageButton insuranceCardFrontShotRightButton2;

  @NonNull
  public final TextView insuranceCardFrontShotTitle;

  @NonNull
  public final RelativeLayout insuranceCardFrontShotTitleBackButton;

  @NonNull
  public final TextView insuranceCardFrontShotTitleSub;

  /**
   * Filled from the root view itself rather than from a child lookup, so it always matches
   * getRoot().
   */
  @NonNull
  public final ConstraintLayout screenFrontShotItemRelative;

  /**
   * Reachable only from bind, which has verified every view exists before calling.
   */
  private ScreenInsuranceCardFrontShotItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView frontShotBackIm, @NonNull Guideline headerGuide,
      @NonNull Guideline imageBottomGuide,
      @NonNull ImageView insuranceCardFrontShotCameraFrame,
      @NonNull ImageButton insuranceCardFrontShotLeftButton,
      @NonNull TextView insuranceCardFrontShotMessage,
      @NonNull ImageView insuranceCardFrontShotPreview,
      @NonNull ImageButton insuranceCardFrontShotRightButton,
      @NonNull ImageButton insuranceCardFrontShotRightButton2,
      @NonNull TextView insuranceCardFrontShotTitle,
      @NonNull RelativeLayout insuranceCardFrontShotTitleBackButton,
      @NonNull TextView insuranceCardFrontShotTitleSub,
      @NonNull ConstraintLayout screenFrontShotItemRelative) {
    this.rootView = rootView;
    this.frontShotBackIm = frontShotBackIm;
    this.headerGuide = headerGuide;
    this.imageBottomGuide = imageBottomGuide;
    this.insuranceCardFrontShotCameraFrame = insuranceCardFrontShotCameraFrame;
    this.insuranceCardFrontShotLeftButton = insuranceCardFrontShotLeftButton;
    this.insuranceCardFrontShotMessage = insuranceCardFrontShotMessage;
    this.insuranceCardFrontShotPreview = insuranceCardFrontShotPreview;
    this.insuranceCardFrontShotRightButton = insuranceCardFrontShotRightButton;
    this.insuranceCardFrontShotRightButton2 = insuranceCardFrontShotRightButton2;
    this.insuranceCardFrontShotTitle = insuranceCardFrontShotTitle;
    this.insuranceCardFrontShotTitleBackButton = insuranceCardFrontShotTitleBackButton;
    this.insuranceCardFrontShotTitleSub = insuranceCardFrontShotTitleSub;
    this.screenFrontShotItemRelative = screenFrontShotItemRelative;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * A null parent means the root's layout params are not resolved against any container, and
   * nothing is attached; the caller places getRoot() in a hierarchy.
   */
  @NonNull
  public static ScreenInsuranceCardFrontShotItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ScreenInsuranceCardFrontShotItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is kept false so the inflater returns the layout's own root rather than the
    // parent. The addView below attaches it instead, which needs a non-null parent whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.screen_insurance_card_front_shot_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts any view whose tree holds all the ids below under a ConstraintLayout root. It fails
   * with NullPointerException for a missing id and with ClassCastException for a root of another
   * type.
   */
  @NonNull
  public static ScreenInsuranceCardFrontShotItemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Assigning id before each lookup lets the code after this labeled block know which view was
    // absent. For example, if the preview is missing, id is insurance_card_front_shot_preview, and
    // the later buttons and texts are never searched.
    missingId: {
      id = R.id.front_shot_back_im;
      // The lookup covers the root's children and their subtrees but not the root, and yields null
      // for an id it cannot find.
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

      id = R.id.insurance_card_front_shot_camera_frame;
      ImageView insuranceCardFrontShotCameraFrame = ViewBindings.findChildViewById(rootView, id);
      if (insuranceCardFrontShotCameraFrame == null) {
        break missingId;
      }

      id = R.id.insurance_card_front_shot_left_button;
      ImageButton insuranceCardFrontShotLeftButton = ViewBindings.findChildViewById(rootView, id);
      if (insuranceCardFrontShotLeftButton == null) {
        break missingId;
      }

      id = R.id.insurance_card_front_shot_message;
      TextView insuranceCardFrontShotMessage = ViewBindings.findChildViewById(rootView, id);
      if (insuranceCardFrontShotMessage == null) {
        break missingId;
      }

      id = R.id.insurance_card_front_shot_preview;
      ImageView insuranceCardFrontShotPreview = ViewBindings.findChildViewById(rootView, id);
      if (insuranceCardFrontShotPreview == null) {
        break missingId;
      }

      id = R.id.insurance_card_front_shot_right_button;
      ImageButton insuranceCardFrontShotRightButton = ViewBindings.findChildViewById(rootView, id);
      if (insuranceCardFrontShotRightButton == null) {
        break missingId;
      }

      id = R.id.insurance_card_front_shot_right_button2;
      ImageButton insuranceCardFrontShotRightButton2 = ViewBindings.findChildViewById(rootView, id);
      if (insuranceCardFrontShotRightButton2 == null) {
        break missingId;
      }

      id = R.id.insurance_card_front_shot_title;
      TextView insuranceCardFrontShotTitle = ViewBindings.findChildViewById(rootView, id);
      if (insuranceCardFrontShotTitle == null) {
        break missingId;
      }

      id = R.id.insurance_card_front_shot_title_back_button;
      RelativeLayout insuranceCardFrontShotTitleBackButton = ViewBindings.findChildViewById(rootView, id);
      if (insuranceCardFrontShotTitleBackButton == null) {
        break missingId;
      }

      id = R.id.insurance_card_front_shot_title_sub;
      TextView insuranceCardFrontShotTitleSub = ViewBindings.findChildViewById(rootView, id);
      if (insuranceCardFrontShotTitleSub == null) {
        break missingId;
      }

      // No lookup for the root: it is cast in place, so a layout whose root is not a
      // ConstraintLayout fails here with ClassCastException.
      ConstraintLayout screenFrontShotItemRelative = (ConstraintLayout) rootView;

      return new ScreenInsuranceCardFrontShotItemBinding((ConstraintLayout) rootView,
          frontShotBackIm, headerGuide, imageBottomGuide, insuranceCardFrontShotCameraFrame,
          insuranceCardFrontShotLeftButton, insuranceCardFrontShotMessage, insuranceCardFrontShotPreview,
          insuranceCardFrontShotRightButton, insuranceCardFrontShotRightButton2,
          insuranceCardFrontShotTitle, insuranceCardFrontShotTitleBackButton, insuranceCardFrontShotTitleSub,
          screenFrontShotItemRelative);
    }
    // Only a break reaches this line, so id is the first missing view. Its resource name, such as
    // package:id/front_shot_back_im, makes the message readable instead of a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
