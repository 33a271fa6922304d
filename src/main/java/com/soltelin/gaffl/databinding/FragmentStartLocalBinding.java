/*
 * Maps one inflated screen layout onto typed, public view references so callers can reach each
 * widget without doing their own lookups. Callers either inflate the layout through one of the
 * inflate overloads, which end in bind, or pass an already inflated tree straight to bind. bind
 * resolves every required child by resource id in a fixed order. Only when all of them are present
 * does it call the private constructor, so a built object never holds a null view. The first id
 * that is not found ends the lookup and is reported by name in a NullPointerException, and the
 * root must also be a ScrollView for the final cast to succeed.
 */
package com.soltelin.gaffl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.soltelin.gaffl.R;
import com.google.android.material.textfield.TextInputEditText;

/**
 * Holds only references and keeps no listeners or state of its own. Text, checked states and
 * visibility live in the views themselves and last only as long as that view tree does.
 */
public final class FragmentStartLocalBinding implements ViewBinding {
  /**
   * Card found under the actionbar id. The field name and the resource id differ in case, so
   * search for both spellings when renaming.
   */
  public final CardView actionBar;

  /**
   * The advice, coffee, couch, equipment, lend-car and show-around rows follow one pattern: a
   * banner image, a bar view, a check image, a containing LinearLayout, and learn-more and select
   * buttons. Keep these sets in step when adding or removing a row.
   */
  public final AppCompatImageView adviceBanner;

  /**
   * Typed as plain View, so only View methods such as visibility or background are available
   * without a cast.
   */
  public final View adviceBar;

  public final AppCompatImageView adviceCheck;

  public final LinearLayout adviceLayout;

  public final AppCompatButton adviceLearnMore;

  /**
   * Despite the name this is a CheckBox. Nothing in this class groups the row check boxes, so
   * several can be checked at once unless calling code clears the others.
   */
  public final CheckBox adviceRadioButton;

  public final AppCompatButton adviceSelectButton;

  public final AppCompatButton backBtn;

  /**
   * Stands apart from the lend-car row, which has no check box field of its own. This is the only
   * check box not named after one of the rows.
   */
  public final CheckBox carRadioButton;

  /**
   * Resolved from the camel-case id changeLocationButton, unlike the snake-case ids used for every
   * other view here.
   */
  public final AppCompatButton changeLocationButton;

  public final AppCompatImageView coffeeBanner;

  public final View coffeeBar;

  public final AppCompatImageView coffeeCheck;

  public final LinearLayout coffeeLayout;

  public final AppCompatButton coffeeLearnMore;

  public final CheckBox coffeeRadioButton;

  public final AppCompatButton coffeeSelectButton;

  /**
   * Card resolved from the content_description id. The name refers to a view in the layout, not to
   * the accessibility attribute of the same name.
   */
  public final CardView contentDescription;

  public final AppCompatImageView couchBanner;

  public final View couchBar;

  public final AppCompatImageView couchCheck;

  public final LinearLayout couchLayout;

  public final AppCompatButton couchLearnMore;

  public final CheckBox couchRadioButton;

  public final AppCompatButton couchSelectButton;

  /**
   * Both location fields are display-only TextViews, so nothing here updates them; whatever code
   * changes the location has to set their text.
   */
  public final TextView currentLocationBanner;

  public final TextView currentLocationLocal;

  /**
   * Headline, description and meetup time are TextInputEditText fields. Read them through getText,
   * which reflects whatever the user typed into this particular view instance.
   */
  public final TextInputEditText descriptionText;

  public final AppCompatButton doneBtn;

  public final AppCompatImageView equipmentBanner;

  public final View equipmentBar;

  public final AppCompatImageView equipmentCheck;

  public final LinearLayout equipmentLayout;

  public final AppCompatButton equipmentLearnMore;

  public final CheckBox equipmentRadioButton;

  /**
   * Select button for the equipment row, named gears rather than equipment in both the field and
   * the id, so a search for equipment alone misses it.
   */
  public final AppCompatButton gearsSelectButton;

  public final TextInputEditText headlineText;

  public final AppCompatImageView lendCarBanner;

  public final View lendCarBar;

  public final AppCompatImageView lendCarCheck;

  public final LinearLayout lendCarLayout;

