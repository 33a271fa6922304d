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
import android.text.SpannableString;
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
import com.android.volley.i;
import com.android.volley.toolbox.o;
import com.example.kloadingspin.KLoadingSpin;
import com.facebook.A;
import com.facebook.FacebookException;
import com.facebook.G;
import com.facebook.GraphResponse;
import com.facebook.J;
import com.facebook.h;
import com.facebook.login.B;
import com.facebook.y;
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
import com.jk.simple.idp.IdpType;
import com.orhanobut.logger.f;

import java.io.IOException;
import java.util.Arrays;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.logging.HttpLoggingInterceptor;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.d;
import retrofit2.x;

public class LoginChoiceFragment extends Fragment {
    private AuthActivity activity;
    private androidx.fragment.app.O transaction;
    private SharedPreferences prefs;
    private h accessTokenTracker;
    private J profileTracker;
    private String currentFbToken;
    private com.facebook.m callbackManager;
    private com.facebook.a accessToken;
    private TextView termsText;


    // volley
    private i requestQueue;
    private com.android.volley.toolbox.n tokenRequest;
    private final String tokenInfoUrl = "https://www.googleapis.com/oauth2/v3/tokeninfo?id_token=";


    // for linkedin
    private Dialog webDialog;
    private Context context;

    private KLoadingSpin loadingSpinner;

    String fullName;
    String email;
    String pictureUrl;
    String linkedinId;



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
        context = y.l();
        callbackManager = com.facebook.m.a.a();
        prefs = PrefsHelper.getAppPreferences();


        // to track if token changed or not
        accessTokenTracker =  new h() {
            @Override
            protected void c(com.facebook.a oldAccessToken, com.facebook.a currentAccessToken) {
                if(oldAccessToken != null){
                    String oldToken = oldAccessToken.p();
                    System.out.println("old fb token stored");
                    prefs.edit().putString("fb_o_token", oldToken).apply();
                }
                if(currentAccessToken != null){
                    currentFbToken = currentAccessToken.p();
                    System.out.println("current fb token stored");
                    prefs.edit().putString("fb_c_token", currentFbToken).apply();
                }



            }
        };

        accessToken = com.facebook.a.g();
        f.c("fb access token is available from before");


