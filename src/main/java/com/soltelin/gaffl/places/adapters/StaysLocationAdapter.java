/*
 * Lists stay-search locations in a RecyclerView using the stays_place_prediction row. Each row
 * shows the item's label with a leading icon chosen by its type, and a tap sends the item to the
 * registered listener. setItems replaces the whole list.
 */
package com.soltelin.gaffl.places.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.soltelin.gaffl.R;
import com.soltelin.gaffl.stays.pojo.StaysLocationsDataItem;

import java.util.ArrayList;
import java.util.List;

public class StaysLocationAdapter extends RecyclerView.Adapter<StaysLocationAdapter.StaysLocationViewHolder> {

    private final List<StaysLocationsDataItem> items = new ArrayList<>();
    private OnLocationClickListener listener;

    public void setOnItemClickListener(OnLocationClickListener listener) {
        this.listener = listener;
    }

    /**
     * Copies into the adapter's own list after clearing it; a null argument throws from addAll.
     * notifyDataSetChanged then redraws every row.
     */
    public void setItems(List<StaysLocationsDataItem> results) {
        items.clear();
        items.addAll(results);
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public StaysLocationViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View view = inflater.inflate(R.layout.stays_place_prediction, parent, false);
        return new StaysLocationViewHolder(view);
    }

    private void onItemClicked(StaysLocationsDataItem result, View v) {
        if (this.listener != null) {
            this.listener.onLocationSelected(result);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull StaysLocationViewHolder holder, int position) {
        final StaysLocationsDataItem item = items.get(position);
        holder.bind(item);
        // getType() is dereferenced here, so it must not be null. The exact text stay picks the
        // apartment icon, and any other type, such as an empty string, gets the location pin.
        if(item.getType().equals("stay")) {
            // The icon is set on both branches on every bind. Otherwise a recycled row would keep
            // the icon of the item it showed before.
            holder.titleView.setCompoundDrawablesWithIntrinsicBounds(
                    ContextCompat.getDrawable(holder.titleView.getContext(), R.drawable.apartment), null, null, null);
        } else {
            holder.titleView.setCompoundDrawablesWithIntrinsicBounds(
                    ContextCompat.getDrawable(holder.titleView.getContext(), R.drawable.ic_location_pin), null, null, null);

        }
        // The lambda captures this item, and the listener is looked up only when the row is
        // tapped.
        holder.itemView.setOnClickListener(v -> onItemClicked(item, v));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public interface OnLocationClickListener {
        void onLocationSelected(StaysLocationsDataItem result);
    }

    public static class StaysLocationViewHolder extends RecyclerView.ViewHolder {

        private final TextView titleView;

        public StaysLocationViewHolder(@NonNull View itemView) {
            super(itemView);
            titleView = itemView.findViewById(R.id.text_view_title);
        }

        /**
         * Only the label is written here; the icon is set in onBindViewHolder, where the item's
         * type is checked.
         */
        public void bind(StaysLocationsDataItem result) {
            titleView.setText(result.getLabel());
        }
    }
}
