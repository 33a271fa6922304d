/*
 * Handles the server's reply to a set-primary request. On success it re-flags the cards by id and
 * rebinds every row, because the old and new primary rows both change their buttons and
 * "(Primary)" label. On failure it only shows a toast and leaves the list unchanged.
 */
package com.soltelin.gaffl.settings.adapter;

import android.widget.Toast;

import com.facebook.FacebookSdk;
import com.soltelin.gaffl.settings.pojo.PaymentCard;
import com.soltelin.gaffl.tools.BooleanCallback;

import es.dmoral.toasty.Toasty;

class SetPrimaryCallback implements BooleanCallback {
    final PaymentCardAdapter adapter;
    final int position;
    final PaymentCard card;
    SetPrimaryCallback(PaymentCardAdapter adapter, int position, PaymentCard card) {
        this.adapter = adapter;
        this.position = position;
        this.card = card;
    }

    @Override
    public void onChanged(boolean success) {
        if (success) {
            PaymentCardAdapter.setPrimaryCard(adapter, position, card.getCardId());
            adapter.notifyDataSetChanged();
            Toasty.success(FacebookSdk.getApplicationContext(), "Card successfully set as primary.", Toast.LENGTH_SHORT).show();
        } else {
            Toasty.info(FacebookSdk.getApplicationContext(), "Failed to set card as primary.", Toast.LENGTH_SHORT).show();
        }
    }
}
