/*
 * Binds the screen_b1_3_3_liveness_serfie_shot layout, rooted at a LinearLayout, to typed fields.
 * The fields cover a camera view from an imported eKYC library, text views, nested layouts, an
 * image, a plain view and six guidelines. bind resolves every field except linearContent by ID
 * beneath the root, in declaration order, inside a labeled block. The first lookup that fails
 * stores its ID and breaks out to a NullPointerException naming that resource, so one missing view
 * fails the whole bind. linearContent is the root itself, cast rather than looked up, and is
 * passed both as rootView and as linearContent. The inflate overloads inflate the layout, attach
 * it to parent on request, then call bind.
 */
package jp.branovo.bk.openaccount.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import jp.co.elbelio.ekyc.camera.EKYCCameraView;
import jp.branovo.bk.openaccount.R;

/**
 * A view binding utility class for screen_b1_3_3_liveness_serfie_shot.
 * 
 * you can use {@link #inflate(LayoutInflater)} or {@link #inflate(LayoutInflater, ViewGroup, boolean)}
 * to inflate an instance of the binding class.
 * 
 */
public final class ScreenB133LivenessSerfieShotBinding implements ViewBinding {
  /**
   * Holds the same object as linearContent, because bind passes the cast root for both parameters.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Camera view object
   */
  @NonNull
  public final EKYCCameraView b133LivenessSerfieShotCameraView;

  @NonNull
  public final RelativeLayout b133LivenessSerfieShotLeftButton;

  /**
   * Message
   */
  @NonNull
  public final TextView b133LivenessSerfieShotMessage;

  /**
   * A second, separately required TextView, distinct from b133LivenessSerfieShotMessage. Both must
   * exist in the layout under their own IDs.
   */
  @NonNull
  public final TextView b133LivenessSerfieShotMsgView;

  /**
   * The generic lookup is cast to ConstraintLayout on assignment. The view with this ID must
   * therefore be a ConstraintLayout, or bind throws ClassCastException.
   */
  @NonNull
  public final ConstraintLayout b133LivenessSerfieShotRelative;

  /**
   * title
   */
  @NonNull
  public final TextView b133LivenessSerfieShotTitle;

  /**
   * title space part
   */
  @NonNull
  public final RelativeLayout b133LivenessSerfieShotTitleSpc;

  /**
   * sub title
   */
  @NonNull
  public final TextView b133LivenessSerfieShotTitleSub;

  /**
   * A different view from b133LivenessSerfieShotRelative. It is found by the ID constraintLayout
   * below the root, and both are required.
   */
  @NonNull
  public final ConstraintLayout constraintLayout;

  @NonNull
  public final ImageView frontShotBackIm;

  /**
   * Guidelines are looked up like any other child. Each of the six guideline fields must therefore
   * exist in the layout, even though guidelines only serve to position other views.
   */
  @NonNull
  public final Guideline headerGuide;

  /**
   * linear layout
   */
  @NonNull
  public final LinearLayout linearContent;

  /**
   * The message guidelines are checked after headerGuide and before the preview guidelines. A
   * missing one is reported only if every earlier lookup has succeeded.
   */
  @NonNull
  public final Guideline messageLeftGuide;

  @NonNull
  public final Guideline messageRightGuide;

  @NonNull
  public final Guideline messageTopGuide;

  @NonNull
  public final Guideline previewLeftGuide;

  @NonNull
  public final Guideline previewRightGuide;

  /**
   * Typed as plain View, so any view class with this ID satisfies the lookup. It is the last
   * lookup, so it is checked only once all the others have succeeded.
   */
  @NonNull
  public final View titleBackground;

