/*
 * Binds the views of the fragment_search_stays layout to typed fields, so callers can reach them
 * without doing their own id lookups. A caller either passes an already inflated tree to bind, or
 * calls inflate, which inflates the layout, optionally adds it to a parent and then hands it to
 * bind. bind looks up 81 views by id in a fixed alphabetical order. It stops at the first one not
 * found and throws a NullPointerException naming that id; only when all are present does it call
 * the private constructor. The constructor stores the root and every view in final fields, so each
 * binding stays tied to one inflated tree, and getRoot returns that tree's NestedScrollView.
 */
package com.soltelin.gaffl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.soltelin.gaffl.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Instances come only from bind, since the constructor is private. Every field is final and set
 * once, so binding a newly inflated tree takes a new instance rather than an update to an old one.
 */
public final class SearchStaysBinding implements ViewBinding {
  /**
   * Holds the view passed to bind, cast to NestedScrollView only after all 81 lookups succeed. A
   * tree whose root is some other class gets past every lookup and then fails with a
   * ClassCastException at that cast. It is kept private and exposed through getRoot.
   */
  private final NestedScrollView rootView;

  /**
   * Each public field is filled from the lookup of the id with the same words in snake case, here
   * R.id.action_card. An id and its field therefore stay matched by name, and the fields are
   * declared in alphabetical order of those names.
   */
  public final MaterialCardView actionCard;

  /**
   * First of ten FrameLayout fields named bali, bangkok, london, losAngeles, melbourne, nyc,
   * paris, reykjavik, sydney and vancouver. Two more FrameLayouts, customerReviewContainer and
   * topView, fall between them in the same alphabetical order.
   */
  public final FrameLayout bali;

  public final FrameLayout bangkok;

  /**
   * Typed as plain View, so whatever view class carries R.id.blank_bar passes its lookup, and
   * callers get only View methods unless they cast. blankBarTop on the next field works the same
   * way.
   */
  public final View blankBar;

  public final View blankBarTop;

  public final TextView cancelDescription;

  public final TextView cancelTitle;

  /**
   * One of four HorizontalScrollView fields, with trustedSource, whyBook and worldWide. Each is
   * typed as the scroll view itself, so calls such as scrollTo or smoothScrollTo work on it
   * without a cast.
   */
  public final HorizontalScrollView customerReview;

  public final FrameLayout customerReviewContainer;

  public final TextView customerReviewText;

  /**
   * One of four LinearLayout fields, together with guestContainer, locationContainer and
   * punchLineHolder, each found by the id of the same name in snake case.
   */
  public final LinearLayout dateContainer;

  public final ImageButton exitBtn;

  public final TextView firstTitle;

  public final TextView firstUserDescription;

  public final TextView firstUserIntro;

  /**
   * One of three CircleImageView fields: firstUserPic, secondUserPic and thirdUserPic. Their class
   * comes from the circular image library imported above, not from the Android framework. Each
   * shares its prefix with UserDescription, UserIntro and UserTitle TextView fields.
   */
  public final CircleImageView firstUserPic;

  public final TextView firstUserTitle;

  public final LinearLayout guestContainer;

  public final TextView guestInfo;

  /**
   * Thirteen ImageView fields start with icon: iconCancel, iconSave, iconSupport, and ten ordinal
   * ones from iconFirst to iconTen. Because members are ordered alphabetically, the ordinal ones
   * are not declared in counting order; iconEighth, for example, comes before iconFirst. The
   * constructor parameters and the lookups in bind follow that same order.
   */
  public final ImageView iconCancel;

  public final ImageView iconEighth;

  public final ImageView iconFifth;

  public final ImageView iconFirst;

  public final ImageView iconFourth;

  public final ImageView iconNinth;

  public final ImageView iconSave;

  public final ImageView iconSecond;

  public final ImageView iconSeventh;

  public final ImageView iconSixth;

  public final ImageView iconSupport;

  public final ImageView iconTen;

