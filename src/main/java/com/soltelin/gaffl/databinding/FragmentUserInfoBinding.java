/*
 * Gathers references to the views of the fragment_user_info layout into one object built in a
 * single pass. A caller either inflates the layout through one of the inflate overloads, both of
 * which end in bind, or calls bind on a tree inflated elsewhere. bind walks a fixed sequence of id
 * lookups beneath the root, throws on the first absent id, and otherwise passes every found view
 * to the private constructor. The resulting object only stores references; it sets no text,
 * visibility, adapter or listener on any view, leaving that to whoever holds the binding.
 */
package com.soltelin.gaffl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.soltelin.gaffl.R;

/**
 * Binding for fragment_user_info. The About tab of a profile.
 * All views with an id must exist under the root, and the root must be a NestedScrollView, or bind fails.
 */
public final class FragmentUserInfoBinding implements ViewBinding {
  /**
   * Holds the view inflate produced or the view handed to bind, cast to NestedScrollView; getRoot
   * returns this same reference on every call.
   */
  private final NestedScrollView rootView;

  /**
   * Every public field is final and assigned once in the constructor; because bind checks each
   * lookup before constructing, a returned binding has no null field.
   */
  public final TextView aboutTitleTv;

  public final ImageView editAboutIv;

  /**
   * Row containers such as homeBaseLayout are bound alongside their text views such as homeBaseTv,
   * so a caller can act on a whole row or on its text alone; both must exist in the layout even
   * when a row is hidden.
   */
  public final LinearLayout homeBaseLayout;

  public final ImageView homeBaseFlagIv;

  public final TextView homeBaseTv;

  public final LinearLayout currentlyInLayout;

  public final ImageView currentlyInFlagIv;

  public final TextView currentlyInTv;

  public final LinearLayout joinedInLayout;

  public final TextView joinedInTv;

  public final LinearLayout hometownLayout;

  public final TextView hometownTv;

  public final LinearLayout genderLayout;

  public final TextView genderTv;

  public final LinearLayout pronounLayout;

  public final TextView pronounTv;

  public final LinearLayout workLayout;

  public final TextView workTv;

  public final LinearLayout wentToLayout;

  public final TextView wentToTv;

  public final TextView seeMoreTv;

  public final TextView bioTitleTv;

  public final ImageView bioEditIv;

  public final LinearLayout bioLayout;

  public final TextView bioTv;

  public final TextView interestsHeaderTv;

  public final ImageView interestsEditIv;

  public final ImageView interestsAddIv;

  /**
   * RecyclerView fields are bound as plain references; this class attaches no adapter or layout
   * manager to any of them.
   */
  public final RecyclerView interestsRv;

  /**
   * Each list has an empty-state layout bound next to it, and bind requires the list and its empty
   * layout both to be present, whichever one is shown.
   */
  public final LinearLayout interestsEmptyLayout;

  public final LinearLayout bucketHeaderLayout;

  public final ImageView bucketEditIv;

  public final ImageView bucketAddIv;

  public final RecyclerView bucketListRv;

  public final LinearLayout bucketEmptyLayout;

  public final TextView bucketEmptyTv;

  public final LinearLayout exploredHeaderLayout;

  public final ImageView exploredEditIv;

  public final ImageView exploredAddIv;

  public final RecyclerView exploredRv;

  public final LinearLayout exploredEmptyLayout;

  public final TextView exploredEmptyTv;

  public final TextView localTitleTv;

  public final LinearLayout localLayout;

  public final TextView localHeadlineTv;

  public final TextView localDescriptionTv;

  /**
   * All three buttons must exist in the layout for bind to succeed, whatever their visibility.
   */
  public final Button viewLocalBtn;

  public final Button editLocalBtn;

  public final Button createLocalBtn;

