package com.soltelin.gaffl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.soltelin.gaffl.R;

import de.hdodenhof.circleimageview.CircleImageView;

import nl.dionsegijn.konfetti.xml.KonfettiView;

/**
 * Holds one final, non-null reference per id'd view in activity_benefits, and bind fills all of
 * them. The root is a FrameLayout. Several field names differ from their ids, such as image12 for
 * imageView12 and viewCount for viewes. Renaming a field does not change which id is looked up.
 */
public final class ActivityBenefitsBinding implements ViewBinding {

  /**
   * The root of this binding.
   */
  @NonNull
  private final FrameLayout rootView;

  /**
   * The view at 'ai_image'. Provides access to the view of the view 'ai_image' in this layout.
   */
  @NonNull
  public final ImageView aiImage;

  /**
   * The view at 'ai_texts'. Provides access to the view of the view 'ai_texts' in this layout.
   */
  @NonNull
  public final TextView aiTexts;

  /**
   * The view at 'assist_numbers'. Provides access to the view of the view 'assist_numbers' in this layout.
   */
  @NonNull
  public final TextView assistNumbers;

  /**
   * The view at 'assist_texts'. Provides access to the view of the view 'assist_texts' in this layout.
   */
  @NonNull
  public final TextView assistTexts;

  /**
   * The view at 'assist_view'. Provides access to the view of the view 'assist_view' in this layout.
   */
  @NonNull
  public final ConstraintLayout assistView;

  /**
   * The view at 'assistance'. Provides access to the view of the view 'assistance' in this layout.
   */
  @NonNull
  public final TextView assistance;

  /**
   * The view at 'assistance_number'. Provides access to the view of the view 'assistance_number' in this layout.
   */
  @NonNull
  public final TextView assistanceNumber;

  /**
   * The view at 'assistance_view'. Provides access to the view of the view 'assistance_view' in this layout.
   */
  @NonNull
  public final ConstraintLayout assistanceView;

  /**
   * The view at 'avatar'. Provides access to the view of the view 'avatar' in this layout.
   */
  @NonNull
  public final CircleImageView avatar;

  /**
   * The view at 'connection'. Provides access to the view of the view 'connection' in this layout.
   */
  @NonNull
  public final TextView connection;

  /**
   * The view at 'connection_number'. Provides access to the view of the view 'connection_number' in this layout.
   */
  @NonNull
  public final TextView connectionNumber;

  /**
   * The view at 'connection_texts'. Provides access to the view of the view 'connection_texts' in this layout.
   */
  @NonNull
  public final TextView connectionTexts;

  /**
   * The view at 'connection_view'. Provides access to the view of the view 'connection_view' in this layout.
   */
  @NonNull
  public final ConstraintLayout connectionView;

  /**
   * The view at 'cross_btn'. Provides access to the view of the view 'cross_btn' in this layout.
   */
  @NonNull
  public final ImageButton crossBtn;

  /**
   * The view at 'imageView12'. Provides access to the view of the view 'imageView12' in this layout.
   */
  @NonNull
  public final ImageView image12;

  /**
   * The view at 'imageView13'. Provides access to the view of the view 'imageView13' in this layout.
   */
  @NonNull
  public final ImageView image13;

  /**
   * The view at 'imageView4'. Provides access to the view of the view 'imageView4' in this layout.
   */
  @NonNull
  public final ImageView image4;

  /**
   * The view at 'imageView45'. Provides access to the view of the view 'imageView45' in this layout.
   */
  @NonNull
  public final ImageView image45;

  /**
   * The view at 'imageView5'. Provides access to the view of the view 'imageView5' in this layout.
   */
  @NonNull
  public final ImageView image5;

  /**
   * The view at 'konfettiView'. Provides access to the view of the view 'konfettiView' in this layout.
   */
  @NonNull
  public final KonfettiView konfettiView;

  /**
   * The view at 'like_numbers'. Provides access to the view of the view 'like_numbers' in this layout.
   */
  @NonNull
  public final TextView likeNumbers;

  /**
   * The view at 'like_texts'. Provides access to the view of the view 'like_texts' in this layout.
   */
  @NonNull
  public final TextView likeTexts;

  /**
   * The view at 'likes'. Provides access to the view of the view 'likes' in this layout.
   */
  @NonNull
  public final TextView likes;

