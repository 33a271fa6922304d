/*
 * Presents the login choices and runs social sign-in through Google, Facebook and LinkedIn, with
 * every path ending in sendLoginToServer. Google goes from the SocialSignInHelper result to a
 * Volley tokeninfo request and then onGoogleProfile. Facebook goes from the LoginManager callback
 * to a Graph "me" request and then onFacebookProfile. LinkedIn captures an authorization code in a
 * WebView dialog, exchanges it in AccessTokenTask, then fetches the user, the picture and the
 * email in sequence. Each path fills the host AuthActivity's currentUser and shares tokens through
 * the app SharedPreferences. The server reply saves the session and opens the next screen, and
 * onActivityResult must receive activity results for the Facebook and Google callbacks to fire.
 */
package com.soltelin.gaffl.authentication.view;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ParseException;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.android.volley.VolleyError;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.example.kloadingspin.KLoadingSpin;
import com.facebook.AccessToken;
import com.facebook.AccessTokenTracker;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.GraphResponse;
import com.facebook.FacebookSdk;
import com.facebook.GraphRequest;
import com.facebook.Profile;
import com.facebook.ProfileTracker;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import com.soltelin.gaffl.R;
import com.soltelin.gaffl.authentication.constants.LinkedinAuthConfig;
import com.soltelin.gaffl.authentication.helper.AuthApiService;
import com.soltelin.gaffl.authentication.model.AuthResponse;
import com.soltelin.gaffl.authentication.model.FbUserModel;
import com.soltelin.gaffl.authentication.model.LinkedinEmail;
import com.soltelin.gaffl.authentication.model.LinkedinPic;
import com.soltelin.gaffl.authentication.model.LinkedinUser;
import com.soltelin.gaffl.home.view.HomeActivity;
import com.soltelin.gaffl.instance.MyApp;
import com.soltelin.gaffl.profile.InitialActivity;
import com.soltelin.gaffl.rest.RetrofitClient;
import com.soltelin.gaffl.terms.AboutActivity;
import com.soltelin.gaffl.tools.PrefsHelper;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.jk.simple.SignInResult;
import com.jk.simple.SocialSignInHelper;
import com.jk.simple.idp.IdpType;
import com.orhanobut.logger.AndroidLogAdapter;
import com.orhanobut.logger.Logger;

