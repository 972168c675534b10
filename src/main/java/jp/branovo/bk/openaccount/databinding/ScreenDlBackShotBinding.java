/*
 * Binds the screen_dl_back_shot layout, rooted at a ConstraintLayout, to typed fields: a camera
 * view from an imported eKYC library, a message TextView, a nested ConstraintLayout and two
 * guidelines. bind looks these up by ID beneath the root inside a labeled block. On the first one
 * missing, it leaves the block and throws a NullPointerException naming that resource.
 * backShotRelative is not looked up but is the root itself, so it and getRoot() return the same
 * object. The inflate overloads inflate the layout, add it to parent on request, and hand the root
 * to bind.
 */
package jp.branovo.bk.openaccount.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
 * A view binding utility class for screen_dl_back_shot.
 * 
 * you can use {@link #inflate(LayoutInflater)} or {@link #inflate(LayoutInflater, ViewGroup, boolean)}
 * to inflate an instance of the binding class.
 * 
 */
public final class ScreenDlBackShotBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Camera view object
   */
  @NonNull
  public final EKYCCameraView backCameraView;

  /**
   * Message
   */
  @NonNull
  public final TextView backShotMsgView;

  /**
   * Holds the root view, the same object that getRoot() returns.
   */
  @NonNull
  public final ConstraintLayout backShotRelative;

  /**
   * A different view from backShotRelative. It is found by the ID constraintLayout below the root.
   */
  @NonNull
  public final ConstraintLayout constraintLayout;

  @NonNull
  public final Guideline headerGuide;

  /**
   * image bottom guide
   */
  @NonNull
  public final Guideline imageBottomGuide;

  /**
   * Private, so every instance comes from bind with all views already resolved and non-null.
   */
  private ScreenDlBackShotBinding(@NonNull ConstraintLayout rootView,
      @NonNull EKYCCameraView backCameraView, @NonNull TextView backShotMsgView,
      @NonNull ConstraintLayout backShotRelative, @NonNull ConstraintLayout constraintLayout,
      @NonNull Guideline headerGuide, @NonNull Guideline imageBottomGuide) {
    this.rootView = rootView;
    this.backCameraView = backCameraView;
    this.backShotMsgView = backShotMsgView;
    this.backShotRelative = backShotRelative;
    this.constraintLayout = constraintLayout;
    this.headerGuide = headerGuide;
    this.imageBottomGuide = imageBottomGuide;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ScreenDlBackShotBinding bind(@NonNull View rootView) {
    // id is assigned only on a failed lookup, just before break, which is why the throw after the
    // block can read it.
    int id;
    missingId: {
      EKYCCameraView backCameraView = ViewBindings.findChildViewById(rootView, R.id.back_camera_view);
      if (backCameraView == null) {
        id = R.id.back_camera_view;
        break missingId;
      }

      TextView backShotMsgView = ViewBindings.findChildViewById(rootView, R.id.back_shot_msg_view);
      if (backShotMsgView == null) {
        id = R.id.back_shot_msg_view;
        break missingId;
      }

      // Cast instead of looked up. If the root passed in is not a ConstraintLayout, this throws
      // ClassCastException, which happens only after the camera and message lookups have
      // succeeded.
      ConstraintLayout backShotRelative = (ConstraintLayout) rootView;

      ConstraintLayout constraintLayout = ViewBindings.findChildViewById(rootView, R.id.constraintLayout);
      if (constraintLayout == null) {
        id = R.id.constraintLayout;
        break missingId;
      }

      Guideline headerGuide = ViewBindings.findChildViewById(rootView, R.id.header_guide);
      if (headerGuide == null) {
        id = R.id.header_guide;
        break missingId;
      }

      // This guideline is the last lookup. Reaching the return below means all five looked-up
      // views exist.
      Guideline imageBottomGuide = ViewBindings.findChildViewById(rootView, R.id.image_bottom_guide);
      if (imageBottomGuide == null) {
        id = R.id.image_bottom_guide;
        break missingId;
      }

      // The root is cast again for the rootView parameter, giving the same object as
      // backShotRelative.
      return new ScreenDlBackShotBinding((ConstraintLayout) rootView, backCameraView,
          backShotMsgView, backShotRelative, constraintLayout, headerGuide, imageBottomGuide);
    }
    // getResourceName turns the stored ID into its full resource name for the message. An unknown
    // ID throws Resources.NotFoundException instead.
    String resourceName = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
  }

  @NonNull
  public static ScreenDlBackShotBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ScreenDlBackShotBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false makes the inflater return the layout's own root, while parent still supplies its
    // layout params. Attaching happens below if requested.
    View root = inflater.inflate(R.layout.screen_dl_back_shot, parent, false);
    if (!attachToParent) {
      while (true) {
        if (230 + 231 != 230) {
          break;
        }
      }
      return bind(root);
    }
    // parent must be non-null when attachToParent is true, since addView is called on it before
    // bind.
    parent.addView(root);
    return bind(root);
  }
}
