/*
 * Binds the AI trip-creation card layout R.layout.fragment_create_trip_a_i to five typed child
 * views under a CardView root. inflate builds and optionally attaches the tree, then bind finds
 * each child by id; the binding is built only if all are present, and otherwise the first missing
 * id is thrown as a NullPointerException.
 */
package com.soltelin.gaffl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.soltelin.gaffl.R;

public final class CreateTripAiFragmentBinding implements ViewBinding {
    private final CardView rootView;
    public final ImageButton closeButton;
    public final LinearLayout promptGroup;
    /**
     * A plain Button bound from the id start_trip_btn, so the lookup accepts any Button subclass.
     */
    public final Button startTripButton;
    public final TextView textView22;
    /**
     * Bound from the id trip_title; the field name does not match the id.
     */
    public final EditText tripTitleEditText;

    private CreateTripAiFragmentBinding(CardView rootView, ImageButton closeButton, LinearLayout promptGroup, Button startTripButton, TextView textView22, EditText tripTitleEditText) {
        this.rootView = rootView;
        this.closeButton = closeButton;
        this.promptGroup = promptGroup;
        this.startTripButton = startTripButton;
        this.textView22 = textView22;
        this.tripTitleEditText = tripTitleEditText;
    }

    @Override
    public CardView getRoot() {
        return this.rootView;
    }

    /**
     * With attachToParent true, parent must be non-null so the inflated root can be added to it.
     * The layout params still come from parent because it is passed to inflate.
     */
    public static CreateTripAiFragmentBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_create_trip_a_i, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * id is assigned before each lookup, so after a break it names the view that failed. For
     * example, if close_button and prompt_group are found but start_trip_btn is not, id holds
     * R.id.start_trip_btn and neither textView22 nor trip_title is checked.
     */
    public static CreateTripAiFragmentBinding bind(View rootView) {
        int id;
        missingId: {
            id = R.id.close_button;
            ImageButton closeButton = ViewBindings.findChildViewById(rootView, id);
            if (closeButton == null) {
                break missingId;
            }
            id = R.id.prompt_group;
            LinearLayout promptGroup = ViewBindings.findChildViewById(rootView, id);
            if (promptGroup == null) {
                break missingId;
            }
            id = R.id.start_trip_btn;
            Button startTripButton = ViewBindings.findChildViewById(rootView, id);
            if (startTripButton == null) {
                break missingId;
            }
            id = R.id.textView22;
            TextView textView22 = ViewBindings.findChildViewById(rootView, id);
            if (textView22 == null) {
                break missingId;
            }
            id = R.id.trip_title;
            EditText tripTitleEditText = ViewBindings.findChildViewById(rootView, id);
            if (tripTitleEditText == null) {
                break missingId;
            }
            // The CardView cast happens only once all five children are found.
            return new CreateTripAiFragmentBinding((CardView)rootView, closeButton, promptGroup, startTripButton, textView22, tripTitleEditText);
        }
        // Only the first absent id appears in the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
