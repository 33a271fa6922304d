/*
 * Lets the user see their saved payment cards and add a new one from the settings screens. When
 * the view is created it fetches the user's settings with the stored email and token, and
 * applySettings then fills the card list and decides whether the offer banner shows. Adding a card
 * takes two taps: the first reveals the card widget, and the second runs submitCard, which asks
 * Stripe for a card token and passes it to addCard to register with the server. A 401 from either
 * request sends the user to AuthActivity and finishes the host activity, while other failures end
 * in a toast or a false callback.
 */
package com.soltelin.gaffl.settings;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.FacebookSdk;
import com.soltelin.gaffl.R;
import com.soltelin.gaffl.authentication.view.AuthActivity;
import com.soltelin.gaffl.rest.RetrofitClient;
import com.soltelin.gaffl.settings.adapter.PaymentCardAdapter;
import com.soltelin.gaffl.settings.pojo.CardResponse;
import com.soltelin.gaffl.settings.pojo.PaymentCard;
import com.soltelin.gaffl.settings.pojo.Settings;
import com.soltelin.gaffl.tools.BooleanCallback;
import com.soltelin.gaffl.tools.NetworkUtils;
import com.soltelin.gaffl.tools.PrefsHelper;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.google.gson.JsonObject;
import com.stripe.android.ApiResultCallback;
import com.stripe.android.Stripe;
import com.stripe.android.model.CardParams;
import com.stripe.android.model.Token;
import com.stripe.android.view.CardMultilineWidget;

import es.dmoral.toasty.Toasty;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

public class PaymentInfoFragment extends Fragment {
    /**
     * Set in onAttach and cleared in onDetach, so it is null whenever the fragment is not
     * attached.
     */
    private Context context;
    private Button addCardButton;
    private TextView addNewCardButton;
    private CardMultilineWidget cardInputWidget;
    private Settings settings;
    private PaymentCardAdapter cardAdapter;
    private CircularProgressIndicator progressIndicator;
    private View loaderOverlay;
    /**
     * Raw list of cards from the last settings load; addCard creates it when the server returned
     * none.
     */
    private ArrayList paymentCards;
    private RecyclerView cardList;
    private Stripe stripe;
    private TextView offerView;
    /**
     * Copied from the membership on each settings load; it stays false until the first load
     * succeeds.
     */
    private Boolean autoRenew=false;
    /**
     * Set only when the user has a membership, and the two prices are read only when oldPricing is
     * true, so otherwise they stay null.
     */
    private Boolean oldPricing;
    private Double oldMoPrice;
    private Double newMoPrice;
    /**
     * Holds whether the last settings load succeeded, as passed in to applySettings.
     */
    private boolean initialLoad;
    private SharedPreferences preferences;


    /**
     * Fetches settings and routes the outcome into applySettings.
     */
    private void reloadSettings(){
        loadSettings(this::applySettings);
    }

    /**
     * Replaces the settings container with the given fragment using a slide-in animation and adds
     * it to the back stack, so back returns here. It is skipped when the fragment is not attached,
     * because there is then no activity to commit on.
     */
    private void showFragment(Fragment fragment){
        if(isAdded()&&getActivity()!=null){
            FragmentTransaction fragn=getActivity().getSupportFragmentManager().beginTransaction();
            fragn.setCustomAnimations(R.anim.enter_from_right,R.anim.blank,R.anim.enter_from_right,R.anim.blank);
            fragn.replace(R.id.settings_container,fragment);
            fragn.addToBackStack("SETTINGS_FRAGMENT");
            fragn.commit();
        }
    }

    /**
     * Loads settings with the credentials held as static fields on AuthActivity. The callback gets
     * true after settings is replaced by a non-null body, and false on any other status except 401
     * or on a network failure. A 401 opens the login screen and finishes the host without calling
     * back.
     */
    private void loadSettings(BooleanCallback callback){
        Retrofit retrofit= RetrofitClient.getClient(FacebookSdk.getApplicationContext());
        SettingsApi settingsApi=retrofit.create(SettingsApi.class);
        String userEmail= AuthActivity.currentUsername;
        String userToken= AuthActivity.authToken;

        Call<Settings> call=settingsApi.getSettings(userEmail,userToken);

        call.enqueue(new Callback<Settings>() {
            @Override
            public void onResponse(@NonNull Call<Settings> call, @NonNull Response<Settings> response) {
                // A response that arrives after the fragment is removed is dropped, so settings is
                // left as it was and the callback never runs.
                if(!isAdded()){
                    return;
                }
                if (response.body()!=null) {
                    settings = response.body();
                    callback.onChanged(true);
                }
                else if(response.code()==401){
                    startActivity(new Intent(getContext(), AuthActivity.class));
                    requireActivity().finish();
                }
                else{
                    callback.onChanged(false);
                }
            }

            @Override
            public void onFailure(@NonNull Call<Settings> call,@NonNull Throwable t) {
                callback.onChanged(false);
            }
        });
    }