  /**
   * Only bind calls this constructor; with long runs of same-typed parameters, a swapped argument
   * there would still compile, so bind's argument list must track this order exactly.
   */
  private FragmentUserInfoBinding(NestedScrollView rootView, TextView aboutTitleTv, ImageView editAboutIv, LinearLayout homeBaseLayout, ImageView homeBaseFlagIv, TextView homeBaseTv, LinearLayout currentlyInLayout, ImageView currentlyInFlagIv, TextView currentlyInTv, LinearLayout joinedInLayout, TextView joinedInTv, LinearLayout hometownLayout, TextView hometownTv, LinearLayout genderLayout, TextView genderTv, LinearLayout pronounLayout, TextView pronounTv, LinearLayout workLayout, TextView workTv, LinearLayout wentToLayout, TextView wentToTv, TextView seeMoreTv, TextView bioTitleTv, ImageView bioEditIv, LinearLayout bioLayout, TextView bioTv, TextView interestsHeaderTv, ImageView interestsEditIv, ImageView interestsAddIv, RecyclerView interestsRv, LinearLayout interestsEmptyLayout, LinearLayout bucketHeaderLayout, ImageView bucketEditIv, ImageView bucketAddIv, RecyclerView bucketListRv, LinearLayout bucketEmptyLayout, TextView bucketEmptyTv, LinearLayout exploredHeaderLayout, ImageView exploredEditIv, ImageView exploredAddIv, RecyclerView exploredRv, LinearLayout exploredEmptyLayout, TextView exploredEmptyTv, TextView localTitleTv, LinearLayout localLayout, TextView localHeadlineTv, TextView localDescriptionTv, Button viewLocalBtn, Button editLocalBtn, Button createLocalBtn) {
    this.rootView = rootView;
    this.aboutTitleTv = aboutTitleTv;
    this.editAboutIv = editAboutIv;
    this.homeBaseLayout = homeBaseLayout;
    this.homeBaseFlagIv = homeBaseFlagIv;
    this.homeBaseTv = homeBaseTv;
    this.currentlyInLayout = currentlyInLayout;
    this.currentlyInFlagIv = currentlyInFlagIv;
    this.currentlyInTv = currentlyInTv;
    this.joinedInLayout = joinedInLayout;
    this.joinedInTv = joinedInTv;
    this.hometownLayout = hometownLayout;
    this.hometownTv = hometownTv;
    this.genderLayout = genderLayout;
    this.genderTv = genderTv;
    this.pronounLayout = pronounLayout;
    this.pronounTv = pronounTv;
    this.workLayout = workLayout;
    this.workTv = workTv;
    this.wentToLayout = wentToLayout;
    this.wentToTv = wentToTv;
    this.seeMoreTv = seeMoreTv;
    this.bioTitleTv = bioTitleTv;
    this.bioEditIv = bioEditIv;
    this.bioLayout = bioLayout;
    this.bioTv = bioTv;
    this.interestsHeaderTv = interestsHeaderTv;
    this.interestsEditIv = interestsEditIv;
    this.interestsAddIv = interestsAddIv;
    this.interestsRv = interestsRv;
    this.interestsEmptyLayout = interestsEmptyLayout;
    this.bucketHeaderLayout = bucketHeaderLayout;
    this.bucketEditIv = bucketEditIv;
    this.bucketAddIv = bucketAddIv;
    this.bucketListRv = bucketListRv;
    this.bucketEmptyLayout = bucketEmptyLayout;
    this.bucketEmptyTv = bucketEmptyTv;
    this.exploredHeaderLayout = exploredHeaderLayout;
    this.exploredEditIv = exploredEditIv;
    this.exploredAddIv = exploredAddIv;
    this.exploredRv = exploredRv;
    this.exploredEmptyLayout = exploredEmptyLayout;
    this.exploredEmptyTv = exploredEmptyTv;
    this.localTitleTv = localTitleTv;
    this.localLayout = localLayout;
    this.localHeadlineTv = localHeadlineTv;
    this.localDescriptionTv = localDescriptionTv;
    this.viewLocalBtn = viewLocalBtn;
    this.editLocalBtn = editLocalBtn;
    this.createLocalBtn = createLocalBtn;
  }

