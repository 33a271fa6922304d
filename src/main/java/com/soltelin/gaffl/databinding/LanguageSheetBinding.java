/*
 * Holds typed references to the fifteen id-bearing views of the language sheet layout, as public
 * final fields beside a private LinearLayout root. An instance is created only through bind, which
 * both inflate overloads call once the tree exists; the private constructor stores exactly what
 * bind found. bind searches for each id in a set sequence inside a labelled block. The first
 * absent view breaks out of the block, leaving the shared id variable pointing at it for the
 * thrown NullPointerException. After construction the binding holds no state beyond these
 * references.
 */
package com.soltelin.gaffl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.soltelin.gaffl.R;

/**
 * Binding for language_sheet. The languages sheet and the destinations sheet share it; each uses its own views.
 * All views with an id must exist under the root, and the root must be a LinearLayout, or bind fails.
 */
public final class LanguageSheetBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final TextView titleView;

  public final Button closeButton;

  public final Button cancelButton;

  public final TextView title;

  public final TextView description;

  public final EditText searchView;

  public final ProgressBar progressBar;

  public final ScrollView scrollView;

  public final RecyclerView chipRecycler;

  public final RecyclerView bucketRecycler;

  public final TextView predictionsView;

  public final RecyclerView listRecycler;

  public final TextView resultsLabel;

  public final RecyclerView placesRecycler;

  public final Button confirmButton;

  private LanguageSheetBinding(LinearLayout rootView, TextView titleView, Button closeButton, Button cancelButton, TextView title, TextView description, EditText searchView, ProgressBar progressBar, ScrollView scrollView, RecyclerView chipRecycler, RecyclerView bucketRecycler, TextView predictionsView, RecyclerView listRecycler, TextView resultsLabel, RecyclerView placesRecycler, Button confirmButton) {
    this.rootView = rootView;
    this.titleView = titleView;
    this.closeButton = closeButton;
    this.cancelButton = cancelButton;
    this.title = title;
    this.description = description;
    this.searchView = searchView;
    this.progressBar = progressBar;
    this.scrollView = scrollView;
    this.chipRecycler = chipRecycler;
    this.bucketRecycler = bucketRecycler;
    this.predictionsView = predictionsView;
    this.listRecycler = listRecycler;
    this.resultsLabel = resultsLabel;
    this.placesRecycler = placesRecycler;
    this.confirmButton = confirmButton;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Without a parent, the root's layout_width and layout_height are not turned into LayoutParams,
   * so the caller supplies them when it adds getRoot to a container.
   */
  public static LanguageSheetBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static LanguageSheetBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // Inflation uses parent only to build the root's LayoutParams. Attaching is done by addView
    // below so the method keeps the inflated root, and a true attachToParent requires a non-null
    // parent.
    View root = inflater.inflate(R.layout.language_sheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run in a fixed order and stop at the first view not found; the exception names it.
   */
  public static LanguageSheetBinding bind(View rootView) {
    // Declared outside the block so the value assigned just before the failing lookup can still be
    // read after break; each step overwrites it before searching.
    int id;
    // Every break leaves the block and skips the return, landing on the throw. Example: if
    // search_view is not in the tree, the first five lookups succeed, id stays R.id.search_view
    // and the message ends with id/search_view.
    missingId: {
      id = R.id.title_view;
      // findChildViewById searches the root's descendants, and its generic result is cast to
      // TextView on assignment. A view of another class under this id therefore throws
      // ClassCastException instead.
      TextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      id = R.id.close_button;
      Button closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.cancel_button;
      Button cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.description;
      TextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.search_view;
      EditText searchView = ViewBindings.findChildViewById(rootView, id);
      if (searchView == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.scroll_view;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.chip_recycler;
      RecyclerView chipRecycler = ViewBindings.findChildViewById(rootView, id);
      if (chipRecycler == null) {
        break missingId;
      }

      id = R.id.bucket_recycler;
      RecyclerView bucketRecycler = ViewBindings.findChildViewById(rootView, id);
      if (bucketRecycler == null) {
        break missingId;
      }

      id = R.id.predictions_view;
      TextView predictionsView = ViewBindings.findChildViewById(rootView, id);
      if (predictionsView == null) {
        break missingId;
      }

      id = R.id.list_recycler;
      RecyclerView listRecycler = ViewBindings.findChildViewById(rootView, id);
      if (listRecycler == null) {
        break missingId;
      }

      id = R.id.results_label;
      TextView resultsLabel = ViewBindings.findChildViewById(rootView, id);
      if (resultsLabel == null) {
        break missingId;
      }

      id = R.id.places_recycler;
      RecyclerView placesRecycler = ViewBindings.findChildViewById(rootView, id);
      if (placesRecycler == null) {
        break missingId;
      }

      id = R.id.confirm_button;
      Button confirmButton = ViewBindings.findChildViewById(rootView, id);
      if (confirmButton == null) {
        break missingId;
      }

      // Reached only when all fifteen lookups returned a view; the cast to LinearLayout throws
      // ClassCastException if the layout's root is another type.
      return new LanguageSheetBinding((LinearLayout) rootView, titleView, closeButton, cancelButton, title, description, searchView, progressBar, scrollView, chipRecycler, bucketRecycler, predictionsView, listRecycler, resultsLabel, placesRecycler, confirmButton);
    }
    // getResourceName turns the int into package:type/entry form, such as
    // com.soltelin.gaffl:id/confirm_button.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