    /**
     * When res is false, the settings object from an earlier load, if any, is still applied; if
     * none has ever loaded, nothing changes.
     */
    private void applySettings(boolean res){
        initialLoad=res;
        if(settings==null){
            return;
        }

            paymentCards=settings.getPaymentCards();
            autoRenew=settings.getMembership().getAutoRenew();
            // Members never see the offer banner. For non-members it shows only when the server
            // lists no cards: a null or empty list keeps it visible, while a single card hides it.
            if(settings.getMembership().getHasMembership()){
                offerView.setVisibility(View.GONE);
                oldPricing=settings.getMembership().getOldPricing();
                if(oldPricing){
                    oldMoPrice=settings.getMembership().getOldMoPrice();
                    newMoPrice=settings.getMembership().getNewMoPrice();
                }
            }
            else{
                if(settings.getPaymentCards()!=null&&settings.getPaymentCards().size()>0)
                    offerView.setVisibility(View.GONE);
                else offerView.setVisibility(View.VISIBLE);
            }
            // showCards ignores a null or empty list, so the RecyclerView keeps whatever adapter
            // it already had.
            showCards(paymentCards);
    }

    private void enableAddNewCardButton(){
        addNewCardButton.setEnabled(true);
    }

    /**
     * Reveals the card widget and swaps the add-new link for the submit button; a task posted on
     * the main thread's Handler re-enables the link 500 ms later.
     */
    private void onAddNewCardClicked(View view){
        Handler handler = new Handler();
        handler.postDelayed(this::enableAddNewCardButton, 500);
        cardInputWidget.setVisibility(View.VISIBLE);
        addNewCardButton.setVisibility(View.GONE);
        addCardButton.setVisibility(View.VISIBLE);
    }

    private void enableAddCardButton(){
        addCardButton.setEnabled(true);
    }
    /**
     * Disables the submit button for 500 ms, so further taps in that window do not start another
     * tokenization.
     */
    private void onAddCardClicked(View view){
        addCardButton.setEnabled(false);
        Handler handler = new Handler();
        handler.postDelayed(this::enableAddCardButton, 500);
        submitCard();
    }

