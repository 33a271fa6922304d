/*
 * Binds the bottom_sheet_questions layout to typed fields for its title, list and done button.
 * inflate builds the tree and passes it to bind, which resolves the three views under the root and
 * builds the binding only when none is missing.
 */
package com.soltelin.gaffl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.soltelin.gaffl.R;

/**
 * Binding for bottom_sheet_questions. The profile questions sheet.
 * All views with an id must exist under the root, and the root must be a LinearLayout, or bind fails.
 */
public final class BottomSheetQuestionsBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final TextView title;

  public final RecyclerView recyclerView;

  public final Button doneButton;

  /**
   * Private, so a binding exists only after bind found all three views.
   */
  private BottomSheetQuestionsBinding(LinearLayout rootView, TextView title, RecyclerView recyclerView, Button doneButton) {
    this.rootView = rootView;
    this.title = title;
    this.recyclerView = recyclerView;
    this.doneButton = doneButton;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static BottomSheetQuestionsBinding inflate(LayoutInflater inflater) {
    // No parent: the root gets no container layout params and stays detached.
    return inflate(inflater, null, false);
  }

  public static BottomSheetQuestionsBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // The attach is done by hand after inflating with false so both paths reach bind; parent must
    // be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.bottom_sheet_questions, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run in a fixed order and stop at the first view not found; the exception names it.
   */
  public static BottomSheetQuestionsBinding bind(View rootView) {
    int id;
    // A failed lookup breaks out of this block, skipping the return below and reaching the throw
    // with id still set to the missing view; e.g. title found but recycler_view not leaves id at
    // R.id.recycler_view, and done_button is never searched.
    missingId: {
      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.done_button;
      Button doneButton = ViewBindings.findChildViewById(rootView, id);
      if (doneButton == null) {
        break missingId;
      }

      return new BottomSheetQuestionsBinding((LinearLayout) rootView, title, recyclerView, doneButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
