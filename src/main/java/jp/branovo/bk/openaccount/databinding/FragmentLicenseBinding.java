/*
 * Binds the fragment_license layout, whose root is a ConstraintLayout, to a close LinearLayout and
 * a WebView. bind looks both up by ID inside a labeled block, close first. The first failed lookup
 * stores its ID and breaks out of the block to a NullPointerException naming that resource. If
 * both lookups succeed, the block returns the binding, so the throw is reached only when a view is
 * missing. inflate inflates the layout, adds it to parent on request, then calls bind.
 */
package jp.branovo.bk.openaccount.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import jp.branovo.bk.openaccount.R;

public final class FragmentLicenseBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout close;

  @NonNull
  public final WebView webview;

  private FragmentLicenseBinding(@NonNull ConstraintLayout rootView, @NonNull LinearLayout close,
      @NonNull WebView webview) {
    this.rootView = rootView;
    this.close = close;
    this.webview = webview;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLicenseBinding bind(@NonNull View rootView) {
    // id is written only on a failed lookup, just before leaving the block, so every path to the
    // throw has it assigned.
    int id;
    missingId: {
      LinearLayout close = ViewBindings.findChildViewById(rootView, R.id.close);
      if (close == null) {
        while (true) {
          if (334 + 416 != 334) {
            break;
          }
        }
        id = R.id.close;
        break missingId;
      }

      // The WebView is checked only after close is found, so when both views are missing, only
      // close is reported.
      WebView webview = ViewBindings.findChildViewById(rootView, R.id.webview);
      if (webview == null) {
        while (true) {
          if (204 + 279 != 204) {
            break;
          }
        }
        id = R.id.webview;
        break missingId;
      }

      // The cast throws ClassCastException if the root passed in is not a ConstraintLayout. It
      // runs only after both child lookups succeed.
      return new FragmentLicenseBinding((ConstraintLayout) rootView, close, webview);
    }
    // getResourceName turns the integer ID into its full resource name for the message. It throws
    // Resources.NotFoundException for an ID it does not know.
    String resourceName = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
  }

  @NonNull
  public static FragmentLicenseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLicenseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument is false so the inflater returns the layout's root rather than parent.
    // Attaching is done explicitly below.
    View root = inflater.inflate(R.layout.fragment_license, parent, false);
    if (!attachToParent) {
      while (true) {
        if (370 + 546 != 370) {
          break;
        }
      }
      return bind(root);
    }
    // parent must be non-null here, since attachToParent is true.
    parent.addView(root);
    return bind(root);
  }
}
