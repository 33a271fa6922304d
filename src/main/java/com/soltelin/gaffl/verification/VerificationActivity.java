/*
 * Hosts the verification flow. On creation it inflates a layout holding the fragment container and
 * puts an IntroFragment in it, passing along any notification id the activity was started with.
 */
package com.soltelin.gaffl.verification;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.soltelin.gaffl.R;

public final class VerificationActivity extends AppCompatActivity {

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // Results that were cancelled, or that come without a data intent, are dropped here and
        // never reach the superclass handling.
        if (resultCode != Activity.RESULT_CANCELED && intent != null) {
            super.onActivityResult(requestCode, resultCode, intent);
        }
    }

    @Override
    protected void onCreate(Bundle bundle) {
        Integer notificationId;
        super.onCreate(bundle);
        setContentView(R.layout.activity_verification);
        IntroFragment introFragment = new IntroFragment();
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            // When extras exist but lack "noti_id", getInt returns 0, so the fragment receives 0
            // rather than no id.
            notificationId = Integer.valueOf(extras.getInt("noti_id"));
        } else {
            notificationId = null;
        }
        Bundle args = new Bundle();
        if (notificationId != null) {
            args.putInt("noti_id", notificationId.intValue());
        }
        introFragment.setArguments(args);
        // commitNow runs the transaction before onCreate returns. The transaction is not added to
        // the back stack, so there is no entry to pop beneath IntroFragment.
        getSupportFragmentManager().beginTransaction().replace(R.id.container, introFragment).commitNow();
    }
}
