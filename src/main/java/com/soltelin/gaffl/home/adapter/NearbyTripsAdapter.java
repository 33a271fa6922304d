/*
 * Binds a list of NearbyPlan into rows that show the title, destination, date range and the
 * creator's picture, and open trip details on tap. The constructor casts the context to
 * TripsDetailsActivity, so the adapter only works when hosted by that activity. onBindViewHolder
 * hands each row to bindItem. bindItem sets the text, queues a Glide load, and installs click
 * listeners that start another TripsDetailsActivity for the tapped plan.
 */
package com.soltelin.gaffl.home.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.request.RequestOptions;
import com.soltelin.gaffl.R;
import com.soltelin.gaffl.home.model.NearbyPlan;
import com.soltelin.gaffl.home.view.TripsDetailsActivity;
import com.soltelin.gaffl.instance.MyApp;

import java.util.ArrayList;

public class NearbyTripsAdapter extends RecyclerView.Adapter<NearbyTripsAdapter.NearbyTripViewHolder> {

    private final Context context;
    /**
     * Same object as context; used to start activities and to apply transitions.
     */
    private final TripsDetailsActivity activity;
    /**
     * Overwritten with identical options on every bind; the posted load reads it when it runs.
     */
    private RequestOptions requestOptions;
    private final boolean isCompact;
    private final ArrayList<NearbyPlan> trips;

    public NearbyTripsAdapter(Context context, ArrayList<NearbyPlan> trips, boolean isCompact) {
        this.context = context;
        this.trips = trips;
        this.activity = (TripsDetailsActivity) context;
        this.isCompact = isCompact;
    }

    @Override
    public int getItemCount() {
        return (trips != null ? trips.size() : 0);
    }

    @Override
    public NearbyTripViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Every row uses the single nearby_trips_sample layout, whatever the view type.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.nearby_trips_sample,parent,false);
        return new NearbyTripViewHolder(view);
    }

    public class NearbyTripViewHolder extends RecyclerView.ViewHolder {
        private final TextView titleText, locationText, dateText;
        private final ImageView image;

        public NearbyTripViewHolder(View itemView) {
            super(itemView);
            titleText = itemView.findViewById(R.id.ft_title_text);
            dateText = itemView.findViewById(R.id.ft_time_text);
            locationText = itemView.findViewById(R.id.ft_location_text);
            image = itemView.findViewById(R.id.image);
        }

    }

    @Override
    public void onBindViewHolder(NearbyTripViewHolder holder, int position) {
        bindItem(holder, position);
    }

    /**
     * Public, so rows can also be filled outside RecyclerView binding; the position indexes trips
     * directly.
     */
    public void bindItem(final NearbyTripViewHolder holder, int position) {
        final NearbyPlan plan = trips.get(position);
        trips.get(position).getCreator();
        trips.get(position).getEligibility();
        holder.titleText.setText(plan.getTitle());
        holder.locationText.setText(plan.getDestination());
        // With start S, end E and a flexible date, the text becomes " S - E (flexible)", including
        // the leading space.
        String extra = plan.getDateFlexible() ? " (flexible)" : "";
        String date = " " + plan.getStartDate() + " - " + plan.getEndDate() + extra;
        holder.dateText.setText(date);

        // Center-crops to a 300 by 300 request, shows the trip_back color while loading and the
        // error picture on failure.
        requestOptions = new RequestOptions().transform(new CenterCrop()).override(300, 300)
                .diskCacheStrategy(DiskCacheStrategy.ALL).placeholder(R.color.trip_back).error(R.drawable.error_pic_gaffl).priority(Priority.HIGH);

        // Loads the creator's picture once the image view's queue runs the posted work.
        holder.image.post(new Runnable() {
            @Override
            public void run() {
                Glide.with(MyApp.Companion.getInstance())
                        .load((plan.getCreator().getPictureUrl())).apply(requestOptions).thumbnail(0.5f)
                        .into(holder.image);
            }
        });
        // Image and title clicks do the same thing: they open a new TripsDetailsActivity with the
        // plan id under tripID and the fixed tracer 166, then slide it up.
        holder.image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(activity, TripsDetailsActivity.class);
                intent.putExtra("tracer", 166);
                intent.putExtra("tripID", plan.getId());
                activity.startActivity(intent);
                activity.overridePendingTransition(R.anim.slide_in_up, R.anim.fade_in);

            }
        });

        holder.titleText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(activity, TripsDetailsActivity.class);
                intent.putExtra("tracer", 166);
                intent.putExtra("tripID", plan.getId());
                activity.startActivity(intent);
                activity.overridePendingTransition(R.anim.slide_in_up, R.anim.fade_in);
            }
        });
    }
}