  public final AppCompatButton lendCarLearnMore;

  /**
   * The lend-car row has its own select button, but the check box that goes with it is
   * carRadioButton.
   */
  public final AppCompatButton lendCarSelectButton;

  /**
   * localNotice and localNoticeLast are separate TextViews looked up under their own ids, so
   * changing one leaves the other as it was.
   */
  public final TextView localNotice;

  public final TextView localNoticeLast;

  public final LinearLayout localsTypeLayout;

  /**
   * A plain TextView rather than an input field, unlike meetupTime, so the user cannot type into
   * it directly.
   */
  public final TextView meetupLocationText;

  public final TextInputEditText meetupTime;

  public final AppCompatButton nextBtn;

  public final AppCompatImageView showAroundBanner;

  public final View showAroundBar;

  public final AppCompatImageView showAroundCheck;

  public final LinearLayout showAroundLayout;

  public final AppCompatButton showAroundLearnMore;

  public final CheckBox showAroundRadioButton;

  public final AppCompatButton showAroundSelectButton;

  /**
   * The only ImageButton in the set; the back, next and done controls are AppCompatButtons, so
   * code that treats navigation controls alike must handle this type separately.
   */
  public final ImageButton skipBtn;

  /**
   * Kept private and exposed through getRoot. Its type fixes the contract that the layout's
   * outermost element is a ScrollView, which the cast in bind enforces.
   */
  private final ScrollView rootView;

  /**
   * Private so that bind is the only route to an instance, which guarantees every argument has
   * passed its null check. The parameter order must match the argument list in bind exactly,
   * because many neighbouring parameters share a type and a swap would still compile.
   */
  private FragmentStartLocalBinding(ScrollView rootView, CardView actionBar,
      AppCompatImageView adviceBanner, View adviceBar, AppCompatImageView adviceCheck,
      LinearLayout adviceLayout, AppCompatButton adviceLearnMore, CheckBox adviceRadioButton,
      AppCompatButton adviceSelectButton, AppCompatButton backBtn, CheckBox carRadioButton,
      AppCompatButton changeLocationButton, AppCompatImageView coffeeBanner, View coffeeBar,
      AppCompatImageView coffeeCheck, LinearLayout coffeeLayout, AppCompatButton coffeeLearnMore,
      CheckBox coffeeRadioButton, AppCompatButton coffeeSelectButton,
      CardView contentDescription, AppCompatImageView couchBanner, View couchBar,
      AppCompatImageView couchCheck, LinearLayout couchLayout, AppCompatButton couchLearnMore,
      CheckBox couchRadioButton, AppCompatButton couchSelectButton,
      TextView currentLocationBanner, TextView currentLocationLocal,
      TextInputEditText descriptionText, AppCompatButton doneBtn, AppCompatImageView equipmentBanner,
      View equipmentBar, AppCompatImageView equipmentCheck, LinearLayout equipmentLayout,
      AppCompatButton equipmentLearnMore, CheckBox equipmentRadioButton,
      AppCompatButton gearsSelectButton, TextInputEditText headlineText,
      AppCompatImageView lendCarBanner, View lendCarBar, AppCompatImageView lendCarCheck,
      LinearLayout lendCarLayout, AppCompatButton lendCarLearnMore,
      AppCompatButton lendCarSelectButton, TextView localNotice, TextView localNoticeLast,
      LinearLayout localsTypeLayout, TextView meetupLocationText, TextInputEditText meetupTime,
      AppCompatButton nextBtn, AppCompatImageView showAroundBanner, View showAroundBar,
      AppCompatImageView showAroundCheck, LinearLayout showAroundLayout,
      AppCompatButton showAroundLearnMore, CheckBox showAroundRadioButton,
      AppCompatButton showAroundSelectButton, ImageButton skipBtn) {
    // Assignments only; no view is read or changed, so construction has no side effect on the
    // tree.
    this.rootView = rootView;
    this.actionBar = actionBar;
    this.adviceBanner = adviceBanner;
    this.adviceBar = adviceBar;
    this.adviceCheck = adviceCheck;
    this.adviceLayout = adviceLayout;
    this.adviceLearnMore = adviceLearnMore;
    this.adviceRadioButton = adviceRadioButton;
    this.adviceSelectButton = adviceSelectButton;
    this.backBtn = backBtn;
    this.carRadioButton = carRadioButton;
    this.changeLocationButton = changeLocationButton;
    this.coffeeBanner = coffeeBanner;
    this.coffeeBar = coffeeBar;
    this.coffeeCheck = coffeeCheck;
    this.coffeeLayout = coffeeLayout;
    this.coffeeLearnMore = coffeeLearnMore;
    this.coffeeRadioButton = coffeeRadioButton;
    this.coffeeSelectButton = coffeeSelectButton;
    this.contentDescription = contentDescription;
    this.couchBanner = couchBanner;
    this.couchBar = couchBar;
    this.couchCheck = couchCheck;
    this.couchLayout = couchLayout;
    this.couchLearnMore = couchLearnMore;
    this.couchRadioButton = couchRadioButton;
    this.couchSelectButton = couchSelectButton;
    this.currentLocationBanner = currentLocationBanner;
    this.currentLocationLocal = currentLocationLocal;
    this.descriptionText = descriptionText;
    this.doneBtn = doneBtn;
    this.equipmentBanner = equipmentBanner;
    this.equipmentBar = equipmentBar;
    this.equipmentCheck = equipmentCheck;
    this.equipmentLayout = equipmentLayout;
    this.equipmentLearnMore = equipmentLearnMore;
    this.equipmentRadioButton = equipmentRadioButton;
    this.gearsSelectButton = gearsSelectButton;
    this.headlineText = headlineText;
    this.lendCarBanner = lendCarBanner;
    this.lendCarBar = lendCarBar;
    this.lendCarCheck = lendCarCheck;
    this.lendCarLayout = lendCarLayout;
    this.lendCarLearnMore = lendCarLearnMore;
    this.lendCarSelectButton = lendCarSelectButton;
    this.localNotice = localNotice;
    this.localNoticeLast = localNoticeLast;
    this.localsTypeLayout = localsTypeLayout;
    this.meetupLocationText = meetupLocationText;
    this.meetupTime = meetupTime;
    this.nextBtn = nextBtn;
    this.showAroundBanner = showAroundBanner;
    this.showAroundBar = showAroundBar;
    this.showAroundCheck = showAroundCheck;
    this.showAroundLayout = showAroundLayout;
    this.showAroundLearnMore = showAroundLearnMore;
    this.showAroundRadioButton = showAroundRadioButton;
    this.showAroundSelectButton = showAroundSelectButton;
    this.skipBtn = skipBtn;
  }

