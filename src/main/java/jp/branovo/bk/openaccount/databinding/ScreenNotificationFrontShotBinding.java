/*
 * Binds the views of the screen_notification_front_shot layout: an inner ConstraintLayout, two
 * Guidelines and a CameraView. inflate produces the detached root and hands it to bind. bind looks
 * up the four children in order, throws for the first one missing, and otherwise builds an
 * immutable binding through the private constructor.
 */
package jp.branovo.bk.openaccount.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import jp.branovo.bk.openaccount.R;
import jp.branovo.bk.openaccount.widget.CameraView;

public final class ScreenNotificationFrontShotBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A descendant found by the id constraintLayout, distinct from the root view that getRoot
   * returns.
   */
  @NonNull
  public final ConstraintLayout constraintLayout;

  @NonNull
  public final Guideline headerGuide;

  @NonNull
  public final Guideline imageBottomGuide;

  @NonNull
  public final CameraView notificationFrontShotCameraView;

  private ScreenNotificationFrontShotBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout constraintLayout, @NonNull Guideline headerGuide,
      @NonNull Guideline imageBottomGuide, @NonNull CameraView notificationFrontShotCameraView) {
    this.rootView = rootView;
    this.constraintLayout = constraintLayout;
    this.headerGuide = headerGuide;
    this.imageBottomGuide = imageBottomGuide;
    this.notificationFrontShotCameraView = notificationFrontShotCameraView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ScreenNotificationFrontShotBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * With attachToParent true, parent has to be non-null because addView is called on it. The
   * inflater is told not to attach either way, so bind receives the layout's own root.
   */
  @NonNull
  public static ScreenNotificationFrontShotBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.screen_notification_front_shot, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Example: if headerGuide is missing, the constraintLayout lookup passes and id stays at
   * R.id.headerGuide. The exception then names headerGuide, and the later ids are never checked.
   */
  @NonNull
  public static ScreenNotificationFrontShotBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing id is reported after the block.
    int id;
    missingId: {
      id = R.id.constraintLayout;
      ConstraintLayout constraintLayout = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayout == null) {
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

      id = R.id.notificationFrontShotCameraView;
      CameraView notificationFrontShotCameraView = ViewBindings.findChildViewById(rootView, id);
      if (notificationFrontShotCameraView == null) {
        break missingId;
      }

      // The cast of rootView to ConstraintLayout happens only after all four lookups succeed; any
      // other root type throws ClassCastException here.
      return new ScreenNotificationFrontShotBinding((ConstraintLayout) rootView, constraintLayout,
          headerGuide, imageBottomGuide, notificationFrontShotCameraView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
