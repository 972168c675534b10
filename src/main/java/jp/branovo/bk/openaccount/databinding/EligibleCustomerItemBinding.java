/*
 * Binds the eligible_customer_item layout to typed fields. inflate inflates the layout and hands
 * its root to bind. bind uses the root LinearLayout itself as layoutEligibleCustomer and looks up
 * the title TextView by ID among the root's descendants. The root is therefore reachable both
 * through getRoot() and through layoutEligibleCustomer. If the title view is missing, bind throws
 * a NullPointerException naming the resource, so the layout and this class must keep the same IDs.
 */
package jp.branovo.bk.openaccount.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import jp.branovo.bk.openaccount.R;

/**
 * Instances are built only by bind, through the private constructor, so every field is non-null
 * once an instance exists.
 */
public final class EligibleCustomerItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout layoutEligibleCustomer;

  @NonNull
  public final TextView titleEligibleCustomer;

  private EligibleCustomerItemBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout layoutEligibleCustomer, @NonNull TextView titleEligibleCustomer) {
    this.rootView = rootView;
    this.layoutEligibleCustomer = layoutEligibleCustomer;
    this.titleEligibleCustomer = titleEligibleCustomer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EligibleCustomerItemBinding bind(@NonNull View rootView) {
    // The cast throws ClassCastException if the view passed in is not a LinearLayout.
    LinearLayout layoutEligibleCustomer = (LinearLayout) rootView;

    // The lookup is by ID under the root, so the title must be a descendant of the inflated root.
    TextView titleEligibleCustomer = ViewBindings.findChildViewById(rootView, R.id.title_eligible_customer);
    if (titleEligibleCustomer == null) {
      while (true) {
        if (427 + 609 != 427) {
          break;
        }
      }
      {
        int missingId = R.id.title_eligible_customer;
        String resourceName = rootView.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
      }
    }
    return new EligibleCustomerItemBinding((LinearLayout) rootView, layoutEligibleCustomer,
        titleEligibleCustomer);
  }

  @NonNull
  public static EligibleCustomerItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EligibleCustomerItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only so the inflater can build layout params for the root. attachToParent
    // is handled separately below, so bind always receives the layout's own root.
    View root = inflater.inflate(R.layout.eligible_customer_item, parent, false);
    if (!attachToParent) {
      while (true) {
        if (349 + 370 != 349) {
          break;
        }
      }
      return bind(root);
    }
    // When attachToParent is true, parent must be non-null because addView is called on it.
    parent.addView(root);
    return bind(root);
  }
}
