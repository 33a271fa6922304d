/*
 * Shows a checkable list of interests from an InterestList and writes each tick back into the
 * matching Interest object. bindInterest sets each checkbox's label, checked state and right-hand
 * icon from the model, then attaches a listener. onInterestChecked stores the new state and queues
 * a full refresh, so every row is redrawn from the model with the matching icon. The context must
 * be an InitialActivity, because the refresh runs through its runOnUiThread.
 */
package com.soltelin.gaffl.profile.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.recyclerview.widget.RecyclerView;

import com.soltelin.gaffl.R;
import com.soltelin.gaffl.profile.InitialActivity;
import com.soltelin.gaffl.profile.model.Interest;
import com.soltelin.gaffl.profile.model.InterestList;

public class InterestCheckAdapter extends RecyclerView.Adapter<InterestCheckAdapter.InterestCheckViewHolder> {
    private InterestList interestList;
    private Context context;

    public InterestCheckAdapter(Context context, InterestList interestList) {
        this.context = context;
        this.interestList = interestList;
    }

    /**
     * notifyDataSetChanged makes every row rebind, which swaps each checkbox icon to match the
     * stored state.
     */
    private void refreshUi() {
        ((InitialActivity) context).runOnUiThread(this::notifyDataSetChanged);
    }

    private void onInterestChecked(int position, CompoundButton compoundButton, boolean checked) {
        if (checked) {
            interestList.getData().getInterests().get(position).setIsChecked(true);
        } else {
            interestList.getData().getInterests().get(position).setIsChecked(false);
        }
        // The refresh is posted through a Handler on the current thread's looper rather than
        // called directly, so notifyDataSetChanged runs only after this checkbox callback has
        // returned.
        new Handler().post(this::refreshUi);
    }

    public class InterestCheckViewHolder extends RecyclerView.ViewHolder {
        private AppCompatCheckBox checkBox;

        public InterestCheckViewHolder(View view) {
            super(view);
            // Holders are kept out of the recycle pool, so each checkbox and its listener stay
            // tied to one holder.
            setIsRecyclable(false);
            checkBox = view.findViewById(R.id.choicebox);
        }
    }

    @Override
    public int getItemCount() {
        // Returns zero when the list or its interest array is null; getData() itself must not be
        // null.
        if (interestList == null) return 0;
        if (interestList.getData().getInterests() == null) return 0;
        return interestList.getData().getInterests().size();
    }

    @Override
    public long getItemId(int position) {
        return super.getItemId(position);
    }

    public void bindInterest(InterestCheckViewHolder holder, int position) {
        Drawable checkedIcon = context.getDrawable(R.drawable.ic_checked);
        Drawable uncheckedIcon = context.getDrawable(R.drawable.normal_state_cb);
        holder.checkBox.setText(interestList.getData().getInterests().get(position).getName());
        if (interestList.getData().getInterests().get(position).getIsChecked()) {
            holder.checkBox.setCompoundDrawablesWithIntrinsicBounds(null, null, checkedIcon, null);
            holder.checkBox.setChecked(true);
        } else {
            holder.checkBox.setCompoundDrawablesWithIntrinsicBounds(null, null, uncheckedIcon, null);
            holder.checkBox.setChecked(false);
        }
        // The listener is attached after setChecked, so setting the state during bind does not go
        // through this new listener; it uses the position captured at bind time.
        holder.checkBox.setOnCheckedChangeListener((compoundButton, b) -> onInterestChecked(position, compoundButton, b));
    }

    @Override
    public InterestCheckViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.interest_row_item, parent, false);
        return new InterestCheckViewHolder(view);
    }

    /**
     * Only forwards to the base attach callback, which onViewAttachedToWindow routes through here.
     */
    public void handleViewAttached(InterestCheckViewHolder holder) {
        super.onViewAttachedToWindow(holder);
    }

    @Override
    public void onBindViewHolder(InterestCheckViewHolder holder, int position) {
        bindInterest(holder, position);
    }

    @Override
    public void onViewAttachedToWindow(InterestCheckViewHolder holder) {
        handleViewAttached(holder);
    }
}
