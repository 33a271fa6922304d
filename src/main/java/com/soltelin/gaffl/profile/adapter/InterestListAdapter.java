/*
 * Shows a read-only list of interest names in a RecyclerView. onCreateViewHolder inflates one row
 * layout, InterestViewHolder looks up its text view once, and onBindViewHolder passes through to
 * bindInterest, which writes the name of the interest at that position. The list given to the
 * constructor backs the adapter directly, so its size is the row count.
 */
package com.soltelin.gaffl.profile.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.soltelin.gaffl.R;
import com.soltelin.gaffl.profile.model.Interest;

import java.util.ArrayList;

public class InterestListAdapter extends RecyclerView.Adapter<InterestListAdapter.InterestViewHolder> {
    private final ArrayList<Interest> interests;

    public InterestListAdapter(ArrayList<Interest> interests) {
        this.interests = interests;
    }

    public class InterestViewHolder extends RecyclerView.ViewHolder {
        private final TextView interestText;

        public InterestViewHolder(View view) {
            super(view);
            interestText = view.findViewById(R.id.interest_tv);
        }
    }

    public void bindInterest(InterestListAdapter.InterestViewHolder holder, int position) {
        // The position comes from RecyclerView and stays below getItemCount.
        Interest interest = interests.get(position);
        holder.interestText.setText(interest.getName());
    }

    @Override
    public int getItemCount() {
        return interests.size();
    }

    @Override
    public InterestViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_interest_view, parent, false);
        return new InterestViewHolder(view);
    }

    @Override
    public void onBindViewHolder(InterestListAdapter.InterestViewHolder holder, int position) {
        bindInterest(holder, position);
    }
}