  /**
   * The view at 'likes_view'. Provides access to the view of the view 'likes_view' in this layout.
   */
  @NonNull
  public final ConstraintLayout likesView;

  /**
   * The view at 'parent'. Provides access to the view of the view 'parent' in this layout.
   */
  @NonNull
  public final LinearLayout parent;

  /**
   * The view at 'saving_numbers'. Provides access to the view of the view 'saving_numbers' in this layout.
   */
  @NonNull
  public final TextView savingNumbers;

  /**
   * The view at 'saving_texts'. Provides access to the view of the view 'saving_texts' in this layout.
   */
  @NonNull
  public final TextView savingTexts;

  /**
   * The view at 'saving_view'. Provides access to the view of the view 'saving_view' in this layout.
   */
  @NonNull
  public final ConstraintLayout savingView;

  /**
   * The view at 'savings'. Provides access to the view of the view 'savings' in this layout.
   */
  @NonNull
  public final TextView savings;

  /**
   * The view at 'sincevalue'. Provides access to the view of the view 'sincevalue' in this layout.
   */
  @NonNull
  public final TextView sinceValue;

  /**
   * The view at 'title'. Provides access to the view of the view 'title' in this layout.
   */
  @NonNull
  public final TextView title;

  /**
   * The view at 'total_assist'. Provides access to the view of the view 'total_assist' in this layout.
   */
  @NonNull
  public final TextView totalAssist;

  /**
   * The view at 'view_numbers'. Provides access to the view of the view 'view_numbers' in this layout.
   */
  @NonNull
  public final TextView viewNumbers;

  /**
   * The view at 'view_texts'. Provides access to the view of the view 'view_texts' in this layout.
   */
  @NonNull
  public final TextView viewTexts;

  /**
   * The view at 'viewes'. Provides access to the view of the view 'viewes' in this layout.
   */
  @NonNull
  public final TextView viewCount;

  /**
   * The view at 'views_view'. Provides access to the view of the view 'views_view' in this layout.
   */
  @NonNull
  public final ConstraintLayout viewsView;

  /**
   * Parameters must follow the argument order in bind. Most are TextViews or ConstraintLayouts, so
   * two swapped arguments of the same type would compile and would bind the wrong views.
   */
  private ActivityBenefitsBinding(@NonNull FrameLayout rootView, @NonNull ImageView aiImage,
                                  @NonNull TextView aiTexts, @NonNull TextView assistNumbers,
                                  @NonNull TextView assistTexts, @NonNull ConstraintLayout assistView,
                                  @NonNull TextView assistance, @NonNull TextView assistanceNumber,
                                  @NonNull ConstraintLayout assistanceView,
                                  @NonNull CircleImageView avatar, @NonNull TextView connection,
                                  @NonNull TextView connectionNumber,
                                  @NonNull TextView connectionTexts,
                                  @NonNull ConstraintLayout connectionView,
                                  @NonNull ImageButton crossBtn, @NonNull ImageView image12,
                                  @NonNull ImageView image13, @NonNull ImageView image4,
                                  @NonNull ImageView image45, @NonNull ImageView image5,
                                  @NonNull KonfettiView konfettiView,
                                  @NonNull TextView likeNumbers, @NonNull TextView likeTexts,
                                  @NonNull TextView likes, @NonNull ConstraintLayout likesView,
                                  @NonNull LinearLayout parent, @NonNull TextView savingNumbers,
                                  @NonNull TextView savingTexts, @NonNull ConstraintLayout savingView,
                                  @NonNull TextView savings, @NonNull TextView sinceValue,
                                  @NonNull TextView title, @NonNull TextView totalAssist,
                                  @NonNull TextView viewNumbers, @NonNull TextView viewTexts,
                                  @NonNull TextView viewCount, @NonNull ConstraintLayout viewsView) {
    this.rootView = rootView;
    this.aiImage = aiImage;
    this.aiTexts = aiTexts;
    this.assistNumbers = assistNumbers;
    this.assistTexts = assistTexts;
    this.assistView = assistView;
    this.assistance = assistance;
    this.assistanceNumber = assistanceNumber;
    this.assistanceView = assistanceView;
    this.avatar = avatar;
    this.connection = connection;
    this.connectionNumber = connectionNumber;
    this.connectionTexts = connectionTexts;
    this.connectionView = connectionView;
    this.crossBtn = crossBtn;
    this.image12 = image12;
    this.image13 = image13;
    this.image4 = image4;
    this.image45 = image45;
    this.image5 = image5;
    this.konfettiView = konfettiView;
    this.likeNumbers = likeNumbers;
    this.likeTexts = likeTexts;
    this.likes = likes;
    this.likesView = likesView;
    this.parent = parent;
    this.savingNumbers = savingNumbers;
    this.savingTexts = savingTexts;
    this.savingView = savingView;
    this.savings = savings;
    this.sinceValue = sinceValue;
    this.title = title;
    this.totalAssist = totalAssist;
    this.viewNumbers = viewNumbers;
    this.viewTexts = viewTexts;
    this.viewCount = viewCount;
    this.viewsView = viewsView;
  }

