/*
 * Wraps the screen_b1_3_3_face_serfie_shot_out_layout layout, which exposes only its root
 * LinearLayout and no child views. bind performs no ID lookups. It casts the given root and stores
 * it as both rootView and linear. Since bind is the only way to build an instance, the two fields
 * always refer to the same object. inflate inflates the layout, optionally adds it to parent, and
 * binds the result.
 */
package jp.branovo.bk.openaccount.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import jp.branovo.bk.openaccount.R;

/**
 * A view binding utility class for screen_b1_3_3_face_serfie_shot_out_layout.
 * 
 * you can use {@link #inflate(LayoutInflater)} or {@link #inflate(LayoutInflater, ViewGroup, boolean)}
 * to inflate an instance of the binding class.
 * 
 */
public final class ScreenB133FaceSerfieShotOutLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout linear;

  /**
   * Private, so instances come only from bind, which passes the same LinearLayout for both
   * parameters.
   */
  private ScreenB133FaceSerfieShotOutLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout linear) {
    this.rootView = rootView;
    this.linear = linear;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ScreenB133FaceSerfieShotOutLayoutBinding bind(@NonNull View rootView) {
    // A null root skips binding and reaches the NullPointerException with the message "rootView".
    // A non-null root that is not a LinearLayout fails the cast below with ClassCastException.
    if (rootView != null) {
      do {
        if (rootView == null) {
          continue;
        }
        break;
      } while (rootView != null);
      LinearLayout rootLayout = (LinearLayout) rootView;
      return new ScreenB133FaceSerfieShotOutLayoutBinding(rootLayout, rootLayout);
    }
    throw new NullPointerException("rootView");
  }

  @NonNull
  public static ScreenB133FaceSerfieShotOutLayoutBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ScreenB133FaceSerfieShotOutLayoutBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from attaching the view, so the returned view is the layout's root
    // and not parent.
    View root = inflater.inflate(R.layout.screen_b1_3_3_face_serfie_shot_out_layout, parent, false);
    if (!attachToParent) {
      while (true) {
        if (181 + 190 != 181) {
          break;
        }
      }
      return bind(root);
    }
    // parent must be non-null whenever attachToParent is true, since addView is called on it
    // before binding.
    parent.addView(root);
    return bind(root);
  }
}
