/*
 * Binds the account-deletion layout to typed fields. inflate builds the view tree from
 * R.layout.fragment_account_delete, optionally adds it to a parent, then passes it to bind. bind
 * looks up fifteen child views by id and hands them, with the CardView root, to the private
 * constructor. Every lookup must succeed: the first absent id ends the chain and becomes a
 * NullPointerException naming that resource, so a partly filled binding is never returned. The
 * object holds only final references, so callers simply read the public fields and getRoot after
 * either factory returns.
 */
package com.soltelin.gaffl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.cardview.widget.CardView;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.soltelin.gaffl.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.checkbox.MaterialCheckBox;

public final class AccountDeleteFragmentBinding implements ViewBinding {
    /**
     * Kept private and exposed through getRoot; bind casts the inflated root to CardView, so the
     * layout's top element must be a CardView or binding fails after all child lookups.
     */
    private final CardView rootView;
    public final ImageButton backButton;
    public final MaterialButton cancelSubButton;
    /**
     * The nine MaterialCheckBox fields are independent views; nothing in this type ties their
     * checked states together.
     */
    public final MaterialCheckBox changeCheckBox;
    public final MaterialCheckBox connectionCheckBox;
    public final MaterialCheckBox expensiveCheckBox;
    public final LinearLayout layout;
    public final MaterialCheckBox lessCheckBox;
    public final MaterialCheckBox marketingCheckBox;
    public final MaterialCheckBox otherCheckBox;
    public final MaterialCheckBox payCheckBox;
    public final EditText reasonDescriptionEditText;
    /**
     * Typed as a LinearLayout, not a RadioGroup, so this binding adds no one-of-many selection
     * among its children; any such rule has to come from code that uses the binding.
     */
    public final LinearLayout reasonRadio;
    public final NestedScrollView scrollable;
    public final MaterialCheckBox trialCheckBox;
    public final MaterialCheckBox unresponsiveCheckBox;

    /**
     * Reached only from bind after every lookup returned non-null, so each public field is
     * non-null and, being final, stays bound to the same view for the binding's lifetime.
     */
    private AccountDeleteFragmentBinding(CardView rootView, ImageButton backButton, MaterialButton cancelSubButton, MaterialCheckBox changeCheckBox, MaterialCheckBox connectionCheckBox, MaterialCheckBox expensiveCheckBox, LinearLayout layout, MaterialCheckBox lessCheckBox, MaterialCheckBox marketingCheckBox, MaterialCheckBox otherCheckBox, MaterialCheckBox payCheckBox, EditText reasonDescriptionEditText, LinearLayout reasonRadio, NestedScrollView scrollable, MaterialCheckBox trialCheckBox, MaterialCheckBox unresponsiveCheckBox) {
        this.rootView = rootView;
        this.backButton = backButton;
        this.cancelSubButton = cancelSubButton;
        this.changeCheckBox = changeCheckBox;
        this.connectionCheckBox = connectionCheckBox;
        this.expensiveCheckBox = expensiveCheckBox;
        this.layout = layout;
        this.lessCheckBox = lessCheckBox;
        this.marketingCheckBox = marketingCheckBox;
        this.otherCheckBox = otherCheckBox;
        this.payCheckBox = payCheckBox;
        this.reasonDescriptionEditText = reasonDescriptionEditText;
        this.reasonRadio = reasonRadio;
        this.scrollable = scrollable;
        this.trialCheckBox = trialCheckBox;
        this.unresponsiveCheckBox = unresponsiveCheckBox;
    }

    /**
     * Returns the inflated CardView itself, not the parent it may have been added to.
     */
    @Override
    public CardView getRoot() {
        return this.rootView;
    }

