/*
 * Shows the user's payment cards in a RecyclerView: each row has a number, a name and a primary
 * marker, plus remove and set-primary buttons that appear only on non-primary rows. A button click
 * sends a Retrofit request, and the outcome goes to RemoveCardCallback or SetPrimaryCallback. On
 * success those callbacks change the shared cards list and notify the adapter. The list is the one
 * passed to the constructor, so the caller and the callbacks see every change made here.
 */
package com.soltelin.gaffl.settings.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.FacebookSdk;
import com.soltelin.gaffl.R;
import com.soltelin.gaffl.authentication.view.AuthActivity;
import com.soltelin.gaffl.rest.RetrofitClient;
import com.soltelin.gaffl.settings.SettingsApi;
import com.soltelin.gaffl.settings.pojo.CardResponse;
import com.soltelin.gaffl.settings.pojo.PaymentCard;
import com.soltelin.gaffl.tools.BooleanCallback;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PaymentCardAdapter extends RecyclerView.Adapter<PaymentCardAdapter.CardViewHolder> {
    /**
     * Package-private so RemoveCardCallback can look up a card's current index directly.
     */
    ArrayList<PaymentCard> cards;

    public PaymentCardAdapter(ArrayList<PaymentCard> cardList) {
        this.cards = cardList;
    }

    public class CardViewHolder extends RecyclerView.ViewHolder {
        public TextView cardInfo;
        public Button removeButton;
        public Button setPrimaryButton;

        public CardViewHolder(@NonNull View itemView) {
            super(itemView);
            this.cardInfo = itemView.findViewById(R.id.card_info);
            this.removeButton = itemView.findViewById(R.id.remove_card);
            this.setPrimaryButton = itemView.findViewById(R.id.set_primary_card);
        }
    }

    /**
     * A static entry point that lets callbacks in this package reach the private markPrimary.
     */
    static void setPrimaryCard(PaymentCardAdapter adapter, Integer position, Integer cardId) {
        adapter.markPrimary(position, cardId);
    }

    public int getItemCount() {
        return this.cards.size();
    }

    /**
     * Appends the card to the end of the list and makes it the only primary card.
     */
    public void addCard(Integer position, PaymentCard newCard) {
        this.cards.add(newCard);
        notifyItemInserted(position.intValue());
        markPrimary(position, newCard.getCardId());
        notifyItemRangeChanged(position.intValue(), this.cards.size());
        notifyDataSetChanged();
    }

    /**
     * Hiding both buttons on the primary row means the primary card can be neither removed nor set
     * again from the list. Example: pos 0 with primary card "Visa" shows "1. Visa (Primary)".
     */
    public void bindCard(CardViewHolder holder, int pos) {
        PaymentCard c = this.cards.get(pos);
        boolean primary = c.getIsPrimary();
        if (primary) {
            holder.setPrimaryButton.setVisibility(View.GONE);
            holder.removeButton.setVisibility(View.GONE);
        } else {
            holder.setPrimaryButton.setVisibility(View.VISIBLE);
            holder.removeButton.setVisibility(View.VISIBLE);
        }
        String header = (pos + 1) + "." + " " + c.getCardName() + (primary ? " (Primary)" : "");
        holder.cardInfo.setText(header);

        // The set-primary listener keeps the pos from bind time; it stays correct only because
        // removals rebind the rows that follow. Removal keeps the card, not its pos.
        holder.removeButton.setOnClickListener(v -> onRemoveClicked(c, pos, v));
        holder.setPrimaryButton.setOnClickListener(v -> onSetPrimaryClicked(primary, c, pos, v));
    }

    private void onRemoveClicked(PaymentCard c, int pos, View v) {
        this.removeCard(c.getCardId(), new RemoveCardCallback(this, c));
    }

    /**
     * The primary flag is captured at bind time; it is re-read on each rebind after markPrimary
     * and notifyDataSetChanged.
     */
    private void onSetPrimaryClicked(Boolean primary, PaymentCard c, int pos, View v) {
        if (!primary) {
            this.setPrimaryOnServer(c.getCardId(), new SetPrimaryCallback(this, pos, c));
        }
    }



    public CardViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.card_manage_layout, parent, false);
        return new CardViewHolder(view);
    }

    public void onBindViewHolder(@NonNull CardViewHolder holder, int position) {
        this.bindCard(holder, position);
    }

    /**
     * Clears every flag and then sets the flag on each card whose id equals cardId. With ids [4,
     * 7, 9] and cardId 7, only the second card ends up primary; with no match, none does.
     */
    private void markPrimary(Integer position, Integer cardId) {
        for (int i = 0; i < this.cards.size(); i++) {
            this.cards.get(i).setIsPrimary(false);
            if (cardId.equals(this.cards.get(i).getCardId())) {
                this.cards.get(i).setIsPrimary(true);
            }
        }
    }

    /**
     * Only a non-null body whose success flag is set counts as success. HTTP errors, which have a
     * null body, and network failures report false.
     */
    private void removeCard(int cardId, BooleanCallback callback) {
        SettingsApi retrofitApi = RetrofitClient.getClient(FacebookSdk.getApplicationContext()).create(SettingsApi.class);
        retrofitApi.deletePaymentMethod(cardId, AuthActivity.currentUsername, AuthActivity.authToken).enqueue(new Callback() {
            public void onResponse(Call call, Response response) {
                if (response.body() != null && ((CardResponse) response.body()).getSuccess()) {
                    callback.onChanged(true);
                } else {
                    callback.onChanged(false);
                }
            }

            public void onFailure(Call call, Throwable t) {
                callback.onChanged(false);
            }
        });
    }

    /**
     * As for removal, only a body whose success flag is set counts as success.
     */
    private void setPrimaryOnServer(int cardId, BooleanCallback callback) {
        SettingsApi retrofitApi = RetrofitClient.getClient(FacebookSdk.getApplicationContext()).create(SettingsApi.class);
        retrofitApi.setPrimaryPaymentMethod(cardId, AuthActivity.currentUsername, AuthActivity.authToken).enqueue(new Callback() {
            public void onFailure(@NonNull Call call, @NonNull Throwable t) {
                callback.onChanged(false);
            }

            public void onResponse(@NonNull Call call, @NonNull Response response) {
                callback.onChanged(response.body() != null && ((CardResponse) response.body()).getSuccess());
            }
        });
    }

    /**
     * Removing shifts later cards down by one, so the range change rebinds the following rows;
     * their "n." labels and captured positions update.
     */
    public void removeCardAt(int position) {
        this.cards.remove(position);
        notifyItemRemoved(position);
        notifyItemRangeChanged(position, this.cards.size());
    }
}
