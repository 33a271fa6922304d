/*
 * Lists place autocomplete predictions in a RecyclerView, one row each inflated from
 * place_prediction_item with primary and secondary text. setPredictions replaces the whole list,
 * and a tapped row is passed to the registered listener.
 */
package com.soltelin.gaffl.places.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.soltelin.gaffl.R;
import com.google.android.libraries.places.api.model.AutocompletePrediction;

import java.util.ArrayList;
import java.util.List;

public class PredictionAdapter extends RecyclerView.Adapter<PredictionAdapter.PredictionViewHolder> {

    /**
     * Owned by the adapter: setPredictions copies into it rather than keeping the caller's list.
     */
    private final List<AutocompletePrediction> items = new ArrayList<>();
    private OnPredictionClickListener listener;

    public PredictionAdapter() {
    }

    public void setOnPredictionClickListener(OnPredictionClickListener listener) {
        this.listener = listener;
    }

    /**
     * Clears then copies, so the caller may change its list afterwards; passing null throws from
     * addAll. Every row is redrawn.
     */
    public void setPredictions(List<AutocompletePrediction> predictions) {
        items.clear();
        items.addAll(predictions);
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public PredictionViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View view = inflater.inflate(R.layout.place_prediction_item, parent, false);
        return new PredictionViewHolder(view);
    }

    /**
     * The listener is read at click time, so setting it after binding still works. Without a
     * listener the tap is ignored.
     */
    private void onPredictionClicked(AutocompletePrediction prediction, View v) {
        if (listener != null) listener.onPredictionClick(prediction);
    }

    @Override
    public void onBindViewHolder(@NonNull PredictionViewHolder holder, int position) {
        final AutocompletePrediction item = items.get(position);
        holder.bind(item);
        // Set on every bind because holders are recycled; the lambda captures this position's
        // prediction.
        holder.itemView.setOnClickListener(v -> onPredictionClicked(item, v));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public interface OnPredictionClickListener {
        void onPredictionClick(AutocompletePrediction item);
    }

    public static class PredictionViewHolder extends RecyclerView.ViewHolder {

        private final TextView titleView;
        private final TextView addressView;

        public PredictionViewHolder(@NonNull View itemView) {
            super(itemView);
            titleView = itemView.findViewById(R.id.text_view_title);
            addressView = itemView.findViewById(R.id.text_view_address);
        }

        /**
         * Passing null as the style gives plain text with no highlight on the matched characters.
         */
        public void bind(AutocompletePrediction item) {
            titleView.setText(item.getPrimaryText(null));
            addressView.setText(item.getSecondaryText(null));
        }
    }
}
