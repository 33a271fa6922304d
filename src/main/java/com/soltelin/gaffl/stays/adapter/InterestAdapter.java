/*
 * Shows each RecentSearche as one tappable text row in a RecyclerView and reports a tap as a
 * Bundle through the BundleCallback. onCreateViewHolder inflates list_interest_view, and
 * onBindViewHolder hands off to bindItem, which writes the destination text and attaches a click
 * listener. That listener calls openDestination to pack the row's values for the callback.
 */
package com.soltelin.gaffl.stays.adapter;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.soltelin.gaffl.R;
import com.soltelin.gaffl.stays.pojo.RecentSearche;
import com.soltelin.gaffl.tools.BundleCallback;

import java.util.List;

public class InterestAdapter extends RecyclerView.Adapter<InterestAdapter.InterestViewHolder> {

    /**
     * Held by reference, not copied, so later changes to the caller's list only show after the
     * adapter is notified.
     */
    private final List<RecentSearche> recentSearches;
    private final BundleCallback listener;

    public InterestAdapter(List<RecentSearche> recentSearches, BundleCallback listener) {
        this.recentSearches = recentSearches;
        this.listener = listener;
    }

    /**
     * Puts the destination under "name" and the coordinates under "lat" and "lon"; the receiver
     * must read these same keys. The view argument is not used.
     */
    private void openDestination(RecentSearche recentSearche, View view) {
        Bundle bundle = new Bundle();
        bundle.putString("name", recentSearche.getDestination());
        bundle.putDouble("lat", recentSearche.getLat());
        bundle.putDouble("lon", recentSearche.getLon());
        listener.onBundle(bundle);
    }

    @Override
    public int getItemCount() {
        return recentSearches.size();
    }

    public void bindItem(InterestViewHolder viewHolder, int itemPosition) {
        RecentSearche recentSearche = recentSearches.get(itemPosition);
        viewHolder.interestTv.setText(recentSearche.getDestination());
        // The lambda captures this row's RecentSearche, so a recycled holder gets a fresh listener
        // on every bind.
        viewHolder.interestTv.setOnClickListener(v -> openDestination(recentSearche, v));
    }

    @Override
    public InterestViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself.
        return new InterestViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.list_interest_view, parent, false));
    }

    @Override
    public void onBindViewHolder(InterestViewHolder holder, int position) {
        bindItem(holder, position);
    }

    public class InterestViewHolder extends RecyclerView.ViewHolder {
        private final TextView interestTv;

        public InterestViewHolder(View itemView) {
            super(itemView);
            this.interestTv = itemView.findViewById(R.id.interest_tv);
        }
    }
}
