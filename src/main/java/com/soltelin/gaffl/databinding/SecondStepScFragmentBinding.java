/*
 * Gives typed access to the views of the fragment_second_step_sc layout, whose root is a
 * ScrollView. inflate inflates the layout and hands it to bind, which finds ten required children
 * by ID, casts the root, and passes everything to the private constructor; getRoot returns that
 * root. The root is stored twice, as rootView and as the public scrollView field, so both always
 * refer to the same object.
 */
package com.soltelin.gaffl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.soltelin.gaffl.R;
import com.google.android.material.button.MaterialButton;

public final class SecondStepScFragmentBinding implements ViewBinding {
    public final ImageButton backBtn;
    public final MaterialButton cancelSubBtn;
    public final MaterialButton couponButton;
    public final MaterialButton keepSubButton;
    public final TextView offerExplain;
    public final TextView offerInfo;
    public final LinearLayout offerLayout;
    public final TextView offerView;
    /**
     * Not looked up by ID: bind passes the root view here, so it is the same instance getRoot
     * returns.
     */
    public final ScrollView scrollView;
    public final TextView subscriptionInfo;
    public final TextView titleBanner;
    private final ScrollView rootView;

    /**
     * scrollView2 and scrollView3 receive the same argument from bind. Three MaterialButton and
     * five TextView parameters share types, so argument order must match these assignments; a swap
     * still compiles but binds the wrong view.
     */
    private SecondStepScFragmentBinding(ScrollView scrollView2, ImageButton imageButton, MaterialButton materialButton, MaterialButton materialButton2, MaterialButton materialButton3, TextView textView, TextView textView2, LinearLayout linearLayout, TextView textView3, ScrollView scrollView3, TextView textView4, TextView textView5) {
        this.rootView = scrollView2;
        this.backBtn = imageButton;
        this.cancelSubBtn = materialButton;
        this.couponButton = materialButton2;
        this.keepSubButton = materialButton3;
        this.offerExplain = textView;
        this.offerInfo = textView2;
        this.offerLayout = linearLayout;
        this.offerView = textView3;
        this.scrollView = scrollView3;
        this.subscriptionInfo = textView4;
        this.titleBanner = textView5;
    }

    @Override
    public ScrollView getRoot() {
        return this.rootView;
    }

    /**
     * Inflates with attachToRoot false so the ScrollView root itself is returned for bind, with
     * layout parameters from viewGroup; it is added to viewGroup only when z is true.
     */
    public static SecondStepScFragmentBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        View inflate = layoutInflater.inflate(R.layout.fragment_second_step_sc, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    /**
     * Checks the IDs in a fixed order and stops at the first null, with i holding the ID being
     * searched for the exception message.
     */
    public static SecondStepScFragmentBinding bind(View view) {
        int i = R.id.back_btn;
        ImageButton imageButton = (ImageButton) ViewBindings.findChildViewById(view, R.id.back_btn);
        if (imageButton != null) {
            i = R.id.cancel_sub_btn;
            MaterialButton materialButton = (MaterialButton) ViewBindings.findChildViewById(view, R.id.cancel_sub_btn);
            if (materialButton != null) {
                i = R.id.coupon_button;
                MaterialButton materialButton2 = (MaterialButton) ViewBindings.findChildViewById(view, R.id.coupon_button);
                if (materialButton2 != null) {
                    i = R.id.keep_sub_button;
                    MaterialButton materialButton3 = (MaterialButton) ViewBindings.findChildViewById(view, R.id.keep_sub_button);
                    if (materialButton3 != null) {
                        i = R.id.offer_explain;
                        TextView textView = (TextView) ViewBindings.findChildViewById(view, R.id.offer_explain);
                        if (textView != null) {
                            i = R.id.offer_info;
                            TextView textView2 = (TextView) ViewBindings.findChildViewById(view, R.id.offer_info);
                            if (textView2 != null) {
                                i = R.id.offer_layout;
                                LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(view, R.id.offer_layout);
                                if (linearLayout != null) {
                                    i = R.id.offer_view;
                                    TextView textView3 = (TextView) ViewBindings.findChildViewById(view, R.id.offer_view);
                                    if (textView3 != null) {
                                        // The root is cast between the offer_view and
                                        // subscription_info lookups without changing i. A root
                                        // that is not a ScrollView throws ClassCastException here,
                                        // after the first eight children were found and before the
                                        // last two are searched.
                                        ScrollView scrollView2 = (ScrollView) view;
                                        i = R.id.subscription_info;
                                        TextView textView4 = (TextView) ViewBindings.findChildViewById(view, R.id.subscription_info);
                                        if (textView4 != null) {
                                            i = R.id.title_banner;
                                            TextView textView5 = (TextView) ViewBindings.findChildViewById(view, R.id.title_banner);
                                            if (textView5 != null) {
                                                // scrollView2 is passed twice, once for rootView and
                                                // once for the scrollView field.
                                                return new SecondStepScFragmentBinding(scrollView2, imageButton, materialButton, materialButton2, materialButton3, textView, textView2, linearLayout, textView3, scrollView2, textView4, textView5);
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
        // If title_banner is the only missing view, i is R.id.title_banner, and the message
        // carries its full resource name from getResourceName.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }
}
