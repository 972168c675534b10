/*
 * Binds the views of the screen_dl_front_shot_item layout to typed final fields, so callers reach
 * each child without repeated id lookups. inflate builds the tree from the layout resource and
 * hands it to bind, and bind can also be called on an existing tree. bind looks up the children by
 * id in a fixed order and throws at the first one missing, so a returned instance never has an
 * empty field. The root must be a ConstraintLayout and is held both as the private root behind
 * getRoot and as the public screenFrontShotItemRelative field.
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

public final class ScreenDlFrontShotItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as RelativeLayout, so only the layout's own API is available through this field without
   * a cast.
   */
  @NonNull
  public final RelativeLayout frontShotBackButton;

  @NonNull
  public final ImageView frontShotBackIm;

  @NonNull
  public final ImageButton frontShotLeftButton;

  @NonNull
  public final TextView frontShotMessage;

  @NonNull
  public final ImageView frontShotPreview;

  @NonNull
  public final ImageButton frontShotRightButton;

  @NonNull
  public final ImageButton frontShotRightButton2;

  @NonNull
  public final TextView frontShotTitle;

  @NonNull
  public final TextView frontShotTitleSub;

  @NonNull
  public final Guideline headerGuide;

  @NonNull
  public final Guideline imageBottomGuide;

  /**
   * The same object as rootView; bind fills it by casting the root rather than by an id lookup.
   */
  @NonNull
  public final ConstraintLayout screenFrontShotItemRelative;

  @NonNull
  public final View titleBackground;

  /**
   * Private, so the only way to get an instance is through bind, which has checked each child for
   * null first.
   */
  private ScreenDlFrontShotItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull RelativeLayout frontShotBackButton, @NonNull ImageView frontShotBackIm,
      @NonNull ImageButton frontShotLeftButton, @NonNull TextView frontShotMessage,
      @NonNull ImageView frontShotPreview, @NonNull ImageButton frontShotRightButton,
      @NonNull ImageButton frontShotRightButton2, @NonNull TextView frontShotTitle,
      @NonNull TextView frontShotTitleSub, @NonNull Guideline headerGuide,
      @NonNull Guideline imageBottomGuide, @NonNull ConstraintLayout screenFrontShotItemRelative,
      @NonNull View titleBackground) {
    this.rootView = rootView;
    this.frontShotBackButton = frontShotBackButton;
    this.frontShotBackIm = frontShotBackIm;
    this.frontShotLeftButton = frontShotLeftButton;
    this.frontShotMessage = frontShotMessage;
    this.frontShotPreview = frontShotPreview;
    this.frontShotRightButton = frontShotRightButton;
    this.frontShotRightButton2 = frontShotRightButton2;
    this.frontShotTitle = frontShotTitle;
    this.frontShotTitleSub = frontShotTitleSub;
    this.headerGuide = headerGuide;
    this.imageBottomGuide = imageBottomGuide;
    this.screenFrontShotItemRelative = screenFrontShotItemRelative;
    this.titleBackground = titleBackground;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ScreenDlFrontShotItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root is neither attached nor given layout params from a
    // parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ScreenDlFrontShotItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent goes to the inflater only for layout params, with attaching done separately
    // below; attachToParent true requires a non-null parent for addView.
    View root = inflater.inflate(R.layout.screen_dl_front_shot_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ScreenDlFrontShotItemBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Any failed lookup breaks out of this labelled block with id left at the missing view's id,
    // so the constructor is never called. For example, if front_shot_title is absent, the lookups
    // for the title sub, guidelines and title background never run and front_shot_title is
    // reported.
    missingId: {
      id = R.id.front_shot_back_button;
      RelativeLayout frontShotBackButton = ViewBindings.findChildViewById(rootView, id);
      if (frontShotBackButton == null) {
        break missingId;
      }

      id = R.id.front_shot_back_im;
      ImageView frontShotBackIm = ViewBindings.findChildViewById(rootView, id);
      if (frontShotBackIm == null) {
        break missingId;
      }

      id = R.id.front_shot_left_button;
      ImageButton frontShotLeftButton = ViewBindings.findChildViewById(rootView, id);
      if (frontShotLeftButton == null) {
        break missingId;
      }

      id = R.id.front_shot_message;
      TextView frontShotMessage = ViewBindings.findChildViewById(rootView, id);
      if (frontShotMessage == null) {
        break missingId;
      }

      id = R.id.front_shot_preview;
      ImageView frontShotPreview = ViewBindings.findChildViewById(rootView, id);
      if (frontShotPreview == null) {
        break missingId;
      }

      id = R.id.front_shot_right_button;
      ImageButton frontShotRightButton = ViewBindings.findChildViewById(rootView, id);
      if (frontShotRightButton == null) {
        break missingId;
      }

      id = R.id.front_shot_right_button2;
      ImageButton frontShotRightButton2 = ViewBindings.findChildViewById(rootView, id);
      if (frontShotRightButton2 == null) {
        break missingId;
      }

      id = R.id.front_shot_title;
      TextView frontShotTitle = ViewBindings.findChildViewById(rootView, id);
      if (frontShotTitle == null) {
        break missingId;
      }

      id = R.id.front_shot_title_sub;
      TextView frontShotTitleSub = ViewBindings.findChildViewById(rootView, id);
      if (frontShotTitleSub == null) {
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

      // The root is cast, not found by id; a root of another type throws ClassCastException here
      // rather than the missing-view exception.
      ConstraintLayout screenFrontShotItemRelative = (ConstraintLayout) rootView;

      id = R.id.title_background;
      View titleBackground = ViewBindings.findChildViewById(rootView, id);
      if (titleBackground == null) {
        break missingId;
      }

      // rootView is cast again for the private root field, so getRoot and
      // screenFrontShotItemRelative return the same object.
      return new ScreenDlFrontShotItemBinding((ConstraintLayout) rootView, frontShotBackButton,
          frontShotBackIm, frontShotLeftButton, frontShotMessage, frontShotPreview,
          frontShotRightButton, frontShotRightButton2, frontShotTitle, frontShotTitleSub,
          headerGuide, imageBottomGuide, screenFrontShotItemRelative, titleBackground);
    }
    // Reached only through a break; the id from the failed lookup is resolved to its resource name
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
