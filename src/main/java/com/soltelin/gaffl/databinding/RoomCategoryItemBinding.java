/*
 * Binds the room_category_item tree, whose root is a MaterialCardView, to fourteen typed child
 * fields: ten AppCompatTextViews, two ImageViews, one MaterialButton and one ConstraintLayout.
 * inflate inflates the layout resource and hands the tree to bind, and bind can also be called on
 * a tree the caller already has. bind checks the ids one by one in a fixed order and calls the
 * private constructor only after all fourteen are found, so every public field of a built instance
 * refers to a view. A missing id ends the chain with a NullPointerException.
 */
package com.soltelin.gaffl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.soltelin.gaffl.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;

public final class RoomCategoryItemBinding implements ViewBinding {
    /**
     * Typed as MaterialCardView, so getRoot narrows the ViewBinding return type to that class and
     * callers can use card methods on the root without a cast.
     */
    private final MaterialCardView root;
    public final AppCompatTextView allPriceWdText;
    public final AppCompatTextView allPriceWodText;
    public final MaterialButton bookNowBtn;
    public final AppCompatTextView descText;
    public final ImageView firstIcon;
    /**
     * Bound to R.id.fist_text; field and id keep that spelling, and renaming the id in the layout
     * means changing the lookup in bind as well.
     */
    public final AppCompatTextView fistText;
    public final AppCompatTextView info;
    public final AppCompatTextView labelPer;
    public final AppCompatTextView minPriceWdText;
    public final AppCompatTextView minPriceWodText;
    /**
     * A ConstraintLayout found inside the card, distinct from the card root.
     */
    public final ConstraintLayout pricingContainer;
    public final AppCompatTextView savingOnFire;
    public final ImageView secondIcon;
    public final AppCompatTextView secondText;

    /**
     * Private; only bind calls it, after each argument has been checked for null. Parameters
     * follow the order of the field declarations, and bind must pass them in that order.
     */
    private RoomCategoryItemBinding(@NonNull MaterialCardView root, @NonNull AppCompatTextView allPriceWdText, @NonNull AppCompatTextView allPriceWodText, @NonNull MaterialButton bookNowBtn, @NonNull AppCompatTextView descText, @NonNull ImageView firstIcon, @NonNull AppCompatTextView fistText, @NonNull AppCompatTextView info2, @NonNull AppCompatTextView labelPer2, @NonNull AppCompatTextView minPriceWdText, @NonNull AppCompatTextView minPriceWodText, @NonNull ConstraintLayout pricingContainer2, @NonNull AppCompatTextView savingOnFire, @NonNull ImageView secondIcon, @NonNull AppCompatTextView secondText) {
        this.root = root;
        this.allPriceWdText = allPriceWdText;
        this.allPriceWodText = allPriceWodText;
        this.bookNowBtn = bookNowBtn;
        this.descText = descText;
        this.firstIcon = firstIcon;
        this.fistText = fistText;
        this.info = info2;
        this.labelPer = labelPer2;
        this.minPriceWdText = minPriceWdText;
        this.minPriceWodText = minPriceWodText;
        this.pricingContainer = pricingContainer2;
        this.savingOnFire = savingOnFire;
        this.secondIcon = secondIcon;
        this.secondText = secondText;
    }

    @Override
    @NonNull
    public MaterialCardView getRoot() {
        return this.root;
    }

    @NonNull
    public static RoomCategoryItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated with attachToRoot false; a non-null parent only supplies layout params here.
        View root2 = inflater.inflate(R.layout.room_category_item, parent, false);
        // attachToParent true requires a non-null parent, since addView is called on it before
        // bind runs.
        if (attachToParent) {
            parent.addView(root2);
        }
        return bind(root2);
    }

    @NonNull
    public static RoomCategoryItemBinding bind(@NonNull View rootView) {
        // i is reassigned before every lookup, so when a lookup returns null it still holds that
        // id; for example, with the first four views present and first_icon absent, the throw
        // names first_icon.
        int i = R.id.all_price_wd_text;
        // The view under this id must be an AppCompatTextView at runtime; a plain TextView or any
        // other type makes the cast throw ClassCastException instead of reaching the
        // NullPointerException below.
        AppCompatTextView allPriceWdText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, i);
        if (allPriceWdText != null) {
            i = R.id.all_price_wod_text;
            AppCompatTextView allPriceWodText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, i);
            if (allPriceWodText != null) {
                i = R.id.book_now_btn;
                MaterialButton bookNowBtn = (MaterialButton) ViewBindings.findChildViewById(rootView, i);
                if (bookNowBtn != null) {
                    i = R.id.desc_text;
                    AppCompatTextView descText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, i);
                    if (descText != null) {
                        i = R.id.first_icon;
                        ImageView firstIcon = (ImageView) ViewBindings.findChildViewById(rootView, i);
                        if (firstIcon != null) {
                            i = R.id.fist_text;
                            AppCompatTextView fistText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, i);
                            if (fistText != null) {
                                i = R.id.info;
                                AppCompatTextView info2 = (AppCompatTextView) ViewBindings.findChildViewById(rootView, i);
                                if (info2 != null) {
                                    i = R.id.label_per;
                                    AppCompatTextView labelPer2 = (AppCompatTextView) ViewBindings.findChildViewById(rootView, i);
                                    if (labelPer2 != null) {
                                        i = R.id.min_price_wd_text;
                                        AppCompatTextView minPriceWdText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, i);
                                        if (minPriceWdText != null) {
                                            i = R.id.min_price_wod_text;
                                            AppCompatTextView minPriceWodText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, i);
                                            if (minPriceWodText != null) {
                                                i = R.id.pricing_container;
                                                ConstraintLayout pricingContainer2 = (ConstraintLayout) ViewBindings.findChildViewById(rootView, i);
                                                if (pricingContainer2 != null) {
                                                    i = R.id.saving_on_fire;
                                                    AppCompatTextView savingOnFire = (AppCompatTextView) ViewBindings.findChildViewById(rootView, i);
                                                    if (savingOnFire != null) {
                                                        i = R.id.second_icon;
                                                        ImageView secondIcon = (ImageView) ViewBindings.findChildViewById(rootView, i);
                                                        if (secondIcon != null) {
                                                            i = R.id.second_text;
                                                            AppCompatTextView secondText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, i);
                                                            if (secondText != null) {
                                                                // The root is cast, not looked up; a root other than
                                                                // a MaterialCardView throws ClassCastException at
                                                                // this point.
                                                                return new RoomCategoryItemBinding((MaterialCardView) rootView, allPriceWdText, allPriceWodText, bookNowBtn, descText, firstIcon, fistText, info2, labelPer2, minPriceWdText, minPriceWodText, pricingContainer2, savingOnFire, secondIcon, secondText);
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null. The message uses the full resource name, in
        // the form "com.soltelin.gaffl:id/desc_text".
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(i)));
    }
}
