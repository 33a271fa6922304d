/*
 * Shows a screen where the user picks one of three paid packages, then opens a payment dialog
 * fragment for that choice. A ten-page feature carousel advances itself on a Timer every six
 * seconds and can also be stepped with the previous and next buttons; both wrap at the ends.
 * Pricing arrives asynchronously from PaymentDataLoader, and until its callback fills the plan
 * fields the loader stays visible and Continue returns early. The three radio buttons act as one
 * group only through their listeners: checking one unchecks the others, and their own listeners
 * then reset their card styling. On Continue, the checked radio is turned into a package id, an
 * add-to-cart analytics event is logged, and the id is handed to the payment fragment together
 * with the user, plan and pricing data.
 */
package com.soltelin.gaffl.payment.view;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.StrikethroughSpan;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.viewpager.widget.ViewPager;

import com.soltelin.gaffl.R;
import com.soltelin.gaffl.home.view.HomeActivity;
import com.soltelin.gaffl.instance.MyApp;
import com.soltelin.gaffl.payment.adapter.ItemPagerAdapter;
import com.soltelin.gaffl.payment.model.ModalData;
import com.soltelin.gaffl.payment.model.PricingPlan;
import com.soltelin.gaffl.tools.IntentCallback;
import com.soltelin.gaffl.websockets.WebSocketManager;
import com.google.android.material.tabs.TabLayout;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import es.dmoral.toasty.Toasty;

/**
 * Keeps every view reference in a field because the anonymous listeners, the loader callback and
 * applyPricingPlans all run after onCreate returns and restyle or fill these views.
 */
public class PaymentChoiceNotiActivity extends AppCompatActivity {

    TabLayout indicatorTabs;
    ViewPager featurePager;
    /**
     * Three lists of ten page icons, titles and descriptions, given to the pager adapter in the
     * same order; featureDescriptions.size() is used as the page count for wrap-around navigation.
     */
    List featureIcons, featureTitles, featureDescriptions;
    private ImageButton backButton;
    /**
     * Pricing payload from the loader callback; null until it arrives, and later passed whole to
     * the payment fragment under "data".
     */
    private ModalData modalData;
    private RadioButton packageOneRadio, packageTwoRadio, packageThreeRadio;
    private CardView packageOneCard, packageTwoCard, packageThreeCard;
    /**
     * Filled from positions 0, 1 and 2 of the pricing list by applyPricingPlans; they stay null if
     * no pricing arrives, which onContinueClicked detects through packageOnePlan.
     */
    private PricingPlan packageOnePlan, packageTwoPlan, packageThreePlan;
    private ImageButton previousButton;
    private ImageButton nextButton;
    /**
     * Read from the launching intent's extras and forwarded unchanged to the payment fragment;
     * both stay 0 when the intent carries no extras.
     */
    private int userId, planId;
    private String sectionName;
    private ImageView packageTwoBanner;
    private ImageView packageThreeBanner;

    private TextView package1Title, package1Subtitle, package1Price, package2Title, package2Subtitle, package2Price, package3Title, package3Subtitle, package3Price, package1Text4, package2Text4, package3Text4, banner1Text, banner2Text;
    private ProgressBar loaderBar;
    /**
     * Always 0, so every "defaultFlag != 0" below is false and every "defaultFlag == 0" is true;
     * the calls that use it set fixed unchecked, unselected or checked states.
     */
    private final int defaultFlag = 0;
    int counter = 0;
    /**
     * Created in onCreate and cancelled in onDestroy so the auto-slide task stops touching the
     * pager once the activity is gone.
     */
    private Timer timer;

