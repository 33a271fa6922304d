/*
 * Connects the views of the fragment_plan_details layout to typed, final fields, so callers reach
 * them without their own findViewById calls. A caller gets an instance from inflate, which
 * inflates the layout and passes the result to bind, or from bind directly with a view tree that
 * is already inflated. bind looks up every id in a fixed order and hands the results to the
 * private constructor, which stores them; after that the object only returns references and keeps
 * no other state. A missing id stops construction with a NullPointerException, so any binding that
 * exists has every field filled.
 */
package com.soltelin.gaffl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.soltelin.gaffl.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.progressindicator.LinearProgressIndicator;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import jp.wasabeef.richeditor.RichEditor;

/**
 * Holds one reference per view with an id in the layout, plus the root. All fields are final and
 * set once in the constructor, so a binding stays tied to the single view tree it was built from;
 * inflating the layout again needs a new binding.
 */
public final class PlanDetailsBinding implements ViewBinding {
  /**
   * Private, and reached only through getRoot. bind stores here the exact view it was given, cast
   * to FrameLayout.
   */
  @NonNull
  private final FrameLayout rootView;

  /**
   * The action fields from here down to actionUndo are all ImageButton. Each lookup in bind casts
   * to the declared type, so a layout view with one of these ids but another class fails with a
   * ClassCastException inside bind, not later.
   */
  @NonNull
  public final ImageButton actionBlockquote;

  @NonNull
  public final ImageButton actionBold;

  @NonNull
  public final ImageButton actionHeading1;

  @NonNull
  public final ImageButton actionHeading2;

  @NonNull
  public final ImageButton actionHeading3;

  @NonNull
  public final ImageButton actionHeading4;

  @NonNull
  public final ImageButton actionHeading5;

  @NonNull
  public final ImageButton actionHeading6;

  @NonNull
  public final ImageButton actionInsertBullets;

  @NonNull
  public final ImageButton actionInsertCheckbox;

  @NonNull
  public final ImageButton actionInsertNumbers;

  @NonNull
  public final ImageButton actionItalic;

  @NonNull
  public final ImageButton actionRedo;

  @NonNull
  public final ImageButton actionStrikethrough;

  @NonNull
  public final ImageButton actionUnderline;

  @NonNull
  public final ImageButton actionUndo;

  @NonNull
  public final ProgressBar aiGenProgress;

  @NonNull
  public final TextView aiGenText;

  @NonNull
  public final MaterialButton backBtn;

  @NonNull
  public final LinearLayout descriptionHolder;

  @NonNull
  public final ProgressBar descriptionProgress;

  @NonNull
  public final TextView descriptionStatus;

  @NonNull
  public final TextView descriptionSubTextView;

  @NonNull
  public final TextView descriptionText;

  /**
   * RichEditor comes from the jp.wasabeef.richeditor library. The layout must declare this id with
   * that class, or a subclass of it, for the cast in bind to succeed.
   */
  @NonNull
  public final RichEditor editor;

  @NonNull
  public final ImageButton exitBtn;

  /**
   * Declared as plain View, so any view class with this id satisfies the lookup and no narrower
   * type is assumed.
   */
  @NonNull
  public final View gap;

  @NonNull
  public final CardView generateButton;

  @NonNull
  public final LinearLayout labels;

  @NonNull
  public final LinearLayout linearLayout12;

  @NonNull
  public final LinearLayout localSaveAlert;

  @NonNull
  public final MaterialCardView materialCardView6;

  @NonNull
  public final ConstraintLayout navButtonLayout;

  @NonNull
  public final MaterialButton nextBtn;

  @NonNull
  public final ImageView saveIcon;

  @NonNull
  public final NestedScrollView scroll;

  @NonNull
  public final TextView textSave;

  @NonNull
  public final TextInputEditText titleEt;

  @NonNull
  public final TextView titleSubTextView;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextInputLayout titleTl;

  @NonNull
  public final CardView toolbarRich;

