/*
 * Holds typed references to the views of the activity_rich_text layout, so callers reach them
 * without their own id lookups. Either inflate overload builds the layout and hands its root to
 * bind. bind finds each required child by id and builds the instance through the private
 * constructor only when all twenty-one are found. The instance keeps no state beyond these final
 * references, which never change after construction. getRoot returns the same LinearLayout root
 * that was given to bind.
 */
package com.soltelin.gaffl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.soltelin.gaffl.R;
import com.google.android.material.button.MaterialButton;

import jp.wasabeef.richeditor.RichEditor;

public final class ActivityRichTextBinding implements ViewBinding {
  /**
   * Root of the inflated tree, kept private and exposed through getRoot as a LinearLayout because
   * bind casts the passed root to that type.
   */
  private final LinearLayout rootView;

  /**
   * The eighteen MaterialButton fields from here through undo are each filled in bind from one
   * action_ id, and none is null once construction succeeds.
   */
  public final MaterialButton blockquote;

  public final MaterialButton bold;

  public final MaterialButton complete;

  public final MaterialButton exit;

  public final MaterialButton heading1;

  public final MaterialButton heading2;

  public final MaterialButton heading3;

  public final MaterialButton heading4;

  public final MaterialButton heading5;

  public final MaterialButton heading6;

  public final MaterialButton insertBullets;

  public final MaterialButton insertCheckbox;

  public final MaterialButton insertNumbers;

  public final MaterialButton italic;

  public final MaterialButton redo;

  public final MaterialButton strikethrough;

  public final MaterialButton underline;

  public final MaterialButton undo;

  /**
   * Filled from description_progress; like every public field here it is final and is never null
   * after bind returns.
   */
  public final ProgressBar descriptionProgress;

  /**
   * RichEditor view from the imported rich editor library, found under the editor id.
   */
  public final RichEditor editor;

  public final CardView toolbarRich;

