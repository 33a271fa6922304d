/*
 * Shows a profile's created trips as cards in a RecyclerView, each drawn as a draft card or a
 * published card depending on its approval status. onCreateViewHolder inflates a card,
 * TripViewHolder looks up its views, and onBindViewHolder hands off to bindTrip, which fills the
 * text, a status chip, the owner picture and a tap handler. Every row shares one owner name and
 * image URL, and taps use the ProfileActivity to open either the trip details screen or the trip
 * builder with a slide-up animation.
 */
package com.soltelin.gaffl.profile.adapter;

import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.soltelin.gaffl.R;
import com.soltelin.gaffl.home.view.TripsDetailsActivity;
import com.soltelin.gaffl.profile.model.CreatedTrip;
import com.soltelin.gaffl.profile.model.UserSendModel;
import com.soltelin.gaffl.profile.view.ProfileActivity;
import com.soltelin.gaffl.trip.StartTripActivity;
import com.google.android.material.chip.Chip;

import java.util.ArrayList;
import java.util.Locale;

public class CreatedTripAdapter extends RecyclerView.Adapter<CreatedTripAdapter.TripViewHolder> {
    private final Context context;
    private final ArrayList<CreatedTrip> trips;
    /**
     * Owner name and image URL are set once in the constructor and used for every row.
     */
    String userName;
    String imageUrl;
    /**
     * Used only to start the next screen and set its transition; context is used for resources and
     * Glide.
     */
    ProfileActivity activity;

    public CreatedTripAdapter(Context context, ArrayList<CreatedTrip> trips, String userName, String imageUrl, ProfileActivity activity) {
        this.context = context;
        this.trips = trips;
        this.userName = userName;
        this.imageUrl = imageUrl;
        this.activity = activity;
    }

    /**
     * Loads the shared owner image into the row using the options built in bindTrip: circle crop,
     * full disk caching, a placeholder colour and an error image.
     */
    private void loadImage(RequestOptions options, TripViewHolder holder) {
        Glide.with(context).load(imageUrl).apply(options).into(holder.ownerPicture);
    }

    /**
     * The trip ID is both stored through UserSendModel.setScreenValue and passed as the tripID
     * extra, together with a fixed tracer extra, before the details screen starts.
     */
    private void openTripDetails(CreatedTrip trip, View view) {
        Intent intent = new Intent(activity, TripsDetailsActivity.class);
        intent.putExtra("tracer", 555);
        UserSendModel.setScreenValue(trip.getTripID());
        intent.putExtra("tripID", trip.getTripID());
        activity.startActivity(intent);
        activity.overridePendingTransition(R.anim.slide_in_up, 0);
    }

    private void loadDraftImage(RequestOptions options, TripViewHolder holder) {
        Glide.with(context).load(imageUrl).apply(options).into(holder.ownerPicture);
    }

    /**
     * Opens the trip builder for the draft, passing its trip ID as draft_id and create as the
     * action.
     */
    private void openStartTrip(CreatedTrip trip, View view) {
        Intent intent = new Intent(activity, StartTripActivity.class);
        intent.putExtra("draft_id", trip.getTripID());
        intent.putExtra("action", "create");
        activity.startActivity(intent);
        activity.overridePendingTransition(R.anim.slide_in_up, 0);
    }

    @Override
    public int getItemCount() {
        return trips.size();
    }