  /**
   * Overrides ViewBinding's getRoot with the narrower NestedScrollView return type, so scroll-view
   * methods need no cast.
   */
  @Override
  public NestedScrollView getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attachment; without a parent the inflater creates no
   * LayoutParams for the root, so whoever adds it later supplies them.
   */
  public static FragmentUserInfoBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FragmentUserInfoBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // The inflater is told never to attach, since attaching would make it return parent instead of
    // the new root that bind inspects; parent is still passed so the root's layout attributes
    // produce LayoutParams suited to it.
    View root = inflater.inflate(R.layout.fragment_user_info, parent, false);
    if (attachToParent) {
      // Requires a non-null parent when attachToParent is true, or addView throws a
      // NullPointerException; because this runs before bind, a bind failure leaves the view
      // already added.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run in a fixed order and stop at the first view not found; the exception names it.
   */
  public static FragmentUserInfoBinding bind(View rootView) {
    // Set before each lookup and read only after a failed one, so at the error code it identifies
    // exactly the view that was not found.
    int id;
    // Labelled so any failed lookup can leave with one break and share a single error path after
    // the block.
    missingId: {
      id = R.id.about_title_tv;
      // The generic findChildViewById takes TextView from this assignment, so a view with this id
      // but an unrelated class raises ClassCastException on this line rather than the missing-view
      // error; the search covers views beneath rootView, not rootView itself.
      TextView aboutTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (aboutTitleTv == null) {
        break missingId;
      }

      // Example: with about_title_tv present and edit_about_iv absent, id stays at
      // R.id.edit_about_iv, the break skips everything after it, and the exception text ends in
      // id/edit_about_iv.
      id = R.id.edit_about_iv;
      ImageView editAboutIv = ViewBindings.findChildViewById(rootView, id);
      if (editAboutIv == null) {
        break missingId;
      }

      id = R.id.home_base_layout;
      LinearLayout homeBaseLayout = ViewBindings.findChildViewById(rootView, id);
      if (homeBaseLayout == null) {
        break missingId;
      }

      id = R.id.home_base_flag_iv;
      ImageView homeBaseFlagIv = ViewBindings.findChildViewById(rootView, id);
      if (homeBaseFlagIv == null) {
        break missingId;
      }

      id = R.id.home_base_tv;
      TextView homeBaseTv = ViewBindings.findChildViewById(rootView, id);
      if (homeBaseTv == null) {
        break missingId;
      }

      id = R.id.currently_in_layout;
      LinearLayout currentlyInLayout = ViewBindings.findChildViewById(rootView, id);
      if (currentlyInLayout == null) {
        break missingId;
      }

      id = R.id.currently_in_flag_iv;
      ImageView currentlyInFlagIv = ViewBindings.findChildViewById(rootView, id);
      if (currentlyInFlagIv == null) {
        break missingId;
      }

      id = R.id.currently_in_tv;
      TextView currentlyInTv = ViewBindings.findChildViewById(rootView, id);
      if (currentlyInTv == null) {
        break missingId;
      }

      id = R.id.joined_in_layout;
      LinearLayout joinedInLayout = ViewBindings.findChildViewById(rootView, id);
      if (joinedInLayout == null) {
        break missingId;
      }

      id = R.id.joined_in_tv;
      TextView joinedInTv = ViewBindings.findChildViewById(rootView, id);
      if (joinedInTv == null) {
        break missingId;
      }

      id = R.id.hometown_layout;
      LinearLayout hometownLayout = ViewBindings.findChildViewById(rootView, id);
      if (hometownLayout == null) {
        break missingId;
      }

      id = R.id.hometown_tv;
      TextView hometownTv = ViewBindings.findChildViewById(rootView, id);
      if (hometownTv == null) {
        break missingId;
      }

      id = R.id.gender_layout;
      LinearLayout genderLayout = ViewBindings.findChildViewById(rootView, id);
      if (genderLayout == null) {
        break missingId;
      }

      id = R.id.gender_tv;
      TextView genderTv = ViewBindings.findChildViewById(rootView, id);
      if (genderTv == null) {
        break missingId;
      }

      id = R.id.pronoun_layout;
      LinearLayout pronounLayout = ViewBindings.findChildViewById(rootView, id);
      if (pronounLayout == null) {
        break missingId;
      }

      id = R.id.pronoun_tv;
      TextView pronounTv = ViewBindings.findChildViewById(rootView, id);
      if (pronounTv == null) {
        break missingId;
      }

      id = R.id.work_layout;
      LinearLayout workLayout = ViewBindings.findChildViewById(rootView, id);
      if (workLayout == null) {
        break missingId;
      }

      id = R.id.work_tv;
      TextView workTv = ViewBindings.findChildViewById(rootView, id);
      if (workTv == null) {
        break missingId;
      }

      id = R.id.went_to_layout;
      LinearLayout wentToLayout = ViewBindings.findChildViewById(rootView, id);
      if (wentToLayout == null) {
        break missingId;
      }

      id = R.id.went_to_tv;
      TextView wentToTv = ViewBindings.findChildViewById(rootView, id);
      if (wentToTv == null) {
        break missingId;
      }

      id = R.id.see_more_tv;
      TextView seeMoreTv = ViewBindings.findChildViewById(rootView, id);
      if (seeMoreTv == null) {
        break missingId;
      }

      id = R.id.bio_title_tv;
      TextView bioTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (bioTitleTv == null) {
        break missingId;
      }

      id = R.id.bio_edit_iv;
      ImageView bioEditIv = ViewBindings.findChildViewById(rootView, id);
      if (bioEditIv == null) {
        break missingId;
      }

      id = R.id.bio_layout;
      LinearLayout bioLayout = ViewBindings.findChildViewById(rootView, id);
      if (bioLayout == null) {
        break missingId;
      }

      id = R.id.bio_tv;
      TextView bioTv = ViewBindings.findChildViewById(rootView, id);
      if (bioTv == null) {
        break missingId;
      }

      id = R.id.interests_header_tv;
      TextView interestsHeaderTv = ViewBindings.findChildViewById(rootView, id);
      if (interestsHeaderTv == null) {
        break missingId;
      }

      id = R.id.interests_edit_iv;
      ImageView interestsEditIv = ViewBindings.findChildViewById(rootView, id);
      if (interestsEditIv == null) {
        break missingId;
      }

      id = R.id.interests_add_iv;
      ImageView interestsAddIv = ViewBindings.findChildViewById(rootView, id);
      if (interestsAddIv == null) {
        break missingId;
      }

      id = R.id.interests_rv;
      // The view with this id must be an androidx RecyclerView or a subclass, or the implicit cast
      // on this assignment fails.
      RecyclerView interestsRv = ViewBindings.findChildViewById(rootView, id);
      if (interestsRv == null) {
        break missingId;
      }

      // findChildViewById finds views whatever their visibility, so an empty-state layout marked
      // gone still satisfies this check.
      id = R.id.interests_empty_layout;
      LinearLayout interestsEmptyLayout = ViewBindings.findChildViewById(rootView, id);
      if (interestsEmptyLayout == null) {
        break missingId;
      }

      id = R.id.bucket_header_layout;
      LinearLayout bucketHeaderLayout = ViewBindings.findChildViewById(rootView, id);
      if (bucketHeaderLayout == null) {
        break missingId;
      }

      id = R.id.bucket_edit_iv;
      ImageView bucketEditIv = ViewBindings.findChildViewById(rootView, id);
      if (bucketEditIv == null) {
        break missingId;
      }

      id = R.id.bucket_add_iv;
      ImageView bucketAddIv = ViewBindings.findChildViewById(rootView, id);
      if (bucketAddIv == null) {
        break missingId;
      }

      id = R.id.bucket_list_rv;
      RecyclerView bucketListRv = ViewBindings.findChildViewById(rootView, id);
      if (bucketListRv == null) {
        break missingId;
      }

      id = R.id.bucket_empty_layout;
      LinearLayout bucketEmptyLayout = ViewBindings.findChildViewById(rootView, id);
      if (bucketEmptyLayout == null) {
        break missingId;
      }

      id = R.id.bucket_empty_tv;
      TextView bucketEmptyTv = ViewBindings.findChildViewById(rootView, id);
      if (bucketEmptyTv == null) {
        break missingId;
      }

      id = R.id.explored_header_layout;
      LinearLayout exploredHeaderLayout = ViewBindings.findChildViewById(rootView, id);
      if (exploredHeaderLayout == null) {
        break missingId;
      }

      id = R.id.explored_edit_iv;
      ImageView exploredEditIv = ViewBindings.findChildViewById(rootView, id);
      if (exploredEditIv == null) {
        break missingId;
      }

      id = R.id.explored_add_iv;
      ImageView exploredAddIv = ViewBindings.findChildViewById(rootView, id);
      if (exploredAddIv == null) {
        break missingId;
      }

      id = R.id.explored_rv;
      RecyclerView exploredRv = ViewBindings.findChildViewById(rootView, id);
      if (exploredRv == null) {
        break missingId;
      }

      id = R.id.explored_empty_layout;
      LinearLayout exploredEmptyLayout = ViewBindings.findChildViewById(rootView, id);
      if (exploredEmptyLayout == null) {
        break missingId;
      }

      id = R.id.explored_empty_tv;
      TextView exploredEmptyTv = ViewBindings.findChildViewById(rootView, id);
      if (exploredEmptyTv == null) {
        break missingId;
      }

      // Lookups from here on run only if every earlier id was found; a layout lacking both
      // local_title_tv and an earlier id reports only the earlier one.
      id = R.id.local_title_tv;
      TextView localTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (localTitleTv == null) {
        break missingId;
      }

      id = R.id.local_layout;
      LinearLayout localLayout = ViewBindings.findChildViewById(rootView, id);
      if (localLayout == null) {
        break missingId;
      }

      id = R.id.local_headline_tv;
      TextView localHeadlineTv = ViewBindings.findChildViewById(rootView, id);
      if (localHeadlineTv == null) {
        break missingId;
      }

      id = R.id.local_description_tv;
      TextView localDescriptionTv = ViewBindings.findChildViewById(rootView, id);
      if (localDescriptionTv == null) {
        break missingId;
      }

      id = R.id.view_local_btn;
      Button viewLocalBtn = ViewBindings.findChildViewById(rootView, id);
      if (viewLocalBtn == null) {
        break missingId;
      }

      id = R.id.edit_local_btn;
      Button editLocalBtn = ViewBindings.findChildViewById(rootView, id);
      if (editLocalBtn == null) {
        break missingId;
      }

      id = R.id.create_local_btn;
      // This is the final lookup; passing it means every argument of the constructor call below is
      // non-null.
      Button createLocalBtn = ViewBindings.findChildViewById(rootView, id);
      if (createLocalBtn == null) {
        break missingId;
      }

      // The cast to NestedScrollView happens only here, after every lookup has passed, so a wrong
      // root class surfaces as a ClassCastException and never as the missing-view message.
      return new FragmentUserInfoBinding((NestedScrollView) rootView, aboutTitleTv, editAboutIv, homeBaseLayout, homeBaseFlagIv, homeBaseTv, currentlyInLayout, currentlyInFlagIv, currentlyInTv, joinedInLayout, joinedInTv, hometownLayout, hometownTv, genderLayout, genderTv, pronounLayout, pronounTv, workLayout, workTv, wentToLayout, wentToTv, seeMoreTv, bioTitleTv, bioEditIv, bioLayout, bioTv, interestsHeaderTv, interestsEditIv, interestsAddIv, interestsRv, interestsEmptyLayout, bucketHeaderLayout, bucketEditIv, bucketAddIv, bucketListRv, bucketEmptyLayout, bucketEmptyTv, exploredHeaderLayout, exploredEditIv, exploredAddIv, exploredRv, exploredEmptyLayout, exploredEmptyTv, localTitleTv, localLayout, localHeadlineTv, localDescriptionTv, viewLocalBtn, editLocalBtn, createLocalBtn);
    }
    // getResourceName turns the int id into its package:type/entry name, which makes the message
    // readable; the local may reuse the label's name because Java keeps labels and variables in
    // separate namespaces.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here instead of returning null means no caller ever holds a partly filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
