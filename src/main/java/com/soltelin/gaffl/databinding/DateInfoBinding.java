/*
 * Binds the date_info layout to typed fields for its question and description texts, the answer
 * input and the cancel and save buttons. inflate builds the view tree and passes it to bind, which
 * returns a binding only once all five views are found under the root.
 */
package com.soltelin.gaffl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.soltelin.gaffl.R;

/**
 * Binding for date_info. An answer editor for a profile question.
 * All views with an id must exist under the root, and the root must be a LinearLayout, or bind fails.
 */
public final class DateInfoBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final TextView questionText;

  public final TextView descriptionText;

  public final EditText answerInput;

  public final Button cancelButton;

  public final Button saveButton;

  /**
   * Private, so instances come only from bind, with every view already checked for null.
   */
  private DateInfoBinding(LinearLayout rootView, TextView questionText, TextView descriptionText, EditText answerInput, Button cancelButton, Button saveButton) {
    this.rootView = rootView;
    this.questionText = questionText;
    this.descriptionText = descriptionText;
    this.answerInput = answerInput;
    this.cancelButton = cancelButton;
    this.saveButton = saveButton;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static DateInfoBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static DateInfoBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // Inflated with attach false so parent still supplies layout params; the attach is done below
    // and then needs a non-null parent.
    View root = inflater.inflate(R.layout.date_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run in a fixed order and stop at the first view not found; the exception names it.
   */
  public static DateInfoBinding bind(View rootView) {
    // Kept outside the labeled block so the throw after it still sees the id of the lookup that
    // failed.
    int id;
    missingId: {
      id = R.id.question_text;
      TextView questionText = ViewBindings.findChildViewById(rootView, id);
      if (questionText == null) {
        break missingId;
      }

      id = R.id.description_text;
      TextView descriptionText = ViewBindings.findChildViewById(rootView, id);
      if (descriptionText == null) {
        break missingId;
      }

      id = R.id.answer_input;
      EditText answerInput = ViewBindings.findChildViewById(rootView, id);
      if (answerInput == null) {
        break missingId;
      }

      id = R.id.cancel_button;
      Button cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.save_button;
      Button saveButton = ViewBindings.findChildViewById(rootView, id);
      if (saveButton == null) {
        break missingId;
      }

      // Reached only when all five lookups succeeded; the cast fails with ClassCastException if
      // the root is not a LinearLayout.
      return new DateInfoBinding((LinearLayout) rootView, questionText, descriptionText, answerInput, cancelButton, saveButton);
    }
    // getResourceName turns the int id into its full package:id/name form, e.g. ending in
    // id/save_button when only the save button is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