  @NonNull
  public final MaterialCardView topBar;

  /**
   * Last field in the same order the constructor takes its parameters and bind performs its
   * lookups; keeping the three lists aligned makes a new view easier to add.
   */
  @NonNull
  public final LinearProgressIndicator tripCompleteProgress;

  /**
   * Private, so the only way to get an instance is bind, directly or through inflate, which
   * guarantees every argument has passed a null check. Many neighbouring parameters share a type,
   * such as the ImageButtons and TextViews, so a swapped argument at the call in bind would still
   * compile and quietly bind the wrong view.
   */
  private PlanDetailsBinding(@NonNull FrameLayout rootView,
      @NonNull ImageButton actionBlockquote, @NonNull ImageButton actionBold,
      @NonNull ImageButton actionHeading1, @NonNull ImageButton actionHeading2,
      @NonNull ImageButton actionHeading3, @NonNull ImageButton actionHeading4,
      @NonNull ImageButton actionHeading5, @NonNull ImageButton actionHeading6,
      @NonNull ImageButton actionInsertBullets, @NonNull ImageButton actionInsertCheckbox,
      @NonNull ImageButton actionInsertNumbers, @NonNull ImageButton actionItalic,
      @NonNull ImageButton actionRedo, @NonNull ImageButton actionStrikethrough,
      @NonNull ImageButton actionUnderline, @NonNull ImageButton actionUndo,
      @NonNull ProgressBar aiGenProgress, @NonNull TextView aiGenText,
      @NonNull MaterialButton backBtn, @NonNull LinearLayout descriptionHolder,
      @NonNull ProgressBar descriptionProgress, @NonNull TextView descriptionStatus,
      @NonNull TextView descriptionSubTextView, @NonNull TextView descriptionText,
      @NonNull RichEditor editor, @NonNull ImageButton exitBtn, @NonNull View gap,
      @NonNull CardView generateButton, @NonNull LinearLayout labels,
      @NonNull LinearLayout linearLayout12, @NonNull LinearLayout localSaveAlert,
      @NonNull MaterialCardView materialCardView6, @NonNull ConstraintLayout navButtonLayout,
      @NonNull MaterialButton nextBtn, @NonNull ImageView saveIcon, @NonNull NestedScrollView scroll,
      @NonNull TextView textSave, @NonNull TextInputEditText titleEt,
      @NonNull TextView titleSubTextView, @NonNull TextView titleText,
      @NonNull TextInputLayout titleTl, @NonNull CardView toolbarRich,
      @NonNull MaterialCardView topBar, @NonNull LinearProgressIndicator tripCompleteProgress) {
    // Plain assignments with no copying or checks; each field refers to the same view object that
    // lives in the inflated tree.
    this.rootView = rootView;
    this.actionBlockquote = actionBlockquote;
    this.actionBold = actionBold;
    this.actionHeading1 = actionHeading1;
    this.actionHeading2 = actionHeading2;
    this.actionHeading3 = actionHeading3;
    this.actionHeading4 = actionHeading4;
    this.actionHeading5 = actionHeading5;
    this.actionHeading6 = actionHeading6;
    this.actionInsertBullets = actionInsertBullets;
    this.actionInsertCheckbox = actionInsertCheckbox;
    this.actionInsertNumbers = actionInsertNumbers;
    this.actionItalic = actionItalic;
    this.actionRedo = actionRedo;
    this.actionStrikethrough = actionStrikethrough;
    this.actionUnderline = actionUnderline;
    this.actionUndo = actionUndo;
    this.aiGenProgress = aiGenProgress;
    this.aiGenText = aiGenText;
    this.backBtn = backBtn;
    this.descriptionHolder = descriptionHolder;
    this.descriptionProgress = descriptionProgress;
    this.descriptionStatus = descriptionStatus;
    this.descriptionSubTextView = descriptionSubTextView;
    this.descriptionText = descriptionText;
    this.editor = editor;
    this.exitBtn = exitBtn;
    this.gap = gap;
    this.generateButton = generateButton;
    this.labels = labels;
    this.linearLayout12 = linearLayout12;
    this.localSaveAlert = localSaveAlert;
    this.materialCardView6 = materialCardView6;
    this.navButtonLayout = navButtonLayout;
    this.nextBtn = nextBtn;
    this.saveIcon = saveIcon;
    this.scroll = scroll;
    this.textSave = textSave;
    this.titleEt = titleEt;
    this.titleSubTextView = titleSubTextView;
    this.titleText = titleText;
    this.titleTl = titleTl;
    this.toolbarRich = toolbarRich;
    this.topBar = topBar;
    this.tripCompleteProgress = tripCompleteProgress;
  }

