/*
 * Binds the views of the screen_dl_back_shot_item layout to typed final fields, so callers reach
 * each child without their own id lookups. A caller either calls inflate, which builds the tree
 * from the layout resource and passes it to bind, or calls bind directly on a tree that already
 * exists. bind looks up each required child by id in a fixed order and throws at the first one
 * that is absent, so an instance only exists with every field set. The root must be a
 * ConstraintLayout, and it is held twice: as the private root returned by getRoot and as the
 * public screenBackShotItemRelative field.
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

public final class ScreenDlBackShotItemBinding implements ViewBinding {
  /**
   * Root of the inflated tree, returned by getRoot so the binding can be handed to anything that
   * accepts a ViewBinding.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageButton backShotLeftButton;

  @NonNull
  public final TextView backShotMessage;

  @NonNull
  public final ImageView backShotPreview;

  @NonNull
  public final ImageButton backShotRightButton;

  @NonNull
  public final ImageButton backShotRightButton2;

  @NonNull
  public final TextView backShotTitle;

  @NonNull
  public final TextView backShotTitleSub;

  @NonNull
  public final RelativeLayout frontShotBackButton;

  @NonNull
  public final ImageView frontShotBackIm;

  @NonNull
  public final Guideline headerGuide;

  @NonNull
  public final Guideline imageBottomGuide;

  /**
   * The same object as rootView, because bind fills it by casting the root rather than by looking
   * up an id.
   */
  @NonNull
  public final ConstraintLayout screenBackShotItemRelative;

  @NonNull
  public final View titleBackground;

  /**
   * Private, so instances come only from bind, which has already checked every child argument for
   * null.
   */
  private ScreenDlBackShotItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageButton backShotLeftButton, @NonNull TextView backShotMessage,
      @NonNull ImageView backShotPreview, @NonNull ImageButton backShotRightButton,
      @NonNull ImageButton backShotRightButton2, @NonNull TextView backShotTitle,
      @NonNull TextView backShotTitleSub, @NonNull RelativeLayout frontShotBackButton,
      @NonNull ImageView frontShotBackIm, @NonNull Guideline headerGuide,
      @NonNull Guideline imageBottomGuide, @NonNull ConstraintLayout screenBackShotItemRelative,
      @NonNull View titleBackground) {
    this.rootView = rootView;
    this.backShotLeftButton = backShotLeftButton;
    this.backShotMessage = backShotMessage;
    this.backShotPreview = backShotPreview;
    this.backShotRightButton = backShotRightButton;
    this.backShotRightButton2 = backShotRightButton2;
    this.backShotTitle = backShotTitle;
    this.backShotTitleSub = backShotTitleSub;
    this.frontShotBackButton = frontShotBackButton;
    this.frontShotBackIm = frontShotBackIm;
    this.headerGuide = headerGuide;
    this.imageBottomGuide = imageBottomGuide;
    this.screenBackShotItemRelative = screenBackShotItemRelative;
    this.titleBackground = titleBackground;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ScreenDlBackShotItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is not attached and gets no layout params built from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ScreenDlBackShotItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attach set to false so the inflater can use it for layout params,
    // and attaching is done separately below; when attachToParent is true the parent must be
    // non-null for addView to succeed.
    View root = inflater.inflate(R.layout.screen_dl_back_shot_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Both inflate paths end in bind, so a layout lacking any required id throws here instead of
    // returning a partial binding.
    return bind(root);
  }

  @NonNull
  public static ScreenDlBackShotItemBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // A failed lookup breaks out of this labelled block with id still holding that view's id and
    // skips the constructor call. For example, if back_shot_preview is absent, id stays at
    // R.id.back_shot_preview and no later lookup runs.
    missingId: {
      id = R.id.back_shot_left_button;
      ImageButton backShotLeftButton = ViewBindings.findChildViewById(rootView, id);
      if (backShotLeftButton == null) {
        break missingId;
      }

      id = R.id.back_shot_message;
      TextView backShotMessage = ViewBindings.findChildViewById(rootView, id);
      if (backShotMessage == null) {
        break missingId;
      }

      id = R.id.back_shot_preview;
      ImageView backShotPreview = ViewBindings.findChildViewById(rootView, id);
      if (backShotPreview == null) {
        break missingId;
      }

      id = R.id.back_shot_right_button;
      ImageButton backShotRightButton = ViewBindings.findChildViewById(rootView, id);
      if (backShotRightButton == null) {
        break missingId;
      }

      id = R.id.back_shot_right_button2;
      ImageButton backShotRightButton2 = ViewBindings.findChildViewById(rootView, id);
      if (backShotRightButton2 == null) {
        break missingId;
      }

      id = R.id.back_shot_title;
      TextView backShotTitle = ViewBindings.findChildViewById(rootView, id);
      if (backShotTitle == null) {
        break missingId;
      }

      id = R.id.back_shot_title_sub;
      TextView backShotTitleSub = ViewBindings.findChildViewById(rootView, id);
      if (backShotTitleSub == null) {
        break missingId;
      }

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

      // The root is taken by cast, not by id; a root of another type throws ClassCastException
      // here, after the earlier lookups have passed.
      ConstraintLayout screenBackShotItemRelative = (ConstraintLayout) rootView;

      id = R.id.title_background;
      View titleBackground = ViewBindings.findChildViewById(rootView, id);
      if (titleBackground == null) {
        break missingId;
      }

      // rootView is cast again for the private root field, so getRoot and
      // screenBackShotItemRelative refer to the same object.
      return new ScreenDlBackShotItemBinding((ConstraintLayout) rootView, backShotLeftButton,
          backShotMessage, backShotPreview, backShotRightButton, backShotRightButton2,
          backShotTitle, backShotTitleSub, frontShotBackButton, frontShotBackIm, headerGuide,
          imageBottomGuide, screenBackShotItemRelative, titleBackground);
    }
    // Reached only through a break; the numeric id left by the failed lookup is turned into its
    // full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