  public final ImageView iconThird;

  public final LinearLayout locationContainer;

  public final TextView locationView;

  public final FrameLayout london;

  public final FrameLayout losAngeles;

  public final FrameLayout melbourne;

  public final FrameLayout nyc;

  public final FrameLayout paris;

  public final LinearLayout punchLineHolder;

  public final TextView reviewBarFirst;

  public final TextView reviewBarSecond;

  public final TextView reviewBarThird;

  public final FrameLayout reykjavik;

  public final TextView saveDescription;

  public final TextView saveTitle;

  /**
   * The only MaterialButton in the binding. The lookup result is cast to MaterialButton, so a
   * plain Button under search_stays_button would make bind throw ClassCastException instead of the
   * missing-view error.
   */
  public final MaterialButton searchStaysButton;

  public final TextView secondTitle;

  public final TextView secondUserDescription;

  public final TextView secondUserIntro;

  public final CircleImageView secondUserPic;

  public final TextView secondUserTitle;

  /**
   * Five ImageView fields, seen1 to seen5, match ids written with an underscore before the digit,
   * seen_1 to seen_5.
   */
  public final ImageView seen1;

  public final ImageView seen2;

  public final ImageView seen3;

  public final ImageView seen4;

  public final ImageView seen5;

  /**
   * TextView found by stay_duration_view. Like locationView and guestInfo, it is reached only
   * through this field, and no text is set here.
   */
  public final TextView stayDurationView;

  public final TextView supportDescription;

  public final TextView supportTitle;

  public final FrameLayout sydney;

  /**
   * Seven TextView fields, thirdFourth through thirdTen, share the third prefix with thirdTitle
   * and the thirdUser fields. Like the icons, they are declared alphabetically, so thirdEighth
   * comes first and thirdTen last.
   */
  public final TextView thirdEighth;

  public final TextView thirdFifth;

  public final TextView thirdFourth;

  public final TextView thirdNinth;

  public final TextView thirdSeventh;

  public final TextView thirdSixth;

  public final TextView thirdTen;

  public final TextView thirdTitle;

  public final TextView thirdUserDescription;

  public final TextView thirdUserIntro;

  public final CircleImageView thirdUserPic;

  public final TextView thirdUserTitle;

  /**
   * The only ConstraintLayout field; its class comes from the androidx constraint layout library,
   * not the framework.
   */
  public final ConstraintLayout topSection;

  public final FrameLayout topView;

  public final HorizontalScrollView trustedSource;

  public final FrameLayout vancouver;

  public final HorizontalScrollView whyBook;

  public final TextView whyBookTitle;

  public final HorizontalScrollView worldWide;

  /**
   * Last field in alphabetical order, and so the last argument of the constructor and the last
   * lookup in bind.
   */
  public final TextView worldWideTitle;

