/*
 * Gives typed access to the views of the trip_new_desc_list_item layout, whose root is a
 * ConstraintLayout. inflate builds the tree and passes it to bind, which checks each required
 * child and builds the binding through the private constructor only when all are present. The root
 * is exposed both through getRoot and through the public rootLayout field, which hold the same
 * object. The recyclerView field is filled from the view with id activity_recycler.
 */
package com.soltelin.gaffl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.soltelin.gaffl.R;

public final class TripNewDescListItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final androidx.appcompat.widget.SwitchCompat switchOnOff;

  @NonNull
  public final TextView switchTextOff;

  @NonNull
  public final TextView switchTextOn;

  @NonNull
  public final TextView title;

  @NonNull
  public final ConstraintLayout toggleView;

  @NonNull
  public final ImageButton tooltip;

  @NonNull
  public final ImageView typeView;

  private TripNewDescListItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView recyclerView, @NonNull ConstraintLayout rootLayout,
      @NonNull androidx.appcompat.widget.SwitchCompat switchOnOff,
      @NonNull TextView switchTextOff, @NonNull TextView switchTextOn, @NonNull TextView title,
      @NonNull ConstraintLayout toggleView, @NonNull ImageButton tooltip,
      @NonNull ImageView typeView) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    this.rootLayout = rootLayout;
    this.switchOnOff = switchOnOff;
    this.switchTextOff = switchTextOff;
    this.switchTextOn = switchTextOn;
    this.title = title;
    this.toggleView = toggleView;
    this.tooltip = tooltip;
    this.typeView = typeView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TripNewDescListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false still uses parent for layout parameters; the root is attached only
    // below, which needs parent to be non-null.
    View root = inflater.inflate(R.layout.trip_new_desc_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TripNewDescListItemBinding bind(@NonNull View rootView) {
    // Each failed lookup leaves the block with id set to the missing view.
    int id;
    missingId: {
      // The id name differs from the field name, so renaming either the layout id or the field
      // requires changing this lookup by hand.
      id = R.id.activity_recycler;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // A cast of the root rather than a lookup, so rootLayout can never be reported missing; a
      // root of another type throws ClassCastException.
      ConstraintLayout rootLayout = (ConstraintLayout) rootView;

      id = R.id.switch_on_off;
      // A view at switch_on_off that is not a SwitchCompat throws ClassCastException at this
      // assignment instead of being reported missing.
      androidx.appcompat.widget.SwitchCompat switchOnOff = ViewBindings.findChildViewById(rootView, id);
      if (switchOnOff == null) {
        break missingId;
      }

      id = R.id.switch_text_off;
      TextView switchTextOff = ViewBindings.findChildViewById(rootView, id);
      if (switchTextOff == null) {
        break missingId;
      }

      id = R.id.switch_text_on;
      TextView switchTextOn = ViewBindings.findChildViewById(rootView, id);
      if (switchTextOn == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.toggle_view;
      ConstraintLayout toggleView = ViewBindings.findChildViewById(rootView, id);
      if (toggleView == null) {
        break missingId;
      }

      id = R.id.tooltip;
      ImageButton tooltip = ViewBindings.findChildViewById(rootView, id);
      if (tooltip == null) {
        break missingId;
      }

      id = R.id.type_view;
      ImageView typeView = ViewBindings.findChildViewById(rootView, id);
      if (typeView == null) {
        break missingId;
      }

      // Several arguments share the TextView type, so their order must match the constructor; a
      // swap would compile and bind the wrong views.
      return new TripNewDescListItemBinding((ConstraintLayout) rootView, recyclerView, rootLayout,
          switchOnOff, switchTextOff, switchTextOn, title, toggleView, tooltip, typeView);
    }
    // id holds the lookup that failed, so a missing tooltip yields a message ending in tooltip.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