    /**
     * Inflates with attachToRoot false so that a non-null parent only supplies layout params, then
     * adds the view manually when attachToParent is true; parent must be non-null in that case or
     * addView cannot be called. The result always comes from bind, so a layout missing any
     * required id fails here as well.
     */
    public static AccountDeleteFragmentBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_account_delete, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Each step stores the id before its lookup, so when a break leaves the labeled block, id
     * still holds the view that was absent. For example, if back_btn through other_cb are all
     * found but pay_cb is not, the tenth lookup breaks out with id equal to R.id.pay_cb and the
     * message names that resource. Only the first missing id is reported, because the lookups
     * after it never run. findChildViewById is generic in its return type, so a view with the
     * right id but an incompatible class throws ClassCastException at the assignment instead.
     */
    public static AccountDeleteFragmentBinding bind(View rootView) {
        int id;
        // Breaking out of this block is the only way to reach the error path below, since the
        // block's last statement returns.
        missingId: {
            id = R.id.back_btn;
            ImageButton backButton = ViewBindings.findChildViewById(rootView, id);
            if (backButton == null) {
                break missingId;
            }
            id = R.id.cancel_sub_btn;
            MaterialButton cancelSubButton = ViewBindings.findChildViewById(rootView, id);
            if (cancelSubButton == null) {
                break missingId;
            }
            id = R.id.change_cb;
            MaterialCheckBox changeCheckBox = ViewBindings.findChildViewById(rootView, id);
            if (changeCheckBox == null) {
                break missingId;
            }
            id = R.id.connection_cb;
            MaterialCheckBox connectionCheckBox = ViewBindings.findChildViewById(rootView, id);
            if (connectionCheckBox == null) {
                break missingId;
            }
            id = R.id.expensive_cb;
            MaterialCheckBox expensiveCheckBox = ViewBindings.findChildViewById(rootView, id);
            if (expensiveCheckBox == null) {
                break missingId;
            }
            id = R.id.layout;
            LinearLayout layout = ViewBindings.findChildViewById(rootView, id);
            if (layout == null) {
                break missingId;
            }
            id = R.id.less_cb;
            MaterialCheckBox lessCheckBox = ViewBindings.findChildViewById(rootView, id);
            if (lessCheckBox == null) {
                break missingId;
            }
            id = R.id.marketing_cb;
            MaterialCheckBox marketingCheckBox = ViewBindings.findChildViewById(rootView, id);
            if (marketingCheckBox == null) {
                break missingId;
            }
            id = R.id.other_cb;
            MaterialCheckBox otherCheckBox = ViewBindings.findChildViewById(rootView, id);
            if (otherCheckBox == null) {
                break missingId;
            }
            id = R.id.pay_cb;
            MaterialCheckBox payCheckBox = ViewBindings.findChildViewById(rootView, id);
            if (payCheckBox == null) {
                break missingId;
            }
            // The field name differs from the id reason_description_et, so search the layout XML
            // by the id, not by the field.
            id = R.id.reason_description_et;
            EditText reasonDescriptionEditText = ViewBindings.findChildViewById(rootView, id);
            if (reasonDescriptionEditText == null) {
                break missingId;
            }
            id = R.id.reason_radio;
            LinearLayout reasonRadio = ViewBindings.findChildViewById(rootView, id);
            if (reasonRadio == null) {
                break missingId;
            }
            id = R.id.scrollable;
            NestedScrollView scrollable = ViewBindings.findChildViewById(rootView, id);
            if (scrollable == null) {
                break missingId;
            }
            id = R.id.trial_cb;
            MaterialCheckBox trialCheckBox = ViewBindings.findChildViewById(rootView, id);
            if (trialCheckBox == null) {
                break missingId;
            }
            id = R.id.unresponsive_cb;
            MaterialCheckBox unresponsiveCheckBox = ViewBindings.findChildViewById(rootView, id);
            if (unresponsiveCheckBox == null) {
                break missingId;
            }
            // The cast of the root runs only after all fifteen lookups succeed; a non-CardView
            // root throws ClassCastException here and the views found so far are discarded.
            return new AccountDeleteFragmentBinding((CardView)rootView, backButton, cancelSubButton, changeCheckBox, connectionCheckBox, expensiveCheckBox, layout, lessCheckBox, marketingCheckBox, otherCheckBox, payCheckBox, reasonDescriptionEditText, reasonRadio, scrollable, trialCheckBox, unresponsiveCheckBox);
        }
        // Reached only through a break. getResourceName turns the saved integer back into its
        // readable resource name for the message, so callers that handle a missing view must catch
        // NullPointerException.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