import java.io.IOException;
import java.util.Arrays;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.logging.HttpLoggingInterceptor;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class LoginChoiceFragment extends Fragment {
    /**
     * Host activity, cast in onCreateView. Its currentUser receives the social profile before the
     * server call, so it stays null until the view has been created.
     */
    private AuthActivity activity;
    private androidx.fragment.app.FragmentTransaction transaction;
    /**
     * App-wide preferences from PrefsHelper. They hold the Facebook tokens, the LinkedIn tokens
     * and flag, and the server session written after a successful login.
     */
    private SharedPreferences prefs;
    private AccessTokenTracker accessTokenTracker;
    private ProfileTracker profileTracker;
    /**
     * Latest Facebook token reported by the tracker, also mirrored in preferences under
     * fb_c_token.
     */
    private String currentFbToken;
    /**
     * Receives Facebook login results forwarded from onActivityResult. It is created once in
     * onCreate and reused by every loginFacebook call.
     */
    private CallbackManager callbackManager;
    private AccessToken accessToken;
    private TextView termsText;


    // volley
    private RequestQueue requestQueue;
    private StringRequest tokenRequest;
    /**
     * Google tokeninfo endpoint. The ID token from SocialSignInHelper is appended directly, so the
     * request is a plain GET whose JSON reply carries name, email, sub and picture.
     */
    private final String tokenInfoUrl = "https://www.googleapis.com/oauth2/v3/tokeninfo?id_token=";


    // for linkedin
    private Dialog webDialog;
    /**
     * Application context from the Facebook SDK, not the fragment's own context, so the Toasts
     * shown through getContext2 do not depend on the fragment being attached.
     */
    private Context context;

    /**
     * Started by the Google and LinkedIn buttons and stopped by whichever step ends that flow. The
     * Facebook flow never starts it.
     */
    private KLoadingSpin loadingSpinner;

    /**
     * Filled one at a time by the LinkedIn chain: fullName and linkedinId by the user fetch,
     * pictureUrl by the picture fetch and email by the email fetch. All are read together before
     * the server call.
     */
    String fullName;
    String email;
    String pictureUrl;
    String linkedinId;



    /**
     * Creates the fragment with no arguments; nothing is read from a bundle.
     */
    public static LoginChoiceFragment newInstance() {
        LoginChoiceFragment fragment = new LoginChoiceFragment();

        return fragment;
    }
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }
    @Override
    public void onAttachFragment(Fragment childFragment) {
        super.onAttachFragment(childFragment);
    }





    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Keeps the application context rather than the fragment's, and creates the callback
        // manager that loginFacebook registers with.
        context = FacebookSdk.getApplicationContext();
        callbackManager = CallbackManager.Factory.create();
        prefs = PrefsHelper.getAppPreferences();


        // to track if token changed or not
        accessTokenTracker =  new AccessTokenTracker() {
            @Override
            protected void onCurrentAccessTokenChanged(AccessToken oldAccessToken, AccessToken currentAccessToken) {
                // Each token change is saved: the previous token under fb_o_token and the new one
                // under fb_c_token. Either side is skipped when null, for example the old side on
                // a first login.
                if(oldAccessToken != null){
                    String oldToken = oldAccessToken.getToken();
                    System.out.println("old fb token stored");
                    prefs.edit().putString("fb_o_token", oldToken).apply();
                }
                if(currentAccessToken != null){
                    currentFbToken = currentAccessToken.getToken();
                    System.out.println("current fb token stored");
                    prefs.edit().putString("fb_c_token", currentFbToken).apply();
                }



            }
        };

        // Captures any Facebook token the SDK already holds. The login flow below works with the
        // token delivered in LoginResult instead.
        accessToken = AccessToken.getCurrentAccessToken();
        Logger.d("fb access token is available from before");


        // tracks facebook profile changes
        profileTracker =  new ProfileTracker() {
            @Override
            protected void onCurrentProfileChanged(Profile oldProfile, Profile currentProfile) {

            }
        };

    }
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_login_choice, container, false);
        loadingSpinner = v.findViewById(R.id.progress_bar);



        if(getActivity() != null){
            // The cast requires the host to be an AuthActivity; any other host throws
            // ClassCastException here.
            activity = (AuthActivity) getActivity();
            activity.applyImmersiveMode(getActivity().getWindow());
        }

        Button clickButton = (Button) v.findViewById(R.id.login_email_button);

        ImageButton closeButton = (ImageButton) v.findViewById(R.id.close_button_login_choice);
        termsText = (TextView) v.findViewById(R.id.terms);

        // apply terms & condition texts
        setupTermsText();


        // Keeps the soft keyboard hidden while the choice screen is shown.
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

        // Close returns to onboarding and the email button opens the email login form. Both go
        // through replaceFragment, which puts the change on the back stack.
        closeButton.setOnClickListener( (clickedView) -> {
            replaceFragment(R.anim.exit_left_to_right, new OnboardingFragment());
        });




        clickButton.setOnClickListener( (view) -> {
            replaceFragment(R.anim.enter_right_to_left,new LoginFragment());
        } );


        /**  Google sign in  */
        IdpType requestIdpType = IdpType.GOOGLE;
        // Configures the helper for Google with the server client id. This has to happen before
        // the button below can call signIn.
        SocialSignInHelper.setup(requestIdpType, getString(R.string.server_client_id));

        Button googleLoginButton = (Button) v.findViewById(R.id.login_google_button);
        googleLoginButton.setOnClickListener((vv) -> {
            // The spinner is shown before sign-in starts. onGoogleLoginResult stops it on failure,
            // and onGoogleProfile stops it once the profile is parsed or parsing fails.
            loadingSpinner.changeSpinnerDimension(50, 10);
            loadingSpinner.startAnimation();
            loadingSpinner.setIsVisible(true);
            SocialSignInHelper.signIn(getActivity(), IdpType.GOOGLE, this::onGoogleLoginResult);
        });



        // for fb login
        Button fbLoginButton = (Button) v.findViewById(R.id.login_facebook_button);
        // Facebook login shows no spinner and goes straight to loginFacebook.
        fbLoginButton.setOnClickListener((vv) -> {
            loginFacebook();
        });

        // for linkedin login
        Button liButton = (Button) v.findViewById(R.id.login_linkedin_button);
        liButton.setOnClickListener((vv) -> {
            loadingSpinner.changeSpinnerDimension(50, 10);
            loadingSpinner.startAnimation();
            loadingSpinner.setIsVisible(true);
            // Reuses a stored LinkedIn token when the flag is set, otherwise opens the
            // authorization web view; see startLinkedinLogin.
            startLinkedinLogin(v, getContext());

        });


        return v;
    }

    /**
     * Builds the consent sentence with two tappable ranges. Each one opens AboutActivity with a
     * key of terms or policy.
     */
    private void setupTermsText() {
        SpannableString spannableString = new SpannableString("By using this app, you agree to our Terms and Privacy Policy.");
        ClickableSpan termsClick = new ClickableSpan() {
            @Override
            public void onClick(View view) {
                // Handle the click event for "Terms"
                startActivity(new Intent(requireActivity(), AboutActivity.class).putExtra("key", "terms"));
            }
        };

        ClickableSpan privacyClick = new ClickableSpan() {
            @Override
            public void onClick(View view) {
                // Handle the click event for "Privacy Policy"
                startActivity(new Intent(requireActivity(), AboutActivity.class).putExtra("key", "policy"));
            }
        };

        // Span offsets are fixed against the sentence above: characters 36 to 40 spell Terms and
        // 46 to 59 spell Privacy Policy, with the end exclusive. Any change to the wording must
        // move these numbers.
        spannableString.setSpan(termsClick, 36, 41, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(privacyClick, 46, 60, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);


        termsText.setText(spannableString);
        // LinkMovementMethod is what makes the ClickableSpans respond to taps; without it the text
        // is shown but clicks are ignored.
        termsText.setMovementMethod(LinkMovementMethod.getInstance());
    }



    /**
     * Shows a full-screen dialog whose WebView loads the LinkedIn authorization page and checks
     * every navigation for the app's callback URL.
     */
    private void openLinkedinWebView() {
        webDialog = new Dialog(getActivity());
        webDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        webDialog.setContentView(R.layout.webview_layout);
        // Cancelable, so back dismisses the dialog, and the dismiss listener below then stops the
        // spinner.
        webDialog.setCancelable(true);

        // The window size is prepared from the dialog's current attributes here and applied after
        // show at the end of the method.
        WindowManager.LayoutParams params = new WindowManager.LayoutParams();
        params.copyFrom(webDialog.getWindow().getAttributes());
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.MATCH_PARENT;

        WebView webView = (WebView) webDialog.findViewById(R.id.webView_li);

        webDialog.findViewById(R.id.bt_close).setOnClickListener((v) -> {
            webDialog.dismiss();
        });



        WebViewClient webViewClient = new WebViewClient() {

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String authorizationUrl) {
                // Only the callback URL is handled here; it carries the state and code query
                // parameters returned by LinkedIn.
                if (authorizationUrl.startsWith("https://www.travel-app.example/users/auth/linkedin/callback")) {
                    Log.i("Authorize", "");
                    Uri uri = Uri.parse(authorizationUrl);

                    //Validate the Returns State value.
                    String stateToken = uri.getQueryParameter("state");
                    // The state must equal LinkedinAuthConfig.state. A missing or different value
                    // swallows the navigation, leaves the dialog open and stops the flow.
                    if (stateToken==null || !stateToken.equals(LinkedinAuthConfig.state)) {
                        Log.e("Authorize", "State token doesn't match");
                        return true;
                    }

                    //If the user doesn't allow authorization to your application, the authorizationToken Will be null.
                    String authorizationToken = uri.getQueryParameter("code");
                    // A missing code means the user refused access. The navigation is again
                    // swallowed and nothing further runs.
                    if (authorizationToken== null) {
                        Log.i("Authorize", "The user doesn't allow authorization.");
                        return true;
                    }
                    Log.i("Authorize", "Auth token received");

                    // Saves the code in preferences, then builds the token-exchange URL from it
                    // and runs AccessTokenTask off the main thread. On success that task dismisses
                    // this dialog and starts the profile fetch.
                    prefs.edit().putString("li_auth_token", authorizationToken).apply();

                    //Generate URL for requesting Access Token
                    String accessTokenUrl = LinkedinAuthConfig.getAccessTokenUrl(authorizationToken);
                    //We make the request in a AsyncTask
                    new AccessTokenTask().execute(accessTokenUrl);


                } else {
                    //Default behaviour
                    Log.i("Authorize","Redirecting to: "+authorizationUrl);
                    // Every other URL is loaded into the same WebView. Returning true below tells
                    // the WebView that this method has handled the navigation.
                    webView.loadUrl(authorizationUrl);
                }



                return true;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                // Each finished page stops the spinner started by the LinkedIn button, so the
                // login page becomes visible.
                loadingSpinner.stopAnimation();
            }
        };

        // JavaScript is turned on so the LinkedIn login pages can run.
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(webViewClient);

        webDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                loadingSpinner.stopAnimation();
            }
        });

        String authUrl = LinkedinAuthConfig.getAutorizationUrl();
        Log.i("Authorize", "Loading Auth Url: " + authUrl);
        webView.loadUrl(authUrl);
        webDialog.show();

        // Applies the MATCH_PARENT size prepared above to the window of the dialog now being
        // shown.
        webDialog.getWindow().setAttributes(params);

    }




    /**
     * Exchanges the authorization code for an access token. doInBackground runs the request, saves
     * the token and its expiry, and returns true only when both are usable. onPostExecute then
     * continues on the main thread.
     */
    public class AccessTokenTask extends AsyncTask<String, Void, Boolean> {
        @Override
        protected Boolean doInBackground(String... urls) {
            if (urls.length > 0) {
                String url = urls[0];
                OkHttpClient client = new OkHttpClient();
                Request request = new Request.Builder().url(url).build();
                // A synchronous OkHttp call is acceptable here because doInBackground runs on a
                // worker thread. try-with-resources closes the response on every path.
                try (Response response = client.newCall(request).execute()) {
                    if (response.isSuccessful()) {
                        JSONObject jsonObject = new JSONObject(response.body().string());
                        //Calculate the exact moment when the token will expire
                        int expiresIn = 0; //Seconds
                        // expires_in stays 0 and access_token stays null when their keys are
                        // missing, which makes the success check below fail.
                        if (jsonObject.has("expires_in")) {
                            expiresIn = jsonObject.getInt("expires_in");
                        }
                        String accessToken = null;
                        if (jsonObject.has("access_token")) {
                            accessToken = jsonObject.getString("access_token");
                        }

                        Log.e("Tokenm", accessToken != null ? "access token received" : "no access token");

                        // Written before the success check, so a reply without access_token stores
                        // null, which SharedPreferences treats as removing li_access_token.
                        prefs.edit().putString("li_access_token", accessToken).apply();

                        // Success needs a positive lifetime and a token. The expiry is now plus
                        // expiresIn seconds in epoch milliseconds; for example, expires_in 3600
                        // stores a time one hour ahead.
                        if (expiresIn > 0 && accessToken != null) {
                            Log.i("Authorize", "Access token received. It will expires in " + expiresIn + " secs");
                            Calendar calendar = Calendar.getInstance();
                            calendar.add(Calendar.SECOND, expiresIn);
                            long expireDate = calendar.getTimeInMillis();

                            // Expiry and token also go to a separate user_info file, opened
                            // through the application context. isTokenLiExists lets
                            // startLinkedinLogin skip the web view next time.
                            SharedPreferences.Editor editor = getContext2(LoginChoiceFragment.this).getSharedPreferences("user_info", Context.MODE_PRIVATE).edit();
                            editor.putLong("expires",expireDate);
                            editor.putString("accessToken", accessToken);
                            editor.apply();
                            prefs.edit().putBoolean("isTokenLiExists", true).apply();
                            return true;
                        }

                    }

                } catch (IOException e ) {
                    Log.e("Authorize","Error Http response " + e.getLocalizedMessage() );
                } catch (ParseException e) {
                    Log.e("Authorize","Error Parsing Http response " + e.getLocalizedMessage());
                } catch (JSONException e) {
                    Log.e("Authorize","Error Parsing Http response " + e.getLocalizedMessage());
                }
            }
            // Reached for an empty argument list, a non-2xx reply, a reply without a usable token,
            // or any of the caught exceptions.
            return false;
        }

        @Override
        protected void onPostExecute(Boolean status) {
            // The spinner stops either way. On false the dialog stays open and nothing further
            // runs.
            loadingSpinner.stopAnimation();
            if(status) {
                webDialog.dismiss();
                fetchLinkedinUser();
            }
        }

        @Override
        protected void onPreExecute() {
            loadingSpinner.changeSpinnerDimension(50, 10);
            loadingSpinner.startAnimation();
            loadingSpinner.setIsVisible(true);
        }
    }


    /**
     * When isTokenLiExists is set, the saved li_access_token goes straight to the profile fetch
     * and no web view is shown.
     */
    private void startLinkedinLogin(View v, Context context) {
        if(prefs.getBoolean("isTokenLiExists", false)) {
            fetchLinkedinUser();
        } else {
            openLinkedinWebView();
        }
    }



    /**
     * First step of the LinkedIn profile chain: it fetches the member's name and id, then calls
     * fetchLinkedinPicture, which in turn calls fetchLinkedinEmail. A reply without a body or a
     * failed call at any step shows a Toast and ends the chain there.
     */
    public void fetchLinkedinUser(){
        Gson gson = new GsonBuilder()
                .setLenient()
                .create();
        HttpLoggingInterceptor logging = new HttpLoggingInterceptor();
        logging.setLevel(HttpLoggingInterceptor.Level.BODY);

        OkHttpClient.Builder httpClient = new OkHttpClient.Builder();
        httpClient.addInterceptor(logging);

        OkHttpClient client = new OkHttpClient();
        client.newBuilder().connectTimeout(300, TimeUnit.SECONDS).readTimeout(300, TimeUnit.SECONDS).writeTimeout(300, TimeUnit.SECONDS).build();

        // Callbacks are posted to the main looper, so the response handlers can touch views and
        // show Toasts directly. The client with the body-logging interceptor is the one attached.
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl("https://api.linkedin.com/")
                .addConverterFactory(GsonConverterFactory.create(gson))
                .client(httpClient.build())
                .callbackExecutor(new Handler(Looper.getMainLooper())::post)
                .build();

        AuthApiService service = retrofit.create(AuthApiService.class);


        // The raw stored token is passed here, while the picture and email steps prefix it with
        // Bearer. The text default is used when no token is stored.
        String mainToken = prefs.getString("li_access_token", "default");
        Logger.d("Main token loaded");


        // user fetch
        Call<LinkedinUser> userCall = service.getLinkedinUser(mainToken);
        Log.wtf("URL Called", userCall.request().url() + "");
        userCall.enqueue(new Callback<LinkedinUser>() {
            @Override
            public void onResponse(@NonNull Call<LinkedinUser> call, @NonNull retrofit2.Response<LinkedinUser> headRes) {
                if(headRes.body() != null) {
                    LinkedinUser user = headRes.body();
                    // The display name is the en_US localized first name and last name, joined by
                    // a single space.
                    fullName = user.getFirstName().getLocalized().getEn_US() + " " + user.getLastName().getLocalized().getEn_US();
                    linkedinId = user.getId();

                    System.out.println("user ran linkedin: " + fullName);
                    // The next step starts only after the name and id are stored in the fields.
                    fetchLinkedinPicture();

                } else {
                    Toast.makeText(getContext2(LoginChoiceFragment.this), "No Response found! " + headRes.body(), Toast.LENGTH_SHORT).show();

                }
            }

            @Override
            public void onFailure(@NonNull Call<LinkedinUser> call, @NonNull Throwable t) {
                Log.d("Error linkedin user", t.toString());
                Toast.makeText(getContext2(LoginChoiceFragment.this), "error linkedin User!", Toast.LENGTH_SHORT).show();

            }

        });





    }

    public void fetchLinkedinPicture(){

        Gson gson = new GsonBuilder()
                .setLenient()
                .create();
        HttpLoggingInterceptor logging = new HttpLoggingInterceptor();
        logging.setLevel(HttpLoggingInterceptor.Level.BODY);

        OkHttpClient.Builder httpClient = new OkHttpClient.Builder();
        httpClient.addInterceptor(logging);

        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl("https://api.linkedin.com/")
                .addConverterFactory(GsonConverterFactory.create(gson))
                .client(httpClient.build())
                .callbackExecutor(new Handler(Looper.getMainLooper())::post)
                .build();

        AuthApiService service = retrofit.create(AuthApiService.class);


        String bearer = "Bearer " + prefs.getString("li_access_token", "default");
        // The picture request sends the Bearer header and a projection asking for the id and the
        // profile picture's display image streams.
        if(bearer.length() > 5) {
            // picture Fetch;
            Call<LinkedinPic> pictureCall = service.getLinkedinPicture(bearer, "(id,profilePicture(displayImage~:playableStreams))");

            Log.wtf("URL Called", pictureCall.request().url() + "");
            pictureCall.enqueue(new Callback<LinkedinPic>() {
                @Override
                public void onResponse(@NonNull Call<LinkedinPic> call, @NonNull retrofit2.Response<LinkedinPic> headRes) {
                    if (headRes.body() != null) {
                        if (headRes.body().getProfilePicture() != null) {
                            // Takes the first identifier of the fourth display image element, at
                            // index 3, so the reply must list at least four images. Without a
                            // profilePicture the URL stays null and the login continues without a
                            // picture.
                            pictureUrl = headRes.body().getProfilePicture().getDisplayImageSee().getElements().get(3).getIdentifiers().get(0).getIdentifier();
                        } else {
                            pictureUrl = null;
                        }

                        System.out.println("ran perfectly\n " + new Gson().toJson(headRes.body()) + "\n" + pictureUrl );

                        // The email is fetched whether or not a picture was found.
                        fetchLinkedinEmail();

                    } else {
                        Toast.makeText(getContext2(LoginChoiceFragment.this), "No Response found! " + headRes.body(), Toast.LENGTH_SHORT).show();

                    }


                }

                @Override
                public void onFailure(@NonNull Call<LinkedinPic> call, @NonNull Throwable t) {
                    Log.d("Error Linkedin Pic", t.toString());
                    Toast.makeText(getContext2(LoginChoiceFragment.this), "Error linkedin Pic!", Toast.LENGTH_SHORT).show();

                }

            });
        }
    }

    public void fetchLinkedinEmail(){

        Gson gson = new GsonBuilder()
                .setLenient()
                .create();
        HttpLoggingInterceptor logging = new HttpLoggingInterceptor();
        logging.setLevel(HttpLoggingInterceptor.Level.BODY);

        OkHttpClient.Builder httpClient = new OkHttpClient.Builder();
        httpClient.addInterceptor(logging);

        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl("https://api.linkedin.com/")
                .addConverterFactory(GsonConverterFactory.create(gson))
                .client(httpClient.build())
                .callbackExecutor(new Handler(Looper.getMainLooper())::post)
                .build();

        AuthApiService service = retrofit.create(AuthApiService.class);


        String bearer = "Bearer " + prefs.getString("li_access_token", "default");

        if(bearer.length() > 5){


            // email fetch
            Call<LinkedinEmail> emailCall = service.getLinkedinEmail(bearer, "members", "(elements*(handle~))");
            // The email request uses the members query and the elements projection, and the
            // address is read from the first element's handle.
            Log.wtf("URL Called", emailCall.request().url() + "");
            emailCall.enqueue(new Callback<LinkedinEmail>() {
                @Override
                public void onResponse(@NonNull Call<LinkedinEmail> call, @NonNull retrofit2.Response<LinkedinEmail> headRes) {
                    if(headRes.body() != null){
                        email = headRes.body().getElements().get(0).getHandleEmail().getEmailAddress();
                        System.out.println("email is" + email);

                        System.out.println("ran perfectly\n " + new Gson().toJson(headRes.body()) + "\n" + email);
                        // This is the last network step of the chain, so the spinner stops here
                        // before the server call.
                        loadingSpinner.stopAnimation();

                        // All three values from the earlier steps must be present. If any is null
                        // the chain ends quietly and no server call is made.
                        if(fullName != null && email != null && linkedinId != null){
                            // The email serves as uid on currentUser, while the LinkedIn id is
                            // what goes to the server as uid.
                            getActivityRef(LoginChoiceFragment.this).currentUser.setFirstName(fullName);
                            getActivityRef(LoginChoiceFragment.this).currentUser.setUid(email);
                            getActivityRef(LoginChoiceFragment.this).currentUser.setEmail(email);
                            getActivityRef(LoginChoiceFragment.this).currentUser.setProvider("Linkedin");
                            getActivityRef(LoginChoiceFragment.this).currentUser.setSocialStatus(true);
                            if(pictureUrl !=null)
                                getActivityRef(LoginChoiceFragment.this).currentUser.setFileUri(pictureUrl);

                            // The bearer string, prefix included, is sent as the token for the
                            // linkedin provider.
                            sendLinkedinLogin(LoginChoiceFragment.this, fullName, email, linkedinId, pictureUrl, "linkedin", bearer);

                        }


                    }
                    else {
                        loadingSpinner.stopAnimation();
                        Toast.makeText(getContext2(LoginChoiceFragment.this), "No Response found! " + headRes.body(), Toast.LENGTH_SHORT).show();

                    }
                }

                @Override
                public void onFailure(@NonNull Call<LinkedinEmail> call, @NonNull Throwable t) {
                    loadingSpinner.stopAnimation();
                    Toast.makeText(getContext2(LoginChoiceFragment.this), "Error linkedin Email!", Toast.LENGTH_SHORT).show();

                }

            });
        }
    }

    /**
     * These static helpers reach the private members of the fragment passed in. The anonymous
     * callbacks above use several of them with LoginChoiceFragment.this.
     */
    static void sendLinkedinLogin(LoginChoiceFragment ref, String name, String email, String uid, String pictureUrl, String provider, String mainToken){
        ref.sendLoginToServer(name, email, uid, pictureUrl, provider, mainToken);
    }

    static void showLoaderFor(LoginChoiceFragment ref) {
        ref.showLoader();
    }

    static AuthActivity getActivityRef(LoginChoiceFragment ref) {
        return ref.activity;
    }

    static Dialog getWebDialog(LoginChoiceFragment ref) {
        return ref.webDialog;
    }

    static String getCurrentFbToken(LoginChoiceFragment ref) {
        return ref.currentFbToken;
    }

    /**
     * Returns the application context saved in onCreate, not the fragment's own context.
     */
    static Context getContext2(LoginChoiceFragment ref) {
        return ref.context;
    }

    static KLoadingSpin getLoadingSpinner(LoginChoiceFragment ref) {
        return ref.loadingSpinner;
    }

    static SharedPreferences getPrefs(LoginChoiceFragment ref) {
        return ref.prefs;
    }

    static void setCurrentFbToken(LoginChoiceFragment ref, String tkn) {
        ref.currentFbToken = tkn;
    }

    /**
     * Same spinner setup as the Google and LinkedIn buttons: size 50 by 10, animation started,
     * then made visible.
     */
    private void showLoader(){
        loadingSpinner.changeSpinnerDimension(50, 10);
        loadingSpinner.startAnimation();
        loadingSpinner.setIsVisible(true);
    }




    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Both the Facebook CallbackManager and the Google helper receive every result here. The
        // callback registered in loginFacebook and onGoogleLoginResult fire only after their
        // handler has seen the result.
        callbackManager.onActivityResult(requestCode, resultCode, data);
        super.onActivityResult(requestCode, resultCode, data);


        //google login
        SocialSignInHelper.onActivityResult(requestCode, resultCode, data);

    }


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }


    private void onGoogleLoginResult(SignInResult response){
        String responseLog = response.isSuccess()
                ? SocialSignInHelper.getIdpType().name() + " Logged in"
                : "FAIL" + " / " + response.getErrorCode() + " / " + response.getErrorMessage();

        // Success moves on to the tokeninfo lookup; failure stops the spinner and shows a generic
        // Toast.
        if(response.isSuccess()){
            fetchGoogleProfile();

        } else {
            // failed for some reason
            loadingSpinner.stopAnimation();
            Toast.makeText(FacebookSdk.getApplicationContext(), "Something went wrong. try again later.", Toast.LENGTH_SHORT).show();
        }

    }


    private void fetchGoogleProfile(){
        // A new Volley queue is created for each Google login. The GET appends the current ID
        // token to tokenInfoUrl, and Volley hands the JSON text to onGoogleProfile on the main
        // thread.
        requestQueue = Volley.newRequestQueue(FacebookSdk.getApplicationContext());

        tokenRequest =  new StringRequest(com.android.volley.Request.Method.GET, tokenInfoUrl+ SocialSignInHelper.getToken(),
                response -> {
                    onGoogleProfile(response);
                },
                error -> onVolleyError(error)
        );
        requestQueue.add(tokenRequest);
    }

    private static void onVolleyError(VolleyError error) {
        Log.i("login", "Error :" + error.toString() );
    }

    private void onGoogleProfile(String data){
        try {
            JSONObject tokenInfo = new JSONObject(data);
            // picture is required. A reply without it, or without name, email or sub below, throws
            // JSONException and ends in the catch.
            String pictureURL = tokenInfo.getString("picture");

            // Strips size suffixes from the picture URL. If it contains an equals sign, the URL is
            // cut at the first one, so a/b=s96-c becomes a/b. Otherwise a /s500-c segment and
            // everything after it is replaced by /photo.jpg. A URL with neither is left unchanged.
            if(pictureURL.contains("=")){
                int indexOfEqual = pictureURL.indexOf("=");
                if (indexOfEqual != -1) {
                    pictureURL = pictureURL.substring(0, indexOfEqual);
                }
            } else {
                int indexOfS500c = pictureURL.indexOf("/s500-c");
                if (indexOfS500c != -1) {
                    pictureURL = pictureURL.substring(0, indexOfS500c) + "/photo.jpg";
                }
            }






            // The profile goes to the host's currentUser. sub is used both as the uid here and as
            // the uid sent to the server.
            activity.currentUser.setFirstName(tokenInfo.getString("name"));
            activity.currentUser.setUid(tokenInfo.getString("sub"));
            activity.currentUser.setFileUri(pictureURL);
            activity.currentUser.setEmail(tokenInfo.getString("email"));
            activity.currentUser.setProvider("google");
            activity.currentUser.setSocialStatus(true);
            // The ID token is kept on the user and is also sent as the token for the google
            // provider.
            activity.currentUser.setToken(SocialSignInHelper.getToken());

            loadingSpinner.stopAnimation();

            sendLoginToServer(
                    tokenInfo.getString("name"),
                    tokenInfo.getString("email"),
                    tokenInfo.getString("sub"),
                    pictureURL,
                    "google",
                    SocialSignInHelper.getToken()
            );


        } catch (JSONException e) {
            e.printStackTrace();
            loadingSpinner.stopAnimation();
            Toast.makeText(FacebookSdk.getApplicationContext(), "Something went wrong. try again later.", Toast.LENGTH_SHORT).show();
        }

        Log.d("login", "Google token info handled");
    }

    /**
     * Registers the result callback on the shared CallbackManager, then starts the login asking
     * for email and public_profile. The result arrives through onActivityResult.
     */
    public void loginFacebook() {
        LoginManager.getInstance().registerCallback(callbackManager, new FacebookCallback<LoginResult>() {
            @Override
            public void onSuccess(LoginResult loginResult) {
                System.out.println("onSuccess");


                AccessToken accessToken = loginResult.getAccessToken();
                System.out.println("onSuccess: token is: " + accessToken);


                if(accessToken != null){
                    accessToken.isExpired();
                }

                requestFacebookProfile(accessToken);


            }

            @Override
            public void onCancel() {
                System.out.println("onCancel");
            }

            @Override
            public void onError(FacebookException exception) {
                System.out.println("onCancel");
                // Errors show the exception text in a Toast through the application instance; a
                // cancel only prints to the console.
                MyApp.Companion.getInstance().showToast("Error: " + exception.toString(), true);

            }
        });
        LoginManager.getInstance().logIn(this.requireActivity(), callbackManager, Arrays.asList("email", "public_profile"));
    }

    /**
     * Asks the Graph API for the current user's id, name, email and a picture 200 wide. The reply
     * is handed to onFacebookProfile together with the token.
     */
    public void requestFacebookProfile(AccessToken accessToken) {
        GraphRequest request = GraphRequest.newMeRequest(accessToken, (object, response) -> {
            onFacebookProfile(accessToken, object, response);
        });
        Bundle parameters = new Bundle();
        parameters.putString("fields", "id,name,email,picture.width(200)");
        request.setParameters(parameters);
        request.executeAsync();
    }

    private void onFacebookProfile(AccessToken accessToken, JSONObject object, GraphResponse response) {
        try {
            String userId = AccessToken.getCurrentAccessToken().getUserId();

            System.out.println("this is user id: " + userId);
            System.out.println(response.toString());


            // Get facebook data from login
            Gson g = new Gson();
            FbUserModel person = g.fromJson(object.toString(), FbUserModel.class);

            // name, email and id must all be in the reply. A missing key throws JSONException,
            // which is only printed, so no server call happens and the user stays on this screen.
            String name = object.getString("name");
            String email = object.getString("email");
            String fbId = object.getString("id");
            // The picture URL is built from the Facebook id rather than taken from the picture
            // field requested above.
            String picture = "http://graph.facebook.com/v13.0/"+fbId+"/picture";


            activity.currentUser.setFirstName(name);
            activity.currentUser.setUid(fbId);
            activity.currentUser.setFileUri(picture);
            activity.currentUser.setEmail(email);
            activity.currentUser.setProvider("Facebook");
            activity.currentUser.setSocialStatus(true);


            // The Facebook access token string is sent as the token for the facebook provider.
            sendLoginToServer(
                    name,
                    email,
                    fbId,
                    picture,
                    "facebook",
                    accessToken.getToken()
            );


        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


    /**
     * Posts the social profile as a multipart map to the server's omniauth callback through the
     * shared Retrofit client, then routes the user by the reply. The fbId parameter carries the
     * provider's user id for every provider, not only Facebook.
     */
    private void sendLoginToServer(String name, String email, String fbId, String picture, String provider, String token){
        AuthApiService service = RetrofitClient.getClient(FacebookSdk.getApplicationContext()).create(AuthApiService.class);
        Logger.clearLogAdapters();
        Logger.addLogAdapter(new AndroidLogAdapter());
        // picture URL sent as a multipart body
        RequestBody requestFile = RequestBody.create(String.valueOf(picture), MediaType.get("multipart/form-data"));

        // String.valueOf turns a null picture into the text null, so the picture part is always
        // present. Each map key becomes a part name, and every value is a text body typed
        // multipart/form-data.
        Map<String, RequestBody> map = new HashMap<String, RequestBody>();
        map.put("name", createRequestBody(name));
        map.put("email", createRequestBody(email));
        map.put("token",createRequestBody(token));
        map.put("uid",createRequestBody(fbId));
        map.put("provider", createRequestBody(provider));
        map.put("picture", requestFile);

        Call<AuthResponse> call = service.postOmniauthCallback(map);

        call.enqueue(new Callback<AuthResponse>() {
            @Override
            public void onResponse(Call<AuthResponse> call, retrofit2.Response<AuthResponse> response) {
                // A body with success set to true is required. A missing body or success false
                // both show a generic failed Toast and leave the user on this screen.
                if (response.body() != null) {
                    if(response.body().isSuccess()) {

                        // A registered user gets the full session saved: token, email as username,
                        // id, name, gender and the isEmailTokenExist flag. The token, email and id
                        // also go into AuthActivity's static fields.
                        if(response.body().getUser().isAlready_registered()){
                            String token = response.body().getUser().getAuthentication_token();
                            // user_id is put as an int and then as a string in the same edit. The
                            // later put wins, so the stored value is the string.
                            getPrefs(LoginChoiceFragment.this)
                                    .edit()
                                    .putString("email_token", response.body().getUser().getAuthentication_token())
                                    .putString("username", response.body().getUser().getEmail())
                                    .putInt("user_id", response.body().getUser().getId())
                                    .putString("user_id", Integer.toString(response.body().getUser().getId()))
                                    .putString("name", response.body().getUser().getName())
                                    .putString("gender", response.body().getUser().getGender())
                                    .putBoolean("isEmailTokenExist", true)
                                    .apply();

                            AuthActivity.currentUserId = response.body().getUser().getId();
                            AuthActivity.authToken = token;
                            AuthActivity.currentUsername = response.body().getUser().getEmail();

                            // go to home;
                            if(!response.body().getUser().isDeletionProcess()) {
                                // An account in the deletion process goes to DeletionActivity
                                // instead of home. frgToLoad 127 is passed to HomeActivity
                                // unchanged.
                                Intent gotoHome = new Intent(LoginChoiceFragment.this.requireContext(), HomeActivity.class).putExtra("frgToLoad", 127);
                                LoginChoiceFragment.this.startActivity(gotoHome);
                            } else {
                                Intent deletionActivity = new Intent(LoginChoiceFragment.this.requireContext(), DeletionActivity.class);
                                LoginChoiceFragment.this.startActivity(deletionActivity);
                            }
                            // The host activity is finished in both cases, which removes the login
                            // screen from the back stack.
                            LoginChoiceFragment.this.requireActivity().finish();

                        } else {
                            // A new user saves only the token, username, id and flag, without name
                            // or gender, and continues to InitialActivity.
                            String token = response.body().getUser().getAuthentication_token();
                            getPrefs(LoginChoiceFragment.this)
                                    .edit()
                                    .putString("email_token", token)
                                    .putString("username", response.body().getUser().getEmail())
                                    .putInt("user_id", response.body().getUser().getId())
                                    .putString("user_id", Integer.toString(response.body().getUser().getId()))
                                    .putBoolean("isEmailTokenExist", true)
                                    .apply();

                            AuthActivity.authToken = token;
                            AuthActivity.currentUsername = response.body().getUser().getEmail();
                            AuthActivity.currentUserId = response.body().getUser().getId();

                            Intent gotoInitial = new Intent(LoginChoiceFragment.this.getActivity(), InitialActivity.class);
                            LoginChoiceFragment.this.startActivity(gotoInitial);
                            LoginChoiceFragment.this.requireActivity().finish();
                        }

                    } else {
                        MyApp.Companion.getInstance().showToast("failed", false);
                    }
                } else {
                    MyApp.Companion.getInstance().showToast("failed", false);
                }
            }

            @Override
            public void onFailure(Call<AuthResponse> call, Throwable t) {
                // Covers network and conversion failures: the error is logged and a Toast is
                // shown.
                Logger.e(t, "login", "Server Error!");
                MyApp.Companion.getInstance().showToast("Server Error!", false);
            }
        });
    }

    /**
     * A null string here throws, so every value the login paths pass in must be non-null.
     */
    public RequestBody createRequestBody(@NonNull String s) {
        return RequestBody.create(s, MediaType.get("multipart/form-data"));
    }


    /**
     * Swaps the container's fragment with an enter animation and no exit animation, adds the
     * change to the back stack and commits even after state is saved. Nothing happens when the
     * fragment has no activity.
     */
    public void replaceFragment(int anim, Fragment fragment) {

        if (getActivity() != null) {
            transaction = getActivity().getSupportFragmentManager().beginTransaction();
            transaction.setCustomAnimations(anim, 0);
            transaction.remove(LoginChoiceFragment.newInstance());
            transaction.replace(R.id.container, fragment);
            transaction.addToBackStack(null);
            transaction.commitAllowingStateLoss();
        }
    }


    @Override
    public void onDestroy() {
        // Both trackers are stopped when the fragment is destroyed.
        accessTokenTracker.stopTracking();
        profileTracker.stopTracking();
        super.onDestroy();
    }

    @Override
    public void onPause() {
        // Token tracking pauses here and restarts in onResume, so the fb token writes to
        // preferences happen only while the fragment is resumed.
        accessTokenTracker.stopTracking();
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        accessTokenTracker.startTracking();
    }

}
