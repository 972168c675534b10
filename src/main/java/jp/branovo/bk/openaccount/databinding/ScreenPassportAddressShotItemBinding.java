/*
 * Binds the views of the screen_passport_address_shot_item layout to typed final fields: a back
 * image, two Guidelines, a preview ImageView, three ImageButtons, three TextViews and a
 * RelativeLayout. Both inflate methods end in bind, which looks up these eleven children in a
 * fixed order. It constructs the object only when all are present, and otherwise throws with the
 * resource name of the first missing id. Some ids, such as front_shot_back_im and header_guide,
 * are the same R.id constants used by the front-shot item binding. Each lookup is limited to the
 * given root, so the same id in different layouts does not clash. The root ConstraintLayout is
 * stored as both rootView and screenFrontShotItemRelative.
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

public final class ScreenPassportAddressShotItemBinding implements ViewBinding {
  /**
   * Returned by getRoot; the same object as screenFrontShotItemRelative.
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
  public final ImageButton passportAddressShotLeftButton;

  @NonNull
  public final TextView passportAddressShotMessage;

  @NonNull
  public final ImageView passportAddressShotPreview;

  @NonNull
  public final ImageButton passportAddressShotRightButton;

  @NonNull
  public final ImageButton passportAddressShotRightButton2;

  @NonNull
  public final TextView passportAddressShotTitle;

  @NonNull
  public final RelativeLayout passportAddressShotTitleBackButton;

  @NonNull
  public final TextView passportAddressShotTitleSub;

  /**
   * The root view itself rather than a child, filled in bind by casting rootView.
   */
  @NonNull
  public final ConstraintLayout screenFrontShotItemRelative;

  private ScreenPassportAddressShotItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView frontShotBackIm, @NonNull Guideline headerGuide,
      @NonNull Guideline imageBottomGuide, @NonNull ImageButton passportAddressShotLeftButton,
      @NonNull TextView passportAddressShotMessage,
      @NonNull ImageView passportAddressShotPreview,
      @NonNull ImageButton passportAddressShotRightButton,
      @NonNull ImageButton passportAddressShotRightButton2,
      @NonNull TextView passportAddressShotTitle,
      @NonNull RelativeLayout passportAddressShotTitleBackButton,
      @NonNull TextView passportAddressShotTitleSub,
      @NonNull ConstraintLayout screenFrontShotItemRelative) {
    this.rootView = rootView;
    this.frontShotBackIm = frontShotBackIm;
    this.headerGuide = headerGuide;
    this.imageBottomGuide = imageBottomGuide;
    this.passportAddressShotLeftButton = passportAddressShotLeftButton;
    this.passportAddressShotMessage = passportAddressShotMessage;
    this.passportAddressShotPreview = passportAddressShotPreview;
    this.passportAddressShotRightButton = passportAddressShotRightButton;
    this.passportAddressShotRightButton2 = passportAddressShotRightButton2;
    this.passportAddressShotTitle = passportAddressShotTitle;
    this.passportAddressShotTitleBackButton = passportAddressShotTitleBackButton;
    this.passportAddressShotTitleSub = passportAddressShotTitleSub;
    this.screenFrontShotItemRelative = screenFrontShotItemRelative;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and without attaching; the caller adds getRoot() where it is needed.
   */
  @NonNull
  public static ScreenPassportAddressShotItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ScreenPassportAddressShotItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps inflate from attaching, so the returned view is the layout's own root, which
    // bind requires; the parent only lends layout params here.
    View root = inflater.inflate(R.layout.screen_passport_address_shot_item, parent, false);
    // Requires a non-null parent when attachToParent is true, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be the root of this layout, a ConstraintLayout, with every required id beneath
   * it; a root of another type makes the casts below throw ClassCastException.
   */
  @NonNull
  public static ScreenPassportAddressShotItemBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing view can be reported by name.
    int id;
    // Every lookup sets id first, so a break leaves it naming the failed view. Falling through to
    // the return means all eleven were found.
    missingId: {
      // Checked first, so if front_shot_back_im and any later id are both missing,
      // front_shot_back_im is the one reported.
      id = R.id.front_shot_back_im;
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

      id = R.id.passport_address_shot_left_button;
      ImageButton passportAddressShotLeftButton = ViewBindings.findChildViewById(rootView, id);
      if (passportAddressShotLeftButton == null) {
        break missingId;
      }

      id = R.id.passport_address_shot_message;
      TextView passportAddressShotMessage = ViewBindings.findChildViewById(rootView, id);
      if (passportAddressShotMessage == null) {
        break missingId;
      }

      id = R.id.passport_address_shot_preview;
      ImageView passportAddressShotPreview = ViewBindings.findChildViewById(rootView, id);
      if (passportAddressShotPreview == null) {
        break missingId;
      }

      id = R.id.passport_address_shot_right_button;
      ImageButton passportAddressShotRightButton = ViewBindings.findChildViewById(rootView, id);
      if (passportAddressShotRightButton == null) {
        break missingId;
      }

      id = R.id.passport_address_shot_right_button_2;
      ImageButton passportAddressShotRightButton2 = ViewBindings.findChildViewById(rootView, id);
      if (passportAddressShotRightButton2 == null) {
        break missingId;
      }

      id = R.id.passport_address_shot_title;
      TextView passportAddressShotTitle = ViewBindings.findChildViewById(rootView, id);
      if (passportAddressShotTitle == null) {
        break missingId;
      }

      id = R.id.passport_address_shot_title_back_button;
      RelativeLayout passportAddressShotTitleBackButton = ViewBindings.findChildViewById(rootView, id);
      if (passportAddressShotTitleBackButton == null) {
        break missingId;
      }

      id = R.id.passport_address_shot_title_sub;
      TextView passportAddressShotTitleSub = ViewBindings.findChildViewById(rootView, id);
      if (passportAddressShotTitleSub == null) {
        break missingId;
      }

      // Same cast as the constructor's first argument, so both root fields refer to one view.
      ConstraintLayout screenFrontShotItemRelative = (ConstraintLayout) rootView;

      return new ScreenPassportAddressShotItemBinding((ConstraintLayout) rootView, frontShotBackIm,
          headerGuide, imageBottomGuide, passportAddressShotLeftButton,
          passportAddressShotMessage, passportAddressShotPreview,
          passportAddressShotRightButton, passportAddressShotRightButton2,
          passportAddressShotTitle, passportAddressShotTitleBackButton,
          passportAddressShotTitleSub, screenFrontShotItemRelative);
    }
    // getResourceName gives the "package:id/entry" form. A missing passport_address_shot_title,
    // for example, produces a message ending in ":id/passport_address_shot_title".
    String missingId = rootView.getResources().getResourceName(id);
    // An unchecked exception, so callers are not forced to catch it. A mismatched layout surfaces
    // at bind instead of at a later field access.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
