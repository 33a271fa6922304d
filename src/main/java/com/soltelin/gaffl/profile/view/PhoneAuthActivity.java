/*
 * Runs a phone-number verification screen: the user enters a number with a country code, and the
 * backend is asked whether that number is available. On a yes, Firebase sends an SMS code with a
 * 120-second timeout. Firebase's verification callbacks move the screen through the numbered
 * states handled by applyState, and either an automatic credential or a typed code signs in to
 * Firebase. Once verification or sign-in succeeds, the number is posted to the backend in one of
 * three request shapes, chosen by the trip and join flags read from the launching intent, and
 * numberSubmitted keeps that post from running twice. After a successful post the Firebase session
 * is signed out and the user moves on to trip details or the profile, while onStart uses the saved
 * verifyInProgress and verificationId to choose between reopening the code screen and starting
 * over.
 */
package com.soltelin.gaffl.profile.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;

import com.soltelin.gaffl.R;
import com.soltelin.gaffl.authentication.view.AuthActivity;
import com.soltelin.gaffl.home.view.HomeActivity;
import com.soltelin.gaffl.home.view.TripsDetailsActivity;
import com.soltelin.gaffl.home.view.tripcreate.model.UpdateTrip;
import com.soltelin.gaffl.profile.model.LocationInfo;
import com.soltelin.gaffl.profile.model.NumberCheck;
import com.soltelin.gaffl.profile.model.PhoneResponse;
import com.soltelin.gaffl.profile.model.Status;
import com.soltelin.gaffl.profile.model.UserSendModel;
import com.soltelin.gaffl.profile.phonemodel.JoinRequestPM;
import com.soltelin.gaffl.profile.repository.ProfileApi;
import com.soltelin.gaffl.rest.RetrofitClient;
import com.soltelin.gaffl.tools.BooleanCallback;
import com.soltelin.gaffl.tools.PrefsHelper;
import com.soltelin.gaffl.websockets.WebSocketManager;
import com.google.android.gms.tasks.Task;
import com.google.android.material.snackbar.Snackbar;
import com.google.firebase.FirebaseException;
import com.google.firebase.FirebaseTooManyRequestsException;
import com.google.firebase.auth.AuthResult;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseAuthInvalidCredentialsException;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.auth.PhoneAuthCredential;
import com.google.firebase.auth.PhoneAuthOptions;
import com.google.firebase.auth.PhoneAuthProvider;
import com.orhanobut.logger.Logger;

import in.mayanknagwanshi.countrypicker.CountrySelectActivity;
import in.mayanknagwanshi.countrypicker.bean.CountryData;

import java.util.HashMap;
import java.util.concurrent.TimeUnit;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Activity of Phone authentication and verify
 */
