/*
 * Binds a sheet layout with a ConstraintLayout root, a container frame, five text views, an image,
 * a card and an exit element kept as a plain View. inflate creates the view and hands it to bind.
 * bind runs nine lookups in order and builds the binding only when all succeed, so every public
 * field is non-null for the life of the instance.
 */
package com.soltelin.gaffl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.soltelin.gaffl.R;

public final class PaymentSheetPlusBinding implements ViewBinding {
    private final ConstraintLayout rootView;
    public final FrameLayout container;
    public final TextView discount;
    /**
     * Declared as a plain View and not cast in bind, so the element with id exit_btn may be any
     * View subclass; callers that need a narrower type must cast it themselves.
     */
    public final View exitButton;
    public final ImageView image;
    public final TextView mainPayment;
    public final TextView payment;
    public final TextView summary;
    public final TextView title;
    /**
     * cardView is read from the id view4 and image from imageView8, so these two field names do
     * not match their layout ids.
     */
    public final CardView cardView;

    private PaymentSheetPlusBinding(ConstraintLayout rootView, FrameLayout container, TextView discount, View exitButton, ImageView image, TextView mainPayment, TextView payment, TextView summary, TextView title, CardView cardView) {
        this.rootView = rootView;
        this.container = container;
        this.discount = discount;
        this.exitButton = exitButton;
        this.image = image;
        this.mainPayment = mainPayment;
        this.payment = payment;
        this.summary = summary;
        this.title = title;
        this.cardView = cardView;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * attachToRoot is false so the inflated root, not parent, reaches bind; the optional addView
     * attaches it afterwards.
     */
    public static PaymentSheetPlusBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(R.layout.payment_sheet_plus, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    /**
     * The order is container, discount, exit_btn, imageView8, main_payment, payment, summary,
     * title, view4; id is set just before each lookup, so if only summary is missing the exception
     * names R.id.summary.
     */
    public static PaymentSheetPlusBinding bind(View rootView) {
        int id;
        id = R.id.container;
        FrameLayout container = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
        if (container != null) {
            id = R.id.discount;
            TextView discount = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (discount != null) {
                id = R.id.exit_btn;
                // No cast here, so this step can only stop the chain by returning null, never by a
                // ClassCastException.
                View exitButton = ViewBindings.findChildViewById(rootView, id);
                if (exitButton != null) {
                    id = R.id.imageView8;
                    ImageView image = (ImageView) ViewBindings.findChildViewById(rootView, id);
                    if (image != null) {
                        id = R.id.main_payment;
                        TextView mainPayment = (TextView) ViewBindings.findChildViewById(rootView, id);
                        if (mainPayment != null) {
                            id = R.id.payment;
                            TextView payment = (TextView) ViewBindings.findChildViewById(rootView, id);
                            if (payment != null) {
                                id = R.id.summary;
                                TextView summary = (TextView) ViewBindings.findChildViewById(rootView, id);
                                if (summary != null) {
                                    id = R.id.title;
                                    TextView title = (TextView) ViewBindings.findChildViewById(rootView, id);
                                    if (title != null) {
                                        id = R.id.view4;
                                        CardView cardView = (CardView) ViewBindings.findChildViewById(rootView, id);
                                        if (cardView != null) {
                                            // All nine children were found; the cast throws
                                            // ClassCastException if the root is not a
                                            // ConstraintLayout.
                                            return new PaymentSheetPlusBinding((ConstraintLayout) rootView, container,
                                                    discount, exitButton, image, mainPayment, payment, summary, title, cardView);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Only the first missing id is reported, since the chain stops there.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
