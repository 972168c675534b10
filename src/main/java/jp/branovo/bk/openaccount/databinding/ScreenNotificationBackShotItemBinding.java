/*
 * Binds the views of the screen_notification_back_shot_item layout: a camera frame image, a
 * preview, title and message texts, buttons, and the frontShotBackIm and two Guideline ids also
 * used in ScreenMynumberThicknessShotItemBinding. inflate leads to bind, which looks up twelve
 * children by id in a fixed order and stops at the first one absent with an exception. Otherwise
 * bind builds the binding through the private constructor. The root ConstraintLayout is stored
 * twice, in rootView and in screenFrontShotItemRelative, and all fields are final.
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

public final class ScreenNotificationBackShotItemBinding implements ViewBinding {
  /**
   * Returned by getRoot; the same object also sits in screenFrontShotItemRelative.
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
  public final ImageView notificationBackShotCameraFrame;

  @NonNull
  public final ImageButton notificationBackShotLeftButton;

  @NonNull
  public final TextView notificationBackShotMessage;

  @NonNull
  public final ImageView notificationBackShotPreview;

  @NonNull
  public final ImageButton notificationBackShotRightButton;

  @NonNull
  public final ImageButton notificationBackShotRightButton2;

  @NonNull
  public final TextView notificationBackShotTitle;

  /**
   * Typed as RelativeLayout because that is what bind reads for this id. Code that casts it or
   * sets listeners on it must work with that type.
   */
  @NonNull
  public final RelativeLayout notificationBackShotTitleBackButton;

  @NonNull
  public final TextView notificationBackShotTitleSub;

  /**
   * Filled from the root view by cast, not by lookup, so it always equals getRoot().
   */
  @NonNull
  public final ConstraintLayout screenFrontShotItemRelative;

  private ScreenNotificationBackShotItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView frontShotBackIm, @NonNull Guideline headerGuide,
      @NonNull Guideline imageBottomGuide, @NonNull ImageView notificationBackShotCameraFrame,
      @NonNull ImageButton notificationBackShotLeftButton,
      @NonNull TextView notificationBackShotMessage, @NonNull ImageView notificationBackShotPreview,
      @NonNull ImageButton notificationBackShotRightButton,
      @NonNull ImageButton notificationBackShotRightButton2,
      @NonNull TextView notificationBackShotTitle,
      @NonNull RelativeLayout notificationBackShotTitleBackButton,
      @NonNull TextView notificationBackShotTitleSub,
      @NonNull ConstraintLayout screenFrontShotItemRelative) {
    this.rootView = rootView;
    this.frontShotBackIm = frontShotBackIm;
    this.headerGuide = headerGuide;
    this.imageBottomGuide = imageBottomGuide;
    this.notificationBackShotCameraFrame = notificationBackShotCameraFrame;
    this.notificationBackShotLeftButton = notificationBackShotLeftButton;
    this.notificationBackShotMessage = notificationBackShotMessage;
    this.notificationBackShotPreview = notificationBackShotPreview;
    this.notificationBackShotRightButton = notificationBackShotRightButton;
    this.notificationBackShotRightButton2 = notificationBackShotRightButton2;
    this.notificationBackShotTitle = notificationBackShotTitle;
    this.notificationBackShotTitleBackButton = notificationBackShotTitleBackButton;
    this.notificationBackShotTitleSub = notificationBackShotTitleSub;
    this.screenFrontShotItemRelative = screenFrontShotItemRelative;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates detached with no parent, so the caller must add getRoot() to a view tree. The root's
   * declared layout params get no container to resolve against.
   */
  @NonNull
  public static ScreenNotificationBackShotItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * If attachToParent is true, parent must not be null, because the view is added to it with
   * addView. A parent passed with false is used only to build layout params.
   */
  @NonNull
  public static ScreenNotificationBackShotItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is kept false so the returned view is this layout's root. With true the inflater
    // would return parent, and bind would look for these ids in the wrong tree.
    View root = inflater.inflate(R.layout.screen_notification_back_shot_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Expects rootView to be a ConstraintLayout with all twelve ids somewhere below it. The first
   * absent id ends the block, and a root of another type fails at the cast with
   * ClassCastException.
   */
  @NonNull
  public static ScreenNotificationBackShotItemBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing id is reported after the block.
    int id;
    missingId: {
      id = R.id.frontShotBackIm;
      ImageView frontShotBackIm = ViewBindings.findChildViewById(rootView, id);
      if (frontShotBackIm == null) {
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

      // From here on, the resource ids are snake_case while the fields stay camelCase. Renaming an
      // id in the layout means changing the R.id reference here, not the field name.
      id = R.id.notification_back_shot_camera_frame;
      ImageView notificationBackShotCameraFrame = ViewBindings.findChildViewById(rootView, id);
      if (notificationBackShotCameraFrame == null) {
        break missingId;
      }

      id = R.id.notification_back_shot_left_button;
      ImageButton notificationBackShotLeftButton = ViewBindings.findChildViewById(rootView, id);
      if (notificationBackShotLeftButton == null) {
        break missingId;
      }

      id = R.id.notification_back_shot_message;
      TextView notificationBackShotMessage = ViewBindings.findChildViewById(rootView, id);
      if (notificationBackShotMessage == null) {
        break missingId;
      }

      id = R.id.notification_back_shot_preview;
      ImageView notificationBackShotPreview = ViewBindings.findChildViewById(rootView, id);
      if (notificationBackShotPreview == null) {
        break missingId;
      }

      id = R.id.notification_back_shot_right_button;
      ImageButton notificationBackShotRightButton = ViewBindings.findChildViewById(rootView, id);
      if (notificationBackShotRightButton == null) {
        break missingId;
      }

      id = R.id.notification_back_shot_right_button2;
      ImageButton notificationBackShotRightButton2 = ViewBindings.findChildViewById(rootView, id);
      if (notificationBackShotRightButton2 == null) {
        break missingId;
      }

      id = R.id.notification_back_shot_title;
      TextView notificationBackShotTitle = ViewBindings.findChildViewById(rootView, id);
      if (notificationBackShotTitle == null) {
        break missingId;
      }

      id = R.id.notification_back_shot_title_back_button;
      RelativeLayout notificationBackShotTitleBackButton = ViewBindings.findChildViewById(rootView, id);
      if (notificationBackShotTitleBackButton == null) {
        break missingId;
      }

      id = R.id.notification_back_shot_title_sub;
      TextView notificationBackShotTitleSub = ViewBindings.findChildViewById(rootView, id);
      if (notificationBackShotTitleSub == null) {
        break missingId;
      }

      // Cast rather than looked up, because findChildViewById searches only the root's descendants
      // and cannot return the root itself.
      ConstraintLayout screenFrontShotItemRelative = (ConstraintLayout) rootView;

      // Reached only after all twelve lookups returned non-null. The root is passed both as
      // rootView and as screenFrontShotItemRelative.
      return new ScreenNotificationBackShotItemBinding((ConstraintLayout) rootView, frontShotBackIm,
          headerGuide, imageBottomGuide, notificationBackShotCameraFrame,
          notificationBackShotLeftButton, notificationBackShotMessage, notificationBackShotPreview,
          notificationBackShotRightButton, notificationBackShotRightButton2,
          notificationBackShotTitle, notificationBackShotTitleBackButton,
          notificationBackShotTitleSub, screenFrontShotItemRelative);
    }
    // id still holds the value from the failed lookup. For example, if
    // notification_back_shot_preview is missing, the message names that resource, not any id
    // checked later.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