  /**
   * Takes the root, then the 81 views by position, in the same alphabetical order as the fields.
   * Many parameters share a type, TextView above all. Swapping two of them in the call at the end
   * of bind would still compile and show up only as the wrong view behind a field at run time.
   */
  private SearchStaysBinding(NestedScrollView rootView, MaterialCardView actionCard,
      FrameLayout bali, FrameLayout bangkok, View blankBar, View blankBarTop,
      TextView cancelDescription, TextView cancelTitle, HorizontalScrollView customerReview,
      FrameLayout customerReviewContainer, TextView customerReviewText, LinearLayout dateContainer,
      ImageButton exitBtn, TextView firstTitle, TextView firstUserDescription,
      TextView firstUserIntro, CircleImageView firstUserPic, TextView firstUserTitle,
      LinearLayout guestContainer, TextView guestInfo, ImageView iconCancel, ImageView iconEighth,
      ImageView iconFifth, ImageView iconFirst, ImageView iconFourth, ImageView iconNinth,
      ImageView iconSave, ImageView iconSecond, ImageView iconSeventh, ImageView iconSixth,
      ImageView iconSupport, ImageView iconTen, ImageView iconThird, LinearLayout locationContainer,
      TextView locationView, FrameLayout london, FrameLayout losAngeles, FrameLayout melbourne,
      FrameLayout nyc, FrameLayout paris, LinearLayout punchLineHolder, TextView reviewBarFirst,
      TextView reviewBarSecond, TextView reviewBarThird, FrameLayout reykjavik,
      TextView saveDescription, TextView saveTitle, MaterialButton searchStaysButton,
      TextView secondTitle, TextView secondUserDescription, TextView secondUserIntro,
      CircleImageView secondUserPic, TextView secondUserTitle, ImageView seen1, ImageView seen2,
      ImageView seen3, ImageView seen4, ImageView seen5, TextView stayDurationView,
      TextView supportDescription, TextView supportTitle, FrameLayout sydney, TextView thirdEighth,
      TextView thirdFifth, TextView thirdFourth, TextView thirdNinth, TextView thirdSeventh,
      TextView thirdSixth, TextView thirdTen, TextView thirdTitle, TextView thirdUserDescription,
      TextView thirdUserIntro, CircleImageView thirdUserPic, TextView thirdUserTitle,
      ConstraintLayout topSection, FrameLayout topView, HorizontalScrollView trustedSource,
      FrameLayout vancouver, HorizontalScrollView whyBook, TextView whyBookTitle,
      HorizontalScrollView worldWide, TextView worldWideTitle) {
    // Nothing is checked here. The constructor is private and bind calls it only after every
    // lookup returned non-null, so in any instance each field refers to a view.
    this.rootView = rootView;
    this.actionCard = actionCard;
    this.bali = bali;
    this.bangkok = bangkok;
    this.blankBar = blankBar;
    this.blankBarTop = blankBarTop;
    this.cancelDescription = cancelDescription;
    this.cancelTitle = cancelTitle;
    this.customerReview = customerReview;
    this.customerReviewContainer = customerReviewContainer;
    this.customerReviewText = customerReviewText;
    this.dateContainer = dateContainer;
    this.exitBtn = exitBtn;
    this.firstTitle = firstTitle;
    this.firstUserDescription = firstUserDescription;
    this.firstUserIntro = firstUserIntro;
    this.firstUserPic = firstUserPic;
    this.firstUserTitle = firstUserTitle;
    this.guestContainer = guestContainer;
    this.guestInfo = guestInfo;
    this.iconCancel = iconCancel;
    this.iconEighth = iconEighth;
    this.iconFifth = iconFifth;
    this.iconFirst = iconFirst;
    this.iconFourth = iconFourth;
    this.iconNinth = iconNinth;
    this.iconSave = iconSave;
    this.iconSecond = iconSecond;
    this.iconSeventh = iconSeventh;
    this.iconSixth = iconSixth;
    this.iconSupport = iconSupport;
    this.iconTen = iconTen;
    this.iconThird = iconThird;
    this.locationContainer = locationContainer;
    this.locationView = locationView;
    this.london = london;
    this.losAngeles = losAngeles;
    this.melbourne = melbourne;
    this.nyc = nyc;
    this.paris = paris;
    this.punchLineHolder = punchLineHolder;
    this.reviewBarFirst = reviewBarFirst;
    this.reviewBarSecond = reviewBarSecond;
    this.reviewBarThird = reviewBarThird;
    this.reykjavik = reykjavik;
    this.saveDescription = saveDescription;
    this.saveTitle = saveTitle;
    this.searchStaysButton = searchStaysButton;
    this.secondTitle = secondTitle;
    this.secondUserDescription = secondUserDescription;
    this.secondUserIntro = secondUserIntro;
    this.secondUserPic = secondUserPic;
    this.secondUserTitle = secondUserTitle;
    this.seen1 = seen1;
    this.seen2 = seen2;
    this.seen3 = seen3;
    this.seen4 = seen4;
    this.seen5 = seen5;
    this.stayDurationView = stayDurationView;
    this.supportDescription = supportDescription;
    this.supportTitle = supportTitle;
    this.sydney = sydney;
    this.thirdEighth = thirdEighth;
    this.thirdFifth = thirdFifth;
    this.thirdFourth = thirdFourth;
    this.thirdNinth = thirdNinth;
    this.thirdSeventh = thirdSeventh;
    this.thirdSixth = thirdSixth;
    this.thirdTen = thirdTen;
    this.thirdTitle = thirdTitle;
    this.thirdUserDescription = thirdUserDescription;
    this.thirdUserIntro = thirdUserIntro;
    this.thirdUserPic = thirdUserPic;
    this.thirdUserTitle = thirdUserTitle;
    this.topSection = topSection;
    this.topView = topView;
    this.trustedSource = trustedSource;
    this.vancouver = vancouver;
    this.whyBook = whyBook;
    this.whyBookTitle = whyBookTitle;
    this.worldWide = worldWide;
    this.worldWideTitle = worldWideTitle;
  }