        // tracks facebook profile changes
        profileTracker =  new J() {
            @Override
            protected void b(G oldProfile, G currentProfile) {

            }
        };

    }
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_login_choice, container, false);
        loadingSpinner = v.findViewById(R.id.progress_bar);



        if(getActivity() != null){
            activity = (AuthActivity) getActivity();
            activity.applyImmersiveMode(getActivity().getWindow());
        }

        Button clickButton = (Button) v.findViewById(R.id.login_email_button);

        ImageButton closeButton = (ImageButton) v.findViewById(R.id.close_button_login_choice);
        termsText = (TextView) v.findViewById(R.id.terms);

        // apply terms & condition texts
        setupTermsText();


        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

        closeButton.setOnClickListener( (clickedView) -> {
            replaceFragment(R.anim.exit_left_to_right, new OnboardingFragment());
        });




        clickButton.setOnClickListener( (view) -> {
            replaceFragment(R.anim.enter_right_to_left,new LoginFragment());
        } );


        /**  Google sign in  */
        IdpType requestIdpType = IdpType.GOOGLE;
        com.jk.simple.d.g(requestIdpType, getString(R.string.server_client_id));

        Button googleLoginButton = (Button) v.findViewById(R.id.login_google_button);
        googleLoginButton.setOnClickListener((vv) -> {
            loadingSpinner.a(50, 10);
            loadingSpinner.d();
            loadingSpinner.setIsVisible(true);
            com.jk.simple.d.d(getActivity(), IdpType.GOOGLE, this::onGoogleLoginResult);
        });



        // for fb login
        Button fbLoginButton = (Button) v.findViewById(R.id.login_facebook_button);
        fbLoginButton.setOnClickListener((vv) -> {
            loginFacebook();
        });

        // for linkedin login
        Button liButton = (Button) v.findViewById(R.id.login_linkedin_button);
        liButton.setOnClickListener((vv) -> {
            loadingSpinner.a(50, 10);
            loadingSpinner.d();
            loadingSpinner.setIsVisible(true);
            startLinkedinLogin(v, getContext());

        });


        return v;
    }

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

        spannableString.setSpan(termsClick, 36, 41, 33);
        spannableString.setSpan(privacyClick, 46, 60, 33);


        termsText.setText(spannableString);
        termsText.setMovementMethod(LinkMovementMethod.getInstance());
    }



    private void openLinkedinWebView() {
        webDialog = new Dialog(getActivity());
        webDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        webDialog.setContentView(R.layout.webview_layout);
        webDialog.setCancelable(true);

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
                if (authorizationUrl.startsWith("https://www.tripmates.example/users/auth/linkedin/callback")) {
                    Log.i("Authorize", "");
                    Uri uri = Uri.parse(authorizationUrl);

                    //Validate the Returns State value.
                    String stateToken = uri.getQueryParameter("state");
                    if (stateToken==null || !stateToken.equals("E3ZYKC1T6H2yP4z")) {
                        Log.e("Authorize", "State token doesn't match");
                        return true;
                    }

                    //If the user doesn't allow authorization to your application, the authorizationToken Will be null.
                    String authorizationToken = uri.getQueryParameter("code");
                    if (authorizationToken== null) {
                        Log.i("Authorize", "The user doesn't allow authorization.");
                        return true;
                    }
                    Log.i("Authorize", "Auth token received");

                    prefs.edit().putBoolean("isTokenLiExists", true).putString("li_auth_token", authorizationToken).apply();

                    //Generate URL for requesting Access Token
                    String accessTokenUrl = LinkedinAuthConfig.buildAccessTokenUrl(authorizationToken);
                    //We make the request in a AsyncTask
                    new AccessTokenTask().execute(accessTokenUrl);


                } else {
                    //Default behaviour
                    Log.i("Authorize","Redirecting to: "+authorizationUrl);
                    webView.loadUrl(authorizationUrl);
                }



                return true;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                loadingSpinner.e();
            }
        };

        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(webViewClient);

        webDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                loadingSpinner.e();
            }
        });

        String authUrl = LinkedinAuthConfig.buildAuthorizationUrl();
        Log.i("Authorize", "Loading Auth Url: " + authUrl);
        webView.loadUrl(authUrl);
        webDialog.show();

        webDialog.getWindow().setAttributes(params);

    }




    public class AccessTokenTask extends AsyncTask<String, Void, Boolean> {
        @Override
        protected Boolean doInBackground(String... urls) {
            if (urls.length > 0) {
                String url = urls[0];
                okhttp3.x client = new okhttp3.x();
                okhttp3.y request = new okhttp3.y.a().p(url).b();
                try {
                    okhttp3.A response = client.a(request).g();
                    if (response.N1()) {
                        JSONObject jsonObject = new JSONObject(response.a().m());
                        //Calculate the exact moment when the token will expire
                        int expiresIn = 0; //Seconds
                        if (jsonObject.has("expires_in")) {
                            expiresIn = jsonObject.getInt("expires_in");
                        }
                        String accessToken = null;
                        if (jsonObject.has("access_token")) {
                            accessToken = jsonObject.getString("access_token");
                        }

                        Log.e("Tokenm", accessToken != null ? "access token received" : "no access token");

                        prefs.edit().putString("li_access_token", accessToken).apply();

                        if (expiresIn > 0 && accessToken != null) {
                            Log.i("Authorize", "Access token received. It will expires in " + expiresIn + " secs");
                            Calendar calendar = Calendar.getInstance();
                            calendar.add(Calendar.SECOND, expiresIn);
                            long expireDate = calendar.getTimeInMillis();

                            SharedPreferences.Editor editor = getContext2(LoginChoiceFragment.this).getSharedPreferences("user_info", Context.MODE_PRIVATE).edit();
                            editor.putLong("expires",expireDate);
                            editor.putString("accessToken", accessToken);
                            editor.apply();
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
            return false;
        }

        @Override
        protected void onPostExecute(Boolean status) {
            loadingSpinner.e();
            if(status) {
                webDialog.dismiss();
                fetchLinkedinUser();
            }
        }

        @Override
        protected void onPreExecute() {
            loadingSpinner.a(50, 10);
            loadingSpinner.d();
            loadingSpinner.setIsVisible(true);
        }
    }


    private void startLinkedinLogin(View v, Context context) {
        if(prefs.getBoolean("isTokenLiExists", false)) {
            fetchLinkedinUser();
        } else {
            openLinkedinWebView();
        }
    }



    public void fetchLinkedinUser(){
        Gson gson2 = new GsonBuilder()
                .setLenient()
                .create();
        HttpLoggingInterceptor logging = new HttpLoggingInterceptor();
        logging.e(HttpLoggingInterceptor.Level.BODY);

        okhttp3.x.a httpClient = new okhttp3.x.a();
        httpClient.a(logging);

        okhttp3.x client = new okhttp3.x();
        client.A().e(300, TimeUnit.SECONDS).T(300, TimeUnit.SECONDS).L(300, TimeUnit.SECONDS).c();

        retrofit2.y retrofit = new retrofit2.y.b()
                .b("https://api.linkedin.com/")
                .a(retrofit2.converter.gson.a.f(gson2))
                .f(httpClient.c())
                .d();

        AuthApiService service2 = retrofit.b(AuthApiService.class);


        String mainToken = prefs.getString("li_access_token", "default");
        f.c("Main token loaded");


        // user fetch
        retrofit2.b<LinkedinUser> userCall = service2.getLinkedinUser(mainToken);
        Log.wtf("URL Called", userCall.h().k() + "");
        userCall.R0(new d<LinkedinUser>() {
            @Override
            public void onResponse(@NonNull retrofit2.b<LinkedinUser> call, @NonNull x<LinkedinUser> headRes) {
                if(headRes.a() != null) {
                    LinkedinUser user = headRes.a();
                    fullName = user.getLastName().getLocalized().getEn_US() + " " + user.getLastName().getLocalized().getEn_US();
                    linkedinId = user.getId();

                    System.out.println("user ran linkedin: " + fullName);
                    fetchLinkedinPicture();

                } else {
                    Toast.makeText(getContext2(LoginChoiceFragment.this), "No Response found! " + headRes.a(), Toast.LENGTH_SHORT).show();

                }
            }

            @Override
            public void onFailure(@NonNull retrofit2.b<LinkedinUser> call, @NonNull Throwable t) {
                Log.d("Error linkedin user", t.toString());
                Toast.makeText(getContext2(LoginChoiceFragment.this), "error linkedin User!", Toast.LENGTH_SHORT).show();

            }

        });





    }

    public void fetchLinkedinPicture(){

        Gson gson2 = new GsonBuilder()
                .setLenient()
                .create();
        HttpLoggingInterceptor logging = new HttpLoggingInterceptor();
        logging.e(HttpLoggingInterceptor.Level.BODY);

        okhttp3.x.a httpClient = new okhttp3.x.a();
        httpClient.a(logging);

        retrofit2.y retrofit = new retrofit2.y.b()
                .b("https://api.linkedin.com/")
                .a(retrofit2.converter.gson.a.f(gson2))
                .f(httpClient.c())
                .d();

        AuthApiService service2 = retrofit.b(AuthApiService.class);


        String bearer = "Bearer " + prefs.getString("li_access_token", "default");
        if(bearer.length() > 5) {
            // picture Fetch;
            retrofit2.b<LinkedinPic> userCall2 = service2.getLinkedinPicture(bearer, "(id,profilePicture(displayImage~:playableStreams))");

            Log.wtf("URL Called", userCall2.h().k() + "");
            userCall2.R0(new d<LinkedinPic>() {
                @Override
                public void onResponse(@NonNull retrofit2.b<LinkedinPic> call, @NonNull x<LinkedinPic> headRes) {
                    if (headRes.a() != null) {
                        if (headRes.a().getProfilePicture() != null) {
                            pictureUrl = headRes.a().getProfilePicture().getDisplayImageSee().getElements().get(3).getIdentifiers().get(0).getIdentifier();
                        } else {
                            pictureUrl = null;
                        }

                        System.out.println("ran perfectly\n " + new Gson().toJson(headRes.a()) + "\n" + pictureUrl );

                        fetchLinkedinEmail();

                    } else {
                        Toast.makeText(getContext2(LoginChoiceFragment.this), "No Response found! " + headRes.a(), Toast.LENGTH_SHORT).show();

                    }


                }

                @Override
                public void onFailure(@NonNull retrofit2.b<LinkedinPic> call, @NonNull Throwable t) {
                    Log.d("Error Linkedin Pic", t.toString());
                    Toast.makeText(getContext2(LoginChoiceFragment.this), "Error linkedin Pic!", Toast.LENGTH_SHORT).show();

                }

            });
        }
    }

    public void fetchLinkedinEmail(){

        Gson gson2 = new GsonBuilder()
                .setLenient()
                .create();
        HttpLoggingInterceptor logging = new HttpLoggingInterceptor();
        logging.e(HttpLoggingInterceptor.Level.BODY);

        okhttp3.x.a httpClient = new okhttp3.x.a();
        httpClient.a(logging);

        retrofit2.y retrofit = new retrofit2.y.b()
                .b("https://api.linkedin.com/")
                .a(retrofit2.converter.gson.a.f(gson2))
                .f(httpClient.c())
                .d();

        AuthApiService service2 = retrofit.b(AuthApiService.class);


        String bearer = "Bearer " + prefs.getString("li_access_token", "default");

        if(bearer.length() > 5){


            // email fetch
            retrofit2.b<LinkedinEmail> userCall3 = service2.getLinkedinEmail(bearer, "members", "(elements*(handle~))");
            Log.wtf("URL Called", userCall3.h().k() + "");
            userCall3.R0(new d<LinkedinEmail>() {
                @Override
                public void onResponse(@NonNull retrofit2.b<LinkedinEmail> call, @NonNull x<LinkedinEmail> headRes) {
                    if(headRes.a() != null){
                        email = headRes.a().getElements().get(0).getHandleEmail().getEmailAddress();
                        System.out.println("email is" + email);

                        System.out.println("ran perfectly\n " + new Gson().toJson(headRes.a()) + "\n" + email);
                        loadingSpinner.e();

                        if(fullName != null && email != null && linkedinId != null){
                            getActivityRef(LoginChoiceFragment.this).currentUser.setFirstName(fullName);
                            getActivityRef(LoginChoiceFragment.this).currentUser.setUid(email);
                            getActivityRef(LoginChoiceFragment.this).currentUser.setEmail(email);
                            getActivityRef(LoginChoiceFragment.this).currentUser.setProvider("Linkedin");
                            getActivityRef(LoginChoiceFragment.this).currentUser.setSocialStatus(true);
                            if(pictureUrl !=null)
                                getActivityRef(LoginChoiceFragment.this).currentUser.setFileUri(pictureUrl);

                            sendLinkedinLogin(LoginChoiceFragment.this, fullName, email, linkedinId, pictureUrl, "linkedin", bearer);

                        }


                    }
                    else {
                        loadingSpinner.e();
                        Toast.makeText(getContext2(LoginChoiceFragment.this), "No Response found! " + headRes.a(), Toast.LENGTH_SHORT).show();

                    }
                }

                @Override
                public void onFailure(@NonNull retrofit2.b<LinkedinEmail> call, @NonNull Throwable t) {
                    loadingSpinner.e();
                    Toast.makeText(getContext2(LoginChoiceFragment.this), "Error linkedin Email!", Toast.LENGTH_SHORT).show();

                }

            });
        }
    }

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

    private void showLoader(){
        loadingSpinner.a(50, 10);
        loadingSpinner.d();
        loadingSpinner.setIsVisible(true);
    }




    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        callbackManager.a(requestCode, resultCode, data);
        super.onActivityResult(requestCode, resultCode, data);


        //google login
        com.jk.simple.d.f(requestCode, resultCode, data);

    }


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }


    private void onGoogleLoginResult(com.jk.simple.a response){
        String responseLog = response.e()
                ? com.jk.simple.d.c().name() + " Logged in"
                : "FAIL" + " / " + response.a() + " / " + response.b();

        if(response.e()){
            fetchGoogleProfile();

        } else {
            // failed for some reason
            loadingSpinner.e();
            Toast.makeText(y.l(), "Something went wrong. try again later.", Toast.LENGTH_SHORT).show();
        }

    }


    private void fetchGoogleProfile(){
        requestQueue = o.a(y.l());

        tokenRequest =  new com.android.volley.toolbox.n(0, tokenInfoUrl+ com.jk.simple.d.b(),
                response -> {
                    onGoogleProfile((String) response);
                },
                error -> onVolleyError(error)
        );
        requestQueue.a(tokenRequest);
    }

    private static void onVolleyError(VolleyError error) {
        Log.i("login", "Error :" + error.toString() );
    }

    private void onGoogleProfile(String data){
        try {
            JSONObject tokenInfo = new JSONObject(data);
            String pictureURL = tokenInfo.getString("picture");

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






            activity.currentUser.setFirstName(tokenInfo.getString("name"));
            activity.currentUser.setUid(tokenInfo.getString("sub"));
            activity.currentUser.setFileUri(pictureURL);
            activity.currentUser.setEmail(tokenInfo.getString("email"));
            activity.currentUser.setProvider("google");
            activity.currentUser.setSocialStatus(true);
            activity.currentUser.setToken(com.jk.simple.d.b());

            loadingSpinner.e();

            sendLoginToServer(
                    tokenInfo.getString("name"),
                    tokenInfo.getString("email"),
                    tokenInfo.getString("sub"),
                    pictureURL,
                    "google",
                    com.jk.simple.d.b()
            );


        } catch (JSONException e) {
            e.printStackTrace();
        }

        Log.d("login", "Google token info handled");
    }

    public void loginFacebook() {
        com.facebook.login.y.i().v(callbackManager, new com.facebook.n<B>() {
            @Override
            public void onSuccess(B loginResult) {
                System.out.println("onSuccess");


                com.facebook.a accessToken = loginResult.a();
                System.out.println("onSuccess: token is: " + accessToken);


                if(accessToken != null){
                    accessToken.r();
                }

                requestFacebookProfile(accessToken);


            }

            @Override
            public void b() {
                System.out.println("onCancel");
            }

            @Override
            public void a(FacebookException exception) {
                System.out.println("onCancel");
                MyApp.Companion.getInstance().showMessage("Error: " + exception.toString(), true);

            }
        });
        com.facebook.login.y.i().o(this.requireActivity(), callbackManager, Arrays.asList("email", "public_profile"));
    }

    public void requestFacebookProfile(com.facebook.a accessToken) {
        A request = A.B(accessToken, (object, response) -> {
            onFacebookProfile(accessToken, object, response);
        });
        Bundle parameters = new Bundle();
        parameters.putString("fields", "id,name,email,picture.width(200)");
        request.H(parameters);
        request.l();
    }

    private void onFacebookProfile(com.facebook.a accessToken, JSONObject object, GraphResponse response) {
        try {
            String userId = com.facebook.a.g().q();

            System.out.println("this is user id: " + userId);
            System.out.println(response.toString());


            // Get facebook data from login
            Gson g = new Gson();
            FbUserModel person = g.fromJson(object.toString(), FbUserModel.class);

            String name = object.getString("name");
            String email = object.getString("email");
            String fbId = object.getString("id");
            String picture = "http://graph.facebook.com/v13.0/"+fbId+"/picture";


            activity.currentUser.setFirstName(name);
            activity.currentUser.setUid(fbId);
            activity.currentUser.setFileUri(picture);
            activity.currentUser.setEmail(email);
            activity.currentUser.setProvider("Facebook");
            activity.currentUser.setSocialStatus(true);


            sendLoginToServer(
                    name,
                    email,
                    fbId,
                    picture,
                    "facebook",
                    accessToken.p()
            );


        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


    private void sendLoginToServer(String name, String email, String fbId, String picture, String provider, String token){
        AuthApiService service = RetrofitClient.getClient(y.l()).b(AuthApiService.class);
        f.a(new com.orhanobut.logger.a());
        // picture URL sent as a multipart body
        okhttp3.z requestFile = okhttp3.z.d(String.valueOf(picture), okhttp3.v.g("multipart/form-data"));

        Map<String, okhttp3.z> map = new HashMap<String, okhttp3.z>();
        map.put("name", createRequestBody(name));
        map.put("email", createRequestBody(email));
        map.put("token",createRequestBody(token));
        map.put("uid",createRequestBody(fbId));
        map.put("provider", createRequestBody(provider));
        map.put("picture", requestFile);

        retrofit2.b<AuthResponse> call = service.postOmniauthCallback(map);

        call.R0(new retrofit2.d<AuthResponse>() {
            @Override
            public void onResponse(retrofit2.b<AuthResponse> call, retrofit2.x<AuthResponse> response) {
                if (response.a() != null) {
                    if(response.a().isSuccess()) {

                        if(response.a().getUser().isAlready_registered()){
                            String token = response.a().getUser().getAuthentication_token();
                            getPrefs(LoginChoiceFragment.this)
                                    .edit()
                                    .putString("email_token", response.a().getUser().getAuthentication_token())
                                    .putString("username", response.a().getUser().getEmail())
                                    .putInt("user_id", response.a().getUser().getId())
                                    .putString("user_id", Integer.toString(response.a().getUser().getId()))
                                    .putString("name", response.a().getUser().getName())
                                    .putString("gender", response.a().getUser().getGender())
                                    .putBoolean("isEmailTokenExist", true)
                                    .apply();

                            AuthActivity.currentUserId = response.a().getUser().getId();
                            AuthActivity.authToken = token;
                            AuthActivity.currentUsername = response.a().getUser().getEmail();

                            // go to home;
                            if(!response.a().getUser().isDeletionProcess()) {
                                Intent gotoHome = new Intent(LoginChoiceFragment.this.requireContext(), HomeActivity.class).putExtra("frgToLoad", 127);
                                LoginChoiceFragment.this.startActivity(gotoHome);
                            } else {
                                Intent deletionActivity = new Intent(LoginChoiceFragment.this.requireContext(), DeletionActivity.class);
                                LoginChoiceFragment.this.startActivity(deletionActivity);
                            }
                            LoginChoiceFragment.this.requireActivity().finish();

                        } else {
                            String token = response.a().getUser().getAuthentication_token();
                            getPrefs(LoginChoiceFragment.this)
                                    .edit()
                                    .putString("email_token", token)
                                    .putString("username", response.a().getUser().getEmail())
                                    .putInt("user_id", response.a().getUser().getId())
                                    .putString("user_id", Integer.toString(response.a().getUser().getId()))
                                    .putBoolean("isEmailTokenExist", true)
                                    .apply();

                            AuthActivity.authToken = token;
                            AuthActivity.currentUsername = response.a().getUser().getEmail();
                            AuthActivity.currentUserId = response.a().getUser().getId();

                            Intent gotoInitial = new Intent(LoginChoiceFragment.this.getActivity(), InitialActivity.class);
                            LoginChoiceFragment.this.startActivity(gotoInitial);
                            LoginChoiceFragment.this.requireActivity().finish();
                        }

                    } else {
                        MyApp.Companion.getInstance().showMessage("failed", false);
                    }
                }
            }

            @Override
            public void onFailure(retrofit2.b<AuthResponse> call, Throwable t) {
                f.b(t, "login", "Server Error!");
            }
        });
    }

    public okhttp3.z createRequestBody(@NonNull String s) {
        return okhttp3.z.e(okhttp3.v.g("multipart/form-data"), s);
    }


    public void replaceFragment(int anim, Fragment fragment) {

        if (getActivity() != null) {
            transaction = getActivity().getSupportFragmentManager().q();
            transaction.x(anim, 0);
            transaction.s(LoginChoiceFragment.newInstance());
            transaction.t(R.id.container, fragment);
            transaction.h(null);
            transaction.k();
        }
    }


    @Override
    public void onDestroy() {
        accessTokenTracker.e();
        profileTracker.c();
        super.onDestroy();
    }

    @Override
    public void onPause() {
        accessTokenTracker.e();
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        accessTokenTracker.d();
    }

}
