package com.soltelin.gaffl.settings.adapter;

import android.widget.Toast;

import com.facebook.FacebookSdk;
import com.soltelin.gaffl.tools.BooleanCallback;

import es.dmoral.toasty.Toasty;

/**
 * The row is dropped only after the server confirms. It uses the position stored at bind time. On
 * failure the list is left unchanged.
 */
class RemoveCardCallback implements BooleanCallback {
    final PaymentCardAdapter adapter;
    final int position;
    RemoveCardCallback(PaymentCardAdapter adapter, int position) { this.adapter = adapter; this.position = position; }

    @Override
    public void onChanged(boolean success) {
        if (success) {
            Toasty.success(FacebookSdk.getApplicationContext(), "Card removed Successfully.", Toast.LENGTH_SHORT).show();
            adapter.removeCardAt(position);
        } else {
            Toasty.info(FacebookSdk.getApplicationContext(), "Failed to remove the Card.", Toast.LENGTH_SHORT).show();
        }
    }
}