  /**
   * Private: instances come only from bind, which hands over non-null views only. rootView and
   * linearContent arrive as the same object.
   */
  private ScreenB133LivenessSerfieShotBinding(@NonNull LinearLayout rootView,
      @NonNull EKYCCameraView b133LivenessSerfieShotCameraView,
      @NonNull RelativeLayout b133LivenessSerfieShotLeftButton,
      @NonNull TextView b133LivenessSerfieShotMessage,
      @NonNull TextView b133LivenessSerfieShotMsgView,
      @NonNull ConstraintLayout b133LivenessSerfieShotRelative,
      @NonNull TextView b133LivenessSerfieShotTitle,
      @NonNull RelativeLayout b133LivenessSerfieShotTitleSpc,
      @NonNull TextView b133LivenessSerfieShotTitleSub,
      @NonNull ConstraintLayout constraintLayout, @NonNull ImageView frontShotBackIm,
      @NonNull Guideline headerGuide, @NonNull LinearLayout linearContent,
      @NonNull Guideline messageLeftGuide, @NonNull Guideline messageRightGuide,
      @NonNull Guideline messageTopGuide, @NonNull Guideline previewLeftGuide,
      @NonNull Guideline previewRightGuide, @NonNull View titleBackground) {
    this.rootView = rootView;
    this.b133LivenessSerfieShotCameraView = b133LivenessSerfieShotCameraView;
    this.b133LivenessSerfieShotLeftButton = b133LivenessSerfieShotLeftButton;
    this.b133LivenessSerfieShotMessage = b133LivenessSerfieShotMessage;
    this.b133LivenessSerfieShotMsgView = b133LivenessSerfieShotMsgView;
    this.b133LivenessSerfieShotRelative = b133LivenessSerfieShotRelative;
    this.b133LivenessSerfieShotTitle = b133LivenessSerfieShotTitle;
    this.b133LivenessSerfieShotTitleSpc = b133LivenessSerfieShotTitleSpc;
    this.b133LivenessSerfieShotTitleSub = b133LivenessSerfieShotTitleSub;
    this.constraintLayout = constraintLayout;
    this.frontShotBackIm = frontShotBackIm;
    this.headerGuide = headerGuide;
    this.linearContent = linearContent;
    this.messageLeftGuide = messageLeftGuide;
    this.messageRightGuide = messageRightGuide;
    this.messageTopGuide = messageTopGuide;
    this.previewLeftGuide = previewLeftGuide;
    this.previewRightGuide = previewRightGuide;
    this.titleBackground = titleBackground;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ScreenB133LivenessSerfieShotBinding bind(@NonNull View rootView) {
    // id is assigned only on a failed lookup, right before break, so every path to the throw below
    // has it set.
    int id;
    missingId: {
      // Lookups run in declaration order. When several views are missing from the layout, only the
      // first one, starting with the camera view, is named in the exception.
      EKYCCameraView b133LivenessSerfieShotCameraView = ViewBindings.findChildViewById(rootView, R.id.b1_3_3_liveness_serfie_shot_camera_view);
      if (b133LivenessSerfieShotCameraView == null) {
        id = R.id.b1_3_3_liveness_serfie_shot_camera_view;
        break missingId;
      }

      RelativeLayout b133LivenessSerfieShotLeftButton = ViewBindings.findChildViewById(rootView, R.id.b1_3_3_liveness_serfie_shot_left_button);
      if (b133LivenessSerfieShotLeftButton == null) {
        id = R.id.b1_3_3_liveness_serfie_shot_left_button;
        break missingId;
      }

      TextView b133LivenessSerfieShotMessage = ViewBindings.findChildViewById(rootView, R.id.b1_3_3_liveness_serfie_shot_message);
      if (b133LivenessSerfieShotMessage == null) {
        id = R.id.b1_3_3_liveness_serfie_shot_message;
        break missingId;
      }

      TextView b133LivenessSerfieShotMsgView = ViewBindings.findChildViewById(rootView, R.id.b1_3_3_liveness_serfie_shot_msg_view);
      if (b133LivenessSerfieShotMsgView == null) {
        id = R.id.b1_3_3_liveness_serfie_shot_msg_view;
        break missingId;
      }

      ConstraintLayout b133LivenessSerfieShotRelative = ViewBindings.findChildViewById(rootView, R.id.b1_3_3_liveness_serfie_shot_relative);
      if (b133LivenessSerfieShotRelative == null) {
        id = R.id.b1_3_3_liveness_serfie_shot_relative;
        break missingId;
      }

      TextView b133LivenessSerfieShotTitle = ViewBindings.findChildViewById(rootView, R.id.b1_3_3_liveness_serfie_shot_title);
      if (b133LivenessSerfieShotTitle == null) {
        id = R.id.b1_3_3_liveness_serfie_shot_title;
        break missingId;
      }

      RelativeLayout b133LivenessSerfieShotTitleSpc = ViewBindings.findChildViewById(rootView, R.id.b1_3_3_liveness_serfie_shot_title_spc);
      if (b133LivenessSerfieShotTitleSpc == null) {
        id = R.id.b1_3_3_liveness_serfie_shot_title_spc;
        break missingId;
      }

      TextView b133LivenessSerfieShotTitleSub = ViewBindings.findChildViewById(rootView, R.id.b1_3_3_liveness_serfie_shot_title_sub);
      if (b133LivenessSerfieShotTitleSub == null) {
        id = R.id.b1_3_3_liveness_serfie_shot_title_sub;
        break missingId;
      }

      ConstraintLayout constraintLayout = ViewBindings.findChildViewById(rootView, R.id.constraintLayout);
      if (constraintLayout == null) {
        id = R.id.constraintLayout;
        break missingId;
      }

      ImageView frontShotBackIm = ViewBindings.findChildViewById(rootView, R.id.front_shot_back_im);
      if (frontShotBackIm == null) {
        id = R.id.front_shot_back_im;
        break missingId;
      }

      Guideline headerGuide = ViewBindings.findChildViewById(rootView, R.id.header_guide);
      if (headerGuide == null) {
        id = R.id.header_guide;
        break missingId;
      }

      // Not looked up: the root is cast directly. The cast comes after the first eleven lookups,
      // so a root that is not a LinearLayout throws ClassCastException only once those succeed.
      LinearLayout linearContent = (LinearLayout) rootView;

      Guideline messageLeftGuide = ViewBindings.findChildViewById(rootView, R.id.message_left_guide);
      if (messageLeftGuide == null) {
        id = R.id.message_left_guide;
        break missingId;
      }

      Guideline messageRightGuide = ViewBindings.findChildViewById(rootView, R.id.message_right_guide);
      if (messageRightGuide == null) {
        id = R.id.message_right_guide;
        break missingId;
      }

      Guideline messageTopGuide = ViewBindings.findChildViewById(rootView, R.id.message_top_guide);
      if (messageTopGuide == null) {
        id = R.id.message_top_guide;
        break missingId;
      }

      Guideline previewLeftGuide = ViewBindings.findChildViewById(rootView, R.id.preview_left_guide);
      if (previewLeftGuide == null) {
        id = R.id.preview_left_guide;
        break missingId;
      }

      Guideline previewRightGuide = ViewBindings.findChildViewById(rootView, R.id.preview_right_guide);
      if (previewRightGuide == null) {
        id = R.id.preview_right_guide;
        break missingId;
      }

      View titleBackground = ViewBindings.findChildViewById(rootView, R.id.title_background);
      if (titleBackground == null) {
        id = R.id.title_background;
        break missingId;
      }

      // linearContent fills both the rootView and linearContent parameters, which is why getRoot()
      // and linearContent return the same view.
      return new ScreenB133LivenessSerfieShotBinding(linearContent, b133LivenessSerfieShotCameraView,
          b133LivenessSerfieShotLeftButton, b133LivenessSerfieShotMessage,
          b133LivenessSerfieShotMsgView, b133LivenessSerfieShotRelative, b133LivenessSerfieShotTitle,
          b133LivenessSerfieShotTitleSpc, b133LivenessSerfieShotTitleSub, constraintLayout,
          frontShotBackIm, headerGuide, linearContent, messageLeftGuide, messageRightGuide,
          messageTopGuide, previewLeftGuide, previewRightGuide, titleBackground);
    }
    // getResourceName turns the stored integer ID into its full resource name for the message. An
    // unknown ID throws Resources.NotFoundException instead.
    String resourceName = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
  }

  @NonNull
  public static ScreenB133LivenessSerfieShotBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent and no attachment. The root's layout params
    // from the XML are therefore not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ScreenB133LivenessSerfieShotBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent lets the inflater create layout params for the root. Passing false makes inflate
    // return the layout's root, which bind needs, rather than parent.
    View root = inflater.inflate(R.layout.screen_b1_3_3_liveness_serfie_shot, parent, false);
    if (!attachToParent) {
      while (true) {
        if (231 + 365 != 231) {
          break;
        }
      }
      return bind(root);
    }
    // parent must be non-null here, since attachToParent is true and addView is called on it.
    parent.addView(root);
    return bind(root);
  }
}
