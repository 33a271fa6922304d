/*
 * Holds typed references to the views of the fragment_plan_type layout so callers can reach them
 * without repeated lookups. A caller either uses inflate, which inflates the layout and passes the
 * result to bind, or calls bind directly on a view already inflated from that layout. bind looks
 * up every required child by ID in a fixed order and hands them all to the private constructor,
 * which stores them in public final fields. getRoot returns the root. No field can be null once an
 * instance exists, because bind throws instead of constructing when any view is absent.
 */
package com.soltelin.gaffl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.soltelin.gaffl.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.progressindicator.LinearProgressIndicator;

/**
 * Instances are only made by bind, so each final field keeps the view found at bind time, and
 * views swapped into the layout later are not picked up.
 */
public final class FragmentPlanTypeBinding implements ViewBinding {
    public final FrameLayout adventureBtn;
    public final FrameLayout airportBtn;
    public final ImageView alCheckIcon;
    public final ImageView atCheckIcon;
    public final ImageView ceCheckIcon;
    public final FrameLayout cityBtn;
    public final ImageView exitBtn;
    public final LinearLayout firstGrid;
    public final ImageView imgAdventureTravel;
    public final ImageView imgAirportLayovers;
    public final ImageView imgExploreCities;
    public final ImageView imgRoadTrip;
    public final LinearLayout labels;
    public final LinearLayout localSaveAlert;
    public final ConstraintLayout navButtonLayout;
    public final MaterialButton nextBtn;
    public final FrameLayout roadBtn;
    public final ImageView rtCheckIcon;
    public final ImageView saveIcon;
    public final LinearLayout secondGrid;
    public final TextView textSave;
    public final TextView titleText;
    public final MaterialCardView topBar;
    public final LinearProgressIndicator tripCompleteProgress;
    /**
     * Kept private and exposed through getRoot, which returns it as a ConstraintLayout rather than
     * a plain View.
     */
    private final ConstraintLayout rootView;

    /**
     * Receives the root first, then the child views in the same order the fields are declared.
     * Many parameters share a type (four FrameLayout, ten ImageView, four LinearLayout), so
     * swapping two arguments in the call at the end of bind still compiles but wires a field to
     * the wrong view; that call must keep this exact order.
     */
    private FragmentPlanTypeBinding(ConstraintLayout constraintLayout, FrameLayout frameLayout, FrameLayout frameLayout2, ImageView imageView, ImageView imageView2, ImageView imageView3, FrameLayout frameLayout3, ImageView imageView4, LinearLayout linearLayout, ImageView imageView5, ImageView imageView6, ImageView imageView7, ImageView imageView8, LinearLayout linearLayout2, LinearLayout linearLayout3, ConstraintLayout constraintLayout2, MaterialButton materialButton, FrameLayout frameLayout4, ImageView imageView9, ImageView imageView10, LinearLayout linearLayout4, TextView textView, TextView textView2, MaterialCardView materialCardView, LinearProgressIndicator linearProgressIndicator) {
        this.rootView = constraintLayout;
        this.adventureBtn = frameLayout;
        this.airportBtn = frameLayout2;
        this.alCheckIcon = imageView;
        this.atCheckIcon = imageView2;
        this.ceCheckIcon = imageView3;
        this.cityBtn = frameLayout3;
        this.exitBtn = imageView4;
        this.firstGrid = linearLayout;
        this.imgAdventureTravel = imageView5;
        this.imgAirportLayovers = imageView6;
        this.imgExploreCities = imageView7;
        this.imgRoadTrip = imageView8;
        this.labels = linearLayout2;
        this.localSaveAlert = linearLayout3;
        this.navButtonLayout = constraintLayout2;
        this.nextBtn = materialButton;
        this.roadBtn = frameLayout4;
        this.rtCheckIcon = imageView9;
        this.saveIcon = imageView10;
        this.secondGrid = linearLayout4;
        this.textSave = textView;
        this.titleText = textView2;
        this.topBar = materialCardView;
        this.tripCompleteProgress = linearProgressIndicator;
    }

