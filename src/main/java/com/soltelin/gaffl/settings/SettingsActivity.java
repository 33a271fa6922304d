/*
 * Hosts the settings screens in settings_container and picks the first one from the intent's
 * "action" extra: email unsubscribe settings, email change, or the main settings list. When an
 * activity started from here returns RESULT_OK, this activity closes.
 */
package com.soltelin.gaffl.settings;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.soltelin.gaffl.R;

public class SettingsActivity extends AppCompatActivity {

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any other result code keeps the settings screen open.
        if(resultCode==RESULT_OK){
            Log.d("DIM", "onActivityResult: called");
            finish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settings);

        Intent intent=getIntent();
        String action=intent.getStringExtra("action");
        // Matching is case-insensitive. A non-null action that matches neither value adds no
        // fragment, so only a missing extra opens SettingsFragment.
        if(action!=null){
            if(action.equalsIgnoreCase("unsubscribe_email")){
                // commitNow adds the fragment synchronously, so it is in place before onCreate
                // returns.
                getSupportFragmentManager().beginTransaction()
                        .replace(R.id.settings_container,new EmailSettingsFragment())
                        .commitNow();
            }
            else if (action.equalsIgnoreCase("change_email")){
                getSupportFragmentManager().beginTransaction()
                        .replace(R.id.settings_container,new EmailChangeFragment())
                        .commitNow();
            }
        }
        else{
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.settings_container,new SettingsFragment())
                    .commitNow();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
