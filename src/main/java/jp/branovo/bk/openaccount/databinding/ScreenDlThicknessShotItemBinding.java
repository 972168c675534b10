/*
 * Binds the screen_dl_thickness_shot_item layout. It exposes a back-button container, three image
 * buttons, title, subtitle and message texts, a preview and a back image, two guidelines and a
 * title background view as typed fields. inflate creates the tree from
 * R.layout.screen_dl_thickness_shot_item and passes it to bind. bind checks twelve ids one after
 * another and throws on the first that yields no view. The root itself fills both getRoot and
 * screenBackShotItemRelative, and it has to be a ConstraintLayout. Because the constructor is
 * private, every instance passes through bind.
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

public final class ScreenDlThicknessShotItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as a RelativeLayout rather than a button. The single-s spelling mirrors the id
   * dl_thicknes_shot_back_button that bind looks up.
   */
  @NonNull
  public final RelativeLayout dlThicknesShotBackButton;

  @NonNull
  public final ImageButton dlThicknessShotLeftButton;

  @NonNull
  public final TextView dlThicknessShotMessage;

  @NonNull
  public final ImageView dlThicknessShotPreview;

  @NonNull
  public final ImageButton dlThicknessShotRightButton;

  @NonNull
  public final ImageButton dlThicknessShotRightButton2;

  @NonNull
  public final TextView dlThicknessShotTitle;

  @NonNull
  public final TextView dlThicknessShotTitleSub;

  @NonNull
  public final ImageView frontShotBackIm;

  @NonNull
  public final Guideline headerGuide;

  @NonNull
  public final Guideline imageBottomGuide;

  /**
   * The root view itself, not a child. bind fills it by casting rootView, so it is always the same
   * object that getRoot returns.
   */
  @NonNull
  public final ConstraintLayout screenBackShotItemRelative;

  /**
   * Typed as a plain View, so callers get only View methods here unless they cast.
   */
  @NonNull
  public final View titleBackground;

  private ScreenDlThicknessShotItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull RelativeLayout dlThicknesShotBackButton,
      @NonNull ImageButton dlThicknessShotLeftButton, @NonNull TextView dlThicknessShotMessage,
      @NonNull ImageView dlThicknessShotPreview, @NonNull ImageButton dlThicknessShotRightButton,
      @NonNull ImageButton dlThicknessShotRightButton2, @NonNull TextView dlThicknessShotTitle,
      @NonNull TextView dlThicknessShotTitleSub, @NonNull ImageView frontShotBackIm,
      @NonNull Guideline headerGuide, @NonNull Guideline imageBottomGuide,
      @NonNull ConstraintLayout screenBackShotItemRelative, @NonNull View titleBackground) {
    this.rootView = rootView;
    this.dlThicknesShotBackButton = dlThicknesShotBackButton;
    this.dlThicknessShotLeftButton = dlThicknessShotLeftButton;
    this.dlThicknessShotMessage = dlThicknessShotMessage;
    this.dlThicknessShotPreview = dlThicknessShotPreview;
    this.dlThicknessShotRightButton = dlThicknessShotRightButton;
    this.dlThicknessShotRightButton2 = dlThicknessShotRightButton2;
    this.dlThicknessShotTitle = dlThicknessShotTitle;
    this.dlThicknessShotTitleSub = dlThicknessShotTitleSub;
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
  public static ScreenDlThicknessShotItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Builds an unattached root with no parent, so the layout's root attributes are not resolved
    // against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ScreenDlThicknessShotItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with the parent but attach set to false yields layout params sized for that
    // parent. The explicit addView below then attaches it, which requires parent to be non-null
    // whenever attachToParent is true.
    View root = inflater.inflate(R.layout.screen_dl_thickness_shot_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ScreenDlThicknessShotItemBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported below.
    int id;
    missingId: {
      // Each id is assigned before its lookup, so after a break the variable still names the view
      // that was missing. A new check must keep this assign-then-test order.
      id = R.id.dl_thicknes_shot_back_button;
      RelativeLayout dlThicknesShotBackButton = ViewBindings.findChildViewById(rootView, id);
      if (dlThicknesShotBackButton == null) {
        break missingId;
      }

      id = R.id.dl_thickness_shot_leftButton;
      ImageButton dlThicknessShotLeftButton = ViewBindings.findChildViewById(rootView, id);
      if (dlThicknessShotLeftButton == null) {
        break missingId;
      }

      id = R.id.dl_thickness_shot_message;
      TextView dlThicknessShotMessage = ViewBindings.findChildViewById(rootView, id);
      if (dlThicknessShotMessage == null) {
        break missingId;
      }

      id = R.id.dl_thickness_shot_preview;
      ImageView dlThicknessShotPreview = ViewBindings.findChildViewById(rootView, id);
      if (dlThicknessShotPreview == null) {
        break missingId;
      }

      id = R.id.dl_thickness_shot_rightButton;
      ImageButton dlThicknessShotRightButton = ViewBindings.findChildViewById(rootView, id);
      if (dlThicknessShotRightButton == null) {
        break missingId;
      }

      id = R.id.dl_thickness_shot_rightButton2;
      ImageButton dlThicknessShotRightButton2 = ViewBindings.findChildViewById(rootView, id);
      if (dlThicknessShotRightButton2 == null) {
        break missingId;
      }

      id = R.id.dl_thickness_shot_title;
      TextView dlThicknessShotTitle = ViewBindings.findChildViewById(rootView, id);
      if (dlThicknessShotTitle == null) {
        break missingId;
      }

      id = R.id.dl_thickness_shot_titleSub;
      TextView dlThicknessShotTitleSub = ViewBindings.findChildViewById(rootView, id);
      if (dlThicknessShotTitleSub == null) {
        break missingId;
      }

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

      // This cast comes only after eleven lookups have passed. A root of the wrong type therefore
      // surfaces as ClassCastException only once those views are all present.
      ConstraintLayout screenBackShotItemRelative = (ConstraintLayout) rootView;

      id = R.id.titleBackground;
      // Last lookup. titleBackground is the one child accepted as any View type, so no widget
      // class is required at this id.
      View titleBackground = ViewBindings.findChildViewById(rootView, id);
      if (titleBackground == null) {
        break missingId;
      }

      return new ScreenDlThicknessShotItemBinding((ConstraintLayout) rootView,
          dlThicknesShotBackButton, dlThicknessShotLeftButton, dlThicknessShotMessage,
          dlThicknessShotPreview, dlThicknessShotRightButton, dlThicknessShotRightButton2,
          dlThicknessShotTitle, dlThicknessShotTitleSub, frontShotBackIm, headerGuide,
          imageBottomGuide, screenBackShotItemRelative, titleBackground);
    }
    // Turns the int id into its package:type/entry name. For example, an absent preview gives a
    // message ending in :id/dl_thickness_shot_preview.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