  /**
   * Narrows the return type of ViewBinding.getRoot from View to NestedScrollView, so callers can
   * use scroll view methods on the root without a cast. It returns the same object on every call.
   */
  @Override
  public NestedScrollView getRoot() {
    return rootView;
  }

  /**
   * Inflates R.layout.fragment_search_stays and binds it in one call. parent may be null only when
   * attachToParent is false, because otherwise parent.addView is called on it.
   */
  public static SearchStaysBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot stays false so that LayoutInflater returns the layout's own root; with true it
    // would return parent, and bind would then search and cast the wrong view. Passing parent
    // still lets the inflater build layout params that suit that parent.
    View root = inflater.inflate(R.layout.fragment_search_stays, parent, false);
    if (attachToParent) {
      // The view is added before bind runs. If a required view is missing, bind throws after the
      // tree is already inside parent.
      parent.addView(root);
    }
    // Whether or not it was attached, the binding is built from the inflated root, never from
    // parent.
    return bind(root);
  }

  /**
   * Binds an already inflated tree. If a lookup finds a view with the right id but a different
   * class, it throws ClassCastException at its assignment, because the generic findChildViewById
   * result is cast to the local's declared type. If a lookup finds nothing, it yields null and
   * takes the break.
   */
  public static SearchStaysBinding bind(View rootView) {
    // Every view is required; the first one not found ends the lookup and its id is reported.
    int id;
    // A labeled block rather than a loop: each null check breaks out of it, skips the return at
    // its end and lands on the error code after it. The label and the String declared after the
    // block are both named missingId, which Java allows because labels and variables live in
    // separate namespaces.
    missingId: {
      // id is overwritten before every lookup, so when a break happens it still holds the id of
      // the view that was not found.
      id = R.id.action_card;
      MaterialCardView actionCard = ViewBindings.findChildViewById(rootView, id);
      if (actionCard == null) {
        break missingId;
      }

      // Lookups run in alphabetical order of field names, not layout order. If both bali and
      // world_wide_title are missing, the break happens here and only bali is reported.
      id = R.id.bali;
      FrameLayout bali = ViewBindings.findChildViewById(rootView, id);
      if (bali == null) {
        break missingId;
      }

      id = R.id.bangkok;
      FrameLayout bangkok = ViewBindings.findChildViewById(rootView, id);
      if (bangkok == null) {
        break missingId;
      }

      // blank_bar is looked up as a plain View, so unlike the typed lookups around it, this one
      // can fail only on absence, never on class.
      id = R.id.blank_bar;
      View blankBar = ViewBindings.findChildViewById(rootView, id);
      if (blankBar == null) {
        break missingId;
      }

      id = R.id.blank_bar_top;
      View blankBarTop = ViewBindings.findChildViewById(rootView, id);
      if (blankBarTop == null) {
        break missingId;
      }

      id = R.id.cancel_description;
      TextView cancelDescription = ViewBindings.findChildViewById(rootView, id);
      if (cancelDescription == null) {
        break missingId;
      }

      id = R.id.cancel_title;
      TextView cancelTitle = ViewBindings.findChildViewById(rootView, id);
      if (cancelTitle == null) {
        break missingId;
      }

      id = R.id.customer_review;
      HorizontalScrollView customerReview = ViewBindings.findChildViewById(rootView, id);
      if (customerReview == null) {
        break missingId;
      }

      id = R.id.customer_review_container;
      FrameLayout customerReviewContainer = ViewBindings.findChildViewById(rootView, id);
      if (customerReviewContainer == null) {
        break missingId;
      }

      id = R.id.customer_review_text;
      TextView customerReviewText = ViewBindings.findChildViewById(rootView, id);
      if (customerReviewText == null) {
        break missingId;
      }

      id = R.id.date_container;
      LinearLayout dateContainer = ViewBindings.findChildViewById(rootView, id);
      if (dateContainer == null) {
        break missingId;
      }

      id = R.id.exit_btn;
      ImageButton exitBtn = ViewBindings.findChildViewById(rootView, id);
      if (exitBtn == null) {
        break missingId;
      }

      id = R.id.first_title;
      TextView firstTitle = ViewBindings.findChildViewById(rootView, id);
      if (firstTitle == null) {
        break missingId;
      }

      id = R.id.first_user_description;
      TextView firstUserDescription = ViewBindings.findChildViewById(rootView, id);
      if (firstUserDescription == null) {
        break missingId;
      }

      id = R.id.first_user_intro;
      TextView firstUserIntro = ViewBindings.findChildViewById(rootView, id);
      if (firstUserIntro == null) {
        break missingId;
      }

      id = R.id.first_user_pic;
      CircleImageView firstUserPic = ViewBindings.findChildViewById(rootView, id);
      if (firstUserPic == null) {
        break missingId;
      }

      id = R.id.first_user_title;
      TextView firstUserTitle = ViewBindings.findChildViewById(rootView, id);
      if (firstUserTitle == null) {
        break missingId;
      }

      id = R.id.guest_container;
      LinearLayout guestContainer = ViewBindings.findChildViewById(rootView, id);
      if (guestContainer == null) {
        break missingId;
      }

      id = R.id.guest_info;
      TextView guestInfo = ViewBindings.findChildViewById(rootView, id);
      if (guestInfo == null) {
        break missingId;
      }

      id = R.id.icon_cancel;
      ImageView iconCancel = ViewBindings.findChildViewById(rootView, id);
      if (iconCancel == null) {
        break missingId;
      }

      id = R.id.icon_eighth;
      ImageView iconEighth = ViewBindings.findChildViewById(rootView, id);
      if (iconEighth == null) {
        break missingId;
      }

      id = R.id.icon_fifth;
      ImageView iconFifth = ViewBindings.findChildViewById(rootView, id);
      if (iconFifth == null) {
        break missingId;
      }

      id = R.id.icon_first;
      ImageView iconFirst = ViewBindings.findChildViewById(rootView, id);
      if (iconFirst == null) {
        break missingId;
      }

      id = R.id.icon_fourth;
      ImageView iconFourth = ViewBindings.findChildViewById(rootView, id);
      if (iconFourth == null) {
        break missingId;
      }

      id = R.id.icon_ninth;
      ImageView iconNinth = ViewBindings.findChildViewById(rootView, id);
      if (iconNinth == null) {
        break missingId;
      }

      id = R.id.icon_save;
      ImageView iconSave = ViewBindings.findChildViewById(rootView, id);
      if (iconSave == null) {
        break missingId;
      }

      id = R.id.icon_second;
      ImageView iconSecond = ViewBindings.findChildViewById(rootView, id);
      if (iconSecond == null) {
        break missingId;
      }

      id = R.id.icon_seventh;
      ImageView iconSeventh = ViewBindings.findChildViewById(rootView, id);
      if (iconSeventh == null) {
        break missingId;
      }

      id = R.id.icon_sixth;
      ImageView iconSixth = ViewBindings.findChildViewById(rootView, id);
      if (iconSixth == null) {
        break missingId;
      }

      id = R.id.icon_support;
      ImageView iconSupport = ViewBindings.findChildViewById(rootView, id);
      if (iconSupport == null) {
        break missingId;
      }

      id = R.id.icon_ten;
      ImageView iconTen = ViewBindings.findChildViewById(rootView, id);
      if (iconTen == null) {
        break missingId;
      }

      id = R.id.icon_third;
      ImageView iconThird = ViewBindings.findChildViewById(rootView, id);
      if (iconThird == null) {
        break missingId;
      }

      id = R.id.location_container;
      LinearLayout locationContainer = ViewBindings.findChildViewById(rootView, id);
      if (locationContainer == null) {
        break missingId;
      }

      id = R.id.location_view;
      TextView locationView = ViewBindings.findChildViewById(rootView, id);
      if (locationView == null) {
        break missingId;
      }

      id = R.id.london;
      FrameLayout london = ViewBindings.findChildViewById(rootView, id);
      if (london == null) {
        break missingId;
      }

      id = R.id.los_angeles;
      FrameLayout losAngeles = ViewBindings.findChildViewById(rootView, id);
      if (losAngeles == null) {
        break missingId;
      }

      id = R.id.melbourne;
      FrameLayout melbourne = ViewBindings.findChildViewById(rootView, id);
      if (melbourne == null) {
        break missingId;
      }

      id = R.id.nyc;
      FrameLayout nyc = ViewBindings.findChildViewById(rootView, id);
      if (nyc == null) {
        break missingId;
      }

      id = R.id.paris;
      FrameLayout paris = ViewBindings.findChildViewById(rootView, id);
      if (paris == null) {
        break missingId;
      }

      id = R.id.punch_line_holder;
      LinearLayout punchLineHolder = ViewBindings.findChildViewById(rootView, id);
      if (punchLineHolder == null) {
        break missingId;
      }

      id = R.id.review_bar_first;
      TextView reviewBarFirst = ViewBindings.findChildViewById(rootView, id);
      if (reviewBarFirst == null) {
        break missingId;
      }

      id = R.id.review_bar_second;
      TextView reviewBarSecond = ViewBindings.findChildViewById(rootView, id);
      if (reviewBarSecond == null) {
        break missingId;
      }

      id = R.id.review_bar_third;
      TextView reviewBarThird = ViewBindings.findChildViewById(rootView, id);
      if (reviewBarThird == null) {
        break missingId;
      }

      id = R.id.reykjavik;
      FrameLayout reykjavik = ViewBindings.findChildViewById(rootView, id);
      if (reykjavik == null) {
        break missingId;
      }

      id = R.id.save_description;
      TextView saveDescription = ViewBindings.findChildViewById(rootView, id);
      if (saveDescription == null) {
        break missingId;
      }

      id = R.id.save_title;
      TextView saveTitle = ViewBindings.findChildViewById(rootView, id);
      if (saveTitle == null) {
        break missingId;
      }

      id = R.id.search_stays_button;
      MaterialButton searchStaysButton = ViewBindings.findChildViewById(rootView, id);
      if (searchStaysButton == null) {
        break missingId;
      }

      id = R.id.second_title;
      TextView secondTitle = ViewBindings.findChildViewById(rootView, id);
      if (secondTitle == null) {
        break missingId;
      }

      id = R.id.second_user_description;
      TextView secondUserDescription = ViewBindings.findChildViewById(rootView, id);
      if (secondUserDescription == null) {
        break missingId;
      }

      id = R.id.second_user_intro;
      TextView secondUserIntro = ViewBindings.findChildViewById(rootView, id);
      if (secondUserIntro == null) {
        break missingId;
      }

      id = R.id.second_user_pic;
      CircleImageView secondUserPic = ViewBindings.findChildViewById(rootView, id);
      if (secondUserPic == null) {
        break missingId;
      }

      id = R.id.second_user_title;
      TextView secondUserTitle = ViewBindings.findChildViewById(rootView, id);
      if (secondUserTitle == null) {
        break missingId;
      }

      // Ids seen_1 to seen_5 are checked in digit order, so the lowest missing one is the one
      // reported.
      id = R.id.seen_1;
      ImageView seen1 = ViewBindings.findChildViewById(rootView, id);
      if (seen1 == null) {
        break missingId;
      }

      id = R.id.seen_2;
      ImageView seen2 = ViewBindings.findChildViewById(rootView, id);
      if (seen2 == null) {
        break missingId;
      }

      id = R.id.seen_3;
      ImageView seen3 = ViewBindings.findChildViewById(rootView, id);
      if (seen3 == null) {
        break missingId;
      }

      id = R.id.seen_4;
      ImageView seen4 = ViewBindings.findChildViewById(rootView, id);
      if (seen4 == null) {
        break missingId;
      }

      id = R.id.seen_5;
      ImageView seen5 = ViewBindings.findChildViewById(rootView, id);
      if (seen5 == null) {
        break missingId;
      }

      id = R.id.stay_duration_view;
      TextView stayDurationView = ViewBindings.findChildViewById(rootView, id);
      if (stayDurationView == null) {
        break missingId;
      }

      id = R.id.support_description;
      TextView supportDescription = ViewBindings.findChildViewById(rootView, id);
      if (supportDescription == null) {
        break missingId;
      }

      id = R.id.support_title;
      TextView supportTitle = ViewBindings.findChildViewById(rootView, id);
      if (supportTitle == null) {
        break missingId;
      }

      id = R.id.sydney;
      FrameLayout sydney = ViewBindings.findChildViewById(rootView, id);
      if (sydney == null) {
        break missingId;
      }

      // third_eighth is checked before third_fifth and third_fourth because of alphabetical order,
      // which decides the reported id when several of these are missing.
      id = R.id.third_eighth;
      TextView thirdEighth = ViewBindings.findChildViewById(rootView, id);
      if (thirdEighth == null) {
        break missingId;
      }

      id = R.id.third_fifth;
      TextView thirdFifth = ViewBindings.findChildViewById(rootView, id);
      if (thirdFifth == null) {
        break missingId;
      }

      id = R.id.third_fourth;
      TextView thirdFourth = ViewBindings.findChildViewById(rootView, id);
      if (thirdFourth == null) {
        break missingId;
      }

      id = R.id.third_ninth;
      TextView thirdNinth = ViewBindings.findChildViewById(rootView, id);
      if (thirdNinth == null) {
        break missingId;
      }

      id = R.id.third_seventh;
      TextView thirdSeventh = ViewBindings.findChildViewById(rootView, id);
      if (thirdSeventh == null) {
        break missingId;
      }

      id = R.id.third_sixth;
      TextView thirdSixth = ViewBindings.findChildViewById(rootView, id);
      if (thirdSixth == null) {
        break missingId;
      }

      id = R.id.third_ten;
      TextView thirdTen = ViewBindings.findChildViewById(rootView, id);
      if (thirdTen == null) {
        break missingId;
      }

      id = R.id.third_title;
      TextView thirdTitle = ViewBindings.findChildViewById(rootView, id);
      if (thirdTitle == null) {
        break missingId;
      }

      id = R.id.third_user_description;
      TextView thirdUserDescription = ViewBindings.findChildViewById(rootView, id);
      if (thirdUserDescription == null) {
        break missingId;
      }

      id = R.id.third_user_intro;
      TextView thirdUserIntro = ViewBindings.findChildViewById(rootView, id);
      if (thirdUserIntro == null) {
        break missingId;
      }

      id = R.id.third_user_pic;
      CircleImageView thirdUserPic = ViewBindings.findChildViewById(rootView, id);
      if (thirdUserPic == null) {
        break missingId;
      }

      id = R.id.third_user_title;
      TextView thirdUserTitle = ViewBindings.findChildViewById(rootView, id);
      if (thirdUserTitle == null) {
        break missingId;
      }

      // The one ConstraintLayout lookup; a different layout class under top_section fails here
      // with ClassCastException.
      id = R.id.top_section;
      ConstraintLayout topSection = ViewBindings.findChildViewById(rootView, id);
      if (topSection == null) {
        break missingId;
      }

      id = R.id.top_view;
      FrameLayout topView = ViewBindings.findChildViewById(rootView, id);
      if (topView == null) {
        break missingId;
      }

      id = R.id.trusted_source;
      HorizontalScrollView trustedSource = ViewBindings.findChildViewById(rootView, id);
      if (trustedSource == null) {
        break missingId;
      }

      id = R.id.vancouver;
      FrameLayout vancouver = ViewBindings.findChildViewById(rootView, id);
      if (vancouver == null) {
        break missingId;
      }

      id = R.id.why_book;
      HorizontalScrollView whyBook = ViewBindings.findChildViewById(rootView, id);
      if (whyBook == null) {
        break missingId;
      }

      id = R.id.why_book_title;
      TextView whyBookTitle = ViewBindings.findChildViewById(rootView, id);
      if (whyBookTitle == null) {
        break missingId;
      }

      id = R.id.world_wide;
      HorizontalScrollView worldWide = ViewBindings.findChildViewById(rootView, id);
      if (worldWide == null) {
        break missingId;
      }

      // Last lookup; getting past it means all 81 ids were found.
      id = R.id.world_wide_title;
      TextView worldWideTitle = ViewBindings.findChildViewById(rootView, id);
      if (worldWideTitle == null) {
        break missingId;
      }

      // rootView is cast only here, after every lookup, so a root of the wrong class is reported
      // only when the tree holds every required id. This argument list must follow the
      // constructor's parameter order exactly.
      return new SearchStaysBinding((NestedScrollView) rootView, actionCard, bali, bangkok,
          blankBar, blankBarTop, cancelDescription, cancelTitle, customerReview,
          customerReviewContainer, customerReviewText, dateContainer, exitBtn, firstTitle,
          firstUserDescription, firstUserIntro, firstUserPic, firstUserTitle, guestContainer,
          guestInfo, iconCancel, iconEighth, iconFifth, iconFirst, iconFourth, iconNinth, iconSave,
          iconSecond, iconSeventh, iconSixth, iconSupport, iconTen, iconThird, locationContainer,
          locationView, london, losAngeles, melbourne, nyc, paris, punchLineHolder, reviewBarFirst,
          reviewBarSecond, reviewBarThird, reykjavik, saveDescription, saveTitle, searchStaysButton,
          secondTitle, secondUserDescription, secondUserIntro, secondUserPic, secondUserTitle, seen1,
          seen2, seen3, seen4, seen5, stayDurationView, supportDescription, supportTitle, sydney,
          thirdEighth, thirdFifth, thirdFourth, thirdNinth, thirdSeventh, thirdSixth, thirdTen,
          thirdTitle, thirdUserDescription, thirdUserIntro, thirdUserPic, thirdUserTitle,
          topSection, topView, trustedSource, vancouver, whyBook, whyBookTitle, worldWide,
          worldWideTitle);
    }
    // This line is reached only through a break, so id is always one of the R.id values looked up
    // above. The name comes back in the package:type/entry form, for example
    // "com.soltelin.gaffl:id/bali".
    String missingId = rootView.getResources().getResourceName(id);
    // Builds a message such as "Missing required view with ID: com.soltelin.gaffl:id/bali".
    // NullPointerException is unchecked, so neither bind nor inflate declares it, and callers are
    // not forced to catch it.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
