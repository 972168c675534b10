/*
 * Inflates the screen_introduction layout, or wraps one already inflated, and exposes its root
 * LinearLayout plus nineteen descendant views as final, typed fields. Both inflate overloads end
 * in bind, which is the only caller of the private constructor. bind looks up every required
 * descendant in a fixed order. It either returns a fully populated binding or throws, naming the
 * first id it could not find, so a caller never receives a binding with a null field. Once built,
 * the object holds no other state and only hands back the views it was given.
 */
package jp.branovo.bk.openaccount.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import jp.branovo.bk.openaccount.R;

public final class ScreenIntroductionBinding implements ViewBinding {
  /**
   * The view passed to bind, kept private and reachable only through getRoot; bind casts it to
   * LinearLayout, so the layout's top-level element must be one.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView aboutLicense;

  @NonNull
  public final LinearLayout alertInformation;

  @NonNull
  public final TextView alertLink;

  @NonNull
  public final TextView alertText;

  @NonNull
  public final TextView alertTitle;

  @NonNull
  public final ImageView btnAlertLink;

  @NonNull
  public final ImageView btnWindowOpen;

  @NonNull
  public final ImageView detail;

  @NonNull
  public final ImageView icLogo;

  @NonNull
  public final LinearLayout initialLayout;

  @NonNull
  public final CardView introductionConfirmButton;

  @NonNull
  public final CardView introductionNextButton;

  @NonNull
  public final CardView introductionReNextButton;

  @NonNull
  public final CardView introductionUnder15NextButton;

  @NonNull
  public final CardView introductionUnder15ReNextButton;

  @NonNull
  public final LinearLayout licenseDescription;

  @NonNull
  public final ImageView logo;

  @NonNull
  public final LinearLayout repeatedLayout;

  /**
   * Declared as a plain View, so a view of any class with this id satisfies the lookup.
   */
  @NonNull
  public final View titleSpace;

  /**
   * Only bind calls this, and only after every lookup succeeded, so each argument is non-null; the
   * fields are stored as given and never reassigned.
   */
  private ScreenIntroductionBinding(@NonNull LinearLayout rootView, @NonNull TextView aboutLicense,
      @NonNull LinearLayout alertInformation, @NonNull TextView alertLink,
      @NonNull TextView alertText, @NonNull TextView alertTitle, @NonNull ImageView btnAlertLink,
      @NonNull ImageView btnWindowOpen, @NonNull ImageView detail, @NonNull ImageView icLogo,
      @NonNull LinearLayout initialLayout, @NonNull CardView introductionConfirmButton,
      @NonNull CardView introductionNextButton, @NonNull CardView introductionReNextButton,
      @NonNull CardView introductionUnder15NextButton,
      @NonNull CardView introductionUnder15ReNextButton,
      @NonNull LinearLayout licenseDescription, @NonNull ImageView logo,
      @NonNull LinearLayout repeatedLayout, @NonNull View titleSpace) {
    this.rootView = rootView;
    this.aboutLicense = aboutLicense;
    this.alertInformation = alertInformation;
    this.alertLink = alertLink;
    this.alertText = alertText;
    this.alertTitle = alertTitle;
    this.btnAlertLink = btnAlertLink;
    this.btnWindowOpen = btnWindowOpen;
    this.detail = detail;
    this.icLogo = icLogo;
    this.initialLayout = initialLayout;
    this.introductionConfirmButton = introductionConfirmButton;
    this.introductionNextButton = introductionNextButton;
    this.introductionReNextButton = introductionReNextButton;
    this.introductionUnder15NextButton = introductionUnder15NextButton;
    this.introductionUnder15ReNextButton = introductionUnder15ReNextButton;
    this.licenseDescription = licenseDescription;
    this.logo = logo;
    this.repeatedLayout = repeatedLayout;
    this.titleSpace = titleSpace;
  }

