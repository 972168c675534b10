/*
 * Binds the views of the screen_notification_front_shot_item layout to typed final fields, so
 * callers reach each view without their own lookups. Callers either use one of the two inflate
 * methods, which both end in bind, or call bind on a view already inflated from this layout. bind
 * looks up all twelve required children by id in a fixed order. It builds the object only when
 * every one is found, and otherwise throws naming the first id it could not find. The root
 * ConstraintLayout is held twice, as rootView and as screenFrontShotItemRelative, and both refer
 * to the same object.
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

public final class ScreenNotificationFrontShotItemBinding implements ViewBinding {
  /**
   * Returned by getRoot. It is the same object as screenFrontShotItemRelative, since bind passes
   * the one cast root view for both.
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
  public final ImageView notificationFrontShotCameraFrame;

  @NonNull
  public final ImageButton notificationFrontShotLeftButton;

  @NonNull
  public final TextView notificationFrontShotMessage;

  @NonNull
  public final ImageView notificationFrontShotPreview;

  @NonNull
  public final ImageButton notificationFrontShotRightButton;

  @NonNull
  public final ImageButton notificationFrontShotRightButton2;

  @NonNull
  public final TextView notificationFrontShotTitle;

  @NonNull
  public final RelativeLayout notificationFrontShotTitleBackButton;

  @NonNull
  public final TextView notificationFrontShotTitleSub;

  /**
   * Not found by id: bind sets this from the root view itself, cast to ConstraintLayout.
   */
  @NonNull
  public final ConstraintLayout screenFrontShotItemRelative;

  private ScreenNotificationFrontShotItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView frontShotBackIm, @NonNull Guideline headerGuide,
      @NonNull Guideline imageBottomGuide, @NonNull ImageView notificationFrontShotCameraFrame,
      @NonNull ImageButton notificationFrontShotLeftButton,
      @NonNull TextView notificationFrontShotMessage,
      @NonNull ImageView notificationFrontShotPreview,
      @NonNull ImageButton notificationFrontShotRightButton,
      @NonNull ImageButton notificationFrontShotRightButton2,
      @NonNull TextView notificationFrontShotTitle,
      @NonNull RelativeLayout notificationFrontShotTitleBackButton,
      @NonNull TextView notificationFrontShotTitleSub,
      @NonNull ConstraintLayout screenFrontShotItemRelative) {
    this.rootView = rootView;
    this.frontShotBackIm = frontShotBackIm;
    this.headerGuide = headerGuide;
    this.imageBottomGuide = imageBottomGuide;
    this.notificationFrontShotCameraFrame = notificationFrontShotCameraFrame;
    this.notificationFrontShotLeftButton = notificationFrontShotLeftButton;
    this.notificationFrontShotMessage = notificationFrontShotMessage;
    this.notificationFrontShotPreview = notificationFrontShotPreview;
    this.notificationFrontShotRightButton = notificationFrontShotRightButton;
    this.notificationFrontShotRightButton2 = notificationFrontShotRightButton2;
    this.notificationFrontShotTitle = notificationFrontShotTitle;
    this.notificationFrontShotTitleBackButton = notificationFrontShotTitleBackButton;
    this.notificationFrontShotTitleSub = notificationFrontShotTitleSub;
    this.screenFrontShotItemRelative = screenFrontShotItemRelative;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Passes no parent and false, so the new root gets no layout params from a parent and is not
   * attached; the caller must add getRoot() to a hierarchy itself.
   */
  @NonNull
  public static ScreenNotificationFrontShotItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ScreenNotificationFrontShotItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when attachToParent is true. The parent only supplies layout
    // params here, and addView below does the attaching, so the returned root is the layout's own
    // root and not the parent, which is what bind needs.
    View root = inflater.inflate(R.layout.screen_notification_front_shot_item, parent, false);
    // A true attachToParent needs a non-null parent, because addView is called on it with no
    // check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a ConstraintLayout holding every required id below it; the casts before the
   * return throw ClassCastException if the root is another type.
   */
  @NonNull
  public static ScreenNotificationFrontShotItemBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing view can be reported by name.
    int id;
    // A failed lookup breaks out to the throw below with id still set to the id that failed.
    // Reaching the return therefore means all twelve lookups succeeded.
    missingId: {
      // The order of these lookups decides which id is reported. For example, if both header_guide
      // and notification_front_shot_title are missing, header_guide is checked first, so it is the
      // one named.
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

      id = R.id.notification_front_shot_camera_frame;
      ImageView notificationFrontShotCameraFrame = ViewBindings.findChildViewById(rootView, id);
      if (notificationFrontShotCameraFrame == null) {
        break missingId;
      }

      id = R.id.notification_front_shot_left_button;
      ImageButton notificationFrontShotLeftButton = ViewBindings.findChildViewById(rootView, id);
      if (notificationFrontShotLeftButton == null) {
        break missingId;
      }

      id = R.id.notification_front_shot_message;
      TextView notificationFrontShotMessage = ViewBindings.findChildViewById(rootView, id);
      if (notificationFrontShotMessage == null) {
        break missingId;
      }

      id = R.id.notification_front_shot_preview;
      ImageView notificationFrontShotPreview = ViewBindings.findChildViewById(rootView, id);
      if (notificationFrontShotPreview == null) {
        break missingId;
      }

      id = R.id.notification_front_shot_right_button;
      ImageButton notificationFrontShotRightButton = ViewBindings.findChildViewById(rootView, id);
      if (notificationFrontShotRightButton == null) {
        break missingId;
      }

      id = R.id.notification_front_shot_right_button_2;
      ImageButton notificationFrontShotRightButton2 = ViewBindings.findChildViewById(rootView, id);
      if (notificationFrontShotRightButton2 == null) {
        break missingId;
      }

      id = R.id.notification_front_shot_title;
      TextView notificationFrontShotTitle = ViewBindings.findChildViewById(rootView, id);
      if (notificationFrontShotTitle == null) {
        break missingId;
      }

      id = R.id.notification_front_shot_title_back_button;
      RelativeLayout notificationFrontShotTitleBackButton = ViewBindings.findChildViewById(rootView, id);
      if (notificationFrontShotTitleBackButton == null) {
        break missingId;
      }

      id = R.id.notification_front_shot_title_sub;
      TextView notificationFrontShotTitleSub = ViewBindings.findChildViewById(rootView, id);
      if (notificationFrontShotTitleSub == null) {
        break missingId;
      }

      // Same view as the root passed to the constructor, so no lookup is needed.
      ConstraintLayout screenFrontShotItemRelative = (ConstraintLayout) rootView;

      return new ScreenNotificationFrontShotItemBinding((ConstraintLayout) rootView, frontShotBackIm,
          headerGuide, imageBottomGuide, notificationFrontShotCameraFrame,
          notificationFrontShotLeftButton, notificationFrontShotMessage,
          notificationFrontShotPreview, notificationFrontShotRightButton,
          notificationFrontShotRightButton2, notificationFrontShotTitle,
          notificationFrontShotTitleBackButton, notificationFrontShotTitleSub,
          screenFrontShotItemRelative);
    }
    // getResourceName turns the int id into its "package:id/entry" form, so a missing header_guide
    // yields a message ending in ":id/header_guide".
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here rather than returning null means a layout that does not match this class fails
    // at bind time, not later at first use of a field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
