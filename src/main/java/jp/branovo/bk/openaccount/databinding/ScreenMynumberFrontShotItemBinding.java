/*
 * Holds typed references to the fourteen views of the screen_mynumber_front_shot_item layout,
 * including its buttons, texts, preview image and guidelines. Both inflate methods end in bind,
 * which resolves twelve children by id in a fixed order. Bind throws as soon as one is absent,
 * naming its id, and otherwise hands all of them to the private constructor. The root is not
 * looked up: it is cast to ConstraintLayout and stored both as rootView and as
 * screenFrontShotItemRelative, so those two fields always refer to the same object.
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

public final class ScreenMynumberFrontShotItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Declared as a RelativeLayout, so the view with this id in the layout must be one, even though
   * the name calls it a button.
   */
  @NonNull
  public final RelativeLayout b47PersonalNumFrontShotBackButton;

  @NonNull
  public final ImageButton b47PersonalNumFrontShotLeftButton;

  @NonNull
  public final TextView b47PersonalNumFrontShotMessage;

  @NonNull
  public final ImageView b47PersonalNumFrontShotPreview;

  @NonNull
  public final ImageButton b47PersonalNumFrontShotRightButton;

  /**
   * A second, separate view from b47PersonalNumFrontShotRightButton, looked up under its own id.
   */
  @NonNull
  public final ImageButton b47PersonalNumFrontShotRightButton2;

  @NonNull
  public final TextView b47PersonalNumFrontShotTitle;

  @NonNull
  public final TextView b47PersonalNumFrontShotTitleSub;

  @NonNull
  public final ImageView frontShotBackIm;

  @NonNull
  public final Guideline headerGuide;

  @NonNull
  public final Guideline imageBottomGuide;

  /**
   * Same object as rootView, taken from the root itself instead of by id lookup.
   */
  @NonNull
  public final ConstraintLayout screenFrontShotItemRelative;

  /**
   * Typed as plain View, so whatever widget carries this id is accepted without a type check
   * beyond View.
   */
  @NonNull
  public final View titleBackground;

  private ScreenMynumberFrontShotItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull RelativeLayout b47PersonalNumFrontShotBackButton,
      @NonNull ImageButton b47PersonalNumFrontShotLeftButton,
      @NonNull TextView b47PersonalNumFrontShotMessage,
      @NonNull ImageView b47PersonalNumFrontShotPreview,
      @NonNull ImageButton b47PersonalNumFrontShotRightButton,
      @NonNull ImageButton b47PersonalNumFrontShotRightButton2,
      @NonNull TextView b47PersonalNumFrontShotTitle,
      @NonNull TextView b47PersonalNumFrontShotTitleSub, @NonNull ImageView frontShotBackIm,
      @NonNull Guideline headerGuide, @NonNull Guideline imageBottomGuide,
      @NonNull ConstraintLayout screenFrontShotItemRelative, @NonNull View titleBackground) {
    this.rootView = rootView;
    this.b47PersonalNumFrontShotBackButton = b47PersonalNumFrontShotBackButton;
    this.b47PersonalNumFrontShotLeftButton = b47PersonalNumFrontShotLeftButton;
    this.b47PersonalNumFrontShotMessage = b47PersonalNumFrontShotMessage;
    this.b47PersonalNumFrontShotPreview = b47PersonalNumFrontShotPreview;
    this.b47PersonalNumFrontShotRightButton = b47PersonalNumFrontShotRightButton;
    this.b47PersonalNumFrontShotRightButton2 = b47PersonalNumFrontShotRightButton2;
    this.b47PersonalNumFrontShotTitle = b47PersonalNumFrontShotTitle;
    this.b47PersonalNumFrontShotTitleSub = b47PersonalNumFrontShotTitleSub;
    this.frontShotBackIm = frontShotBackIm;
    this.headerGuide = headerGuide;
    this.imageBottomGuide = imageBottomGuide;
    this.screenFrontShotItemRelative = screenFrontShotItemRelative;
    this.titleBackground = titleBackground;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the root passed to bind, which is also screenFrontShotItemRelative.
    return rootView;
  }

  @NonNull
  public static ScreenMynumberFrontShotItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, so the caller must add getRoot() to a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ScreenMynumberFrontShotItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when attaching, so the inflater returns the layout root, not the
    // parent. The parent only provides layout params, and the add below does the attaching.
    View root = inflater.inflate(R.layout.screen_mynumber_front_shot_item, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true, otherwise this throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ScreenMynumberFrontShotItemBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Every failed check breaks out to the throw after this block, with id naming the view that
    // was not found. Because the lookups run top to bottom, the first missing one wins. For
    // example, with frontShotBackIm and titleBackground both absent, only frontShotBackIm is
    // reported.
    missingId: {
      id = R.id.b47PersonalNumFrontShotBackButton;
      // The result is cast to the declared type on assignment, so a view of the wrong class under
      // this id raises ClassCastException, not the missing-view error.
      RelativeLayout b47PersonalNumFrontShotBackButton = ViewBindings.findChildViewById(rootView, id);
      if (b47PersonalNumFrontShotBackButton == null) {
        break missingId;
      }

      id = R.id.b47PersonalNumFrontShotLeftButton;
      ImageButton b47PersonalNumFrontShotLeftButton = ViewBindings.findChildViewById(rootView, id);
      if (b47PersonalNumFrontShotLeftButton == null) {
        break missingId;
      }

      id = R.id.b47PersonalNumFrontShotMessage;
      TextView b47PersonalNumFrontShotMessage = ViewBindings.findChildViewById(rootView, id);
      if (b47PersonalNumFrontShotMessage == null) {
        break missingId;
      }

      id = R.id.b47PersonalNumFrontShotPreview;
      ImageView b47PersonalNumFrontShotPreview = ViewBindings.findChildViewById(rootView, id);
      if (b47PersonalNumFrontShotPreview == null) {
        break missingId;
      }

      id = R.id.b47PersonalNumFrontShotRightButton;
      ImageButton b47PersonalNumFrontShotRightButton = ViewBindings.findChildViewById(rootView, id);
      if (b47PersonalNumFrontShotRightButton == null) {
        break missingId;
      }

      id = R.id.b47PersonalNumFrontShotRightButton2;
      ImageButton b47PersonalNumFrontShotRightButton2 = ViewBindings.findChildViewById(rootView, id);
      if (b47PersonalNumFrontShotRightButton2 == null) {
        break missingId;
      }

      id = R.id.b47PersonalNumFrontShotTitle;
      TextView b47PersonalNumFrontShotTitle = ViewBindings.findChildViewById(rootView, id);
      if (b47PersonalNumFrontShotTitle == null) {
        break missingId;
      }

      id = R.id.b47PersonalNumFrontShotTitleSub;
      TextView b47PersonalNumFrontShotTitleSub = ViewBindings.findChildViewById(rootView, id);
      if (b47PersonalNumFrontShotTitleSub == null) {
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

      // No id is assigned here, so a root that is not a ConstraintLayout fails with
      // ClassCastException instead of the named-view message.
      ConstraintLayout screenFrontShotItemRelative = (ConstraintLayout) rootView;

      id = R.id.titleBackground;
      View titleBackground = ViewBindings.findChildViewById(rootView, id);
      if (titleBackground == null) {
        break missingId;
      }

      // Passes the root twice, as rootView and as screenFrontShotItemRelative, matching the cast
      // above.
      return new ScreenMynumberFrontShotItemBinding((ConstraintLayout) rootView,
          b47PersonalNumFrontShotBackButton, b47PersonalNumFrontShotLeftButton,
          b47PersonalNumFrontShotMessage, b47PersonalNumFrontShotPreview,
          b47PersonalNumFrontShotRightButton, b47PersonalNumFrontShotRightButton2,
          b47PersonalNumFrontShotTitle, b47PersonalNumFrontShotTitleSub, frontShotBackIm,
          headerGuide, imageBottomGuide, screenFrontShotItemRelative, titleBackground);
    }
    // Resolves the recorded numeric id to its full resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