    // Moves the feature pager forward, wrapping back to the first page.
    private class AutoSlideTask extends TimerTask {
        @Override
        public void run() {
            // TimerTask runs on the Timer's own background thread, so the page change is posted to
            // the UI thread, where ViewPager must be changed.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // With ten pages, pages 0 to 8 advance by one and page 9 wraps to page 0.
                    if (featurePager.getCurrentItem() < featureDescriptions.size() - 1) {
                        featurePager.setCurrentItem(featurePager.getCurrentItem() + 1);
                    } else {
                        featurePager.setCurrentItem(0);
                    }
                }
            });
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


        setContentView(R.layout.activity_payment_choice);
        // Lets the window extend past the screen edges and under the system bars.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        Window window = getWindow();
        // Drawing the system bar backgrounds is what lets the navigation bar colour set next take
        // effect.
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setNavigationBarColor(getColor(R.color.image_background));

        MyApp.Companion.getInstance().onPaymentScreenShown();
        featurePager = findViewById(R.id.viewPager);
        indicatorTabs = findViewById(R.id.indicator);
        packageThreeBanner = findViewById(R.id.package_three_banner);
        packageTwoBanner = findViewById(R.id.package_two_banner);
        backButton = findViewById(R.id.back_payment);

        banner1Text = findViewById(R.id.banner_text_1);
        banner2Text = findViewById(R.id.banner_text_2);
        loaderBar = findViewById(R.id.loader);


        // Without extras, userId and planId keep their default 0 and sectionName stays null.
        if (getIntent().getExtras() != null) {
            userId = getIntent().getExtras().getInt("user_id");
            planId = getIntent().getExtras().getInt("plan_id");
            sectionName = getIntent().getExtras().getString("section");
        }

         // Shown until the pricing callback hides it, whether or not pricing data came back.
         loaderBar.setVisibility(View.VISIBLE);

        Button continueButton =  findViewById(R.id.continue_button);
        // Raw list types are used, so nothing checks the element types; each list gets ten
        // entries.
        featureIcons = new ArrayList<Integer>();
        featureIcons.add(R.drawable.ic_car);
        featureIcons.add(R.drawable.ic_advice_payment);
        featureIcons.add(R.drawable.ic_nearby_ico);
        featureIcons.add(R.drawable.ic_symbols);
        featureIcons.add(R.drawable.ic_eye);
        featureIcons.add(R.drawable.ic_ai_payment);
        featureIcons.add(R.drawable.ic_noads);
        featureIcons.add(R.drawable.ic_support_as);
        featureIcons.add(R.drawable.ic_ten);
        featureIcons.add(R.drawable.ic_percentage);

        featureTitles = new ArrayList<String>();
        featureTitles.add("Connect With Travelers");
        featureTitles.add("Connect With Locals");
        featureTitles.add("Connect With Nearby Users");
        featureTitles.add("See Who Liked You");
        featureTitles.add("See Who Viewed You");
        featureTitles.add("Unlock AI Travel Agent");
        featureTitles.add("No Advertisements");
        featureTitles.add("24/7 Trip Assistance");
        featureTitles.add("Save $10 USD");
        featureTitles.add("Save An Extra 60%!");

        featureDescriptions = new ArrayList<String>();
        featureDescriptions.add("Instantly connect with travelers for trips around the world.");
        featureDescriptions.add("Connect with unlimited locals for homes, expert advice etc. as you are exploring an area.");
        featureDescriptions.add("Whether you are out for an adventure or exploring a city, just swipe right to connect with users nearby!");
        featureDescriptions.add("You can see who liked your trip or local listing and connect with them right away.");
        featureDescriptions.add("You can see who viewed your trip or local listing and connect with them right away.");
        featureDescriptions.add("Get answers for all your travel queries, and plan your trips with confidence.");
        featureDescriptions.add("Enjoy GAFFL hassle free with no advertisements.");
        featureDescriptions.add("Get 24/7 Support From Our Dedicated Team Of Travel Experts.");
        featureDescriptions.add("Save USD $10 every time you book hotels or flights on GAFFL as an 'Unlimited Member'.");
        featureDescriptions.add("Unlock Hidden Rates & Save up to 60% on Stays Worldwide!");


        featurePager.setAdapter(new ItemPagerAdapter(this, "Get GAFFL Unlimited", featureIcons, featureTitles, featureDescriptions));
        // The tabs serve as the page indicator and, with autoRefresh true, rebuild themselves if
        // the adapter's contents change.
        indicatorTabs.setupWithViewPager(featurePager, true);
        timer = new Timer();
        TimerTask autoSlide = new AutoSlideTask();
        // First slide after 4 seconds, then one every 6 seconds; fixed-rate scheduling tries to
        // catch up if a run is delayed.
        timer.scheduleAtFixedRate(autoSlide, 4000, 6000);
        


        packageOneCard = findViewById(R.id.package_one_card);
        packageTwoCard = findViewById(R.id.package_two_card);
        packageThreeCard = findViewById(R.id.package_three_card);

        packageOneRadio =  findViewById(R.id.package_one_button);
        packageTwoRadio =  findViewById(R.id.package_two_button);
        packageThreeRadio =  findViewById(R.id.package_three_button);


        ConstraintLayout firstLayout =  findViewById(R.id.firstLayout);
        ConstraintLayout secondLayout =  findViewById(R.id.secondLayout);
        ConstraintLayout thirdLayout =  findViewById(R.id.thirdLayout);

        package1Title =  findViewById(R.id.textView_1_package_1);
        package1Subtitle =  findViewById(R.id.textView_2_package_1);
        package1Price =  findViewById(R.id.textView_3_package_1);
        package1Text4 =  findViewById(R.id.textView_4_package_1);

        package2Title =  findViewById(R.id.textView_1_package_2);
        package2Subtitle =  findViewById(R.id.textView_2_package_2);
        package2Price =  findViewById(R.id.textView_3_package_2);
        package2Text4 =  findViewById(R.id.textView_4_package_2);

        package3Title =  findViewById(R.id.textView_1_package_3);
        package3Subtitle =  findViewById(R.id.textView_2_package_3);
        package3Price =  findViewById(R.id.textView_3_package_3);
        package3Text4 =  findViewById(R.id.textView_4_package_3);

        previousButton =  findViewById(R.id.previous_button);
        nextButton =  findViewById(R.id.next_button);

        // Starts with package two checked. The radio listeners are registered only further down,
        // so this does not run them, which is why the selected styling for card two is applied by
        // hand in the lines that follow.
        packageThreeRadio.setChecked(defaultFlag != 0);
        packageOneRadio.setChecked(defaultFlag != 0);
        packageTwoRadio.setChecked(defaultFlag == 0);

        packageOneCard.setSelected(defaultFlag != 0);
        packageTwoCard.setSelected(defaultFlag == 0);
        packageThreeCard.setSelected(defaultFlag != 0);

        // Elevation 6 marks the selected card and 1 the others; the listeners use the same values.
        packageOneCard.setCardElevation(defaultFlag != 0 ? 6 : 1);
        packageTwoCard.setCardElevation(defaultFlag == 0 ? 6 : 1);
        packageThreeCard.setCardElevation(defaultFlag != 0 ? 6 : 1);

        // Raises the selected card with the same 1.05 scale over 135 ms that the listeners use
        // when a card is checked.
        packageTwoCard.animate().scaleX(1.05f).scaleY(1.05f).setDuration(135);
        packageTwoBanner.setBackgroundResource(R.drawable.ic_xmlid_114_);
        packageThreeBanner.setBackgroundResource(R.drawable.ic_xmlid_115_);

        package2Title.setTextColor(getColor(R.color.selection_color));
        package2Subtitle.setTextColor(getColor(R.color.selection_color));
        package2Price.setTextColor(getColor(R.color.selection_color));
        package2Text4.setTextColor(getColor(R.color.selection_color));
        banner2Text.setTextColor(getColor(R.color.material_white));

        final int DARK_THEME = Configuration.UI_MODE_NIGHT_YES;

        // Masking uiMode leaves only the night-mode bits, so the comparison below is true only in
        // dark theme; the value is final so the listeners can capture it.
        final int theme = getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK;

        // In dark theme, banner1Text is grey while package two is selected and white otherwise,
        // matching what package two's listener does.
        if (theme == DARK_THEME) {
            banner1Text.setTextColor(getColor(R.color.grey_700));
        }

        new PaymentDataLoader().fetchPaymentData(new IntentCallback() {
            @Override
            public void onIntent(Intent intent) {
                // A missing intent or missing "data" extra leaves the plans null, so Continue
                // stays inert, but the loader is still hidden below.
                if (intent != null && intent.getSerializableExtra("data") != null) {
                    // The field must be set first because applyPricingPlans reads modalData, not
                    // its argument.
                    modalData = (ModalData) intent.getSerializableExtra("data");
                    applyPricingPlans((ModalData) intent.getSerializableExtra("data"));
                }
                loaderBar.setVisibility(View.GONE);
            }
        });

        // Each radio's listener restyles all three cards when it becomes checked, and resets only
        // its own card when it is unchecked.
        packageOneRadio.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton group, boolean isChecked) {
                if (isChecked) {
                    packageOneCard.setCardElevation(6);
                    packageTwoCard.setCardElevation(1);
                    packageThreeCard.setCardElevation(1);
                    // Unchecking a radio that was checked runs that radio's own listener through
                    // its else branch, which resets its colours, scale and elevation; a radio
                    // already unchecked does not change state, so nothing runs.
                    packageTwoRadio.setChecked(defaultFlag != 0);
                    packageThreeRadio.setChecked(defaultFlag != 0);
                    // The radio is already checked here, so this call does not change state and
                    // does not run the listener again.
                    packageOneRadio.setChecked(true);
                    packageTwoCard.setSelected(defaultFlag != 0);
                    packageThreeCard.setSelected(defaultFlag != 0);
                    packageOneCard.setSelected(true);

                    packageOneCard.animate().scaleX(1.05f).scaleY(1.05f).setDuration(135);
                    // When package one is chosen, both banners get the same unselected drawable.
                    packageThreeBanner.setBackgroundResource(R.drawable.ic_xmlid_115_);
                    packageTwoBanner.setBackgroundResource(R.drawable.ic_xmlid_115_);

                    package1Title.setTextColor(getColor(R.color.selection_color));
                    package1Subtitle.setTextColor(getColor(R.color.selection_color));
                    package1Price.setTextColor(getColor(R.color.selection_color));
                    package1Text4.setTextColor(getColor(R.color.selection_color));


                } else {
                    // Runs when another radio's listener unchecks this one. It sets elevation 2
                    // after that listener has already set 1, so switching from card one to card
                    // two leaves card one at 2, card two at 6 and card three at 1.
                    packageOneCard.setCardElevation(2);
                    packageOneCard.setSelected(defaultFlag != 0);
                    packageOneRadio.setChecked(defaultFlag != 0);
                    packageOneCard.animate().scaleX(1.0f).scaleY(1.0f).setDuration(135);

                    package1Title.setTextColor(getColor(R.color.grey_700));
                    package1Subtitle.setTextColor(getColor(R.color.grey_700));
                    package1Price.setTextColor(getColor(R.color.grey_700));
                    package1Text4.setTextColor(getColor(R.color.grey_700));


                }
            }
        });

        packageTwoRadio.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton group, boolean isChecked) {
                if (isChecked) {
                    packageOneCard.setCardElevation(1);
                    packageTwoCard.setCardElevation(6);
                    packageThreeCard.setCardElevation(1);
                    packageTwoRadio.setChecked(true);
                    packageThreeRadio.setChecked(defaultFlag != 0);
                    packageOneRadio.setChecked(defaultFlag != 0);
                    packageTwoCard.setSelected(true);
                    packageThreeCard.setSelected(defaultFlag != 0);
                    packageOneCard.setSelected(defaultFlag != 0);

                    packageTwoCard.animate().scaleX(1.05f).scaleY(1.05f).setDuration(135);

                    packageThreeBanner.setBackgroundResource(R.drawable.ic_xmlid_115_);
                    // Package two's banner gets the selected drawable and package three's gets the
                    // other one; package three's listener swaps them.
                    packageTwoBanner.setBackgroundResource(R.drawable.ic_xmlid_114_);


                    package2Title.setTextColor(getColor(R.color.selection_color));
                    package2Subtitle.setTextColor(getColor(R.color.selection_color));
                    package2Price.setTextColor(getColor(R.color.selection_color));
                    package2Text4.setTextColor(getColor(R.color.selection_color));

                    // Dark-theme text colour for banner1Text follows package two's selection: grey
                    // when checked, white when unchecked.
                    if (theme == DARK_THEME) {
                        banner1Text.setTextColor(getColor(R.color.grey_700));
                    }



                } else {
                    packageTwoCard.setCardElevation(2);
                    packageTwoCard.setSelected(defaultFlag != 0);
                    packageTwoRadio.setChecked(defaultFlag != 0);
                    packageTwoCard.animate().scaleX(1.0f).scaleY(1.0f).setDuration(135);

                    package2Title.setTextColor(getColor(R.color.grey_700));
                    package2Subtitle.setTextColor(getColor(R.color.grey_700));
                    package2Price.setTextColor(getColor(R.color.grey_700));
                    package2Text4.setTextColor(getColor(R.color.grey_700));

                    if (theme == DARK_THEME) {
                        banner1Text.setTextColor(getColor(R.color.material_white));
                    }


                }
            }
        });

        packageThreeRadio.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton group, boolean isChecked) {
                if (isChecked) {
                    packageOneCard.setCardElevation(1);
                    packageTwoCard.setCardElevation(1);
                    packageThreeCard.setCardElevation(6);
                    packageTwoRadio.setChecked(defaultFlag != 0);
                    packageThreeRadio.setChecked(true);
                    packageOneRadio.setChecked(defaultFlag != 0);
                    packageTwoCard.setSelected(defaultFlag != 0);
                    packageThreeCard.setSelected(true);
                    packageOneCard.setSelected(defaultFlag != 0);

                    packageThreeCard.animate().scaleX(1.05f).scaleY(1.05f).setDuration(135);

                    packageThreeBanner.setBackgroundResource(R.drawable.ic_xmlid_114_);
                    packageTwoBanner.setBackgroundResource(R.drawable.ic_xmlid_115_);

                    package3Title.setTextColor(getColor(R.color.selection_color));
                    package3Subtitle.setTextColor(getColor(R.color.selection_color));
                    package3Price.setTextColor(getColor(R.color.selection_color));
                    package3Text4.setTextColor(getColor(R.color.selection_color));

                    // In dark theme, banner2Text follows package three's selection in the same
                    // way: grey when checked, white when unchecked.
                    if (theme == DARK_THEME) {
                        banner2Text.setTextColor(getColor(R.color.grey_700));
                    }

                } else {
                    packageThreeCard.setCardElevation(2);
                    packageThreeCard.setSelected(defaultFlag != 0);
                    packageThreeRadio.setChecked(defaultFlag != 0);
                    packageThreeCard.animate().scaleX(1.0f).scaleY(1.0f).setDuration(135);

                    package3Title.setTextColor(getColor(R.color.grey_700));
                    package3Subtitle.setTextColor(getColor(R.color.grey_700));
                    package3Price.setTextColor(getColor(R.color.grey_700));
                    package3Text4.setTextColor(getColor(R.color.grey_700));

                    if (theme == DARK_THEME) {
                        banner2Text.setTextColor(getColor(R.color.material_white));
                    }

                }
            }
        });


        continueButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                WebSocketManager.trackEvent("payment_modal_continue");

                // Disabling the button for 500 ms ignores a second tap in that window, so one tap
                // opens one dialog.
                continueButton.setEnabled(false);

                final Handler handler = new Handler(getMainLooper());
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        continueButton.setEnabled(true);
                    }
                }, 500);

                // Runs right away; the delayed runnable above only re-enables the button.
                PaymentChoiceNotiActivity.this.onContinueClicked();
            }
        });


        previousButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Page 0 wraps back to the last page, which is page 9 with ten descriptions.
                if (featurePager.getCurrentItem() > 0) {
                    featurePager.setCurrentItem(featurePager.getCurrentItem() - 1);
                } else {
                    featurePager.setCurrentItem(featureDescriptions.size() - 1);
                }

            }
        });
        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (featurePager.getCurrentItem() < featureDescriptions.size() - 1) {
                    featurePager.setCurrentItem(featurePager.getCurrentItem() + 1);
                } else {
                    featurePager.setCurrentItem(0);
                }

            }
        });
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // When nothing lies below this activity in its task, finishing it alone would
                // leave the app, so HomeActivity is started first.
                if (isTaskRoot()) {
                    startActivity(new Intent(PaymentChoiceNotiActivity.this, HomeActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                }

                finish();
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Guards against a null timer; cancel discards any slides still scheduled.
        if (timer != null) {
            timer.cancel();
        }
    }

    private void applyPricingPlans(ModalData data) {
        // Only an empty list is skipped; a non-empty list is read at positions 0, 1 and 2.
        if (modalData.getPricingPlans().size() > 0) {
            this.packageOnePlan = this.modalData.getPricingPlans().get(0);
            this.packageTwoPlan = this.modalData.getPricingPlans().get(1);
            this.packageThreePlan = this.modalData.getPricingPlans().get(2);

            // Each price is written only when the plan at that position has the expected id:
            // position 0 with id 1, position 1 with id 2, position 2 with id 3.
            if (this.packageOnePlan.getId() == 1) {
                package1Price.setText(this.packageOnePlan.getPerMoPrice().toString() + "/mo");
            }
            if (this.packageThreePlan.getId() == 3) {
                // Builds a string such as "$19.99$9.99/mo" from a crossed price of 19.99 and a
                // monthly price of 9.99. Double.toString writes whole values as, for example,
                // "20.0".
                String priceText = "$" + Double.toString(this.packageThreePlan.getCrossedPrice()) + "$" + Double.toString(this.packageThreePlan.getPerMoPrice() ) +"/mo";
                SpannableString spanString = new SpannableString(priceText);
                String crossedPrice = Double.toString(this.packageThreePlan.getCrossedPrice());
                // The span runs from index 1, just after the leading "$", up to the end of the
                // crossed price: for "19.99" it covers indexes 1 to 6, striking out "19.99" but
                // neither dollar sign.
                spanString.setSpan(new StrikethroughSpan(), 1, crossedPrice.length() + 1, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
                
                package2Price = findViewById(R.id.textView_3_package_2);
                package2Price.setTextColor(getColor(R.color.selection_color));
                package2Price.setText(spanString);
                // The plan with id 3 fills card two's price and banner1Text; a saving percent of
                // 40 would read " SAVE" then "40%" on a second line.
                banner1Text.setText(" SAVE\n" + this.packageThreePlan.getSavingPercent() + "%");

            }

            if (this.packageTwoPlan.getId() == 2) {
                String priceText = "$" + Double.toString(this.packageTwoPlan.getCrossedPrice()) + "$" + Double.toString(this.packageTwoPlan.getPerMoPrice() ) + "/mo";
                SpannableString spanString = new SpannableString(priceText);
                String crossedPrice = Double.toString(this.packageTwoPlan.getCrossedPrice());
                spanString.setSpan(new StrikethroughSpan(), 1, crossedPrice.length() + 1, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);

                // The plan with id 2 fills card three's price and banner2Text.
                package3Price.setText(spanString);
                banner2Text.setText(" SAVE\n" + this.packageTwoPlan.getSavingPercent() + "%");

            }
        }
    }

    private void onContinueClicked() {

        // Until applyPricingPlans has filled the plans there is nothing to pay for, so nothing opens.
        if (this.packageOnePlan == null) return;

        // Stays 0 when no radio is checked; in that case only the toast is added, and the flow
        // below still runs.
        int packageId = defaultFlag;

        // Card one sends package id 1 and logs plan one's total price as an add-to-cart value in
        // USD.
        if (packageOneRadio.isChecked()) {
            packageId = 1;
            Bundle params = new Bundle();
            params.putString("currency", "USD");
            params.putDouble("value", this.packageOnePlan.getTotalPrice());
            FirebaseAnalytics.getInstance(MyApp.Companion.getInstance()).logEvent(FirebaseAnalytics.Event.ADD_TO_CART, params);
        } else if (packageThreeRadio.isChecked()) {
            packageId = 2;
            Bundle params = new Bundle();
            params.putString("currency", "USD");
            params.putDouble("value", this.packageTwoPlan.getTotalPrice());
            FirebaseAnalytics.getInstance(MyApp.Companion.getInstance()).logEvent(FirebaseAnalytics.Event.ADD_TO_CART, params);
        } else if (packageTwoRadio.isChecked()) {
            packageId = 3;
            Bundle params = new Bundle();
            params.putString("currency", "USD");
            params.putDouble("value", this.packageThreePlan.getTotalPrice());
            FirebaseAnalytics.getInstance(MyApp.Companion.getInstance()).logEvent(FirebaseAnalytics.Event.ADD_TO_CART, params);
        } else {
            Toasty.info(this, "Select Package!", android.widget.Toast.LENGTH_SHORT).show();
        }

        MyApp.Companion.getInstance().onPaymentFlowStarted();

        PaymentServiceFragment modal = new PaymentServiceFragment();

        // "notAlertDialog" and "fullScreen" are both passed as true, alongside the chosen package,
        // the ids from the intent and the full pricing payload.
        Bundle bundle = new Bundle();
        bundle.putInt("package_id", packageId);
        bundle.putInt("user_id", userId);
        bundle.putInt("plan_id", planId);
        bundle.putBoolean("notAlertDialog", true);
        bundle.putBoolean("fullScreen", true );
        bundle.putSerializable("data", this.modalData);
        
        modal.setArguments(bundle);

        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        // Any fragment already shown under the "dialog" tag is removed in the same transaction, so
        // only one payment dialog is showing at a time.
        Fragment prev = getSupportFragmentManager().findFragmentByTag("dialog");
        if (prev != null) {
            ft.remove(prev);
        }
        // Putting the transaction on the back stack lets Back undo it and dismiss the dialog; show
        // then commits the transaction under the "dialog" tag.
        ft.addToBackStack(null);
        modal.show(ft, "dialog");

    }

}
