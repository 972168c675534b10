/*
 * Holds typed references to the views of the screen_mynumber_thickness_shot_item layout, so
 * callers reach them without their own id lookups. Both inflate overloads end in bind. bind finds
 * each of twelve required children by id, throws if any is absent, and hands the results to the
 * private constructor. All fields are final, so a binding does not change after bind returns.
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

public final class ScreenMynumberThicknessShotItemBinding implements ViewBinding {
  /**
   * The layout's top view, returned by getRoot; bind stores this same object in
   * screenBackShotItemRelative as well.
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
  public final ImageButton mnThicknessShotLeftButton;

  @NonNull
  public final TextView mnThicknessShotMessage;

  @NonNull
  public final ImageView mnThicknessShotPreview;

  @NonNull
  public final ImageButton mnThicknessShotRightButton;

  @NonNull
  public final ImageButton mnThicknessShotRightButton2;

  @NonNull
  public final TextView mnThicknessShotTitle;

  @NonNull
  public final TextView mnThicknessShotTitleSub;

  @NonNull
  public final RelativeLayout personalNumFrontShotThinknessButton;

  /**
   * Not looked up by id: bind casts the root view itself into this field, so it is the same object
   * that getRoot returns.
   */
  @NonNull
  public final ConstraintLayout screenBackShotItemRelative;

  @NonNull
  public final View titleBackground;

  /**
   * Private, so instances come only from bind, which has already checked every view argument for
   * null.
   */
  private ScreenMynumberThicknessShotItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView frontShotBackIm, @NonNull Guideline headerGuide,
      @NonNull Guideline imageBottomGuide, @NonNull ImageButton mnThicknessShotLeftButton,
      @NonNull TextView mnThicknessShotMessage, @NonNull ImageView mnThicknessShotPreview,
      @NonNull ImageButton mnThicknessShotRightButton,
      @NonNull ImageButton mnThicknessShotRightButton2, @NonNull TextView mnThicknessShotTitle,
      @NonNull TextView mnThicknessShotTitleSub,
      @NonNull RelativeLayout personalNumFrontShotThinknessButton,
      @NonNull ConstraintLayout screenBackShotItemRelative, @NonNull View titleBackground) {
    this.rootView = rootView;
    this.frontShotBackIm = frontShotBackIm;
    this.headerGuide = headerGuide;
    this.imageBottomGuide = imageBottomGuide;
    this.mnThicknessShotLeftButton = mnThicknessShotLeftButton;
    this.mnThicknessShotMessage = mnThicknessShotMessage;
    this.mnThicknessShotPreview = mnThicknessShotPreview;
    this.mnThicknessShotRightButton = mnThicknessShotRightButton;
    this.mnThicknessShotRightButton2 = mnThicknessShotRightButton2;
    this.mnThicknessShotTitle = mnThicknessShotTitle;
    this.mnThicknessShotTitleSub = mnThicknessShotTitleSub;
    this.personalNumFrontShotThinknessButton = personalNumFrontShotThinknessButton;
    this.screenBackShotItemRelative = screenBackShotItemRelative;
    this.titleBackground = titleBackground;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Passes no parent and does not attach, so the layout params declared on the root are not
   * applied from any container. The caller must add getRoot() to a view tree itself.
   */
  @NonNull
  public static ScreenMynumberThicknessShotItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, because addView is called on it. A
   * non-null parent with false still lets the inflater build layout params for that parent without
   * adding the view.
   */
  @NonNull
  public static ScreenMynumberThicknessShotItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here, so the inflater returns the layout's own root. With true it
    // would return parent, and bind would then search and cast the wrong view.
    View root = inflater.inflate(R.layout.screen_mynumber_thickness_shot_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts any view tree whose root is a ConstraintLayout holding these ids, not only one made by
   * inflate. A root of another type passes the lookups but fails at the cast with
   * ClassCastException.
   */
  @NonNull
  public static ScreenMynumberThicknessShotItemBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing id is reported after the block.
    int id;
    // id is set before each lookup, so on break it still holds the id that was not found. For
    // example, if mnThicknessShotPreview is absent, the five lookups before it pass, id stays at
    // R.id.mnThicknessShotPreview, and the exception names that resource.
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

      id = R.id.mnThicknessShotLeftButton;
      ImageButton mnThicknessShotLeftButton = ViewBindings.findChildViewById(rootView, id);
      if (mnThicknessShotLeftButton == null) {
        break missingId;
      }

      id = R.id.mnThicknessShotMessage;
      TextView mnThicknessShotMessage = ViewBindings.findChildViewById(rootView, id);
      if (mnThicknessShotMessage == null) {
        break missingId;
      }

      id = R.id.mnThicknessShotPreview;
      ImageView mnThicknessShotPreview = ViewBindings.findChildViewById(rootView, id);
      if (mnThicknessShotPreview == null) {
        break missingId;
      }

      id = R.id.mnThicknessShotRightButton;
      ImageButton mnThicknessShotRightButton = ViewBindings.findChildViewById(rootView, id);
      if (mnThicknessShotRightButton == null) {
        break missingId;
      }

      id = R.id.mnThicknessShotRightButton2;
      ImageButton mnThicknessShotRightButton2 = ViewBindings.findChildViewById(rootView, id);
      if (mnThicknessShotRightButton2 == null) {
        break missingId;
      }

      id = R.id.mnThicknessShotTitle;
      TextView mnThicknessShotTitle = ViewBindings.findChildViewById(rootView, id);
      if (mnThicknessShotTitle == null) {
        break missingId;
      }

      id = R.id.mnThicknessShotTitleSub;
      TextView mnThicknessShotTitleSub = ViewBindings.findChildViewById(rootView, id);
      if (mnThicknessShotTitleSub == null) {
        break missingId;
      }

      id = R.id.personalNumFrontShotThinknessButton;
      RelativeLayout personalNumFrontShotThinknessButton = ViewBindings.findChildViewById(rootView, id);
      if (personalNumFrontShotThinknessButton == null) {
        break missingId;
      }

      // The root is cast rather than searched for, because findChildViewById searches only below
      // rootView and would not match the root's own id.
      ConstraintLayout screenBackShotItemRelative = (ConstraintLayout) rootView;

      id = R.id.titleBackground;
      View titleBackground = ViewBindings.findChildViewById(rootView, id);
      if (titleBackground == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded. rootView is passed twice: once as the root and
      // once as screenBackShotItemRelative.
      return new ScreenMynumberThicknessShotItemBinding((ConstraintLayout) rootView, frontShotBackIm,
          headerGuide, imageBottomGuide, mnThicknessShotLeftButton, mnThicknessShotMessage,
          mnThicknessShotPreview, mnThicknessShotRightButton, mnThicknessShotRightButton2,
          mnThicknessShotTitle, mnThicknessShotTitleSub, personalNumFrontShotThinknessButton,
          screenBackShotItemRelative, titleBackground);
    }
    // getResourceName turns the int id into its package:type/name form, so the message shows a
    // readable name instead of a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
