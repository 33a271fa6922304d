/*
 * Shows SearchResult items in a RecyclerView, reusing the place_prediction_item row layout.
 * setItems replaces the list, and a tapped row's SearchResult is sent to the registered listener.
 */
package com.soltelin.gaffl.places.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.soltelin.gaffl.R;
import com.soltelin.gaffl.home.model.SearchResult;

import java.util.ArrayList;
import java.util.List;

public class SearchResultAdapter extends RecyclerView.Adapter<SearchResultAdapter.SearchResultViewHolder> {

    private final List<SearchResult> items = new ArrayList<>();
    private OnResultClickListener listener;

    public void setOnItemClickListener(OnResultClickListener listener) {
        this.listener = listener;
    }

    /**
     * Clears then copies, so the adapter never holds the caller's list; a null argument throws
     * from addAll. Every row is then redrawn.
     */
    public void setItems(List<SearchResult> results) {
        items.clear();
        items.addAll(results);
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public SearchResultViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View view = inflater.inflate(R.layout.place_prediction_item, parent, false);
        return new SearchResultViewHolder(view);
    }

    /**
     * Reads the listener at click time, so one set after binding still applies. If none is set,
     * the tap is ignored.
     */
    private void onItemClicked(SearchResult result, View v) {
        if (this.listener != null) {
            this.listener.onResultSelected(result);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull SearchResultViewHolder holder, int position) {
        final SearchResult item = items.get(position);
        holder.bind(item);
        // Re-set on each bind because recycled holders would otherwise report the item they showed
        // earlier.
        holder.itemView.setOnClickListener(v -> onItemClicked(item, v));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public interface OnResultClickListener {
        void onResultSelected(SearchResult result);
    }

    public static class SearchResultViewHolder extends RecyclerView.ViewHolder {

        private final TextView titleView;
        private final TextView addressView;

        public SearchResultViewHolder(@NonNull View itemView) {
            super(itemView);
            titleView = itemView.findViewById(R.id.text_view_title);
            addressView = itemView.findViewById(R.id.text_view_address);
        }

        /**
         * Writes the result's label into the title view.
         */
        public void bind(SearchResult result) {
            titleView.setText(result.getLabel());
        }
    }
}
