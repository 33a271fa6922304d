/*
 * Binds the signup_name_fragment tree to typed fields for a back ImageButton, a
 * FloatingActionButton, two EditTexts and three TextViews. It also holds the root
 * ConstraintLayout, which it exposes twice, through getRoot and through rootLayout. inflate
 * inflates the layout and delegates to bind. bind checks seven ids by lookup in a fixed order and
 * builds the instance only when all succeed, throwing a NullPointerException that names the first
 * missing id.
 */
package com.soltelin.gaffl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.soltelin.gaffl.R;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

public final class SignupNameFragmentBinding implements ViewBinding {
    public final ImageButton backBtn;
    public final FloatingActionButton fabName;
    public final EditText firstNameEt;
    public final EditText lastNameEt;
    private final ConstraintLayout root;
    /**
     * Refers to the same object as the private root field: bind passes the cast root view for
     * both, so no child lookup stands behind it.
     */
    public final ConstraintLayout rootLayout;
    public final TextView tv2;
    public final TextView tv3;
    public final TextView tvSignup;

    /**
     * The first and third parameters receive the same view from bind.
     */
    private SignupNameFragmentBinding(@NonNull ConstraintLayout root2, @NonNull ImageButton backBtn2, @NonNull ConstraintLayout rootLayout2, @NonNull FloatingActionButton fabName2, @NonNull EditText firstNameEt2, @NonNull EditText lastNameEt2, @NonNull TextView tv22, @NonNull TextView tv32, @NonNull TextView tvSignup2) {
        this.root = root2;
        this.backBtn = backBtn2;
        this.rootLayout = rootLayout2;
        this.fabName = fabName2;
        this.firstNameEt = firstNameEt2;
        this.lastNameEt = lastNameEt2;
        this.tv2 = tv22;
        this.tv3 = tv32;
        this.tvSignup = tvSignup2;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return this.root;
    }

    @NonNull
    public static SignupNameFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false, so a non-null parent only gives layout params; attachToParent
        // true requires a non-null parent, since addView is called on it.
        View root2 = inflater.inflate(R.layout.signup_name_fragment, parent, false);
        if (attachToParent) {
            parent.addView(root2);
        }
        return bind(root2);
    }

    @NonNull
    public static SignupNameFragmentBinding bind(@NonNull View rootView) {
        // i holds the id of the current lookup; for example, with back_btn and fab_name found but
        // first_name_et missing, the throw names first_name_et.
        int i = R.id.back_btn;
        ImageButton backBtn2 = (ImageButton) ViewBindings.findChildViewById(rootView, i);
        if (backBtn2 != null) {
            // Cast, not looked up, so it cannot be missing; it runs only after back_btn was found
            // and throws ClassCastException when the root is not a ConstraintLayout.
            ConstraintLayout rootLayout2 = (ConstraintLayout) rootView;
            i = R.id.fab_name;
            FloatingActionButton fabName2 = (FloatingActionButton) ViewBindings.findChildViewById(rootView, i);
            if (fabName2 != null) {
                i = R.id.first_name_et;
                EditText firstNameEt2 = (EditText) ViewBindings.findChildViewById(rootView, i);
                if (firstNameEt2 != null) {
                    i = R.id.last_name_et;
                    EditText lastNameEt2 = (EditText) ViewBindings.findChildViewById(rootView, i);
                    if (lastNameEt2 != null) {
                        i = R.id.tv2;
                        TextView tv22 = (TextView) ViewBindings.findChildViewById(rootView, i);
                        if (tv22 != null) {
                            i = R.id.tv3;
                            TextView tv32 = (TextView) ViewBindings.findChildViewById(rootView, i);
                            if (tv32 != null) {
                                i = R.id.tv_signup;
                                TextView tvSignup2 = (TextView) ViewBindings.findChildViewById(rootView, i);
                                if (tvSignup2 != null) {
                                    // rootLayout2 fills both the root and rootLayout slots.
                                    return new SignupNameFragmentBinding(rootLayout2, backBtn2, rootLayout2, fabName2, firstNameEt2, lastNameEt2, tv22, tv32, tvSignup2);
                                }
                            }
                        }
                    }
                }
            }
        }
        // Only the first missing id in lookup order is reported; the lookups after it never run.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(i)));
    }
}
