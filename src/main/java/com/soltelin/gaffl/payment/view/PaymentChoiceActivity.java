/*
 * Shows a subscription paywall made of a feature carousel and three plan cards, with the prices
 * taken from the ModalData passed in the launching intent. onCreate reads the intent extras and
 * fills the carousel, which a Timer advances and the arrow buttons step through. It marks card two
 * as the default choice and wires radio-button listeners that uncheck the other two cards whenever
 * one is checked. Continue logs an analytics event for the checked plan and opens
 * PaymentServiceFragment as a dialog. When that fragment posts a "result" fragment result,
 * onResultReceived returns RESULT_OK to the caller and finishes; onDestroy cancels the Timer.
 */
package com.soltelin.gaffl.payment.view;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.StrikethroughSpan;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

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
import com.soltelin.gaffl.websockets.WebSocketManager;
import com.google.android.material.tabs.TabLayout;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class PaymentChoiceActivity extends AppCompatActivity {

    private final int initialFlag = 0;
    ViewPager pager;
    /**
     * Parallel raw lists of ten entries each: index i of icons, titles and descriptions describes
     * the same carousel page, so adding a page means adding to all three in the same position.
     */
    List icons, titles, descriptions;
    TabLayout tabs;
    private TextView bannerText1, bannerText2;
    int selectedIndex = 0;
    private RadioButton packageOneButton, packageTwoButton, packageThreeButton;
    private CardView packageOneCard, packageTwoCard, packageThreeCard;
    private ImageView packageTwoBanner, packageThreeBanner;
    private ImageButton previousButton, nextButton;
    private ImageButton backButton;
    /**
     * Both come from the launching intent and default to 0 when the extras lack them; both are
     * forwarded to PaymentServiceFragment, and userId is also returned to the caller in the
     * result.
     */
    private int userId, planId;
    private ModalData modalData;
    /**
     * Echoed back unchanged in the result intent so the caller can tell which of its items started
     * this screen.
     */
    private int pos;
    private String section;
    /**
     * Created in onCreate and cancelled in onDestroy; it runs AutoSlideTask on its own background
     * thread.
     */
    private Timer timer;

    /**
     * Runs when a fragment result is posted under the request key "result". Only a bundle whose
     * "bundleKey" equals "result", ignoring case, ends the screen; any other value leaves the
     * screen open with no result set.
     */
    private void onResultReceived(String requestKey, Bundle bundle) {
        if (bundle.getString("bundleKey").equalsIgnoreCase("result")) {
            Intent intent = new Intent();
            // send result
            setResult(Activity.RESULT_OK, intent.putExtra("action", "connect").putExtra("pos", pos).putExtra("user_id",userId));
            finish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_payment_choice);
        // Lets the content lay out beneath the system bars, so the layout itself must leave room
        // for the status and navigation bars.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);

        Window window = getWindow();
        // Without this flag the window does not draw the system bar backgrounds, and the
        // navigation bar colour set on the next line would not show.
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setNavigationBarColor(getColor(R.color.image_background));

        MyApp.Companion.getInstance().onPaymentScreenShown();

        pager = findViewById(R.id.viewPager);
        tabs = findViewById(R.id.indicator);
        packageTwoBanner = findViewById(R.id.package_two_banner);
        packageThreeBanner = findViewById(R.id.package_three_banner);
        backButton = findViewById(R.id.back_payment);

        bannerText1 = findViewById(R.id.banner_text_1);
        bannerText2 = findViewById(R.id.banner_text_2);

        // With no extras at all, userId, planId and pos stay 0 and modalData stays null; the
        // pricing code below reads modalData unconditionally.
        if (getIntent().getExtras() != null) {
            this.userId = getIntent().getExtras().getInt("user_id");
            this.planId = getIntent().getExtras().getInt("plan_id");
            this.pos = getIntent().getExtras().getInt("pos",0);
            this.section = getIntent().getExtras().getString("section");

            // The serialized ModalData supplies the pricing plans shown on the cards and is passed
            // on as-is to PaymentServiceFragment.
            modalData = (ModalData) getIntent().getExtras().getSerializable("data");
        }

        Button continueButton = findViewById(R.id.continue_button);

        // The listener is tied to this activity's lifecycle, so the fragment manager delivers a
        // posted result only while the activity is at least started and drops the listener when it
        // is destroyed.
        getSupportFragmentManager().setFragmentResultListener("result", this, this::onResultReceived);

        icons = new ArrayList<>();
        icons.add(R.drawable.ic_car);
        icons.add(R.drawable.ic_advice_payment);
        icons.add(R.drawable.ic_nearby_ico);
        icons.add(R.drawable.ic_symbols);
        icons.add(R.drawable.ic_eye);
        icons.add(R.drawable.ic_ai_payment);
        icons.add(R.drawable.ic_noads);
        icons.add(R.drawable.ic_support_as);
        icons.add(R.drawable.ic_ten);
        icons.add(R.drawable.ic_percentage);

        titles = new ArrayList<>();
        titles.add("Connect With Travelers");
        titles.add("Connect With Locals");
        titles.add("Connect With Nearby Users");
        titles.add("See Who Liked You");
        titles.add("See Who Viewed You");
        titles.add("Unlock AI Travel Agent");
        titles.add("No Advertisements");
        titles.add("24/7 Trip Assistance");
        titles.add("Save $10 USD");
        titles.add("Save An Extra 60%!");

        descriptions = new ArrayList<>();
        descriptions.add("Instantly connect with travelers for trips around the world.");
        descriptions.add("Connect with unlimited locals for homes, expert advice etc. as you are exploring an area.");
        descriptions.add("Whether you are out for an adventure or exploring a city, just swipe right to connect with users nearby!");
        descriptions.add("You can see who liked your trip or local listing and connect with them right away.");
        descriptions.add("You can see who viewed your trip or local listing and connect with them right away.");
        descriptions.add("Get answers for all your travel queries, and plan your trips with confidence.");
        descriptions.add("Enjoy GAFFL hassle free with no advertisements.");
        descriptions.add("Get 24/7 Support From Our Dedicated Team Of Travel Experts.");
        descriptions.add("Save USD $10 every time you book hotels or flights on GAFFL as an 'Unlimited Member'.");
        descriptions.add("Unlock Hidden Rates & Save up to 60% on Stays Worldwide!");
        pager.setAdapter(new ItemPagerAdapter(this, "Get GAFFL Unlimited",  icons, titles, descriptions));

        // Passing true makes the tab indicator rebuild its dots whenever the adapter's data
        // changes, so the dot count follows the page count.
        tabs.setupWithViewPager(pager, true);

        // Setup auto-scroll
        timer = new Timer();
        // The first slide happens 4 seconds after creation and then every 6 seconds at a fixed
        // rate, measured from the scheduled start rather than from the end of the previous run.
        timer.scheduleAtFixedRate(new AutoSlideTask(), 4000L, 6000); // Slide every 6 seconds


        packageOneCard = findViewById(R.id.package_one_card);
        packageTwoCard = findViewById(R.id.package_two_card);
        packageThreeCard = findViewById(R.id.package_three_card);

        packageOneButton = findViewById(R.id.package_one_button);
        packageTwoButton = findViewById(R.id.package_two_button);
        packageThreeButton = findViewById(R.id.package_three_button);

        ConstraintLayout firstLayout = findViewById(R.id.firstLayout);
        ConstraintLayout secondLayout = findViewById(R.id.secondLayout);
        ConstraintLayout thirdLayout = findViewById(R.id.thirdLayout);

        TextView textView_1_package_1 = findViewById(R.id.textView_1_package_1);
        TextView textView_2_package_1 = findViewById(R.id.textView_2_package_1);
        TextView textView_3_package_1 = findViewById(R.id.textView_3_package_1);
        TextView textView_4_package_1 = findViewById(R.id.textView_4_package_1);

        TextView textView_1_package_2 = findViewById(R.id.textView_1_package_2);
        TextView textView_2_package_2 = findViewById(R.id.textView_2_package_2);
        TextView textView_3_package_2 = findViewById(R.id.textView_3_package_2);
        TextView textView_4_package_2 = findViewById(R.id.textView_4_package_2);

        TextView textView_1_package_3 = findViewById(R.id.textView_1_package_3);
        TextView textView_2_package_3 = findViewById(R.id.textView_2_package_3);
        TextView textView_3_package_3 = findViewById(R.id.textView_3_package_3);
        TextView textView_4_package_3 = findViewById(R.id.textView_4_package_3);

        previousButton = findViewById(R.id.previous_button);
        nextButton = findViewById(R.id.next_button);

        // Card two is the default choice. These calls run before any change listener is attached,
        // so none of the selection side effects below fire for this initial state.
        packageThreeButton.setChecked(false);
        packageOneButton.setChecked(false);
        packageTwoButton.setChecked(true);

        packageOneCard.setSelected(false);
        packageTwoCard.setSelected(true);
        packageThreeCard.setSelected(false);

        packageOneCard.setCardElevation(1.0f);
        packageTwoCard.setCardElevation(6.0f);
        packageThreeCard.setCardElevation(1.0f);

        // The selected card is drawn 5% larger over 135 ms; deselecting animates it back to scale
        // 1 with the same duration.
        packageTwoCard.animate().scaleX(1.05f).scaleY(1.05f).setDuration(135);
        packageTwoBanner.setBackgroundResource(R.drawable.ic_xmlid_114_);

        packageThreeBanner.setBackgroundResource(R.drawable.ic_xmlid_115_);

        textView_1_package_2.setTextColor(getColor(R.color.selection_color));
        textView_2_package_2.setTextColor(getColor(R.color.selection_color));
        textView_3_package_2.setTextColor(getColor(R.color.selection_color));
        textView_4_package_2.setTextColor(getColor(R.color.selection_color));
        bannerText2.setTextColor(getColor(R.color.material_white));

        // Captured once here and read by the listeners, so they compare against the night mode
        // that was in effect when the screen was created.
        int nightModeFlags = getResources().getConfiguration().uiMode
                & Configuration.UI_MODE_NIGHT_MASK;

        // Requires modalData to hold at least three pricing plans; get(2) throws if the list is
        // shorter.
        PricingPlan pricingPlan1 = modalData.getPricingPlans().get(0);
        PricingPlan pricingPlan2 = modalData.getPricingPlans().get(1);
        PricingPlan pricingPlan3 = modalData.getPricingPlans().get(2);

        // Each card is filled only when the plan at that list index has the expected id; otherwise
        // the card keeps whatever text the layout defines.
        if (pricingPlan1.getId() == 1) {
            String formattedString = pricingPlan1.getPerMoPrice().toString() + "/mo";
            textView_3_package_1.setText(formattedString);
        }
        // The plan with id 3 is shown on card two. For example, a crossed price of 19.99 and a
        // monthly price of 9.99 produce "$19.99$9.99/mo". "19.99" has length 5, so the span covers
        // characters 1 to 6, which is exactly the crossed price and not the leading "$".
        if (pricingPlan3.getId() == 3) {
            String formattedString = "$" + Double.toString(pricingPlan3.getCrossedPrice()) + "$" + Double.toString(pricingPlan3.getPerMoPrice()) + "/mo";
            SpannableString spannable = new SpannableString(formattedString);
            String original = Double.toString(pricingPlan3.getCrossedPrice());
            // Strike through the crossed price that follows the leading "$"
            spannable.setSpan(
                    new StrikethroughSpan(),
                    1,
                    original.length() + 1,
                    Spannable.SPAN_EXCLUSIVE_INCLUSIVE
            );
            textView_3_package_2.setText(spannable);
            // bannerText1 sits on card two and shows the saving percent of plan id 3; for example,
            // 40 becomes " SAVE" on one line and "40%" on the next.
            bannerText1.setText(" SAVE\n"+ pricingPlan3.getSavingPercent()+"%");
        }
        // The plan with id 2 is shown on card three, and its saving percent goes to bannerText2,
        // using the same strikethrough layout as above.
        if (pricingPlan2.getId() == 2) {
            String formattedString = "$" + Double.toString(pricingPlan2.getCrossedPrice()) + "$" + Double.toString(pricingPlan2.getPerMoPrice()) + "/mo";

            SpannableString spannable = new SpannableString(formattedString);
            String original = Double.toString(pricingPlan2.getCrossedPrice());
            // Strike through the crossed price that follows the leading "$"
            spannable.setSpan(
                    new StrikethroughSpan(),
                    1,
                    original.length() + 1,
                    Spannable.SPAN_EXCLUSIVE_INCLUSIVE
            );
            textView_3_package_3.setText(spannable);
            bannerText2.setText(" SAVE\n"+ pricingPlan2.getSavingPercent()+"%");
        }

        // Checking this button unchecks the other two. Their listeners then run synchronously with
        // false and restore elevation 2, scale 1 and grey text on their cards before this method
        // continues. Calling setChecked(true) on a button that is already checked does not notify
        // again, so the listeners do not loop.
        packageOneButton.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @SuppressLint("ResourceType")
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (b) {
                    packageOneCard.setCardElevation(6.0f);
                    packageTwoCard.setCardElevation(1.0f);
                    packageThreeCard.setCardElevation(1.0f);

                    packageTwoButton.setChecked(false);
                    packageThreeButton.setChecked(false);
                    packageOneButton.setChecked(true);

                    packageTwoCard.setSelected(false);
                    packageThreeCard.setSelected(false);
                    packageOneCard.setSelected(true);

                    packageOneCard.animate().scaleX(1.05f).scaleY(1.05f).setDuration(135);

                    // Neither the card two banner nor the card three banner is highlighted while
                    // card one is chosen, so both get the plain background.
                    packageThreeBanner.setBackgroundResource(R.drawable.ic_xmlid_115_);
                    packageTwoBanner.setBackgroundResource(R.drawable.ic_xmlid_115_);

                    textView_1_package_1.setTextColor(getColor(R.color.selection_color));
                    textView_2_package_1.setTextColor(getColor(R.color.selection_color));
                    textView_3_package_1.setTextColor(getColor(R.color.selection_color));
                    textView_4_package_1.setTextColor(getColor(R.color.selection_color));

                } else {
                    // A deselected card gets elevation 2, while the initial unselected cards start
                    // at 1, so the two cases look slightly different after the first change of
                    // choice.
                    packageOneCard.setCardElevation(2.0f);
                    packageOneCard.setSelected(false);
                    packageOneButton.setChecked(false);
                    packageOneCard.animate().scaleX(1f).scaleY(1f).setDuration(135);

                    textView_1_package_1.setTextColor(getColor(R.color.grey_700));
                    textView_2_package_1.setTextColor(getColor(R.color.grey_700));
                    textView_3_package_1.setTextColor(getColor(R.color.grey_700));
                    textView_4_package_1.setTextColor(getColor(R.color.grey_700));
                }
            }
        });
        packageTwoButton.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @SuppressLint("UseCompatTextViewDrawableApis")
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (b) {
                    packageOneCard.setCardElevation(1.0f);
                    packageTwoCard.setCardElevation(6.0f);
                    packageThreeCard.setCardElevation(1.0f);

                    packageTwoButton.setChecked(true);
                    packageThreeButton.setChecked(false);
                    packageOneButton.setChecked(false);

                    packageTwoCard.setSelected(true);
                    packageThreeCard.setSelected(false);
                    packageOneCard.setSelected(false);

                    packageTwoCard.animate().scaleX(1.05f).scaleY(1.05f).setDuration(135);

                    packageThreeBanner.setBackgroundResource(R.drawable.ic_xmlid_115_);
                    packageTwoBanner.setBackgroundResource(R.drawable.ic_xmlid_114_);

                    textView_1_package_2.setTextColor(getColor(R.color.selection_color));
                    textView_2_package_2.setTextColor(getColor(R.color.selection_color));
                    textView_3_package_2.setTextColor(getColor(R.color.selection_color));
                    textView_4_package_2.setTextColor(getColor(R.color.selection_color));
                    // In night mode, card two's saving banner text switches to grey while the card
                    // is selected and back to white when it is deselected. The same pairing is
                    // applied to bannerText2 for card three.
                    if (nightModeFlags == Configuration.UI_MODE_NIGHT_YES) {
                        bannerText1.setTextColor(getColor(R.color.grey_700));
                    }

                } else {
                    packageTwoCard.setCardElevation(2.0f);
                    packageTwoCard.setSelected(false);
                    packageTwoButton.setChecked(false);
                    packageTwoCard.animate().scaleX(1f).scaleY(1f).setDuration(135);


                    textView_1_package_2.setTextColor(getColor(R.color.grey_700));
                    textView_2_package_2.setTextColor(getColor(R.color.grey_700));
                    textView_3_package_2.setTextColor(getColor(R.color.grey_700));
                    textView_4_package_2.setTextColor(getColor(R.color.grey_700));
                    if (nightModeFlags == Configuration.UI_MODE_NIGHT_YES) {
                        bannerText1.setTextColor(getColor(R.color.material_white));
                    }

                }
            }
        });
        packageThreeButton.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @SuppressLint("UseCompatTextViewDrawableApis")
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (b) {
                    packageOneCard.setCardElevation(1.0f);
                    packageTwoCard.setCardElevation(1.0f);
                    packageThreeCard.setCardElevation(6.0f);

                    packageTwoButton.setChecked(false);
                    packageThreeButton.setChecked(true);
                    packageOneButton.setChecked(false);

                    packageTwoCard.setSelected(false);
                    packageThreeCard.setSelected(true);
                    packageOneCard.setSelected(false);

                    packageThreeCard.animate().scaleX(1.05f).scaleY(1.05f).setDuration(135);

                    packageThreeBanner.setBackgroundResource(R.drawable.ic_xmlid_114_);
                    packageTwoBanner.setBackgroundResource(R.drawable.ic_xmlid_115_);

                    textView_1_package_3.setTextColor(getColor(R.color.selection_color));
                    textView_2_package_3.setTextColor(getColor(R.color.selection_color));
                    textView_3_package_3.setTextColor(getColor(R.color.selection_color));
                    textView_4_package_3.setTextColor(getColor(R.color.selection_color));

                    if (nightModeFlags == Configuration.UI_MODE_NIGHT_YES) {
                        bannerText2.setTextColor(getColor(R.color.grey_700));
                    }

                } else {
                    packageThreeCard.setCardElevation(2.0f);
                    packageThreeCard.setSelected(false);
                    packageThreeButton.setChecked(false);
                    packageThreeCard.animate().scaleX(1f).scaleY(1f).setDuration(135);

                    textView_1_package_3.setTextColor(getColor(R.color.grey_700));
                    textView_2_package_3.setTextColor(getColor(R.color.grey_700));
                    textView_3_package_3.setTextColor(getColor(R.color.grey_700));
                    textView_4_package_3.setTextColor(getColor(R.color.grey_700));
                    if (nightModeFlags == Configuration.UI_MODE_NIGHT_YES) {
                        bannerText2.setTextColor(getColor(R.color.material_white));
                    }
                }
            }
        });

        // The button is disabled for 500 ms on each tap, so rapid repeated taps cannot stack
        // several dialog transactions at once.
        continueButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                WebSocketManager.trackEvent("payment_modal_continue");
                Button button = continueButton;
                button.setEnabled(false);

                new Handler(getMainLooper()).postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        button.setEnabled(true);
                    }
                }, 500);

                // The id sent to the fragment follows the cards rather than the button order: card
                // one maps to id 1, card three maps to plan id 2, and card two maps to plan id 3.
                // The analytics value is that plan's total price in USD.
                int packageId = 0;
                if (packageOneButton.isChecked()) {
                    //Analytics
                    Bundle params = new Bundle();
                    params.putString("currency", "USD");
                    params.putDouble("value",pricingPlan1.getTotalPrice());
                    FirebaseAnalytics.getInstance(MyApp.Companion.getInstance()).logEvent("add_to_cart", params);
                    packageId = 1;
                } else if (packageThreeButton.isChecked()) {
                    //Analytics
                    Bundle params = new Bundle();
                    params.putString("currency", "USD");
                    params.putDouble("value",pricingPlan2.getTotalPrice());
                    FirebaseAnalytics.getInstance(MyApp.Companion.getInstance()).logEvent("add_to_cart", params);
                    packageId = 2;
                } else if (packageTwoButton.isChecked()) {
                    //Analytics
                    Bundle params = new Bundle();
                    params.putString("currency","USD");
                    params.putDouble("value",pricingPlan3.getTotalPrice());
                    FirebaseAnalytics.getInstance(MyApp.Companion.getInstance()).logEvent("add_to_cart", params);
                    packageId = 3;
                } else {
                    es.dmoral.toasty.Toasty.info(PaymentChoiceActivity.this,
                            "Select Package!", Toast.LENGTH_SHORT).show();
                }
                // Runs for every tap, whichever branch above was taken.
                MyApp.Companion.getInstance().onPaymentContinueClicked();

                PaymentServiceFragment paymentServiceFragment = new PaymentServiceFragment();
                Bundle args = new Bundle();
                args.putInt("package_id", packageId);
                args.putInt("user_id", userId);
                args.putInt("plan_id",planId);
                // These flags and the ids, together with the same ModalData, are how
                // PaymentServiceFragment learns which plan was chosen and how it should display
                // itself.
                args.putBoolean("notAlertDialog", true);
                args.putBoolean("fullScreen", true);
                args.putSerializable("data", modalData);
                paymentServiceFragment.setArguments(args);
                FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
                // Any earlier dialog tagged "dialog" is removed in the same transaction that shows
                // the new one, so only one payment dialog is attached at a time. The back-stack
                // entry lets the back key dismiss it.
                Fragment prev = getSupportFragmentManager().findFragmentByTag("dialog");
                if (prev != null) {
                    ft.remove(prev);
                }
                ft.addToBackStack(null);
                paymentServiceFragment.show(ft, "dialog");
            }
        });

        // Steps back one page; from page 0 it wraps to the last page, which is index 9 with the
        // ten descriptions.
        previousButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The else branch wraps to the last page.
                if (pager.getCurrentItem() > 0) {
                    pager.setCurrentItem(pager.getCurrentItem() - 1);
                } else {
                    // Wrap to last page if at first page
                    pager.setCurrentItem(descriptions.size() - 1);
                }
            }
        });

        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Steps forward one page; from the last page (index 9) it wraps to page 0, the
                // same rule AutoSlideTask uses.
                if (pager.getCurrentItem() < descriptions.size() - 1) {
                    pager.setCurrentItem(pager.getCurrentItem() + 1);
                } else {
                    // Reset to first page if at last page
                    pager.setCurrentItem(0);
                }
            }
        });

        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // When this activity is the only one in its task, finishing alone would leave the
                // app, so HomeActivity is started first to give the user somewhere to land.
                if (isTaskRoot()) {
                    startActivity(new Intent(PaymentChoiceActivity.this, HomeActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                }
                finish();
            }
        });
    }

    /**
     * Runs on the Timer's background thread every 6 seconds and advances the carousel with the
     * same wrap rule as the next button.
     */
    private class AutoSlideTask extends TimerTask {
        @Override
        public void run() {
            // View changes must happen on the main thread, so the page change is posted there
            // instead of being made directly on the Timer thread.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (pager.getCurrentItem() < descriptions.size() - 1) {
                        pager.setCurrentItem(pager.getCurrentItem() + 1);
                    } else {
                        // Reset to first page if at last page
                        pager.setCurrentItem(0);
                    }
                }
            });
        }
    }


    @Override
    protected void onDestroy() {
        // Cancelling the Timer stops future AutoSlideTask runs, so no slide reaches the pager
        // after the activity is gone; timer is null only if onCreate never reached its creation.
        if (timer != null) {
            timer.cancel();
        }
        super.onDestroy();
    }
}
