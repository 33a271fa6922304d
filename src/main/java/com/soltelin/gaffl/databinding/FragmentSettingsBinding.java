/*
 * Turns the fragment_settings layout into an object holding typed references to its root
 * ConstraintLayout and 36 descendant views, so callers can reach them without repeated lookups.
 * inflate builds the view tree from the layout resource, attaches it to a parent if asked, and
 * then passes the root to bind. bind looks up every required ID beneath that root, stops at the
 * first one that is absent, and throws a NullPointerException that names it. Only when every
 * lookup succeeds does it call the private constructor, so any binding a caller holds has all of
 * its fields filled.
 */
package com.soltelin.gaffl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.soltelin.gaffl.R;
import com.google.android.material.button.MaterialButton;

/**
 * Implementing ViewBinding commits the class to getRoot, which here returns the ConstraintLayout
 * that bind received; all other access goes through the public fields.
 */
public final class FragmentSettingsBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, which narrows the return type to
   * ConstraintLayout; bind casts to that type before storing it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Each public field is final and set once by the constructor. The constructor is private and
   * called only from bind, so every field holds a view that bind found non-null under the declared
   * type.
   */
  @NonNull
  public final CardView accountControlDeactivate;

  @NonNull
  public final CardView accountControlDelete;

  @NonNull
  public final MaterialButton accountManageSectionView;

  @NonNull
  public final LinearLayout accountSection;

  @NonNull
  public final LinearLayout accountSettings;

  @NonNull
  public final MaterialButton accountSettingsView;

  @NonNull
  public final MaterialButton backBtn;

  /**
   * bar is declared as a plain View, so the layout may use any widget for it, but callers get only
   * View methods unless they cast.
   */
  @NonNull
  public final View bar;

  @NonNull
  public final LinearLayout communicationSection;

  @NonNull
  public final MaterialButton communicationSectionView;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final LinearLayout infoSection;

  @NonNull
  public final MaterialButton infoSectionView;

  @NonNull
  public final NestedScrollView nestedScrollView;

  @NonNull
  public final LinearLayout privacySection;

  @NonNull
  public final MaterialButton privacySectionView;

  @NonNull
  public final CardView settingsAbout;

  @NonNull
  public final CardView settingsBlock;

  @NonNull
  public final CardView settingsCard;

  @NonNull
  public final CardView settingsClearData;

  @NonNull
  public final CardView settingsEmail;

  @NonNull
  public final CardView settingsEmailAlert;

  @NonNull
  public final CardView settingsHelp;

  /**
   * settingsLogout is a LinearLayout while most other settings* entries are CardViews; the field
   * type must match the tag in the layout, or the lookup in bind fails with a ClassCastException.
   */
  @NonNull
  public final LinearLayout settingsLogout;

  @NonNull
  public final CardView settingsNotification;

  @NonNull
  public final CardView settingsPass;

  @NonNull
  public final CardView settingsPhoneVerification;

  @NonNull
  public final CardView settingsPolicy;

  @NonNull
  public final CardView settingsSubscription;

  @NonNull
  public final CardView settingsTerms;

  @NonNull
  public final CardView settingsVerification;

  @NonNull
  public final LinearLayout subscriptionSection;

  @NonNull
  public final MaterialButton subscriptionSectionView;

  @NonNull
  public final CardView topBar;

  @NonNull
  public final LinearLayout trustSection;

  @NonNull
  public final MaterialButton trustSectionView;

  /**
   * Private so that no caller can build a binding with unchecked or null views; bind is the only
   * path in.
   */
  private FragmentSettingsBinding(@NonNull ConstraintLayout rootView,
      @NonNull CardView accountControlDeactivate, @NonNull CardView accountControlDelete,
      @NonNull MaterialButton accountManageSectionView, @NonNull LinearLayout accountSection,
      @NonNull LinearLayout accountSettings, @NonNull MaterialButton accountSettingsView,
      @NonNull MaterialButton backBtn, @NonNull View bar,
      @NonNull LinearLayout communicationSection,
      @NonNull MaterialButton communicationSectionView, @NonNull LinearLayout container,
      @NonNull LinearLayout infoSection, @NonNull MaterialButton infoSectionView,
      @NonNull NestedScrollView nestedScrollView, @NonNull LinearLayout privacySection,
      @NonNull MaterialButton privacySectionView, @NonNull CardView settingsAbout,
      @NonNull CardView settingsBlock, @NonNull CardView settingsCard,
      @NonNull CardView settingsClearData, @NonNull CardView settingsEmail,
      @NonNull CardView settingsEmailAlert, @NonNull CardView settingsHelp,
      @NonNull LinearLayout settingsLogout, @NonNull CardView settingsNotification,
      @NonNull CardView settingsPass, @NonNull CardView settingsPhoneVerification,
      @NonNull CardView settingsPolicy, @NonNull CardView settingsSubscription,
      @NonNull CardView settingsTerms, @NonNull CardView settingsVerification,
      @NonNull LinearLayout subscriptionSection, @NonNull MaterialButton subscriptionSectionView,
      @NonNull CardView topBar, @NonNull LinearLayout trustSection,
      @NonNull MaterialButton trustSectionView) {
    // The assignments only store references and change nothing on screen, so constructing a
    // binding has no visual effect.
    this.rootView = rootView;
    this.accountControlDeactivate = accountControlDeactivate;
    this.accountControlDelete = accountControlDelete;
    this.accountManageSectionView = accountManageSectionView;
    this.accountSection = accountSection;
    this.accountSettings = accountSettings;
    this.accountSettingsView = accountSettingsView;
    this.backBtn = backBtn;
    this.bar = bar;
    this.communicationSection = communicationSection;
    this.communicationSectionView = communicationSectionView;
    this.container = container;
    this.infoSection = infoSection;
    this.infoSectionView = infoSectionView;
    this.nestedScrollView = nestedScrollView;
    this.privacySection = privacySection;
    this.privacySectionView = privacySectionView;
    this.settingsAbout = settingsAbout;
    this.settingsBlock = settingsBlock;
    this.settingsCard = settingsCard;
    this.settingsClearData = settingsClearData;
    this.settingsEmail = settingsEmail;
    this.settingsEmailAlert = settingsEmailAlert;
    this.settingsHelp = settingsHelp;
    this.settingsLogout = settingsLogout;
    this.settingsNotification = settingsNotification;
    this.settingsPass = settingsPass;
    this.settingsPhoneVerification = settingsPhoneVerification;
    this.settingsPolicy = settingsPolicy;
    this.settingsSubscription = settingsSubscription;
    this.settingsTerms = settingsTerms;
    this.settingsVerification = settingsVerification;
    this.subscriptionSection = subscriptionSection;
    this.subscriptionSectionView = subscriptionSectionView;
    this.topBar = topBar;
    this.trustSection = trustSection;
    this.trustSectionView = trustSectionView;
  }

  /**
   * Returns the same root instance on every call, so a caller that adds the root to a hierarchy
   * and one that reads it later share one tree.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Creates a fresh view tree from R.layout.fragment_settings on each call, so two calls give two
   * independent bindings.
   */
  @NonNull
  public static FragmentSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot set to false lets the inflater build LayoutParams suited to
    // parent without adding the view yet, so the root's layout_width and layout_height attributes
    // are not discarded.
    View root = inflater.inflate(R.layout.fragment_settings, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly; with false, parent may be null.
    if (attachToParent) {
      parent.addView(root);
    }
    // The view is already added to parent at this point, so a failure in bind leaves it attached.
    return bind(root);
  }

  /**
   * Works on any view produced from this layout, for example one inflated elsewhere. rootView
   * itself must be a ConstraintLayout, or the cast at the end throws ClassCastException.
   */
  @NonNull
  public static FragmentSettingsBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its ID.
    int id;
    // The labeled block acts as one shared failure exit. Every successful path ends in the return
    // inside it, so control reaches the code after the block only through a break.
    missingId: {
      // id is set before each lookup so that, after a break, it still holds the ID that failed;
      // the error message after the block depends on this order.
      id = R.id.account_control_deactivate;
      // findChildViewById is generic, so its result is cast to the declared variable type; a view
      // of an incompatible class under this ID throws ClassCastException rather than returning
      // null.
      CardView accountControlDeactivate = ViewBindings.findChildViewById(rootView, id);
      if (accountControlDeactivate == null) {
        break missingId;
      }

      id = R.id.account_control_delete;
      CardView accountControlDelete = ViewBindings.findChildViewById(rootView, id);
      if (accountControlDelete == null) {
        break missingId;
      }

      id = R.id.account_manage_section_view;
      MaterialButton accountManageSectionView = ViewBindings.findChildViewById(rootView, id);
      if (accountManageSectionView == null) {
        break missingId;
      }

      id = R.id.account_section;
      LinearLayout accountSection = ViewBindings.findChildViewById(rootView, id);
      if (accountSection == null) {
        break missingId;
      }

      id = R.id.account_settings;
      LinearLayout accountSettings = ViewBindings.findChildViewById(rootView, id);
      if (accountSettings == null) {
        break missingId;
      }

      id = R.id.account_settings_view;
      MaterialButton accountSettingsView = ViewBindings.findChildViewById(rootView, id);
      if (accountSettingsView == null) {
        break missingId;
      }

      id = R.id.back_btn;
      MaterialButton backBtn = ViewBindings.findChildViewById(rootView, id);
      if (backBtn == null) {
        break missingId;
      }

      id = R.id.bar;
      // Declared as View, so this lookup accepts any widget carrying the ID and fails only when
      // the ID is absent.
      View bar = ViewBindings.findChildViewById(rootView, id);
      if (bar == null) {
        break missingId;
      }

      id = R.id.communication_section;
      LinearLayout communicationSection = ViewBindings.findChildViewById(rootView, id);
      if (communicationSection == null) {
        break missingId;
      }

      id = R.id.communication_section_view;
      MaterialButton communicationSectionView = ViewBindings.findChildViewById(rootView, id);
      if (communicationSectionView == null) {
        break missingId;
      }

      id = R.id.container;
      LinearLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.info_section;
      LinearLayout infoSection = ViewBindings.findChildViewById(rootView, id);
      if (infoSection == null) {
        break missingId;
      }

      id = R.id.info_section_view;
      MaterialButton infoSectionView = ViewBindings.findChildViewById(rootView, id);
      if (infoSectionView == null) {
        break missingId;
      }

      id = R.id.nested_scroll_view;
      NestedScrollView nestedScrollView = ViewBindings.findChildViewById(rootView, id);
      if (nestedScrollView == null) {
        break missingId;
      }

      id = R.id.privacy_section;
      LinearLayout privacySection = ViewBindings.findChildViewById(rootView, id);
      if (privacySection == null) {
        break missingId;
      }

      id = R.id.privacy_section_view;
      MaterialButton privacySectionView = ViewBindings.findChildViewById(rootView, id);
      if (privacySectionView == null) {
        break missingId;
      }

      id = R.id.settings_about;
      CardView settingsAbout = ViewBindings.findChildViewById(rootView, id);
      if (settingsAbout == null) {
        break missingId;
      }

      id = R.id.settings_block;
      CardView settingsBlock = ViewBindings.findChildViewById(rootView, id);
      if (settingsBlock == null) {
        break missingId;
      }

      id = R.id.settings_card;
      CardView settingsCard = ViewBindings.findChildViewById(rootView, id);
      if (settingsCard == null) {
        break missingId;
      }

      id = R.id.settings_clear_data;
      CardView settingsClearData = ViewBindings.findChildViewById(rootView, id);
      if (settingsClearData == null) {
        break missingId;
      }

      id = R.id.settings_email;
      CardView settingsEmail = ViewBindings.findChildViewById(rootView, id);
      if (settingsEmail == null) {
        break missingId;
      }

      id = R.id.settings_email_alert;
      CardView settingsEmailAlert = ViewBindings.findChildViewById(rootView, id);
      if (settingsEmailAlert == null) {
        break missingId;
      }

      id = R.id.settings_help;
      CardView settingsHelp = ViewBindings.findChildViewById(rootView, id);
      if (settingsHelp == null) {
        break missingId;
      }

      id = R.id.settings_logout;
      // Unlike its neighbours, this lookup expects a LinearLayout, which matches the
      // settingsLogout field type.
      LinearLayout settingsLogout = ViewBindings.findChildViewById(rootView, id);
      if (settingsLogout == null) {
        break missingId;
      }

      id = R.id.settings_notification;
      CardView settingsNotification = ViewBindings.findChildViewById(rootView, id);
      if (settingsNotification == null) {
        break missingId;
      }

      id = R.id.settings_pass;
      CardView settingsPass = ViewBindings.findChildViewById(rootView, id);
      if (settingsPass == null) {
        break missingId;
      }

      id = R.id.settings_phone_verification;
      CardView settingsPhoneVerification = ViewBindings.findChildViewById(rootView, id);
      if (settingsPhoneVerification == null) {
        break missingId;
      }

      id = R.id.settings_policy;
      CardView settingsPolicy = ViewBindings.findChildViewById(rootView, id);
      if (settingsPolicy == null) {
        break missingId;
      }

      id = R.id.settings_subscription;
      CardView settingsSubscription = ViewBindings.findChildViewById(rootView, id);
      if (settingsSubscription == null) {
        break missingId;
      }

      id = R.id.settings_terms;
      CardView settingsTerms = ViewBindings.findChildViewById(rootView, id);
      if (settingsTerms == null) {
        break missingId;
      }

      id = R.id.settings_verification;
      CardView settingsVerification = ViewBindings.findChildViewById(rootView, id);
      if (settingsVerification == null) {
        break missingId;
      }

      id = R.id.subscription_section;
      LinearLayout subscriptionSection = ViewBindings.findChildViewById(rootView, id);
      if (subscriptionSection == null) {
        break missingId;
      }

      id = R.id.subscription_section_view;
      MaterialButton subscriptionSectionView = ViewBindings.findChildViewById(rootView, id);
      if (subscriptionSectionView == null) {
        break missingId;
      }

      id = R.id.top_bar;
      CardView topBar = ViewBindings.findChildViewById(rootView, id);
      if (topBar == null) {
        break missingId;
      }

      id = R.id.trust_section;
      LinearLayout trustSection = ViewBindings.findChildViewById(rootView, id);
      if (trustSection == null) {
        break missingId;
      }

      id = R.id.trust_section_view;
      MaterialButton trustSectionView = ViewBindings.findChildViewById(rootView, id);
      if (trustSectionView == null) {
        break missingId;
      }

      // Every local passed here has passed its null check. The cast is the only check that the
      // root is a ConstraintLayout, and it happens after all 36 lookups.
      return new FragmentSettingsBinding((ConstraintLayout) rootView, accountControlDeactivate,
          accountControlDelete, accountManageSectionView, accountSection, accountSettings,
          accountSettingsView, backBtn, bar, communicationSection, communicationSectionView,
          container, infoSection, infoSectionView, nestedScrollView, privacySection,
          privacySectionView, settingsAbout, settingsBlock, settingsCard, settingsClearData,
          settingsEmail, settingsEmailAlert, settingsHelp, settingsLogout, settingsNotification,
          settingsPass, settingsPhoneVerification, settingsPolicy, settingsSubscription,
          settingsTerms, settingsVerification, subscriptionSection, subscriptionSectionView, topBar,
          trustSection, trustSectionView);
    }
    // Worked case: if the first 20 lookups succeed and settings_email is missing, id holds
    // R.id.settings_email, the break lands here, and getResourceName returns the full name in
    // package:type/entry form, for example ending in id/settings_email.
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException is thrown instead of returning null, so callers get either a complete
    // binding or an exception; the message names only the first missing ID, even if others are
    // missing too.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