  /**
   * Returns the view passed to bind, already cast to FrameLayout.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Passes no parent, so attachToParent is false and addView is never reached. Without a parent,
   * the inflater creates no LayoutParams for the root, and the root's layout_ attributes are not
   * applied until some container adds it.
   */
  @NonNull
  public static ActivityBenefitsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBenefitsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so inflate returns the layout root. A non-null parent is still
    // used to build the root's LayoutParams. Attaching is done by hand below.
    View root = inflater.inflate(R.layout.activity_benefits, parent, false);
    // true with a null parent throws NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBenefitsBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its id, which names it in the exception below.
    int id;
    // Checks run in field order, and only the first missing id is reported.
    missingId: {
      id = R.id.ai_image;
      // The generic lookup casts on assignment, so a view with this id of another class throws
      // ClassCastException here instead of reaching the message below.
      ImageView aiImage = ViewBindings.findChildViewById(rootView, id);
      if (aiImage == null) {
        break missingId;
      }

      id = R.id.ai_texts;
      TextView aiTexts = ViewBindings.findChildViewById(rootView, id);
      if (aiTexts == null) {
        break missingId;
      }

      id = R.id.assist_numbers;
      TextView assistNumbers = ViewBindings.findChildViewById(rootView, id);
      if (assistNumbers == null) {
        break missingId;
      }

      id = R.id.assist_texts;
      TextView assistTexts = ViewBindings.findChildViewById(rootView, id);
      if (assistTexts == null) {
        break missingId;
      }

      id = R.id.assist_view;
      ConstraintLayout assistView = ViewBindings.findChildViewById(rootView, id);
      if (assistView == null) {
        break missingId;
      }

      id = R.id.assistance;
      TextView assistance = ViewBindings.findChildViewById(rootView, id);
      if (assistance == null) {
        break missingId;
      }

      id = R.id.assistance_number;
      TextView assistanceNumber = ViewBindings.findChildViewById(rootView, id);
      if (assistanceNumber == null) {
        break missingId;
      }

      id = R.id.assistance_view;
      ConstraintLayout assistanceView = ViewBindings.findChildViewById(rootView, id);
      if (assistanceView == null) {
        break missingId;
      }

      id = R.id.avatar;
      // The tag for avatar in the XML must be CircleImageView or a subclass; a plain ImageView
      // would fail the cast here.
      CircleImageView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.connection;
      TextView connection = ViewBindings.findChildViewById(rootView, id);
      if (connection == null) {
        break missingId;
      }

      id = R.id.connection_number;
      TextView connectionNumber = ViewBindings.findChildViewById(rootView, id);
      if (connectionNumber == null) {
        break missingId;
      }

      id = R.id.connection_texts;
      TextView connectionTexts = ViewBindings.findChildViewById(rootView, id);
      if (connectionTexts == null) {
        break missingId;
      }

      id = R.id.connection_view;
      ConstraintLayout connectionView = ViewBindings.findChildViewById(rootView, id);
      if (connectionView == null) {
        break missingId;
      }

      id = R.id.cross_btn;
      ImageButton crossBtn = ViewBindings.findChildViewById(rootView, id);
      if (crossBtn == null) {
        break missingId;
      }

      // The field name drops "View" from the id; the lookup always uses R.id.imageView12.
      id = R.id.imageView12;
      ImageView image12 = ViewBindings.findChildViewById(rootView, id);
      if (image12 == null) {
        break missingId;
      }

      id = R.id.imageView13;
      ImageView image13 = ViewBindings.findChildViewById(rootView, id);
      if (image13 == null) {
        break missingId;
      }

      id = R.id.imageView4;
      ImageView image4 = ViewBindings.findChildViewById(rootView, id);
      if (image4 == null) {
        break missingId;
      }

      id = R.id.imageView45;
      ImageView image45 = ViewBindings.findChildViewById(rootView, id);
      if (image45 == null) {
        break missingId;
      }

      id = R.id.imageView5;
      ImageView image5 = ViewBindings.findChildViewById(rootView, id);
      if (image5 == null) {
        break missingId;
      }

      id = R.id.konfettiView;
      // KonfettiView comes from the konfetti xml module; the layout must declare that class for
      // this cast to pass.
      KonfettiView konfettiView = ViewBindings.findChildViewById(rootView, id);
      if (konfettiView == null) {
        break missingId;
      }

      id = R.id.like_numbers;
      TextView likeNumbers = ViewBindings.findChildViewById(rootView, id);
      if (likeNumbers == null) {
        break missingId;
      }

      id = R.id.like_texts;
      TextView likeTexts = ViewBindings.findChildViewById(rootView, id);
      if (likeTexts == null) {
        break missingId;
      }

      id = R.id.likes;
      TextView likes = ViewBindings.findChildViewById(rootView, id);
      if (likes == null) {
        break missingId;
      }

      id = R.id.likes_view;
      ConstraintLayout likesView = ViewBindings.findChildViewById(rootView, id);
      if (likesView == null) {
        break missingId;
      }

      id = R.id.parent;
      // This local is a LinearLayout found by R.id.parent. It is unrelated to the ViewGroup parent
      // argument of inflate.
      LinearLayout parent = ViewBindings.findChildViewById(rootView, id);
      if (parent == null) {
        break missingId;
      }

      id = R.id.saving_numbers;
      TextView savingNumbers = ViewBindings.findChildViewById(rootView, id);
      if (savingNumbers == null) {
        break missingId;
      }

      id = R.id.saving_texts;
      TextView savingTexts = ViewBindings.findChildViewById(rootView, id);
      if (savingTexts == null) {
        break missingId;
      }

      id = R.id.saving_view;
      ConstraintLayout savingView = ViewBindings.findChildViewById(rootView, id);
      if (savingView == null) {
        break missingId;
      }

      id = R.id.savings;
      TextView savings = ViewBindings.findChildViewById(rootView, id);
      if (savings == null) {
        break missingId;
      }

      // The id is all lower case while the field is sinceValue; only the id matters for the
      // lookup.
      id = R.id.sincevalue;
      TextView sinceValue = ViewBindings.findChildViewById(rootView, id);
      if (sinceValue == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.total_assist;
      TextView totalAssist = ViewBindings.findChildViewById(rootView, id);
      if (totalAssist == null) {
        break missingId;
      }

      id = R.id.view_numbers;
      TextView viewNumbers = ViewBindings.findChildViewById(rootView, id);
      if (viewNumbers == null) {
        break missingId;
      }

      id = R.id.view_texts;
      TextView viewTexts = ViewBindings.findChildViewById(rootView, id);
      if (viewTexts == null) {
        break missingId;
      }

      // The id viewes feeds the field viewCount. A separate views_view id is looked up below, so
      // the two must not be confused when editing the XML.
      id = R.id.viewes;
      TextView viewCount = ViewBindings.findChildViewById(rootView, id);
      if (viewCount == null) {
        break missingId;
      }

      id = R.id.views_view;
      ConstraintLayout viewsView = ViewBindings.findChildViewById(rootView, id);
      if (viewsView == null) {
        break missingId;
      }

      // Reached only when all 36 lookups succeed. The cast requires the root element of
      // activity_benefits to be a FrameLayout; any other root throws ClassCastException here.
      return new ActivityBenefitsBinding((FrameLayout) rootView, aiImage, aiTexts, assistNumbers,
          assistTexts, assistView, assistance, assistanceNumber, assistanceView, avatar, connection,
          connectionNumber, connectionTexts, connectionView, crossBtn, image12, image13, image4,
          image45, image5, konfettiView, likeNumbers, likeTexts, likes, likesView, parent,
          savingNumbers, savingTexts, savingView, savings, sinceValue, title, totalAssist,
          viewNumbers, viewTexts, viewCount, viewsView);
    }
    // id is the one that came back null. For example, a missing konfettiView is reported as
    // "com.soltelin.gaffl:id/konfettiView".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