    /**
     * Satisfies ViewBinding with a covariant ConstraintLayout return type, so callers get the root
     * without a cast; it is the same view that was passed to bind.
     */
    @Override
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    /**
     * Inflates fragment_plan_type and binds it. viewGroup is handed to the inflater even though it
     * is told not to attach, so the root still gets layout parameters built for that parent; any
     * attaching is then done here.
     */
    public static FragmentPlanTypeBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        // attachToRoot is fixed at false so the inflater returns the layout's own root rather than
        // the parent, which bind needs in order to cast it and search its children.
        View inflate = layoutInflater.inflate(R.layout.fragment_plan_type, viewGroup, false);
        // With z true the view is appended as the last child of viewGroup before binding; with z
        // false it stays detached until the caller adds getRoot() to a parent.
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    /**
     * Builds the binding from a view already inflated from fragment_plan_type. Each of the 24
     * child IDs is searched among the descendants of view with ViewBindings.findChildViewById and
     * cast to its field type. The nested checks stop at the first null, so later IDs are not
     * searched once one is missing.
     */
    public static FragmentPlanTypeBinding bind(View view) {
        // i always holds the ID currently being looked up, so when a lookup returns null it names
        // the view that failed. For example, if adventure_btn and airportBtn are found but
        // al_check_icon is not, i is R.id.al_check_icon when control falls through to the throw.
        int i = R.id.adventure_btn;
        // The cast throws ClassCastException rather than NullPointerException when a view with
        // this ID exists but is not a FrameLayout; the same holds for every cast below.
        FrameLayout frameLayout = (FrameLayout) ViewBindings.findChildViewById(view, R.id.adventure_btn);
        if (frameLayout != null) {
            i = R.id.airportBtn;
            FrameLayout frameLayout2 = (FrameLayout) ViewBindings.findChildViewById(view, R.id.airportBtn);
            if (frameLayout2 != null) {
                i = R.id.al_check_icon;
                ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, R.id.al_check_icon);
                if (imageView != null) {
                    i = R.id.at_check_icon;
                    ImageView imageView2 = (ImageView) ViewBindings.findChildViewById(view, R.id.at_check_icon);
                    if (imageView2 != null) {
                        i = R.id.ce_check_icon;
                        ImageView imageView3 = (ImageView) ViewBindings.findChildViewById(view, R.id.ce_check_icon);
                        if (imageView3 != null) {
                            i = R.id.city_btn;
                            FrameLayout frameLayout3 = (FrameLayout) ViewBindings.findChildViewById(view, R.id.city_btn);
                            if (frameLayout3 != null) {
                                i = R.id.exit_btn;
                                ImageView imageView4 = (ImageView) ViewBindings.findChildViewById(view, R.id.exit_btn);
                                if (imageView4 != null) {
                                    i = R.id.first_grid;
                                    LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(view, R.id.first_grid);
                                    if (linearLayout != null) {
                                        i = R.id.imgAdventureTravel;
                                        ImageView imageView5 = (ImageView) ViewBindings.findChildViewById(view, R.id.imgAdventureTravel);
                                        if (imageView5 != null) {
                                            i = R.id.imgAirportLayovers;
                                            ImageView imageView6 = (ImageView) ViewBindings.findChildViewById(view, R.id.imgAirportLayovers);
                                            if (imageView6 != null) {
                                                i = R.id.imgExploreCities;
                                                ImageView imageView7 = (ImageView) ViewBindings.findChildViewById(view, R.id.imgExploreCities);
                                                if (imageView7 != null) {
                                                    i = R.id.imgRoadTrip;
                                                    ImageView imageView8 = (ImageView) ViewBindings.findChildViewById(view, R.id.imgRoadTrip);
                                                    if (imageView8 != null) {
                                                        i = R.id.labels;
                                                        LinearLayout linearLayout2 = (LinearLayout) ViewBindings.findChildViewById(view, R.id.labels);
                                                        if (linearLayout2 != null) {
                                                            i = R.id.local_save_alert;
                                                            LinearLayout linearLayout3 = (LinearLayout) ViewBindings.findChildViewById(view, R.id.local_save_alert);
                                                            if (linearLayout3 != null) {
                                                                i = R.id.nav_button_layout;
                                                                // This local is the nav_button_layout child, not the
                                                                // root. The root is the view itself, cast to
                                                                // ConstraintLayout only when the constructor is
                                                                // called.
                                                                ConstraintLayout constraintLayout = (ConstraintLayout) ViewBindings.findChildViewById(view, R.id.nav_button_layout);
                                                                if (constraintLayout != null) {
                                                                    i = R.id.next_btn;
                                                                    MaterialButton materialButton = (MaterialButton) ViewBindings.findChildViewById(view, R.id.next_btn);
                                                                    if (materialButton != null) {
                                                                        i = R.id.road_btn;
                                                                        FrameLayout frameLayout4 = (FrameLayout) ViewBindings.findChildViewById(view, R.id.road_btn);
                                                                        if (frameLayout4 != null) {
                                                                            i = R.id.rt_check_icon;
                                                                            ImageView imageView9 = (ImageView) ViewBindings.findChildViewById(view, R.id.rt_check_icon);
                                                                            if (imageView9 != null) {
                                                                                i = R.id.save_icon;
                                                                                ImageView imageView10 = (ImageView) ViewBindings.findChildViewById(view, R.id.save_icon);
                                                                                if (imageView10 != null) {
                                                                                    i = R.id.second_grid;
                                                                                    LinearLayout linearLayout4 = (LinearLayout) ViewBindings.findChildViewById(view, R.id.second_grid);
                                                                                    if (linearLayout4 != null) {
                                                                                        i = R.id.text_save;
                                                                                        TextView textView = (TextView) ViewBindings.findChildViewById(view, R.id.text_save);
                                                                                        if (textView != null) {
                                                                                            i = R.id.title_text;
                                                                                            TextView textView2 = (TextView) ViewBindings.findChildViewById(view, R.id.title_text);
                                                                                            if (textView2 != null) {
                                                                                                i = R.id.top_bar;
                                                                                                MaterialCardView materialCardView = (MaterialCardView) ViewBindings.findChildViewById(view, R.id.top_bar);
                                                                                                if (materialCardView != null) {
                                                                                                    i = R.id.trip_complete_progress;
                                                                                                    LinearProgressIndicator linearProgressIndicator = (LinearProgressIndicator) ViewBindings.findChildViewById(view, R.id.trip_complete_progress);
                                                                                                    if (linearProgressIndicator != null) {
                                                                                                        // Reached only when all 24 lookups succeeded. The
                                                                                                        // cast of view itself happens here, so a root that
                                                                                                        // is not a ConstraintLayout fails with
                                                                                                        // ClassCastException only after every child was
                                                                                                        // found.
                                                                                                        return new FragmentPlanTypeBinding((ConstraintLayout) view, frameLayout, frameLayout2, imageView, imageView2, imageView3, frameLayout3, imageView4, linearLayout, imageView5, imageView6, imageView7, imageView8, linearLayout2, linearLayout3, constraintLayout, materialButton, frameLayout4, imageView9, imageView10, linearLayout4, textView, textView2, materialCardView, linearProgressIndicator);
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
        // Reached from any failed check. getResourceName turns i into a full package:type/entry
        // resource name for the message, so a layout missing a required view surfaces as this
        // NullPointerException naming it.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }
}