  /**
   * Narrows the ViewBinding return type to LinearLayout and returns the same object that was
   * passed to bind.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a parent and stays detached;
   * the caller must add getRoot() to a hierarchy itself.
   */
  @NonNull
  public static ScreenIntroductionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ScreenIntroductionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false the inflater can still use parent to build the root's layout params,
    // but it returns the layout's own root rather than parent, which is what bind expects;
    // attaching is left to the explicit addView below.
    View root = inflater.inflate(R.layout.screen_introduction, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ScreenIntroductionBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // A failed lookup breaks out of this block with id still holding the id that failed; if every
    // lookup succeeds, the method returns from inside the block and never reaches the throw.
    missingId: {
      id = R.id.about_license;
      // findChildViewById searches below rootView and returns null when nothing there has the id.
      TextView aboutLicense = ViewBindings.findChildViewById(rootView, id);
      if (aboutLicense == null) {
        break missingId;
      }

      id = R.id.alert_information;
      LinearLayout alertInformation = ViewBindings.findChildViewById(rootView, id);
      if (alertInformation == null) {
        break missingId;
      }

      id = R.id.alert_link;
      TextView alertLink = ViewBindings.findChildViewById(rootView, id);
      if (alertLink == null) {
        break missingId;
      }

      id = R.id.alert_text;
      TextView alertText = ViewBindings.findChildViewById(rootView, id);
      if (alertText == null) {
        break missingId;
      }

      id = R.id.alert_title;
      TextView alertTitle = ViewBindings.findChildViewById(rootView, id);
      if (alertTitle == null) {
        break missingId;
      }

      id = R.id.btn_alert_link;
      ImageView btnAlertLink = ViewBindings.findChildViewById(rootView, id);
      if (btnAlertLink == null) {
        break missingId;
      }

      id = R.id.btn_window_open;
      ImageView btnWindowOpen = ViewBindings.findChildViewById(rootView, id);
      if (btnWindowOpen == null) {
        break missingId;
      }

      id = R.id.detail;
      ImageView detail = ViewBindings.findChildViewById(rootView, id);
      if (detail == null) {
        break missingId;
      }

      id = R.id.ic_logo;
      ImageView icLogo = ViewBindings.findChildViewById(rootView, id);
      if (icLogo == null) {
        break missingId;
      }

      id = R.id.initial_layout;
      LinearLayout initialLayout = ViewBindings.findChildViewById(rootView, id);
      if (initialLayout == null) {
        break missingId;
      }

      id = R.id.introduction_confirm_button;
      CardView introductionConfirmButton = ViewBindings.findChildViewById(rootView, id);
      if (introductionConfirmButton == null) {
        break missingId;
      }

      id = R.id.introduction_next_button;
      CardView introductionNextButton = ViewBindings.findChildViewById(rootView, id);
      if (introductionNextButton == null) {
        break missingId;
      }

      id = R.id.introduction_re_next_button;
      CardView introductionReNextButton = ViewBindings.findChildViewById(rootView, id);
      if (introductionReNextButton == null) {
        break missingId;
      }

      id = R.id.introduction_under_15_next_button;
      CardView introductionUnder15NextButton = ViewBindings.findChildViewById(rootView, id);
      if (introductionUnder15NextButton == null) {
        break missingId;
      }

      id = R.id.introduction_under_15_re_next_button;
      CardView introductionUnder15ReNextButton = ViewBindings.findChildViewById(rootView, id);
      if (introductionUnder15ReNextButton == null) {
        break missingId;
      }

      id = R.id.license_description;
      LinearLayout licenseDescription = ViewBindings.findChildViewById(rootView, id);
      if (licenseDescription == null) {
        break missingId;
      }

      id = R.id.logo;
      ImageView logo = ViewBindings.findChildViewById(rootView, id);
      if (logo == null) {
        break missingId;
      }

      id = R.id.repeated_layout;
      LinearLayout repeatedLayout = ViewBindings.findChildViewById(rootView, id);
      if (repeatedLayout == null) {
        break missingId;
      }

      id = R.id.title_space;
      View titleSpace = ViewBindings.findChildViewById(rootView, id);
      if (titleSpace == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the inflated root is not a LinearLayout, but it runs
      // only after all nineteen children were found.
      return new ScreenIntroductionBinding((LinearLayout) rootView, aboutLicense,
          alertInformation, alertLink, alertText, alertTitle, btnAlertLink, btnWindowOpen, detail,
          icLogo, initialLayout, introductionConfirmButton, introductionNextButton,
          introductionReNextButton, introductionUnder15NextButton, introductionUnder15ReNextButton,
          licenseDescription, logo, repeatedLayout, titleSpace);
    }
    // Only reached through a break; because lookups run in the order above, the first absent id is
    // reported, e.g. with both alert_link and logo absent, alert_link is named and logo is never
    // looked up.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here instead of returning null keeps the @NonNull return promise, so no caller sees
    // a partly bound screen.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