  /**
   * Private so that instances come only from bind, after every reference has been checked for
   * null; the constructor itself does no checking.
   */
  private ActivityRichTextBinding(LinearLayout rootView, MaterialButton blockquote,
      MaterialButton bold, MaterialButton complete, MaterialButton exit, MaterialButton heading1,
      MaterialButton heading2, MaterialButton heading3, MaterialButton heading4,
      MaterialButton heading5, MaterialButton heading6, MaterialButton insertBullets,
      MaterialButton insertCheckbox, MaterialButton insertNumbers, MaterialButton italic,
      MaterialButton redo, MaterialButton strikethrough, MaterialButton underline,
      MaterialButton undo, ProgressBar descriptionProgress, RichEditor editor,
      CardView toolbarRich) {
    this.rootView = rootView;
    this.blockquote = blockquote;
    this.bold = bold;
    this.complete = complete;
    this.exit = exit;
    this.heading1 = heading1;
    this.heading2 = heading2;
    this.heading3 = heading3;
    this.heading4 = heading4;
    this.heading5 = heading5;
    this.heading6 = heading6;
    this.insertBullets = insertBullets;
    this.insertCheckbox = insertCheckbox;
    this.insertNumbers = insertNumbers;
    this.italic = italic;
    this.redo = redo;
    this.strikethrough = strikethrough;
    this.underline = underline;
    this.undo = undo;
    this.descriptionProgress = descriptionProgress;
    this.editor = editor;
    this.toolbarRich = toolbarRich;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so LayoutInflater has no container to build layout params from, and
   * the root's own layout attributes are not applied at this point.
   */
  public static ActivityRichTextBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only when attachToParent is false, since a true flag calls addView on
   * parent.
   */
  public static ActivityRichTextBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Passing false for attachToRoot still lets parent supply layout params, and it returns the
    // layout's own root rather than parent, which bind needs; attaching is then done by hand just
    // below.
    View root = inflater.inflate(R.layout.activity_rich_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Requires rootView to be a LinearLayout with every required id beneath it. A missing id ends in
   * a NullPointerException, and a root of another type ends in a ClassCastException at the cast.
   */
  public static ActivityRichTextBinding bind(View rootView) {

    int id;
    // id is set before each lookup, so breaking out of this labeled block leaves it holding the
    // first id that was not found. The lookups run in a fixed order, so if both action_bold and
    // editor were absent the error would name action_bold.
    missingId: {
      id = R.id.action_blockquote;
      MaterialButton blockquote = ViewBindings.findChildViewById(rootView, id);
      if (blockquote == null) {
        break missingId;
      }

      id = R.id.action_bold;
      MaterialButton bold = ViewBindings.findChildViewById(rootView, id);
      if (bold == null) {
        break missingId;
      }

      id = R.id.action_complete;
      MaterialButton complete = ViewBindings.findChildViewById(rootView, id);
      if (complete == null) {
        break missingId;
      }

      id = R.id.action_exit;
      MaterialButton exit = ViewBindings.findChildViewById(rootView, id);
      if (exit == null) {
        break missingId;
      }

      id = R.id.action_heading1;
      MaterialButton heading1 = ViewBindings.findChildViewById(rootView, id);
      if (heading1 == null) {
        break missingId;
      }

      id = R.id.action_heading2;
      MaterialButton heading2 = ViewBindings.findChildViewById(rootView, id);
      if (heading2 == null) {
        break missingId;
      }

      id = R.id.action_heading3;
      MaterialButton heading3 = ViewBindings.findChildViewById(rootView, id);
      if (heading3 == null) {
        break missingId;
      }

      id = R.id.action_heading4;
      MaterialButton heading4 = ViewBindings.findChildViewById(rootView, id);
      if (heading4 == null) {
        break missingId;
      }

      id = R.id.action_heading5;
      MaterialButton heading5 = ViewBindings.findChildViewById(rootView, id);
      if (heading5 == null) {
        break missingId;
      }

      id = R.id.action_heading6;
      MaterialButton heading6 = ViewBindings.findChildViewById(rootView, id);
      if (heading6 == null) {
        break missingId;
      }

      id = R.id.action_insert_bullets;
      MaterialButton insertBullets = ViewBindings.findChildViewById(rootView, id);
      if (insertBullets == null) {
        break missingId;
      }

      id = R.id.action_insert_checkbox;
      MaterialButton insertCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (insertCheckbox == null) {
        break missingId;
      }

      id = R.id.action_insert_numbers;
      MaterialButton insertNumbers = ViewBindings.findChildViewById(rootView, id);
      if (insertNumbers == null) {
        break missingId;
      }

      id = R.id.action_italic;
      MaterialButton italic = ViewBindings.findChildViewById(rootView, id);
      if (italic == null) {
        break missingId;
      }

      id = R.id.action_redo;
      MaterialButton redo = ViewBindings.findChildViewById(rootView, id);
      if (redo == null) {
        break missingId;
      }

      id = R.id.action_strikethrough;
      MaterialButton strikethrough = ViewBindings.findChildViewById(rootView, id);
      if (strikethrough == null) {
        break missingId;
      }

      id = R.id.action_underline;
      MaterialButton underline = ViewBindings.findChildViewById(rootView, id);
      if (underline == null) {
        break missingId;
      }

      id = R.id.action_undo;
      MaterialButton undo = ViewBindings.findChildViewById(rootView, id);
      if (undo == null) {
        break missingId;
      }

      id = R.id.description_progress;
      ProgressBar descriptionProgress = ViewBindings.findChildViewById(rootView, id);
      if (descriptionProgress == null) {
        break missingId;
      }

      id = R.id.editor;
      RichEditor editor = ViewBindings.findChildViewById(rootView, id);
      if (editor == null) {
        break missingId;
      }

      id = R.id.toolbar_rich;
      CardView toolbarRich = ViewBindings.findChildViewById(rootView, id);
      if (toolbarRich == null) {
        break missingId;
      }

      // Reached only when all twenty-one lookups returned a view.
      return new ActivityRichTextBinding((LinearLayout) rootView, blockquote, bold, complete, exit,
          heading1, heading2, heading3, heading4, heading5, heading6, insertBullets, insertCheckbox,
          insertNumbers, italic, redo, strikethrough, underline, undo, descriptionProgress, editor,
          toolbarRich);
    }
    // getResourceName gives the full package:type/entry name of the id, so the message names the
    // view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