    /**
     * Only a status equal to draft, ignoring case, gives a draft card; a null status takes the
     * published branch because equalsIgnoreCase(null) is false.
     */
    public void bindTrip(TripViewHolder holder, int position) {
        CreatedTrip trip = trips.get(position);
        RequestOptions options = new RequestOptions().circleCrop()
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .placeholder(R.color.trip_back)
                .error(R.drawable.error_pic)
                .priority(Priority.HIGH);
        if (!"draft".equalsIgnoreCase(trip.getApprovalStatus())) {
            // Capitalises only the first letter, so the title must be non-null with at least one
            // character; for example, paris trip becomes Paris trip.
            String s = trip.getTitle().substring(0, 1).toUpperCase(Locale.ENGLISH) + trip.getTitle().substring(1);
            holder.titleText.setText(s);
            holder.locationText.setText(trip.getPlaceName());
            // A flexible date adds a marker after the range, so start A and end B show as " A - B
            // " followed by the marker.
            String dateFlexible = trip.getDateFlexible() ? "(felxible)" : "";
            holder.timeText.setText(" " + trip.getStartDate() + " - " + trip.getEndDate() + " " + dateFlexible);
            // Posting queues the Glide request on the view's message queue, so the image starts
            // loading after this bind returns.
            holder.ownerPicture.post(() -> loadImage(options, holder));
            String status;
            holder.userTitleText.setText(userName);
            // These views and the card colour are reset here because a reused holder may last have
            // shown a draft, which hides them and tints the card.
            holder.locationText.setVisibility(View.VISIBLE);
            holder.userTitleText.setVisibility(View.VISIBLE);
            holder.tripCard.setCardBackgroundColor(holder.defaultCardColor);
            holder.tripCard.setOnClickListener(v -> {
                openTripDetails(trip, v);
            });
            // A null status counts as active; otherwise it is lower-cased with the root locale so
            // that, for example, PENDING matches the pending case.
            if (trip.getApprovalStatus() != null) status = trip.getApprovalStatus().toLowerCase(Locale.ROOT);
            else status = "active";
            // Cancelled takes precedence over finished, and finished over the approval status, so
            // a trip that is both cancelled and finished shows Cancelled.
            if (trip.getCancelled()) {
                holder.approvalChip.setText("Cancelled");
                holder.approvalChip.setChipBackgroundColor(context.getColorStateList(R.color.disabled));
            } else {
                if (trip.getFinished()) {
                    holder.approvalChip.setText("Completed");
                    holder.approvalChip.setChipBackgroundColor(context.getColorStateList(R.color.bs_green));
                } else {
                    // Statuses other than "pending" and "rejected", including the "active"
                    // fallback, are shown as active.
                    switch (status) {
                        case "pending":
                            holder.approvalChip.setText("Pending");
                            holder.approvalChip.setChipBackgroundColor(context.getColorStateList(R.color.bs_yellow));
                            break;
                        case "rejected":
                            holder.approvalChip.setText("Rejected");
                            holder.approvalChip.setChipBackgroundColor(context.getColorStateList(R.color.bs_red));
                            break;
                        case "approved":
                        default:
                            holder.approvalChip.setText("Active");
                            holder.approvalChip.setChipBackgroundColor(context.getColorStateList(R.color.bs_green));
                            break;
                    }
                }
            }
        } else {
            // Draft cards replace the title and date with fixed prompts, hide the location and
            // owner name, remove the date line's icons and use their own card colour; a tap opens
            // the trip builder.
            holder.titleText.setText("Draft Trip");
            holder.approvalChip.setText("Incomplete");
            holder.approvalChip.setChipBackgroundColor(context.getColorStateList(R.color.bs_blue));
            holder.timeText.setCompoundDrawables(null, null, null, null);
            holder.timeText.setText("Tap to complete your unfinished trip");
            holder.locationText.setVisibility(View.GONE);
            holder.userTitleText.setVisibility(View.GONE);
            holder.ownerPicture.post(() -> loadDraftImage(options, holder));
            holder.tripCard.setCardBackgroundColor(ContextCompat.getColor(context, R.color.stays_func_card));
            holder.tripCard.setOnClickListener(v -> openStartTrip(trip, v));
        }
    }

    @Override
    public void onBindViewHolder(CreatedTripAdapter.TripViewHolder holder, int position) {
        bindTrip(holder, position);
    }

    @Override
    public TripViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.trips_created_sample_layout, parent, false);
        return new TripViewHolder(view);
    }

    public class TripViewHolder extends RecyclerView.ViewHolder {
        public TextView titleText;
        public TextView timeText;
        public TextView locationText;
        public TextView userTitleText;
        public ImageView ownerPicture;
        public CardView tripCard;
        public Chip approvalChip;
        private final ColorStateList defaultCardColor;

        public TripViewHolder(View view) {
            super(view);
            titleText = view.findViewById(R.id.tc_title_text);
            timeText = view.findViewById(R.id.tc_time_text);
            locationText = view.findViewById(R.id.tc_location_text);
            userTitleText = view.findViewById(R.id.tc_user_title_text);
            ownerPicture = view.findViewById(R.id.tc_owner_profile_pic);
            tripCard = view.findViewById(R.id.cardView_tc);
            approvalChip = view.findViewById(R.id.trip_approval);
            // The original background is read before any bind changes it, so published rows can
            // undo the colour left behind by a draft row.
            defaultCardColor = tripCard.getCardBackgroundColor();
        }
    }
}
