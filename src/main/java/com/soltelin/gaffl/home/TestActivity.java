/*
 * Activity whose only work is setting the activity_test layout as its content when it is created.
 */
package com.soltelin.gaffl.home;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.soltelin.gaffl.R;

public class TestActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_test);
    }
}
