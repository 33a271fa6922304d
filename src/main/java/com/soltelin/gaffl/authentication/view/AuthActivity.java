package com.soltelin.gaffl.authentication.view;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.view.Window;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.soltelin.gaffl.R;
import com.soltelin.gaffl.authentication.helper.AuthLinkHandler;
import com.soltelin.gaffl.home.view.HomeActivity;
import com.soltelin.gaffl.tools.PrefsHelper;

/**
 * Launcher. A signed-in user (prefs isEmailTokenExist) has the session statics set from prefs and
 * goes on to HomeActivity, with the link that opened the app; otherwise the fragment that
 * frgToLoad names is shown in R.id.container: 124 the picture upload (change avatar), 126 the
 * login again, else the onboarding slider.
 */
public class AuthActivity extends AppCompatActivity {
    /** E-mail and token of the signed-in user, sent as X-User-Email and X-User-Token. */
    public static String currentUsername;
    public static String authToken;
    public static int currentUserId;
    public static double latitude;
    public static double longitude;

    /** What the sign-up steps and the social sign-ins collect before registration. */
    public final SignupData currentUser = new SignupData();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        int frgToLoad = getIntent().getIntExtra("frgToLoad", 0);
        SharedPreferences prefs = PrefsHelper.getAppPreferences();
        if (prefs.getBoolean("isEmailTokenExist", false)) {
            restoreSession(prefs);
            if (frgToLoad != 124) {
                startActivity(new Intent(this, HomeActivity.class).putExtra("frgToLoad", 127).setData(getIntent().getData()));
                finish();
                return;
            }
        }
        setContentView(R.layout.activity_auth);
        applyImmersiveMode(getWindow());
        if (savedInstanceState == null) {
            Fragment fragment;
            if (frgToLoad == 124) {
                fragment = PictureUploadFragment.newInstance();
            } else if (frgToLoad == 126) {
                fragment = LoginChoiceFragment.newInstance();
            } else {
                fragment = OnboardingFragment.Companion.newInstance();
            }
            getSupportFragmentManager().beginTransaction().replace(R.id.container, fragment).commit();
            // An account e-mail's link (confirm e-mail, reset password) opens its screen.
            AuthLinkHandler.open(this, getIntent().getData());
        }
    }

    /** The signed-in user's session statics, from the prefs the login leaves. */
    public static void restoreSession(SharedPreferences prefs) {
        currentUsername = prefs.getString("username", null);
        authToken = prefs.getString("email_token", null);
        currentUserId = Integer.parseInt(prefs.getString("user_id", "0"));
    }

    /** Full screen: hides the status and navigation bars until the user swipes them in. */
    public void applyImmersiveMode(Window window) {
        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_FULLSCREEN);
    }

    public static class SignupData {
        private String firstName;
        private String lastName;
        private String email;
        private String password;
        private String age;
        private String gender;
        private String fileUri;
        private String uid;
        private String provider;
        private boolean socialStatus;
        private String token;

        public String getFirstName() { return firstName; }
        public void setFirstName(String firstName) { this.firstName = firstName; }
        public String getLastName() { return lastName; }
        public void setLastName(String lastName) { this.lastName = lastName; }
        public String getEmail() { return email; }
        public void setEmail(String email) { this.email = email; }
        public String getPassword() { return password; }
        public void setPassword(String password) { this.password = password; }
        public String getAge() { return age; }
        public void setAge(String age) { this.age = age; }
        public String getGender() { return gender; }
        public void setGender(String gender) { this.gender = gender; }
        public String getFileUri() { return fileUri; }
        public void setFileUri(String fileUri) { this.fileUri = fileUri; }
        public String getUid() { return uid; }
        public void setUid(String uid) { this.uid = uid; }
        public String getProvider() { return provider; }
        public void setProvider(String provider) { this.provider = provider; }
        public boolean isSocialStatus() { return socialStatus; }
        public void setSocialStatus(boolean socialStatus) { this.socialStatus = socialStatus; }
        public String getToken() { return token; }
        public void setToken(String token) { this.token = token; }
    }
}