  /**
   * Returns the covariant ScrollView type, so callers get the scroll container without a cast.
   * This is the view to attach or return as the screen's content.
   */
  @Override
  public ScrollView getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's layout width and height attributes have no parent to
   * build layout params from and are dropped. Use the three-argument overload when a container is
   * known.
   */
  public static FragmentStartLocalBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates against parent so that layout params are built, but always passes false to the
   * inflater and attaches by hand afterwards. This keeps root as the inflated ScrollView rather
   * than the parent, which is what bind needs.
   */
  public static FragmentStartLocalBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_start_local, parent, false);
    // When attachToParent is true, parent must be non-null, otherwise addView is called on null
    // and throws NullPointerException. With false, a null parent is accepted and behaves like the
    // one-argument overload.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding happens after attaching, so if bind throws for a missing view, the root has already
    // been added to parent.
    return bind(root);
  }

  /**
   * Accepts any view tree, for example one inflated elsewhere. It succeeds only if every required
   * id is found under rootView with a compatible type and rootView itself is a ScrollView.
   */
  public static FragmentStartLocalBinding bind(View rootView) {
    // Updated before each lookup so that, on leaving the labeled block, it still holds the id of
    // the view that failed.
    int id;
    // The labeled block gives one shared failure exit: each null check breaks out to the error
    // code below, and the success path returns from inside. Falling out of the block therefore
    // always means a view was missing.
    missingId: {
      // Lookups run in field order and only the first missing id is reported. If actionbar and
      // skip_btn were both absent, the message would name actionbar alone.
      id = R.id.actionbar;
      // findChildViewById is generic and infers its return type from the variable. A view found
      // with this id but of an incompatible class fails here with ClassCastException rather than
      // with the missing-view exception.
      CardView actionBar = ViewBindings.findChildViewById(rootView, id);
      if (actionBar == null) {
        break missingId;
      }

      id = R.id.advice_banner;
      AppCompatImageView adviceBanner = ViewBindings.findChildViewById(rootView, id);
      if (adviceBanner == null) {
        break missingId;
      }

      id = R.id.advice_bar;
      View adviceBar = ViewBindings.findChildViewById(rootView, id);
      if (adviceBar == null) {
        break missingId;
      }

      id = R.id.advice_check;
      AppCompatImageView adviceCheck = ViewBindings.findChildViewById(rootView, id);
      if (adviceCheck == null) {
        break missingId;
      }

      id = R.id.advice_layout;
      LinearLayout adviceLayout = ViewBindings.findChildViewById(rootView, id);
      if (adviceLayout == null) {
        break missingId;
      }

      id = R.id.advice_learn_more;
      AppCompatButton adviceLearnMore = ViewBindings.findChildViewById(rootView, id);
      if (adviceLearnMore == null) {
        break missingId;
      }

      id = R.id.advice_radio_button;
      CheckBox adviceRadioButton = ViewBindings.findChildViewById(rootView, id);
      if (adviceRadioButton == null) {
        break missingId;
      }

      id = R.id.advice_select_button;
      AppCompatButton adviceSelectButton = ViewBindings.findChildViewById(rootView, id);
      if (adviceSelectButton == null) {
        break missingId;
      }

      id = R.id.back_btn;
      AppCompatButton backBtn = ViewBindings.findChildViewById(rootView, id);
      if (backBtn == null) {
        break missingId;
      }

      id = R.id.car_radio_button;
      CheckBox carRadioButton = ViewBindings.findChildViewById(rootView, id);
      if (carRadioButton == null) {
        break missingId;
      }

      id = R.id.changeLocationButton;
      AppCompatButton changeLocationButton = ViewBindings.findChildViewById(rootView, id);
      if (changeLocationButton == null) {
        break missingId;
      }

      id = R.id.coffee_banner;
      AppCompatImageView coffeeBanner = ViewBindings.findChildViewById(rootView, id);
      if (coffeeBanner == null) {
        break missingId;
      }

      id = R.id.coffee_bar;
      View coffeeBar = ViewBindings.findChildViewById(rootView, id);
      if (coffeeBar == null) {
        break missingId;
      }

      id = R.id.coffee_check;
      AppCompatImageView coffeeCheck = ViewBindings.findChildViewById(rootView, id);
      if (coffeeCheck == null) {
        break missingId;
      }

      id = R.id.coffee_layout;
      LinearLayout coffeeLayout = ViewBindings.findChildViewById(rootView, id);
      if (coffeeLayout == null) {
        break missingId;
      }

      id = R.id.coffee_learn_more;
      AppCompatButton coffeeLearnMore = ViewBindings.findChildViewById(rootView, id);
      if (coffeeLearnMore == null) {
        break missingId;
      }

      id = R.id.coffee_radio_button;
      CheckBox coffeeRadioButton = ViewBindings.findChildViewById(rootView, id);
      if (coffeeRadioButton == null) {
        break missingId;
      }

      id = R.id.coffee_select_button;
      AppCompatButton coffeeSelectButton = ViewBindings.findChildViewById(rootView, id);
      if (coffeeSelectButton == null) {
        break missingId;
      }

      id = R.id.content_description;
      CardView contentDescription = ViewBindings.findChildViewById(rootView, id);
      if (contentDescription == null) {
        break missingId;
      }

      id = R.id.couch_banner;
      AppCompatImageView couchBanner = ViewBindings.findChildViewById(rootView, id);
      if (couchBanner == null) {
        break missingId;
      }

      id = R.id.couch_bar;
      View couchBar = ViewBindings.findChildViewById(rootView, id);
      if (couchBar == null) {
        break missingId;
      }

      id = R.id.couch_check;
      AppCompatImageView couchCheck = ViewBindings.findChildViewById(rootView, id);
      if (couchCheck == null) {
        break missingId;
      }

      id = R.id.couch_layout;
      LinearLayout couchLayout = ViewBindings.findChildViewById(rootView, id);
      if (couchLayout == null) {
        break missingId;
      }

      id = R.id.couch_learn_more;
      AppCompatButton couchLearnMore = ViewBindings.findChildViewById(rootView, id);
      if (couchLearnMore == null) {
        break missingId;
      }

      id = R.id.couch_radio_button;
      CheckBox couchRadioButton = ViewBindings.findChildViewById(rootView, id);
      if (couchRadioButton == null) {
        break missingId;
      }

      id = R.id.couch_select_button;
      AppCompatButton couchSelectButton = ViewBindings.findChildViewById(rootView, id);
      if (couchSelectButton == null) {
        break missingId;
      }

      id = R.id.current_location_banner;
      TextView currentLocationBanner = ViewBindings.findChildViewById(rootView, id);
      if (currentLocationBanner == null) {
        break missingId;
      }

      id = R.id.current_location_local;
      TextView currentLocationLocal = ViewBindings.findChildViewById(rootView, id);
      if (currentLocationLocal == null) {
        break missingId;
      }

      id = R.id.description_text;
      TextInputEditText descriptionText = ViewBindings.findChildViewById(rootView, id);
      if (descriptionText == null) {
        break missingId;
      }

      id = R.id.done_btn;
      AppCompatButton doneBtn = ViewBindings.findChildViewById(rootView, id);
      if (doneBtn == null) {
        break missingId;
      }

      id = R.id.equipment_banner;
      AppCompatImageView equipmentBanner = ViewBindings.findChildViewById(rootView, id);
      if (equipmentBanner == null) {
        break missingId;
      }

      id = R.id.equipment_bar;
      View equipmentBar = ViewBindings.findChildViewById(rootView, id);
      if (equipmentBar == null) {
        break missingId;
      }

      id = R.id.equipment_check;
      AppCompatImageView equipmentCheck = ViewBindings.findChildViewById(rootView, id);
      if (equipmentCheck == null) {
        break missingId;
      }

      id = R.id.equipment_layout;
      LinearLayout equipmentLayout = ViewBindings.findChildViewById(rootView, id);
      if (equipmentLayout == null) {
        break missingId;
      }

      id = R.id.equipment_learn_more;
      AppCompatButton equipmentLearnMore = ViewBindings.findChildViewById(rootView, id);
      if (equipmentLearnMore == null) {
        break missingId;
      }

      id = R.id.equipment_radio_button;
      CheckBox equipmentRadioButton = ViewBindings.findChildViewById(rootView, id);
      if (equipmentRadioButton == null) {
        break missingId;
      }

      id = R.id.gears_select_button;
      AppCompatButton gearsSelectButton = ViewBindings.findChildViewById(rootView, id);
      if (gearsSelectButton == null) {
        break missingId;
      }

      id = R.id.headline_text;
      TextInputEditText headlineText = ViewBindings.findChildViewById(rootView, id);
      if (headlineText == null) {
        break missingId;
      }

      id = R.id.lend_car_banner;
      AppCompatImageView lendCarBanner = ViewBindings.findChildViewById(rootView, id);
      if (lendCarBanner == null) {
        break missingId;
      }

      id = R.id.lend_car_bar;
      View lendCarBar = ViewBindings.findChildViewById(rootView, id);
      if (lendCarBar == null) {
        break missingId;
      }

      id = R.id.lend_car_check;
      AppCompatImageView lendCarCheck = ViewBindings.findChildViewById(rootView, id);
      if (lendCarCheck == null) {
        break missingId;
      }

      id = R.id.lend_car_layout;
      LinearLayout lendCarLayout = ViewBindings.findChildViewById(rootView, id);
      if (lendCarLayout == null) {
        break missingId;
      }

      id = R.id.lend_car_learn_more;
      AppCompatButton lendCarLearnMore = ViewBindings.findChildViewById(rootView, id);
      if (lendCarLearnMore == null) {
        break missingId;
      }

      id = R.id.lend_car_select_button;
      AppCompatButton lendCarSelectButton = ViewBindings.findChildViewById(rootView, id);
      if (lendCarSelectButton == null) {
        break missingId;
      }

      id = R.id.local_notice;
      TextView localNotice = ViewBindings.findChildViewById(rootView, id);
      if (localNotice == null) {
        break missingId;
      }

      id = R.id.local_notice_last;
      TextView localNoticeLast = ViewBindings.findChildViewById(rootView, id);
      if (localNoticeLast == null) {
        break missingId;
      }

      id = R.id.locals_type_layout;
      LinearLayout localsTypeLayout = ViewBindings.findChildViewById(rootView, id);
      if (localsTypeLayout == null) {
        break missingId;
      }

      id = R.id.meetup_location_text;
      TextView meetupLocationText = ViewBindings.findChildViewById(rootView, id);
      if (meetupLocationText == null) {
        break missingId;
      }

      id = R.id.meetup_time;
      TextInputEditText meetupTime = ViewBindings.findChildViewById(rootView, id);
      if (meetupTime == null) {
        break missingId;
      }

      id = R.id.next_btn;
      AppCompatButton nextBtn = ViewBindings.findChildViewById(rootView, id);
      if (nextBtn == null) {
        break missingId;
      }

      id = R.id.show_around_banner;
      AppCompatImageView showAroundBanner = ViewBindings.findChildViewById(rootView, id);
      if (showAroundBanner == null) {
        break missingId;
      }

      id = R.id.show_around_bar;
      View showAroundBar = ViewBindings.findChildViewById(rootView, id);
      if (showAroundBar == null) {
        break missingId;
      }

      id = R.id.show_around_check;
      AppCompatImageView showAroundCheck = ViewBindings.findChildViewById(rootView, id);
      if (showAroundCheck == null) {
        break missingId;
      }

      id = R.id.show_around_layout;
      LinearLayout showAroundLayout = ViewBindings.findChildViewById(rootView, id);
      if (showAroundLayout == null) {
        break missingId;
      }

      id = R.id.show_around_learn_more;
      AppCompatButton showAroundLearnMore = ViewBindings.findChildViewById(rootView, id);
      if (showAroundLearnMore == null) {
        break missingId;
      }

      id = R.id.show_around_radio_button;
      CheckBox showAroundRadioButton = ViewBindings.findChildViewById(rootView, id);
      if (showAroundRadioButton == null) {
        break missingId;
      }

      id = R.id.show_around_select_button;
      AppCompatButton showAroundSelectButton = ViewBindings.findChildViewById(rootView, id);
      if (showAroundSelectButton == null) {
        break missingId;
      }

      id = R.id.skip_btn;
      ImageButton skipBtn = ViewBindings.findChildViewById(rootView, id);
      if (skipBtn == null) {
        break missingId;
      }

      // Reached only after every lookup has succeeded. The cast throws ClassCastException if
      // rootView is not a ScrollView, even though every child was found.
      return new FragmentStartLocalBinding((ScrollView) rootView, actionBar, adviceBanner, adviceBar,
          adviceCheck, adviceLayout, adviceLearnMore, adviceRadioButton, adviceSelectButton,
          backBtn, carRadioButton, changeLocationButton, coffeeBanner, coffeeBar, coffeeCheck,
          coffeeLayout, coffeeLearnMore, coffeeRadioButton, coffeeSelectButton, contentDescription,
          couchBanner, couchBar, couchCheck, couchLayout, couchLearnMore, couchRadioButton,
          couchSelectButton, currentLocationBanner, currentLocationLocal, descriptionText, doneBtn,
          equipmentBanner, equipmentBar, equipmentCheck, equipmentLayout, equipmentLearnMore,
          equipmentRadioButton, gearsSelectButton, headlineText, lendCarBanner, lendCarBar,
          lendCarCheck, lendCarLayout, lendCarLearnMore, lendCarSelectButton, localNotice,
          localNoticeLast, localsTypeLayout, meetupLocationText, meetupTime, nextBtn,
          showAroundBanner, showAroundBar, showAroundCheck, showAroundLayout, showAroundLearnMore,
          showAroundRadioButton, showAroundSelectButton, skipBtn);
    }
    // getResourceName returns the full package:type/entry form, so a missing advice_bar yields a
    // name ending in id/advice_bar. That string is appended to the fixed message.
    String missingId = rootView.getResources().getResourceName(id);
    // Raised as NullPointerException for a view absent from the layout, so a layout mismatch
    // surfaces as a crash at bind time rather than as a null field later.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