    /**
     * Registers a Stripe token with the server. Nothing is sent when the stored user_id is missing
     * or equals its "0" default.
     */
    private void addCard(String stripeToken){
        Retrofit retrofit= RetrofitClient.getClient(FacebookSdk.getApplicationContext());
        SettingsApi settingsApi=retrofit.create(SettingsApi.class);
        if(preferences.getString("user_id","0").equalsIgnoreCase("0")){
            Toasty.error(FacebookSdk.getApplicationContext(),"User ID not Available. restart app.", Toast.LENGTH_SHORT).show();
            return;
        }
        // The request body holds a single field, e.g. {"stripeToken": "<token id>"}, which is what
        // addPaymentMethod posts.
        JsonObject body=new JsonObject();
        body.addProperty("stripeToken",stripeToken);
        String userEmail= AuthActivity.currentUsername;
        String userToken= AuthActivity.authToken;
        Call<CardResponse> call=settingsApi.addPaymentMethod(body,userEmail, userToken);
        call.enqueue(new Callback<CardResponse>() {
            @Override
            public void onResponse(@NonNull Call<CardResponse> call,@NonNull Response<CardResponse> response) {
                if(!isAdded()){
                    return;
                }
                if (response.body()!=null) {
                    CardResponse cardRes= response.body();
                    // The new card is built locally from the returned payment method's id and name
                    // and marked primary, rather than by reloading settings.
                    PaymentCard card=new PaymentCard();
                    card.setIsPrimary(true);
                    card.setCardId(cardRes.getPaymentMethod().getId());
                    card.setCardName(cardRes.getPaymentMethod().getName());
                    // No adapter means no card has been shown yet, so the list is created and
                    // bound here and the offer banner is hidden. Otherwise the adapter inserts the
                    // card at a position equal to the current list size.
                    if(cardAdapter==null){
                        if(paymentCards==null){
                            paymentCards=new ArrayList();
                        }
                        paymentCards.add(card);
                        showCards(paymentCards);
                        offerView.setVisibility(View.GONE);
                    }
                    else{
                        cardAdapter.addCard(paymentCards.size(),card);
                    }
                    // Restores the idle layout: the widget hidden, the add-new link shown and the
                    // submit button hidden.
                    cardInputWidget.setVisibility(View.GONE);
                    addNewCardButton.setVisibility(View.VISIBLE);
                    addCardButton.setVisibility(View.GONE);
                    MaterialAlertDialogBuilder dmb = new MaterialAlertDialogBuilder(requireActivity(),R.style.AlertDialogMaterialTheme)
                            .setTitle("Card Info")
                            .setMessage("Your Card has been added and set as primary card.")
                            .setPositiveButton("ok", (dialog, id) -> {
                                dialog.dismiss();
                            })
                            .setCancelable(false);
                    dmb.show();
                }
                else if(response.code()==401){
                    startActivity(new Intent(getContext(), AuthActivity.class));
                    requireActivity().finish();
                }
                else{
                    Toasty.error(FacebookSdk.getApplicationContext(),"Failed to add Card.", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(@NonNull Call<CardResponse> call,@NonNull Throwable t) {
                Toasty.error(FacebookSdk.getApplicationContext(),"Failed to add Card. try again later.", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * A dialog that cannot be cancelled, whose only button finishes the host activity.
     */
    private void showNoInternetDialog(){
        MaterialAlertDialogBuilder dmb = new MaterialAlertDialogBuilder(requireActivity(),R.style.AlertDialogMaterialTheme)
                .setTitle("Notice")
                .setMessage("You have no internet Connection. Please try again after connecting to internet.")
                .setPositiveButton("ok", (dialog, id) -> {
                    requireActivity().finish();
                    dialog.dismiss();
                })
                .setCancelable(false);
        dmb.show();
    }

    /**
     * Builds a fresh adapter over the given list on every call and binds it with a vertical layout
     * manager; a null or empty list leaves the RecyclerView unchanged.
     */
    public void showCards(ArrayList cards) {
        if (cards != null && cards.size() > 0) {
            LinearLayoutManager layoutManager = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
            cardList.setLayoutManager(layoutManager);
            cardAdapter = new PaymentCardAdapter(cards);
            cardList.setItemAnimator(new DefaultItemAnimator());
            cardAdapter.notifyDataSetChanged();
            cardList.setAdapter(cardAdapter);
        }
    }

    /**
     * Shows the spinner and overlay before reading the widget. A null CardParams means the widget
     * holds no usable card, so the loader is hidden again and no token is requested.
     */
    public void submitCard() {
        progressIndicator.setVisibility(View.VISIBLE);
        loaderOverlay.setVisibility(View.VISIBLE);
        CardParams cardToSave = cardInputWidget.getCardParams();
        if (cardToSave == null) {
            progressIndicator.setVisibility(View.GONE);
            loaderOverlay.setVisibility(View.GONE);
            Toasty.info(FacebookSdk.getApplicationContext(), "Card Data is empty", Toast.LENGTH_SHORT).show();
        } else {
            // Block touches while the card token is being created
            getActivity().getWindow().setFlags(
                    WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE, WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
            // The Stripe client is built with the publishable key from string resources, and
            // createCardToken reports back through onSuccess or onError.
            stripe = new Stripe(getActivity(),
                    getResources().getString(R.string.stripe_publishable_key));
            stripe.createCardToken(cardToSave, new ApiResultCallback<Token>() {
                @Override
                public void onSuccess(Token token) {
                    // Both callbacks lift the touch block and hide the loader, but only success
                    // goes on to addCard with the token id.
                    if (getActivity() != null) {
                        getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
                    }
                    progressIndicator.setVisibility(View.GONE);
                    loaderOverlay.setVisibility(View.GONE);
                    addCard(token.getId());
                }

                @Override
                public void onError(Exception error) {
                    // Shows the error's own message in a long toast.
                    Toast.makeText(FacebookSdk.getApplicationContext(), error.getMessage(), Toast.LENGTH_LONG).show();
                    if (getActivity() != null) {
                        getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
                    }
                    progressIndicator.setVisibility(View.GONE);
                    loaderOverlay.setVisibility(View.GONE);
                }

            });
        }
    }

    /**
     * Any RESULT_OK from an activity started here reloads the card data; other results are
     * ignored.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if(resultCode==Activity.RESULT_OK){
            reloadSettings();
        }
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        this.context=context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_payment_info, container, false);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        context=null;
    }

    /**
     * Views and listeners must be bound before reloadSettings, because applySettings writes to
     * offerView and cardList when the response comes back.
     */
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        preferences= PrefsHelper.getAppPreferences();

        cardList=view.findViewById(R.id.card_list);
        view.findViewById(R.id.back_btn).setOnClickListener(v->showFragment(new SettingsFragment()));
        progressIndicator = view.findViewById(R.id.progress);
        addNewCardButton = view.findViewById(R.id.add_new_card_btn);
        addCardButton = view.findViewById(R.id.add_card);
        cardInputWidget = view.findViewById(R.id.card_input_widget);
        loaderOverlay=view.findViewById(R.id.loader_overlay);
        offerView=view.findViewById(R.id.offerView);

        addNewCardButton.setOnClickListener(this::onAddNewCardClicked);
        addCardButton.setOnClickListener(this::onAddCardClicked);

        reloadSettings();

        // The network check runs after the request is queued; when there is no connection, the
        // dialog's button closes the activity.
        if(!NetworkUtils.isNetworkAvailable(context)){
            showNoInternetDialog();
        }
    }
}
