/*
 * Inflates the screen_mynumber_back_shot_item layout, or wraps one already inflated, and exposes
 * its root ConstraintLayout and thirteen views as final fields. bind looks up twelve of them below
 * the root in a fixed order. The thirteenth, screenFrontShotItemRelative, is the root itself. Both
 * inflate overloads end in bind, the only caller of the private constructor, so a binding exists
 * only once every lookup has succeeded. Otherwise bind throws, naming the first id that was not
 * found.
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

public final class ScreenMynumberBackShotItemBinding implements ViewBinding {
  /**
   * The root passed to bind; screenFrontShotItemRelative refers to this same object.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView frontShotBackIm;

  /**
   * header_guide and image_bottom_guide are also looked up by ScreenMynumberBackShotBinding, which
   * causes no clash because each bind searches only under the root it is given.
   */
  @NonNull
  public final Guideline headerGuide;

  @NonNull
  public final Guideline imageBottomGuide;

  @NonNull
  public final ImageView mnBackShotCameraFrame;

  @NonNull
  public final ImageButton mnBackShotLeftButton;

  @NonNull
  public final TextView mnBackShotMessage;

  @NonNull
  public final ImageView mnBackShotPreview;

  @NonNull
  public final ImageButton mnBackShotRightButton;

  @NonNull
  public final ImageButton mnBackShotRightButton2;

  @NonNull
  public final TextView mnBackShotTitle;

  /**
   * Typed as RelativeLayout, so the view with this id must be that class or a subclass, or the
   * assignment in bind fails with ClassCastException.
   */
  @NonNull
  public final RelativeLayout mnBackShotTitleBackButton;

  @NonNull
  public final TextView mnBackShotTitleSub;

  /**
   * Same object as rootView, exposed as a public field; getRoot returns it too.
   */
  @NonNull
  public final ConstraintLayout screenFrontShotItemRelative;

  /**
   * Receives the root twice, as rootView and as screenFrontShotItemRelative; bind passes the same
   * cast object in both positions.
   */
  private ScreenMynumberBackShotItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView frontShotBackIm, @NonNull Guideline headerGuide,
      @NonNull Guideline imageBottomGuide, @NonNull ImageView mnBackShotCameraFrame,
      @NonNull ImageButton mnBackShotLeftButton, @NonNull TextView mnBackShotMessage,
      @NonNull ImageView mnBackShotPreview, @NonNull ImageButton mnBackShotRightButton,
      @NonNull ImageButton mnBackShotRightButton2, @NonNull TextView mnBackShotTitle,
      @NonNull RelativeLayout mnBackShotTitleBackButton, @NonNull TextView mnBackShotTitleSub,
      @NonNull ConstraintLayout screenFrontShotItemRelative) {
    this.rootView = rootView;
    this.frontShotBackIm = frontShotBackIm;
    this.headerGuide = headerGuide;
    this.imageBottomGuide = imageBottomGuide;
    this.mnBackShotCameraFrame = mnBackShotCameraFrame;
    this.mnBackShotLeftButton = mnBackShotLeftButton;
    this.mnBackShotMessage = mnBackShotMessage;
    this.mnBackShotPreview = mnBackShotPreview;
    this.mnBackShotRightButton = mnBackShotRightButton;
    this.mnBackShotRightButton2 = mnBackShotRightButton2;
    this.mnBackShotTitle = mnBackShotTitle;
    this.mnBackShotTitleBackButton = mnBackShotTitleBackButton;
    this.mnBackShotTitleSub = mnBackShotTitleSub;
    this.screenFrontShotItemRelative = screenFrontShotItemRelative;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ScreenMynumberBackShotItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ScreenMynumberBackShotItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflater returns this layout's root; parent only supplies
    // layout params unless attachToParent asks for the addView below.
    View root = inflater.inflate(R.layout.screen_mynumber_back_shot_item, parent, false);
    // parent must be non-null here, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ScreenMynumberBackShotItemBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // A break leaves id at the lookup that failed; e.g. if only mnBackShotPreview is absent, the
    // six lookups before it succeed, the block exits with id set to R.id.mnBackShotPreview, and
    // the five after it are skipped.
    missingId: {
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

      id = R.id.mnBackShotCameraFrame;
      ImageView mnBackShotCameraFrame = ViewBindings.findChildViewById(rootView, id);
      if (mnBackShotCameraFrame == null) {
        break missingId;
      }

      id = R.id.mnBackShotLeftButton;
      ImageButton mnBackShotLeftButton = ViewBindings.findChildViewById(rootView, id);
      if (mnBackShotLeftButton == null) {
        break missingId;
      }

      id = R.id.mnBackShotMessage;
      TextView mnBackShotMessage = ViewBindings.findChildViewById(rootView, id);
      if (mnBackShotMessage == null) {
        break missingId;
      }

      id = R.id.mnBackShotPreview;
      ImageView mnBackShotPreview = ViewBindings.findChildViewById(rootView, id);
      if (mnBackShotPreview == null) {
        break missingId;
      }

      id = R.id.mnBackShotRightButton;
      ImageButton mnBackShotRightButton = ViewBindings.findChildViewById(rootView, id);
      if (mnBackShotRightButton == null) {
        break missingId;
      }

      id = R.id.mnBackShotRightButton2;
      ImageButton mnBackShotRightButton2 = ViewBindings.findChildViewById(rootView, id);
      if (mnBackShotRightButton2 == null) {
        break missingId;
      }

      id = R.id.mnBackShotTitle;
      TextView mnBackShotTitle = ViewBindings.findChildViewById(rootView, id);
      if (mnBackShotTitle == null) {
        break missingId;
      }

      id = R.id.mnBackShotTitleBackButton;
      RelativeLayout mnBackShotTitleBackButton = ViewBindings.findChildViewById(rootView, id);
      if (mnBackShotTitleBackButton == null) {
        break missingId;
      }

      id = R.id.mnBackShotTitleSub;
      TextView mnBackShotTitleSub = ViewBindings.findChildViewById(rootView, id);
      if (mnBackShotTitleSub == null) {
        break missingId;
      }

      // The root gets no lookup because findChildViewById searches below rootView; if the inflated
      // root is not a ConstraintLayout, this cast throws ClassCastException, not the missing-view
      // error.
      ConstraintLayout screenFrontShotItemRelative = (ConstraintLayout) rootView;

      return new ScreenMynumberBackShotItemBinding((ConstraintLayout) rootView, frontShotBackIm,
          headerGuide, imageBottomGuide, mnBackShotCameraFrame, mnBackShotLeftButton,
          mnBackShotMessage, mnBackShotPreview, mnBackShotRightButton, mnBackShotRightButton2,
          mnBackShotTitle, mnBackShotTitleBackButton, mnBackShotTitleSub,
          screenFrontShotItemRelative);
    }
    // getResourceName turns the numeric id back into its package:id/name form for the message; it
    // runs only after a break, so id is always the first failed lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
