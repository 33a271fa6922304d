package com.soltelin.gaffl.settings.adapter;

import android.widget.Toast;

import com.facebook.FacebookSdk;
import com.soltelin.gaffl.settings.pojo.PaymentCard;
import com.soltelin.gaffl.tools.BooleanCallback;

import es.dmoral.toasty.Toasty;

/**
 * The row is dropped only after the server confirms. It removes the card at its index in the list
 * at that time, so earlier removals do not shift it. On failure the list is left unchanged.
 */
class RemoveCardCallback implements BooleanCallback {
    final PaymentCardAdapter adapter;
    final PaymentCard card;
    RemoveCardCallback(PaymentCardAdapter adapter, PaymentCard card) { this.adapter = adapter; this.card = card; }

    @Override
    public void onChanged(boolean success) {
        if (success) {
            Toasty.success(FacebookSdk.getApplicationContext(), "Card removed Successfully.", Toast.LENGTH_SHORT).show();
            adapter.removeCardAt(adapter.cards.indexOf(card));
        } else {
            Toasty.info(FacebookSdk.getApplicationContext(), "Failed to remove the Card.", Toast.LENGTH_SHORT).show();
        }
    }
}