public class PhoneAuthActivity extends AppCompatActivity implements
        View.OnClickListener {

    /**
     * Request code for the country picker; onActivityResult ignores results that carry any other
     * code.
     */
    private final static int REQUEST_CODE_COUNTRY_PICKER = 1213;
    private static final String TAG = "PhoneAuthActivity";
    /**
     * Bundle keys under which onSaveInstanceState stores, and onRestoreInstanceState reads back,
     * the pending-verification flag and the Firebase verification ID.
     */
    private static final String KEY_VERIFY_IN_PROGRESS = "key_verify_in_progress";
    private static final String KEY_VERIFICATION_ID = "key_verification_id";
    /**
     * Screen states dispatched by applyState; each switch case sets which buttons and fields are
     * enabled, and the two success states also post the number to the backend.
     */
    private final static int STATE_INIT = 1;
    private final static int STATE_CODE_SENT = 2;
    private final static int STATE_VERIFY_FAILED = 3;
    private final static int STATE_VERIFY_SUCCESS = 4;
    private final static int STATE_SIGNIN_FAILED = 5;
    private final static int STATE_SIGNIN_SUCCESS = 6;
    /**
     * Set from the launching intent's status extra in onCreate (999 for this flag, 888 for
     * isJoinRequest); the else-if there means at most one becomes true, and together they pick the
     * request shape in submitPhoneNumber and the screen opened after success.
     */
    private boolean isTripRequest;
    private boolean isJoinRequest;
    /**
     * Shared Firebase instance; resetAuthState signs it out and showState reads its current user.
     */
    private FirebaseAuth auth;
    /**
     * Reassigned in checkPhoneNumberAvailable, which writes the entered code and number to it
     * before the server answers.
     */
    private SharedPreferences preferences;
    private NestedScrollView scrollView;
    private Button skipButton;
    private TextView countryCodeText;
    /**
     * Built in onCreate and passed to every verifyPhoneNumber call, so the send and resend paths
     * report through the same handlers; it must exist before the first send.
     */
    private PhoneAuthProvider.OnVerificationStateChangedCallbacks verificationCallbacks;
    private EditText phoneField, codeField;
    private TextView statusText;
    private ViewGroup codeScreen, phoneLayout;
    private Button verifyButton, startButton, resendButton;
    /**
     * Plan ID taken from the backend reply in submitPhoneNumber for trip and join requests and
     * forwarded as the tripID extra; otherwise it stays null.
     */
    private Integer tripId;
    /**
     * Set by onCodeSent and restored after recreation; signInWithCode pairs it with the typed
     * code, and onStart treats a non-null value together with verifyInProgress as a code still
     * pending.
     */
    private String verificationId;
    /**
     * Raw map from the intent's data extra; its values are cast to String when the trip plan is
     * built, so each key read there must hold a String or be absent.
     */
    private HashMap extraData;
    /**
     * Token from onCodeSent that resendVerificationCode hands back to Firebase to request a fresh
     * SMS; it is not saved with the instance state.
     */
    private PhoneAuthProvider.ForceResendingToken resendToken;
    /**
     * True from the moment a code is requested until Firebase reports completion or failure; saved
     * across recreation so onStart can check it.
     */
    private boolean verifyInProgress = false;
    /**
     * Marks that the backend post has already been started for the current verification; sending a
     * new code clears it again.
     */
    private boolean numberSubmitted;
    /**
     * Becomes true after a country is chosen in the picker and is never cleared for the life of
     * this activity.
     */
    private boolean countryPicked;
    /**
     * Static, so every instance in the process shares it and the logger adapter is added once per
     * process.
     */
    private static boolean logAdapterAdded;

    /**
     * Firebase completes the sign-in asynchronously; passing the activity ties the listener to it,
     * so the listener is dropped when the activity stops.
     */
    private void signInWithCredential(PhoneAuthCredential credential) {
        auth.signInWithCredential(credential)
                .addOnCompleteListener(this, this::onSignInComplete);
    }

    /**
     * Called after the server accepts the number and at each start with no code pending, so no
     * Firebase session carries over between visits to this screen.
     */
    private void resetAuthState() {
        auth.signOut();
        showState(STATE_INIT);
    }

    /**
     * Start the phone number verification process
     *
     * @param phoneNumber The phone number to verify
     */
    private void sendVerificationCode(String phoneNumber) {
        // The request targets the full number the caller built, for example "+44" plus "12345678"
        // gives "+4412345678"; results arrive through verificationCallbacks as onCodeSent,
        // onVerificationCompleted or onVerificationFailed.
        PhoneAuthProvider.verifyPhoneNumber(
                PhoneAuthOptions.newBuilder(auth)
                        .setPhoneNumber(phoneNumber)
                        .setTimeout(120L, TimeUnit.SECONDS)
                        .setActivity(this)
                        .setCallbacks(verificationCallbacks)
                        .build());
        // Recorded so onSaveInstanceState can keep it; the callbacks set it back to false when
        // verification completes or fails.
        verifyInProgress = true;
    }

    /**
     * Funnels into applyState with the current Firebase user and no credential, for states that
     * need no SMS data.
     */
    private void showState(int state) {
        applyState(state, auth.getCurrentUser(), null);
    }

    /**
     * Same as showState, except the caller supplies the user, such as the one from a finished
     * sign-in task.
     */
    private void showStateForUser(int state, FirebaseUser user) {
        applyState(state, user, null);
    }

    /**
     * Central switch for the screen: state picks the views to enable and the status text, and a
     * credential, when given, fills the code field. A state value not listed in the switch falls
     * through with no effect.
     */
    private void applyState(int state, FirebaseUser user, PhoneAuthCredential credential) {
        switch (state) {
            case STATE_INIT:
                // Before a code is sent, only the phone entry and the start button are usable.
                disableViews(verifyButton, resendButton, codeField);
                enableViews(startButton, phoneField);
                statusText.setText(null);
                break;
            case STATE_CODE_SENT:
                // INVISIBLE keeps the phone layout's space in the layout, unlike the GONE that
                // onCodeBackClick uses for the code screen.
                codeScreen.setVisibility(View.VISIBLE);
                phoneLayout.setVisibility(View.INVISIBLE);
                // Cleared so that a later sign-in with a typed code still posts the number from
                // the sign-in-success case.
                numberSubmitted = false;
                disableViews(startButton);
                enableViews(verifyButton, resendButton, phoneField, codeField);
                statusText.setText("otp code sent");
                break;
            case STATE_VERIFY_FAILED:
                // Everything is re-enabled so the user can edit the number, retry the code or
                // resend.
                enableViews(startButton, verifyButton, resendButton, phoneField, codeField);
                statusText.setText(R.string.status_verification_failed);
                break;
            case STATE_VERIFY_SUCCESS:
                disableViews(startButton, verifyButton, resendButton, phoneField, codeField);
                statusText.setText(R.string.status_verification_succeeded);
                // Only the Firebase completion callback passes a credential here; without one the
                // fields keep what was typed, but the number is still posted below.
                if (credential != null) {
                    JSONObject jsonObject = new JSONObject();
                    // Firebase gives no SMS code when the number was verified instantly without an
                    // SMS, so the field shows a placeholder string instead.
                    if (credential.getSmsCode() != null) {
                        codeField.setText(credential.getSmsCode());

                        try {
                            jsonObject.put("s_code", credential.getSmsCode());
                            jsonObject.put("phone", countryCodeText.getText().toString() + phoneField.getText().toString());
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    } else {
                        try {
                            jsonObject.put("s_code", "instant validation");
                            jsonObject.put("phone", countryCodeText.getText().toString() + phoneField.getText().toString());
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        codeField.setText(R.string.instant_validation);
                    }
                }
                // Set before the post starts, because onVerificationCompleted begins a sign-in
                // right after this state, and that sign-in's success case must see the flag to
                // skip a second post.
                numberSubmitted = true;
                // Posts the raw country code text and number; submitPhoneNumber strips the first
                // character of the code, and onPhoneVerified handles the outcome.
                submitPhoneNumber(countryCodeText.getText().toString(), phoneField.getText().toString(), this::onPhoneVerified);
                break;
            case STATE_SIGNIN_FAILED:

                // Start, verify and resend come back, while field enablement stays as the previous
                // state left it.
                statusText.setText(R.string.status_sign_in_failed);
                enableViews(startButton, verifyButton, resendButton);
                break;
            // Reached after Firebase sign-in succeeds. This submits the number through the same
            // request unless the verification success state already did, with onAlreadySignedIn
            // handling the result.
            case STATE_SIGNIN_SUCCESS:
                JSONObject jsonObject = new JSONObject();
                try {
                    jsonObject.put("s_code", "signed-in");
                    jsonObject.put("phone", countryCodeText.getText().toString() + phoneField.getText().toString());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                if (!numberSubmitted) {
                    submitPhoneNumber(countryCodeText.getText().toString(), phoneField.getText().toString(), this::onAlreadySignedIn);
                }
                break;
        }

    }

    /**
     * Used by onVerificationCompleted so the success case can read the SMS code from the
     * credential; the user argument is passed as null.
     */
    private void applyStateWithCredential(int state, PhoneAuthCredential credential) {
        applyState(state, null, credential);
    }

    /**
     * A signed-in user goes straight to the sign-in-success case, which posts the number;
     * otherwise the screen returns to its initial state.
     */
    private void handleCurrentUser(FirebaseUser user) {
        if (user != null) {
            showStateForUser(STATE_SIGNIN_SUCCESS, user);
        } else {
            showState(STATE_INIT);
        }
    }

    /**
     * Rejects only an empty field; a value made of spaces passes here, and the length check in
     * onClick is the next gate.
     */
    private boolean validatePhoneInput() {

        String phoneNumber = phoneField.getText().toString();
        if (TextUtils.isEmpty(phoneNumber)) {
            phoneField.setError("Invalid phone number.");
            return false;
        }
        return true;
    }

    /**
     * Builds the credential from the stored verificationId and the typed code; a wrong code
     * surfaces as a failed sign-in task in onSignInComplete.
     */
    private void signInWithCode(String verificationId, String code) {
        PhoneAuthCredential credential = PhoneAuthProvider.getCredential(verificationId, code);
        signInWithCredential(credential);
    }

    static boolean getIsTripRequest(PhoneAuthActivity activity) {
        return activity.isTripRequest;
    }

    static boolean getIsJoinRequest(PhoneAuthActivity activity) {
        return activity.isJoinRequest;
    }

    /**
     * Static accessors that take the activity explicitly; the anonymous Retrofit and Firebase
     * callbacks in this class reach its private state through them.
     */
    static TextView getStatusText(PhoneAuthActivity activity) {
        return activity.statusText;
    }

    static TextView getCountryCodeText(PhoneAuthActivity activity) {
        return activity.countryCodeText;
    }

    static EditText getPhoneField(PhoneAuthActivity activity) {
        return activity.phoneField;
    }

    static void setResendToken(PhoneAuthActivity activity, PhoneAuthProvider.ForceResendingToken token) {
        activity.resendToken = token;
    }

    static void setVerificationId(PhoneAuthActivity activity, String id) {
        activity.verificationId = id;
    }

    static void setVerifyInProgress(PhoneAuthActivity activity, boolean inProgress) {
        activity.verifyInProgress = inProgress;
    }

    /**
     * Called from submitPhoneNumber's response handler, so the plan ID is in place before the
     * success callback starts TripsDetailsActivity.
     */
    static void setTripId(PhoneAuthActivity activity, Integer tripId) {
        activity.tripId = tripId;
    }

    /**
     * Entry points that verificationCallbacks uses to sign in and to change the screen state.
     */
    static void signInFromCallback(PhoneAuthActivity activity, PhoneAuthCredential credential) {
        activity.signInWithCredential(credential);
    }

    static void showStateFromCallback(PhoneAuthActivity activity, int state) {
        activity.showState(state);
    }

    static void applyStateFromCallback(PhoneAuthActivity activity, int state, PhoneAuthCredential credential) {
        activity.applyStateWithCredential(state, credential);
    }

    /**
     * method to check if the given number is available
     *
     * @param code Country code of the Phone number
     * @param phone phone number
     */
    private void checkPhoneNumberAvailable(String code, String phone, BooleanCallback callback) {
        // Builds the API from the shared Retrofit client; the request carries the username and
        // auth token held statically by AuthActivity.
        ProfileApi profileApi = RetrofitClient.getClient(getApplicationContext()).create(ProfileApi.class);
        addLogAdapterOnce();
        // Drops the first character of the code text, so "+44" becomes "44"; onClick guarantees at
        // least one character, which substring needs to avoid throwing.
        String country_code = code.substring(1);

        // The code is stored with its leading character and the number as typed, before the server
        // has answered.
        preferences = PrefsHelper.getAppPreferences();
        preferences.edit()
                .putString("country_code", code)
                .putString("phone_number", phone)
                .apply();

        HashMap<String, Object> map = new HashMap<>();
        map.put("country_code", country_code);
        map.put("phone_number", phone);
        Call<NumberCheck> call = profileApi.checkPhoneNumber(AuthActivity.currentUsername, AuthActivity.authToken, map);
        call.enqueue(new Callback<NumberCheck>() {
            @Override
            public void onResponse(Call<NumberCheck> call, Response<NumberCheck> response) {
                // A 2xx reply whose body reports success yields true; a 2xx reply whose body
                // reports failure yields false and shows the server's error text in the status
                // line.
                if (response.isSuccessful()) {
                    if (response.body() != null) {
                        if (response.body().isSuccess()) {
                            callback.onChanged(true);
                        } else {
                            callback.onChanged(false);
                            getStatusText(PhoneAuthActivity.this).setText(response.body().getInfo().getError());
                        }

                    }
                } else {
                    // Any non-2xx reply is reported to the user as the number already existing and
                    // yields false.
                    callback.onChanged(false);
                    es.dmoral.toasty.Toasty.error(getApplicationContext(), "Number already Exist", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<NumberCheck> call, Throwable t) {
                // Network or parsing failures yield false, so onNumberAvailable leaves the phone
                // screen as it is.
                Logger.e(t, TAG, "onFailure: phone no input unsuccessful");
                callback.onChanged(false);
            }
        });
    }

    /**
     * Accepts any number of views, including none; the enable helper below mirrors it.
     */
    private void disableViews(View... views) {
        for (View v : views) {
            v.setEnabled(false);
        }
    }

    private void enableViews(View... views) {
        for (View v : views) {
            v.setEnabled(true);
        }
    }

    /**
     * Each addLogAdapter call adds another adapter, so the static flag keeps a single one and
     * stops log lines from repeating.
     */
    private static void addLogAdapterOnce() {
        if (!logAdapterAdded) {
            Logger.addLogAdapter(new com.orhanobut.logger.AndroidLogAdapter());
            logAdapterAdded = true;
        }
    }

    /**
     * method to fetch the calling code of the user's location
     */
    private void fetchCallingCode() {
        // Runs once from onCreate; a reply with a body overwrites the code text with "+" plus the
        // calling code, so 44 is shown as "+44".
        ProfileApi profileApi = RetrofitClient.getClient(getApplicationContext()).create(ProfileApi.class);
        Call<LocationInfo> call = profileApi.getCountryCodes(AuthActivity.currentUsername, AuthActivity.authToken);
        call.enqueue(new Callback<LocationInfo>() {
            @SuppressLint("SetTextI18n")
            @Override
            public void onResponse(Call<LocationInfo> call, Response<LocationInfo> response) {
                // Retrofit gives no body for non-2xx responses, so only a successful lookup
                // changes the code. A reply that arrives after the user has picked a country is
                // ignored.
                if (response.body() != null && !countryPicked)
                    getCountryCodeText(PhoneAuthActivity.this).setText("+" + response.body().getCallingCode());
            }

            @Override
            public void onFailure(Call<LocationInfo> call, Throwable t) {
                // A failed lookup leaves the code text as the layout or the picker set it.
                Logger.e(t, TAG, "onFailure: phone no input unsuccessful");
            }
        });

    }

    /**
     * Callback for checkPhoneNumberAvailable; on false nothing changes here, since that method has
     * already shown any message. On true the code screen appears at once and the SMS is requested
     * with both parts trimmed.
     */
    private void onNumberAvailable(boolean available) {
        if (available) {
            statusText.setText("Number available");
            codeScreen.setVisibility(View.VISIBLE);
            phoneLayout.setVisibility(View.INVISIBLE);
            sendVerificationCode(countryCodeText.getText().toString().trim()
                    + phoneField.getText().toString().trim());

        }
    }

    /**
     * Returns to number entry without cancelling the request: verifyInProgress and verificationId
     * stay set, so a later onStart still reopens the code screen.
     */
    private void onCodeBackClick(View v) {
        enableViews(startButton);
        phoneLayout.setVisibility(View.VISIBLE);
        codeScreen.setVisibility(View.GONE);
    }

    private void onCountryPickerClick(View v) {
        // The picker is preselected with the fixed country code "BD"; the choice comes back in
        // onActivityResult under REQUEST_CODE_COUNTRY_PICKER.
        Intent countryPicker = new Intent(this, CountrySelectActivity.class);
        countryPicker.putExtra("extra_selected_country", new CountryData("BD"));
        startActivityForResult(countryPicker, REQUEST_CODE_COUNTRY_PICKER);
    }


    private void onContainerTouch(View v) {

        // The root view's window token is enough for the input method manager to hide the keyboard
        // for this window.
        View view = findViewById(android.R.id.content).getRootView();
        hideKeyboardFrom(view);

    }

    private void onSkipClick(View v) {

        // In phone-edit mode the user returns to the profile, and the flag is cleared so later
        // visits start in normal mode; otherwise HomeActivity opens with the frgToLoad extra set
        // to 127. Both paths finish this activity.
        if (UserSendModel.isPhoneEdit()) {
            startActivity(new Intent(this, ProfileActivity.class));
            UserSendModel.setPhoneEdit(false);
            finish();

        } else {
            Intent intent = new Intent(this, HomeActivity.class);
            intent.putExtra("frgToLoad", 127);
            startActivity(intent);
            finish();
        }
    }

    /**
     * Listener for every Firebase sign-in, whether onVerificationCompleted or a typed code started
     * it.
     */
    private void onSignInComplete(Task<AuthResult> task) {
        if (task.isSuccessful()) {
            // Sign in success, update UI with the signed-in user's information
            Log.d(TAG, "signInWithCredential:success");
            // The user from the result feeds the sign-in-success case, which posts the number
            // unless numberSubmitted shows it already went out.
            FirebaseUser user = task.getResult().getUser();
            showStateForUser(STATE_SIGNIN_SUCCESS, user);
        } else {
            // Sign in failed, display a message and update the UI
            Log.w(TAG, "signInWithCredential:failure", task.getException());
            // The toast shows the exception's text; only invalid-credential failures also mark the
            // code field.
            es.dmoral.toasty.Toasty.error(getApplicationContext(), "verification failed! reason: " + task.getException(), Toast.LENGTH_LONG).show();
            if (task.getException() instanceof FirebaseAuthInvalidCredentialsException) {
                // The verification code entered was invalid
                codeField.setError("Invalid code.");
            }
            showState(STATE_SIGNIN_FAILED);
        }
    }

    /**
     * Callback for the post made from the verification-success state; false leaves the screen as
     * it is, since submitPhoneNumber has already shown a toast.
     */
    private void onPhoneVerified(boolean verified) {
        if (verified) {

            statusText.setText(R.string.status_verification_succeeded);

            //update status
            UserSendModel.setUpdateCache(true);

            // Drops the Firebase session and resets the views to the initial state before
            // navigating away.
            resetAuthState();

            // Trip and join flows continue to TripsDetailsActivity with the plan ID stored by
            // submitPhoneNumber; other flows mark the phone as verified and open the user's own
            // profile.
            if (isTripRequest || isJoinRequest) {
                Intent intent = new Intent(this, TripsDetailsActivity.class);
                intent.putExtra("tracer", 188);
                intent.putExtra("tripID", tripId);
                startActivity(intent);
                finish();
            } else {
                new Status().setPhoneVerified(true);
                Intent intent = new Intent(this, ProfileActivity.class);
                intent.putExtra("buttonChange", 126);
                intent.putExtra("isOtherUser", false);
                startActivity(intent);
                finish();
            }
        }
    }

    /**
     * Runs the same steps as onPhoneVerified; it is the callback used when the post starts from
     * the sign-in-success state.
     */
    private void onAlreadySignedIn(boolean verified) {
        if (verified) {

            statusText.setText(R.string.status_verification_succeeded);

            //update status
            UserSendModel.setUpdateCache(true);
            resetAuthState();

            if (isTripRequest || isJoinRequest) {
                Intent intent = new Intent(this, TripsDetailsActivity.class);
                intent.putExtra("tracer", 188);
                intent.putExtra("tripID", tripId);
                startActivity(intent);
                finish();
            } else {
                new Status().setPhoneVerified(true);
                Intent intent = new Intent(this, ProfileActivity.class);
                intent.putExtra("buttonChange", 126);
                intent.putExtra("isOtherUser", false);
                startActivity(intent);
                finish();
            }

        }
    }

    /**
     * Posts the number to the backend after Firebase verification; the flags set in onCreate
     * choose the request shape, and only the trip case reads extraData.
     */
    private void submitPhoneNumber(String code, String phone, BooleanCallback callback) {
        ProfileApi profileApi = RetrofitClient.getClient(getApplicationContext()).create(ProfileApi.class);
        addLogAdapterOnce();
        // Same stripping as in checkPhoneNumberAvailable: the first character of the code text is
        // dropped.
        String country_code = code.substring(1);
        Call<PhoneResponse> call;
        HashMap<String, Object> map = new HashMap<>();
        map.put("country_code", country_code);
        map.put("phone_number", phone);
        // Trip requests send the plan fields copied one by one from extraData, with the message
        // flag false; a missing key leaves that plan field null.
        if (isTripRequest) {
            UpdateTrip.PlanBean planBean = new UpdateTrip.PlanBean();
            planBean.setTrip_type((String) extraData.get("trip_type"));
            planBean.setOrigin_location((String) extraData.get("origin_location"));
            planBean.setOrigin_lat((String) extraData.get("origin_lat"));
            planBean.setOrigin_long((String) extraData.get("origin_long"));
            planBean.setDestination((String) extraData.get("destination"));
            planBean.setPlace_id((String) extraData.get("place_id"));
            planBean.setStart_date((String) extraData.get("start_date"));
            planBean.setEnd_date((String) extraData.get("end_date"));
            planBean.setDate_flexible((String) extraData.get("date_flexible"));
            planBean.setTitle((String) extraData.get("title"));
            planBean.setDescription((String) extraData.get("description"));
            planBean.setMeetup_point((String) extraData.get("meetup_point"));
            planBean.setMeetup_lat((String) extraData.get("meetup_lat"));
            planBean.setMeetup_long((String) extraData.get("meetup_long"));

            JoinRequestPM joinRequest = new JoinRequestPM();
            joinRequest.setCountry_code(country_code);
            joinRequest.setPhone_number(phone);
            joinRequest.setPlan(planBean);
            joinRequest.setMessage(false);
            call = profileApi.submitPhoneVerification(AuthActivity.currentUsername, AuthActivity.authToken, joinRequest);


        } else {
            // Join requests send the number with the message flag true and no plan.
            if (isJoinRequest) {
                JoinRequestPM joinRequest = new JoinRequestPM();
                joinRequest.setCountry_code(country_code);
                joinRequest.setPhone_number(phone);
                joinRequest.setMessage(true);
                call = profileApi.submitPhoneVerification(AuthActivity.currentUsername, AuthActivity.authToken, joinRequest);
            } else {
                // Plain verification sends only the two-entry map.
                call = profileApi.requestPhoneVerification(AuthActivity.currentUsername, AuthActivity.authToken, map);
            }

        }

        call.enqueue(new Callback<PhoneResponse>() {
            @Override
            public void onResponse(Call<PhoneResponse> call, Response<PhoneResponse> response) {
                if (response.isSuccessful()) {
                    // For trip and join flows the plan ID in the reply is stored before the
                    // callback runs, because the callbacks pass it to TripsDetailsActivity; a null
                    // body skips this and tripId keeps its earlier value.
                    if (isTripRequest || isJoinRequest) {
                        if (response.body() != null) {
                            setTripId(PhoneAuthActivity.this, response.body().getPlan().getId());
                        }
                    }
                    callback.onChanged(true);
                } else {
                    // Non-2xx replies show a toast and report false.
                    es.dmoral.toasty.Toasty.error(getApplicationContext(), "verification post failed!", Toast.LENGTH_SHORT).show();
                    callback.onChanged(false);

                }

            }

            @Override
            public void onFailure(Call<PhoneResponse> call, Throwable t) {
                // Network failures report false first, then log and show a retry toast.
                callback.onChanged(false);
                Logger.e(t, TAG, "onFailure: phone input unsuccessful");
                es.dmoral.toasty.Toasty.error(getApplicationContext(), "verification post failed! Please Retry.", Toast.LENGTH_SHORT).show();

            }
        });
    }

    /**
     * Resend the verification process
     *
     * @param phoneNumber         the phone number to use
     * @param forceResendingToken the token to use
     */
    private void resendVerificationCode(String phoneNumber,
                                        PhoneAuthProvider.ForceResendingToken forceResendingToken) {
        // Same options as sendVerificationCode plus the token saved by onCodeSent; results come
        // back through the same verificationCallbacks, and verifyInProgress is not changed here.
        PhoneAuthProvider.verifyPhoneNumber(
                PhoneAuthOptions.newBuilder(auth)
                        .setPhoneNumber(phoneNumber)
                        .setTimeout(120L, TimeUnit.SECONDS)
                        .setActivity(this)
                        .setCallbacks(verificationCallbacks)
                        .setForceResendingToken(forceResendingToken)
                        .build());
    }

    /**
     * Public, so it can be called with any view of this window; a missing input method manager is
     * simply skipped.
     */
    public void hideKeyboardFrom(View view) {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null)
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result for the picker's request code is handled; cancelling the picker leaves
        // the current code untouched.
        if (requestCode == REQUEST_CODE_COUNTRY_PICKER) {
            if (resultCode == RESULT_OK) {
                // The picker returns its selection as a Serializable under result_country_data;
                // the ISD string it carries replaces the code text, and focus moves to the number.
                CountryData countryData = (CountryData) data.getSerializableExtra("result_country_data");
                if (countryData != null) {
                    countryPicked = true;
                    countryCodeText.setText(countryData.getCountryISD());
                    phoneField.requestFocus();

                } else {
                    es.dmoral.toasty.Toasty.error(getApplicationContext(), "Something went wrong. Try again!", Toast.LENGTH_SHORT).show();
                }
            }

        }
    }

    @Override
    public void onClick(View v) {
        // Shared handler for the start, verify and resend buttons registered in onCreate.
        switch (v.getId()) {
            case R.id.buttonStartVerification:
                if (!validatePhoneInput()) {
                    return;
                } else {
                    String countryCode = countryCodeText.getText().toString();
                    String number = phoneField.getText().toString();
                    // The code needs at least one character because checkPhoneNumberAvailable
                    // drops the first; the number needs at least five, so "1234" is ignored
                    // silently while "12345" goes on to the availability check.
                    if (countryCode.length() >= 1) {
                        if (number.length() > 4) {
                            JSONObject object = new JSONObject();
                            try {
                                object.put("c_code", countryCode);
                                object.put("phone", number);
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                            checkPhoneNumberAvailable(countryCode, number, this::onNumberAvailable);
                        }
                    } else {
                        return;
                    }
                }
                break;
            case R.id.verifyPhone:

                String code = codeField.getText().toString();
                if (TextUtils.isEmpty(code)) {
                    codeField.setError("Cannot be empty.");
                    return;
                }
                // verificationId comes from onCodeSent or from the restored instance state.
                signInWithCode(verificationId, code);
                break;

            case R.id.buttonResend:
                // Resends to the untrimmed code and number, using the token saved from the last
                // onCodeSent.
                resendVerificationCode(countryCodeText.getText().toString() + phoneField.getText().toString(), resendToken);
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.phone_fragment);


        // Android calls onRestoreInstanceState only after onStart, so restoring here as well lets
        // onStart's first run see the saved flag and verification ID.
        if (savedInstanceState != null) {
            onRestoreInstanceState(savedInstanceState);
        }

        WebSocketManager.trackEvent("phone_verify_start");

        preferences = PrefsHelper.getAppPreferences();


        // A status of 999 selects the trip flow and 888 the join flow; any other value, or a
        // missing extra, leaves both flags false, and the plain verification request is used.
        if (getIntent().getExtras() != null) {
            extraData = (HashMap) getIntent().getExtras().getSerializable("data");
            int status = getIntent().getExtras().getInt("status");
            if (status == 999) {
                isTripRequest = true;
            } else if (status == 888) {
                isJoinRequest = true;
            }
        }
        auth = FirebaseAuth.getInstance();

        // resize the window so the views stay visible above the keyboard
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

        // Lets the window extend past the screen edges.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        loadCountryFlags();
        skipButton = findViewById(R.id.phone_verify_skip_btn);
        countryCodeText = findViewById(R.id.country_code);
        phoneField = findViewById(R.id.phone_no_field);
        codeField = findViewById(R.id.verify_code_field);
        statusText = findViewById(R.id.detailText);
        scrollView = findViewById(R.id.nested_scroll_view);
        phoneLayout = findViewById(R.id.phone_verify_layout);
        codeScreen = findViewById(R.id.verify_code_screen);
        startButton = findViewById(R.id.buttonStartVerification);
        verifyButton = findViewById(R.id.verifyPhone);
        resendButton = findViewById(R.id.buttonResend);
        // These three buttons go through onClick's switch on view ID; the listeners set below use
        // method references instead.
        startButton.setOnClickListener(this);
        verifyButton.setOnClickListener(this);
        resendButton.setOnClickListener(this);

        ((Button) findViewById(R.id.code_back_button)).setOnClickListener(this::onCodeBackClick);

        // In phone-edit mode the skip button is labelled as a back button; onSkipClick checks the
        // same flag.
        if (UserSendModel.isPhoneEdit()) {
            skipButton.setText("back");
        }

        countryCodeText.setOnClickListener(this::onCountryPickerClick);
        findViewById(R.id.container_phone).setOnClickListener(this::onContainerTouch);
        skipButton.setOnClickListener(this::onSkipClick);

        auth = FirebaseAuth.getInstance();

        // Created after the views are bound and before any button can start verification; every
        // send and resend reports here.
        verificationCallbacks = new PhoneAuthProvider.OnVerificationStateChangedCallbacks() {

            @Override
            public void onVerificationCompleted(PhoneAuthCredential credential) {
                Log.d(TAG, "onVerificationCompleted:" + credential);
                // Cleared on both completion and failure, so onStart no longer treats the code as
                // pending.
                setVerifyInProgress(PhoneAuthActivity.this, false);

                // Update the UI and attempt sign in with the phone credential
                applyStateFromCallback(PhoneAuthActivity.this, STATE_VERIFY_SUCCESS, credential);
                // The state change above runs first, so numberSubmitted is already set when this
                // sign-in's result arrives, and the sign-in-success case then skips its post.
                signInFromCallback(PhoneAuthActivity.this, credential);
            }

            @Override
            public void onVerificationFailed(FirebaseException e) {
                Log.w(TAG, "onVerificationFailed", e);
                setVerifyInProgress(PhoneAuthActivity.this, false);

                // Only two exception types get specific feedback; every failure ends in the
                // verify-failed state.
                if (e instanceof FirebaseAuthInvalidCredentialsException) {
                    // Invalid request
                    getPhoneField(PhoneAuthActivity.this).setError("Invalid phone number.");
                } else if (e instanceof FirebaseTooManyRequestsException) {
                    // The SMS quota for the project has been exceeded
                    Snackbar.make(findViewById(android.R.id.content), "Quota exceeded.",
                            Snackbar.LENGTH_SHORT).show();
                }

                // Update the UI
                showStateFromCallback(PhoneAuthActivity.this, STATE_VERIFY_FAILED);
            }

            @Override
            public void onCodeSent(@NonNull String verificationId,
                                   @NonNull PhoneAuthProvider.ForceResendingToken token) {
                Log.d(TAG, "onCodeSent:" + verificationId);

                // Save verification ID and resending token so we can use them later
                setVerificationId(PhoneAuthActivity.this, verificationId);
                setResendToken(PhoneAuthActivity.this, token);
                // Switches to the code screen and clears numberSubmitted, so a later sign-in with
                // the typed code posts the number.
                showStateFromCallback(PhoneAuthActivity.this, STATE_CODE_SENT);
            }
        };
        // Started last, after the views it writes to are bound.
        fetchCallingCode();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onRestoreInstanceState(@NonNull Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // Values fall back to false and null when the keys are absent.
        verifyInProgress = savedInstanceState.getBoolean(KEY_VERIFY_IN_PROGRESS);
        verificationId = savedInstanceState.getString(KEY_VERIFICATION_ID);
    }

    @Override
    protected void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // Only these two values survive recreation; resendToken, tripId, numberSubmitted and
        // countryPicked return to their defaults.
        outState.putBoolean(KEY_VERIFY_IN_PROGRESS, verifyInProgress);
        outState.putString(KEY_VERIFICATION_ID, verificationId);
    }

    @Override
    public void onStart() {
        super.onStart();

        // While a sent code is pending, the code screen stays usable.
        if (verifyInProgress && verificationId != null) {
            // Returning here keeps the sign-out below from running while a code is pending.
            showState(STATE_CODE_SENT);
            return;
        }

        // Signing out first means getCurrentUser returns null below. Other starts therefore show
        // the initial state instead of resuming an earlier Firebase session.
        resetAuthState();
        handleCurrentUser(auth.getCurrentUser());
    }

    public void loadCountryFlags() {
        Drawable afghanistan = ContextCompat.getDrawable(this, R.drawable.afghanistan);
        Drawable albania = ContextCompat.getDrawable(this, R.drawable.albania);
        Drawable algeria = ContextCompat.getDrawable(this, R.drawable.algeria);
        Drawable americanSamoa = ContextCompat.getDrawable(this, R.drawable.american_samoa);
        Drawable andorra = ContextCompat.getDrawable(this, R.drawable.andorra);
        Drawable angola = ContextCompat.getDrawable(this, R.drawable.angola);
        Drawable anguilla = ContextCompat.getDrawable(this, R.drawable.anguilla);
        Drawable antigua = ContextCompat.getDrawable(this, R.drawable.antigua);
        Drawable argentina = ContextCompat.getDrawable(this, R.drawable.argentina);
        Drawable armenia = ContextCompat.getDrawable(this, R.drawable.armenia);
        Drawable aruba = ContextCompat.getDrawable(this, R.drawable.aruba);
        Drawable australia = ContextCompat.getDrawable(this, R.drawable.australia);
        Drawable austria = ContextCompat.getDrawable(this, R.drawable.austria);
        Drawable azerbaijan = ContextCompat.getDrawable(this, R.drawable.azerbaijan);
        Drawable bahrain = ContextCompat.getDrawable(this, R.drawable.bahrain);
        Drawable bangladesh = ContextCompat.getDrawable(this, R.drawable.bangladesh);
        Drawable barbados = ContextCompat.getDrawable(this, R.drawable.barbados);
        Drawable belarus = ContextCompat.getDrawable(this, R.drawable.belarus);
        Drawable belgium = ContextCompat.getDrawable(this, R.drawable.belgium);
        Drawable belize = ContextCompat.getDrawable(this, R.drawable.belize);
        Drawable benin = ContextCompat.getDrawable(this, R.drawable.benin);
        Drawable bermuda = ContextCompat.getDrawable(this, R.drawable.bermuda);
        Drawable bhutan = ContextCompat.getDrawable(this, R.drawable.bhutan);
        Drawable bolivia = ContextCompat.getDrawable(this, R.drawable.bolivia);
        Drawable bosniaAndHerzegovina = ContextCompat.getDrawable(this, R.drawable.bosnia_and_herzegovina);
        Drawable botswana = ContextCompat.getDrawable(this, R.drawable.botswana);
        Drawable brazil = ContextCompat.getDrawable(this, R.drawable.brazil);
        Drawable britishIndianOceanTerritory = ContextCompat.getDrawable(this, R.drawable.british_indian_ocean_territory);
        Drawable britishVirginIslands = ContextCompat.getDrawable(this, R.drawable.british_virgin_islands);
        Drawable brunei = ContextCompat.getDrawable(this, R.drawable.brunei);
        Drawable bulgaria = ContextCompat.getDrawable(this, R.drawable.bulgaria);
        Drawable burkinaFaso = ContextCompat.getDrawable(this, R.drawable.burkina_faso);
        Drawable burmaMyanmar = ContextCompat.getDrawable(this, R.drawable.burma_myanmar);
        Drawable burundi = ContextCompat.getDrawable(this, R.drawable.burundi);
        Drawable cambodia = ContextCompat.getDrawable(this, R.drawable.cambodia);
        Drawable cameroon = ContextCompat.getDrawable(this, R.drawable.cameroon);
        Drawable canada = ContextCompat.getDrawable(this, R.drawable.canada);
        Drawable capeVerde = ContextCompat.getDrawable(this, R.drawable.cape_verde);
        Drawable caymanIslands = ContextCompat.getDrawable(this, R.drawable.cayman_islands);
        Drawable centralAfricanRepublic = ContextCompat.getDrawable(this, R.drawable.central_african_republic);
        Drawable chad = ContextCompat.getDrawable(this, R.drawable.chad);
        Drawable chile = ContextCompat.getDrawable(this, R.drawable.chile);
        Drawable china = ContextCompat.getDrawable(this, R.drawable.china);
        Drawable colombia = ContextCompat.getDrawable(this, R.drawable.colombia);
        Drawable comoros = ContextCompat.getDrawable(this, R.drawable.comoros);
        Drawable cookIslands = ContextCompat.getDrawable(this, R.drawable.cook_islands);
        Drawable costaRica = ContextCompat.getDrawable(this, R.drawable.costa_rica);
        Drawable croatia = ContextCompat.getDrawable(this, R.drawable.croatia);
        Drawable cuba = ContextCompat.getDrawable(this, R.drawable.cuba);
        Drawable cyprus = ContextCompat.getDrawable(this, R.drawable.cyprus);
        Drawable czechRepublic = ContextCompat.getDrawable(this, R.drawable.czech_republic);
        Drawable democraticRepublicOfCongo = ContextCompat.getDrawable(this, R.drawable.democratic_republic_of_congo);
        Drawable denmark = ContextCompat.getDrawable(this, R.drawable.denmark);
        Drawable djibouti = ContextCompat.getDrawable(this, R.drawable.djibouti);
        Drawable dominica = ContextCompat.getDrawable(this, R.drawable.dominica);
        Drawable dominicanRepublic = ContextCompat.getDrawable(this, R.drawable.dominican_republic);
        Drawable ecuador = ContextCompat.getDrawable(this, R.drawable.ecuador);
        Drawable egypt = ContextCompat.getDrawable(this, R.drawable.egypt);
        Drawable elSalvador = ContextCompat.getDrawable(this, R.drawable.el_salvador);
        Drawable equatorialGuinea = ContextCompat.getDrawable(this, R.drawable.equatorial_guinea);
        Drawable eritrea = ContextCompat.getDrawable(this, R.drawable.eritrea);
        Drawable estonia = ContextCompat.getDrawable(this, R.drawable.estonia);
        Drawable ethiopia = ContextCompat.getDrawable(this, R.drawable.ethiopia);
        Drawable falklandIslands = ContextCompat.getDrawable(this, R.drawable.falkland_islands);
        Drawable faroeIslands = ContextCompat.getDrawable(this, R.drawable.faroe_islands);
        Drawable federatedStatesOfMicronesia = ContextCompat.getDrawable(this, R.drawable.federated_states_of_micronesia);
        Drawable fiji = ContextCompat.getDrawable(this, R.drawable.fiji);
        Drawable finland = ContextCompat.getDrawable(this, R.drawable.finland);
        Drawable france = ContextCompat.getDrawable(this, R.drawable.france);
        Drawable frenchPolynesia = ContextCompat.getDrawable(this, R.drawable.french_polynesia);
        Drawable gabon = ContextCompat.getDrawable(this, R.drawable.gabon);
        Drawable georgia = ContextCompat.getDrawable(this, R.drawable.georgia);
        Drawable germany = ContextCompat.getDrawable(this, R.drawable.germany);
        Drawable ghana = ContextCompat.getDrawable(this, R.drawable.ghana);
        Drawable gibraltar = ContextCompat.getDrawable(this, R.drawable.gibraltar);
        Drawable greece = ContextCompat.getDrawable(this, R.drawable.greece);
        Drawable greenland = ContextCompat.getDrawable(this, R.drawable.greenland);
        Drawable grenada = ContextCompat.getDrawable(this, R.drawable.grenada);
        Drawable guam = ContextCompat.getDrawable(this, R.drawable.guam);
        Drawable guatemala = ContextCompat.getDrawable(this, R.drawable.guatemala);
        Drawable guinea = ContextCompat.getDrawable(this, R.drawable.guinea);
        Drawable guineaBissau = ContextCompat.getDrawable(this, R.drawable.guinea_bissau);
        Drawable haiti = ContextCompat.getDrawable(this, R.drawable.haiti);
        Drawable honduras = ContextCompat.getDrawable(this, R.drawable.honduras);
        Drawable hongKong = ContextCompat.getDrawable(this, R.drawable.hong_kong);
        Drawable hungary = ContextCompat.getDrawable(this, R.drawable.hungary);
        Drawable iceland = ContextCompat.getDrawable(this, R.drawable.iceland);
        Drawable india = ContextCompat.getDrawable(this, R.drawable.india);
        Drawable indonesia = ContextCompat.getDrawable(this, R.drawable.indonesia);
        Drawable iran = ContextCompat.getDrawable(this, R.drawable.iran);
        Drawable iraq = ContextCompat.getDrawable(this, R.drawable.iraq);
        Drawable ireland = ContextCompat.getDrawable(this, R.drawable.ireland);
        Drawable israel = ContextCompat.getDrawable(this, R.drawable.israel);
        Drawable italy = ContextCompat.getDrawable(this, R.drawable.italy);
        Drawable jamaica = ContextCompat.getDrawable(this, R.drawable.jamaica);
        Drawable japan = ContextCompat.getDrawable(this, R.drawable.japan);
        Drawable jordan = ContextCompat.getDrawable(this, R.drawable.jordan);
        Drawable kazakhstan = ContextCompat.getDrawable(this, R.drawable.kazakhstan);
        Drawable kenya = ContextCompat.getDrawable(this, R.drawable.kenya);
        Drawable kosovo = ContextCompat.getDrawable(this, R.drawable.kosovo);
        Drawable kuwait = ContextCompat.getDrawable(this, R.drawable.kuwait);
        Drawable kyrgyzstan = ContextCompat.getDrawable(this, R.drawable.kyrgyzstan);
        Drawable laos = ContextCompat.getDrawable(this, R.drawable.laos);
        Drawable latvia = ContextCompat.getDrawable(this, R.drawable.latvia);
        Drawable lebanon = ContextCompat.getDrawable(this, R.drawable.lebanon);
        Drawable lesotho = ContextCompat.getDrawable(this, R.drawable.lesotho);
        Drawable liberia = ContextCompat.getDrawable(this, R.drawable.liberia);
        Drawable libya = ContextCompat.getDrawable(this, R.drawable.libya);
        Drawable liechtenstein = ContextCompat.getDrawable(this, R.drawable.liechtenstein);
        Drawable lithuania = ContextCompat.getDrawable(this, R.drawable.lithuania);
        Drawable luxembourg = ContextCompat.getDrawable(this, R.drawable.luxembourg);
        Drawable macedonia = ContextCompat.getDrawable(this, R.drawable.macedonia);
        Drawable madagascar = ContextCompat.getDrawable(this, R.drawable.madagascar);
        Drawable malawi = ContextCompat.getDrawable(this, R.drawable.malawi);
        Drawable malaysia = ContextCompat.getDrawable(this, R.drawable.malaysia);
        Drawable maldives = ContextCompat.getDrawable(this, R.drawable.maldives);
        Drawable mali = ContextCompat.getDrawable(this, R.drawable.mali);
        Drawable malta = ContextCompat.getDrawable(this, R.drawable.malta);
        Drawable marshallIslands = ContextCompat.getDrawable(this, R.drawable.marshall_islands);
        Drawable martinique = ContextCompat.getDrawable(this, R.drawable.martinique);
        Drawable mauritania = ContextCompat.getDrawable(this, R.drawable.mauritania);
        Drawable mauritius = ContextCompat.getDrawable(this, R.drawable.mauritius);
        Drawable mexico = ContextCompat.getDrawable(this, R.drawable.mexico);
        Drawable moldova = ContextCompat.getDrawable(this, R.drawable.moldova);
        Drawable monaco = ContextCompat.getDrawable(this, R.drawable.monaco);
        Drawable mongolia = ContextCompat.getDrawable(this, R.drawable.mongolia);
        Drawable montenegro = ContextCompat.getDrawable(this, R.drawable.montenegro);
        Drawable montserrat = ContextCompat.getDrawable(this, R.drawable.montserrat);
        Drawable morocco = ContextCompat.getDrawable(this, R.drawable.morocco);
        Drawable mozambique = ContextCompat.getDrawable(this, R.drawable.mozambique);
        Drawable namibia = ContextCompat.getDrawable(this, R.drawable.namibia);
        Drawable nauru = ContextCompat.getDrawable(this, R.drawable.nauru);
        Drawable nepal = ContextCompat.getDrawable(this, R.drawable.nepal);
        Drawable netherlands = ContextCompat.getDrawable(this, R.drawable.netherlands);
        Drawable newZealand = ContextCompat.getDrawable(this, R.drawable.new_zealand);
        Drawable nicaragua = ContextCompat.getDrawable(this, R.drawable.nicaragua);
        Drawable niger = ContextCompat.getDrawable(this, R.drawable.niger);
        Drawable nigeria = ContextCompat.getDrawable(this, R.drawable.nigeria);
        Drawable niue = ContextCompat.getDrawable(this, R.drawable.niue);
        Drawable norfolkIsland = ContextCompat.getDrawable(this, R.drawable.norfolk_island);
        Drawable northernMarianaIslands = ContextCompat.getDrawable(this, R.drawable.northern_mariana_islands);
        Drawable northKorea = ContextCompat.getDrawable(this, R.drawable.north_korea);
        Drawable norway = ContextCompat.getDrawable(this, R.drawable.norway);
        Drawable oman = ContextCompat.getDrawable(this, R.drawable.oman);
        Drawable pakistan = ContextCompat.getDrawable(this, R.drawable.pakistan);
        Drawable palau = ContextCompat.getDrawable(this, R.drawable.palau);
        Drawable palestine = ContextCompat.getDrawable(this, R.drawable.palestine);
        Drawable panama = ContextCompat.getDrawable(this, R.drawable.panama);
        Drawable papuaNewGuinea = ContextCompat.getDrawable(this, R.drawable.papua_new_guinea);
        Drawable paraguay = ContextCompat.getDrawable(this, R.drawable.paraguay);
        Drawable peru = ContextCompat.getDrawable(this, R.drawable.peru);
        Drawable philippines = ContextCompat.getDrawable(this, R.drawable.philippines);
        Drawable poland = ContextCompat.getDrawable(this, R.drawable.poland);
        Drawable portugal = ContextCompat.getDrawable(this, R.drawable.portugal);
        Drawable puertoRico = ContextCompat.getDrawable(this, R.drawable.puerto_rico);
        Drawable qatar = ContextCompat.getDrawable(this, R.drawable.qatar);
        Drawable republicOfTheCongo = ContextCompat.getDrawable(this, R.drawable.republic_of_the_congo);
        Drawable romania = ContextCompat.getDrawable(this, R.drawable.romania);
        Drawable russia = ContextCompat.getDrawable(this, R.drawable.russia);
        Drawable rwanda = ContextCompat.getDrawable(this, R.drawable.rwanda);
        Drawable saintKittsAndNevis = ContextCompat.getDrawable(this, R.drawable.saint_kitts_and_nevis);
        Drawable saintVincentAndTheGrenadines = ContextCompat.getDrawable(this, R.drawable.saint_vincent_and_the_grenadines);
        Drawable samoa = ContextCompat.getDrawable(this, R.drawable.samoa);
        Drawable sanMarino = ContextCompat.getDrawable(this, R.drawable.san_marino);
        Drawable saudiArabia = ContextCompat.getDrawable(this, R.drawable.saudi_arabia);
        Drawable senegal = ContextCompat.getDrawable(this, R.drawable.senegal);
        Drawable serbia = ContextCompat.getDrawable(this, R.drawable.serbia);
        Drawable seychelles = ContextCompat.getDrawable(this, R.drawable.seychelles);
        Drawable sierraLeone = ContextCompat.getDrawable(this, R.drawable.sierra_leone);
        Drawable singapore = ContextCompat.getDrawable(this, R.drawable.singapore);
        Drawable slovakia = ContextCompat.getDrawable(this, R.drawable.slovakia);
        Drawable slovenia = ContextCompat.getDrawable(this, R.drawable.slovenia);
        Drawable solomonIslands = ContextCompat.getDrawable(this, R.drawable.solomon_islands);
        Drawable somalia = ContextCompat.getDrawable(this, R.drawable.somalia);
        Drawable southAfrica = ContextCompat.getDrawable(this, R.drawable.south_africa);
        Drawable southKorea = ContextCompat.getDrawable(this, R.drawable.south_korea);
        Drawable spain = ContextCompat.getDrawable(this, R.drawable.spain);
        Drawable sriLanka = ContextCompat.getDrawable(this, R.drawable.sri_lanka);
        Drawable stLucia = ContextCompat.getDrawable(this, R.drawable.st_lucia);
        Drawable sudan = ContextCompat.getDrawable(this, R.drawable.sudan);
        Drawable suriname = ContextCompat.getDrawable(this, R.drawable.suriname);
        Drawable sweden = ContextCompat.getDrawable(this, R.drawable.sweden);
        Drawable switzerland = ContextCompat.getDrawable(this, R.drawable.switzerland);
        Drawable syria = ContextCompat.getDrawable(this, R.drawable.syria);
        Drawable taiwan = ContextCompat.getDrawable(this, R.drawable.taiwan);
        Drawable tajikistan = ContextCompat.getDrawable(this, R.drawable.tajikistan);
        Drawable tanzania = ContextCompat.getDrawable(this, R.drawable.tanzania);
        Drawable thailand = ContextCompat.getDrawable(this, R.drawable.thailand);
        Drawable theBahamas = ContextCompat.getDrawable(this, R.drawable.the_bahamas);
        Drawable theGambia = ContextCompat.getDrawable(this, R.drawable.the_gambia);
        Drawable togo = ContextCompat.getDrawable(this, R.drawable.togo);
        Drawable tokelau = ContextCompat.getDrawable(this, R.drawable.tokelau);
        Drawable tonga = ContextCompat.getDrawable(this, R.drawable.tonga);
        Drawable trinidadAndTobago = ContextCompat.getDrawable(this, R.drawable.trinidad_and_tobago);
        Drawable tunisia = ContextCompat.getDrawable(this, R.drawable.tunisia);
        Drawable turkey = ContextCompat.getDrawable(this, R.drawable.turkey);
        Drawable turkmenistan = ContextCompat.getDrawable(this, R.drawable.turkmenistan);
        Drawable turksAndCaicosIslands = ContextCompat.getDrawable(this, R.drawable.turks_and_caicos_islands);
        Drawable uganda = ContextCompat.getDrawable(this, R.drawable.uganda);
        Drawable ukraine = ContextCompat.getDrawable(this, R.drawable.ukraine);
        Drawable unitedArabEmirates = ContextCompat.getDrawable(this, R.drawable.united_arab_emirates);
        Drawable unitedKingdom = ContextCompat.getDrawable(this, R.drawable.united_kingdom);
        Drawable unitedStatesOfAmerica = ContextCompat.getDrawable(this, R.drawable.united_states_of_america);
        Drawable uruguay = ContextCompat.getDrawable(this, R.drawable.uruguay);
        Drawable usVirginIslands = ContextCompat.getDrawable(this, R.drawable.us_virgin_islands);
        Drawable uzbekistan = ContextCompat.getDrawable(this, R.drawable.uzbekistan);
        Drawable vanuatu = ContextCompat.getDrawable(this, R.drawable.vanuatu);
        Drawable vaticanCity = ContextCompat.getDrawable(this, R.drawable.vatican_city);
        Drawable venezuela = ContextCompat.getDrawable(this, R.drawable.venezuela);
        Drawable vietnam = ContextCompat.getDrawable(this, R.drawable.vietnam);
        Drawable yemen = ContextCompat.getDrawable(this, R.drawable.yemen);
        Drawable zambia = ContextCompat.getDrawable(this, R.drawable.zambia);
        Drawable zimbabwe = ContextCompat.getDrawable(this, R.drawable.zimbabwe);
    }
}
