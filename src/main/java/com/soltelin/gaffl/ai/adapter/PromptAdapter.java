/*
 * Shows prompt strings in a RecyclerView as Material chips and reports which prompt was tapped.
 * setItems replaces the adapter's own copy of the strings and redraws every row.
 * onCreateViewHolder inflates one chip row, and onBindViewHolder fills that row and wires its
 * click to the single listener set through setOnPromptClickListener.
 */
package com.soltelin.gaffl.ai.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.soltelin.gaffl.R;
import com.google.android.material.chip.Chip;

import java.util.ArrayList;
import java.util.List;

public class PromptAdapter extends RecyclerView.Adapter<PromptAdapter.PromptViewHolder> {

    /**
     * The adapter's own list; setItems copies the caller's elements into it, so later changes to
     * the caller's list are not seen.
     */
    private final List<String> items = new ArrayList<>();
    private OnPromptClickListener listener;


    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(@NonNull PromptViewHolder holder, int position) {
        String currentText = items.get(position);
        holder.setPromptText(currentText);
        // The listener is set again on every bind because holders are recycled. The lambda
        // captures this row's text, so a reused chip never reports an earlier item.
        holder
                .getChip()
                .setOnClickListener(v -> onPromptClicked(currentText, v));
    }

    private void onPromptClicked(String text, View view) {
        // With no listener set, taps are ignored.
        if (listener != null) {
            listener.onPromptClick(text);
        }
    }

    @NonNull
    @Override
    public PromptViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // attachToRoot is false because RecyclerView attaches the row itself.
        View itemView = inflater.inflate(R.layout.prompt_item, parent, false);
        return new PromptViewHolder(itemView);
    }

    public void setOnPromptClickListener(OnPromptClickListener listener) {
        this.listener = listener;
    }

    public interface OnPromptClickListener {
        void onPromptClick(String prompt);
    }

    public void setItems(List<String> newItems) {
        // A null newItems makes addAll throw after the old items have already been cleared.
        this.items.clear();
        this.items.addAll(newItems);
        notifyDataSetChanged();
    }

    public static class PromptViewHolder extends RecyclerView.ViewHolder {

        private final Chip chip;

        public PromptViewHolder(@NonNull View itemView) {
            super(itemView);
            chip = itemView.findViewById(R.id.prompt_btn);
        }

        public void setPromptText(String newText){
            chip.setText(newText);
        }

        Chip getChip() {
            return chip;
        }
    }
}