  /**
   * Implements ViewBinding.getRoot with a narrower FrameLayout return type, which Java allows for
   * an override. It returns the view passed to bind, not a new or wrapped view.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * parent may be null only when attachToParent is false; with true, parent.addView is called on
   * it directly, so a null parent then throws. The returned binding's root is the newly inflated
   * layout in both cases.
   */
  @NonNull
  public static PlanDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent set to false makes LayoutInflater return the layout's own
    // root, not parent, which bind needs. Passing parent still lets its layout parameters be
    // created for the root when parent is non-null.
    View root = inflater.inflate(R.layout.fragment_plan_details, parent, false);
    // Attaching happens as a separate step after inflation, so the root is the inflated view
    // whether or not it is added to parent.
    if (attachToParent) {
      parent.addView(root);
    }
    // Any missing id in the new tree makes bind throw, so inflate either returns a complete
    // binding or throws, even after the root has been added to parent.
    return bind(root);
  }

  /**
   * rootView must be a FrameLayout, because of the cast before the constructor call, and must
   * contain a view for every id below. On success the result has no null fields; on the first
   * failed lookup it throws and no binding is created.
   */
  @NonNull
  public static PlanDetailsBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name below.
    int id;
    // Any lookup that returns null breaks out of this labeled block, skipping the return at its
    // end and falling through to the throw. The return inside the block is the only normal exit.
    missingId: {
      // Lookups run in a fixed order and stop at the first miss. If both action_bold and editor
      // are absent, only action_bold is reported, because the block is left before editor is
      // looked up.
      id = R.id.action_blockquote;
      ImageButton actionBlockquote = ViewBindings.findChildViewById(rootView, id);
      if (actionBlockquote == null) {
        break missingId;
      }

      id = R.id.action_bold;
      ImageButton actionBold = ViewBindings.findChildViewById(rootView, id);
      if (actionBold == null) {
        break missingId;
      }

      id = R.id.action_heading1;
      ImageButton actionHeading1 = ViewBindings.findChildViewById(rootView, id);
      if (actionHeading1 == null) {
        break missingId;
      }

      id = R.id.action_heading2;
      ImageButton actionHeading2 = ViewBindings.findChildViewById(rootView, id);
      if (actionHeading2 == null) {
        break missingId;
      }

      id = R.id.action_heading3;
      ImageButton actionHeading3 = ViewBindings.findChildViewById(rootView, id);
      if (actionHeading3 == null) {
        break missingId;
      }

      id = R.id.action_heading4;
      ImageButton actionHeading4 = ViewBindings.findChildViewById(rootView, id);
      if (actionHeading4 == null) {
        break missingId;
      }

      id = R.id.action_heading5;
      ImageButton actionHeading5 = ViewBindings.findChildViewById(rootView, id);
      if (actionHeading5 == null) {
        break missingId;
      }

      id = R.id.action_heading6;
      ImageButton actionHeading6 = ViewBindings.findChildViewById(rootView, id);
      if (actionHeading6 == null) {
        break missingId;
      }

      id = R.id.action_insert_bullets;
      ImageButton actionInsertBullets = ViewBindings.findChildViewById(rootView, id);
      if (actionInsertBullets == null) {
        break missingId;
      }

      id = R.id.action_insert_checkbox;
      ImageButton actionInsertCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (actionInsertCheckbox == null) {
        break missingId;
      }

      id = R.id.action_insert_numbers;
      ImageButton actionInsertNumbers = ViewBindings.findChildViewById(rootView, id);
      if (actionInsertNumbers == null) {
        break missingId;
      }

      id = R.id.action_italic;
      ImageButton actionItalic = ViewBindings.findChildViewById(rootView, id);
      if (actionItalic == null) {
        break missingId;
      }

      id = R.id.action_redo;
      ImageButton actionRedo = ViewBindings.findChildViewById(rootView, id);
      if (actionRedo == null) {
        break missingId;
      }

      id = R.id.action_strikethrough;
      ImageButton actionStrikethrough = ViewBindings.findChildViewById(rootView, id);
      if (actionStrikethrough == null) {
        break missingId;
      }

      id = R.id.action_underline;
      ImageButton actionUnderline = ViewBindings.findChildViewById(rootView, id);
      if (actionUnderline == null) {
        break missingId;
      }

      id = R.id.action_undo;
      ImageButton actionUndo = ViewBindings.findChildViewById(rootView, id);
      if (actionUndo == null) {
        break missingId;
      }

      // The same find-check-break pattern repeats for every id; a new view needs its own
      // assignment to id before its lookup so that a miss reports the right name.
      id = R.id.ai_gen_progress;
      ProgressBar aiGenProgress = ViewBindings.findChildViewById(rootView, id);
      if (aiGenProgress == null) {
        break missingId;
      }

      id = R.id.ai_gen_text;
      TextView aiGenText = ViewBindings.findChildViewById(rootView, id);
      if (aiGenText == null) {
        break missingId;
      }

      id = R.id.back_btn;
      MaterialButton backBtn = ViewBindings.findChildViewById(rootView, id);
      if (backBtn == null) {
        break missingId;
      }

      id = R.id.description_holder;
      LinearLayout descriptionHolder = ViewBindings.findChildViewById(rootView, id);
      if (descriptionHolder == null) {
        break missingId;
      }

      id = R.id.description_progress;
      ProgressBar descriptionProgress = ViewBindings.findChildViewById(rootView, id);
      if (descriptionProgress == null) {
        break missingId;
      }

      id = R.id.description_status;
      TextView descriptionStatus = ViewBindings.findChildViewById(rootView, id);
      if (descriptionStatus == null) {
        break missingId;
      }

      id = R.id.description_sub_textView;
      TextView descriptionSubTextView = ViewBindings.findChildViewById(rootView, id);
      if (descriptionSubTextView == null) {
        break missingId;
      }

      id = R.id.description_text;
      TextView descriptionText = ViewBindings.findChildViewById(rootView, id);
      if (descriptionText == null) {
        break missingId;
      }

      // findChildViewById is generic, so the cast to RichEditor is implicit in this assignment. A
      // view of another class under this id throws a ClassCastException here, not the missing-view
      // NullPointerException.
      id = R.id.editor;
      RichEditor editor = ViewBindings.findChildViewById(rootView, id);
      if (editor == null) {
        break missingId;
      }

      id = R.id.exit_btn;
      ImageButton exitBtn = ViewBindings.findChildViewById(rootView, id);
      if (exitBtn == null) {
        break missingId;
      }

      // Because gap is typed as View, this lookup can fail only for a missing id, never for a
      // wrong class.
      id = R.id.gap;
      View gap = ViewBindings.findChildViewById(rootView, id);
      if (gap == null) {
        break missingId;
      }

      id = R.id.generate_button;
      CardView generateButton = ViewBindings.findChildViewById(rootView, id);
      if (generateButton == null) {
        break missingId;
      }

      id = R.id.labels;
      LinearLayout labels = ViewBindings.findChildViewById(rootView, id);
      if (labels == null) {
        break missingId;
      }

      id = R.id.linearLayout12;
      LinearLayout linearLayout12 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout12 == null) {
        break missingId;
      }

      id = R.id.local_save_alert;
      LinearLayout localSaveAlert = ViewBindings.findChildViewById(rootView, id);
      if (localSaveAlert == null) {
        break missingId;
      }

      id = R.id.materialCardView6;
      MaterialCardView materialCardView6 = ViewBindings.findChildViewById(rootView, id);
      if (materialCardView6 == null) {
        break missingId;
      }

      id = R.id.nav_button_layout;
      ConstraintLayout navButtonLayout = ViewBindings.findChildViewById(rootView, id);
      if (navButtonLayout == null) {
        break missingId;
      }

      id = R.id.next_btn;
      MaterialButton nextBtn = ViewBindings.findChildViewById(rootView, id);
      if (nextBtn == null) {
        break missingId;
      }

      id = R.id.save_icon;
      ImageView saveIcon = ViewBindings.findChildViewById(rootView, id);
      if (saveIcon == null) {
        break missingId;
      }

      id = R.id.scroll;
      NestedScrollView scroll = ViewBindings.findChildViewById(rootView, id);
      if (scroll == null) {
        break missingId;
      }

      id = R.id.text_save;
      TextView textSave = ViewBindings.findChildViewById(rootView, id);
      if (textSave == null) {
        break missingId;
      }

      id = R.id.title_et;
      TextInputEditText titleEt = ViewBindings.findChildViewById(rootView, id);
      if (titleEt == null) {
        break missingId;
      }

      id = R.id.title_sub_textView;
      TextView titleSubTextView = ViewBindings.findChildViewById(rootView, id);
      if (titleSubTextView == null) {
        break missingId;
      }

      id = R.id.title_text;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.title_tl;
      TextInputLayout titleTl = ViewBindings.findChildViewById(rootView, id);
      if (titleTl == null) {
        break missingId;
      }

      id = R.id.toolbar_rich;
      CardView toolbarRich = ViewBindings.findChildViewById(rootView, id);
      if (toolbarRich == null) {
        break missingId;
      }

      id = R.id.top_bar;
      MaterialCardView topBar = ViewBindings.findChildViewById(rootView, id);
      if (topBar == null) {
        break missingId;
      }

      // Last lookup; passing it means all the view locals in this block are non-null.
      id = R.id.trip_complete_progress;
      LinearProgressIndicator tripCompleteProgress = ViewBindings.findChildViewById(rootView, id);
      if (tripCompleteProgress == null) {
        break missingId;
      }

      // Reached only when no lookup broke out of the block. The cast to FrameLayout throws a
      // ClassCastException if rootView is another kind of view, even when every child id was
      // found.
      return new PlanDetailsBinding((FrameLayout) rootView, actionBlockquote, actionBold,
          actionHeading1, actionHeading2, actionHeading3, actionHeading4, actionHeading5,
          actionHeading6, actionInsertBullets, actionInsertCheckbox, actionInsertNumbers,
          actionItalic, actionRedo, actionStrikethrough, actionUnderline, actionUndo,
          aiGenProgress, aiGenText, backBtn, descriptionHolder, descriptionProgress,
          descriptionStatus, descriptionSubTextView, descriptionText, editor, exitBtn, gap,
          generateButton, labels, linearLayout12, localSaveAlert, materialCardView6,
          navButtonLayout, nextBtn, saveIcon, scroll, textSave, titleEt, titleSubTextView,
          titleText, titleTl, toolbarRich, topBar, tripCompleteProgress);
    }
    // The id is still the one from the failed lookup, so the message names the missing view, e.g.
    // "Missing required view with ID: com.soltelin.gaffl:id/editor" when the editor is absent.
    String missingId = rootView.getResources().getResourceName(id);
    // The failure surfaces as a NullPointerException, not Resources.NotFoundException or
    // IllegalStateException, so callers that want to handle an incomplete layout must catch that
    // type.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
