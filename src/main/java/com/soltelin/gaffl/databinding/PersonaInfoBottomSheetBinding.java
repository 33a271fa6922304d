/*
 * Gives typed access to the eleven id-bearing views of the persona editing sheet under a
 * ScrollView root. These are a close button, three EditTexts, a save button, and, for headline and
 * for about, a ProgressBar, a LinearLayout and a TextView. Both inflate overloads build the tree
 * and call bind, the only way to obtain an instance. bind walks the ids in a set sequence inside a
 * labelled block and throws a NullPointerException naming the first view absent.
 */
package com.soltelin.gaffl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.soltelin.gaffl.R;

/**
 * Binding for persona_info_bottom_sheet. Name, headline and about editor.
 * All views with an id must exist under the root, and the root must be a ScrollView, or bind fails.
 */
public final class PersonaInfoBottomSheetBinding implements ViewBinding {
  private final ScrollView rootView;

  /**
   * An ImageButton here, though language_sheet binds a Button to the same R.id.close_button. Ids
   * are shared across layouts, and each bind searches only its own root.
   */
  public final ImageButton closeButton;

  public final EditText name;

  public final ProgressBar headlineProgressBar;

  /**
   * A LinearLayout rather than a Button, so any click listener for it is set on this container
   * view.
   */
  public final LinearLayout headlineGenerateButton;

  public final TextView headlineGenerateText;

  public final EditText headline;

  public final ProgressBar aboutProgressBar;

  public final LinearLayout aboutGenerateButton;

  public final TextView aboutGenerateText;

  public final EditText about;

  public final Button saveButton;

  private PersonaInfoBottomSheetBinding(ScrollView rootView, ImageButton closeButton, EditText name, ProgressBar headlineProgressBar, LinearLayout headlineGenerateButton, TextView headlineGenerateText, EditText headline, ProgressBar aboutProgressBar, LinearLayout aboutGenerateButton, TextView aboutGenerateText, EditText about, Button saveButton) {
    this.rootView = rootView;
    this.closeButton = closeButton;
    this.name = name;
    this.headlineProgressBar = headlineProgressBar;
    this.headlineGenerateButton = headlineGenerateButton;
    this.headlineGenerateText = headlineGenerateText;
    this.headline = headline;
    this.aboutProgressBar = aboutProgressBar;
    this.aboutGenerateButton = aboutGenerateButton;
    this.aboutGenerateText = aboutGenerateText;
    this.about = about;
    this.saveButton = saveButton;
  }

  @Override
  public ScrollView getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root's XML layout params are not applied, and the caller sets them when
   * adding getRoot to a container.
   */
  public static PersonaInfoBottomSheetBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static PersonaInfoBottomSheetBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // parent only supplies the root's LayoutParams. Attaching is left to addView so bind gets the
    // ScrollView itself, and attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.persona_info_bottom_sheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run in a fixed order and stop at the first view not found; the exception names it.
   */
  public static PersonaInfoBottomSheetBinding bind(View rootView) {
    // Set before each lookup and read after the block, so it names the view that failed.
    int id;
    // A break jumps past the return to the throw. Example: if about_generate_text is absent, eight
    // lookups succeed, about and save_button are never searched, and the message names
    // about_generate_text.
    missingId: {
      id = R.id.close_button;
      ImageButton closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.name;
      EditText name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.headline_progress_bar;
      ProgressBar headlineProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (headlineProgressBar == null) {
        break missingId;
      }

      id = R.id.headline_generate_button;
      LinearLayout headlineGenerateButton = ViewBindings.findChildViewById(rootView, id);
      if (headlineGenerateButton == null) {
        break missingId;
      }

      id = R.id.headline_generate_text;
      TextView headlineGenerateText = ViewBindings.findChildViewById(rootView, id);
      if (headlineGenerateText == null) {
        break missingId;
      }

      id = R.id.headline;
      EditText headline = ViewBindings.findChildViewById(rootView, id);
      if (headline == null) {
        break missingId;
      }

      id = R.id.about_progress_bar;
      ProgressBar aboutProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (aboutProgressBar == null) {
        break missingId;
      }

      id = R.id.about_generate_button;
      LinearLayout aboutGenerateButton = ViewBindings.findChildViewById(rootView, id);
      if (aboutGenerateButton == null) {
        break missingId;
      }

      id = R.id.about_generate_text;
      TextView aboutGenerateText = ViewBindings.findChildViewById(rootView, id);
      if (aboutGenerateText == null) {
        break missingId;
      }

      id = R.id.about;
      EditText about = ViewBindings.findChildViewById(rootView, id);
      if (about == null) {
        break missingId;
      }

      id = R.id.save_button;
      Button saveButton = ViewBindings.findChildViewById(rootView, id);
      if (saveButton == null) {
        break missingId;
      }

      // Reached only with all eleven views found. rootView itself is stored as the root, so
      // getRoot returns exactly the view passed in.
      return new PersonaInfoBottomSheetBinding((ScrollView) rootView, closeButton, name, headlineProgressBar, headlineGenerateButton, headlineGenerateText, headline, aboutProgressBar, aboutGenerateButton, aboutGenerateText, about, saveButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
