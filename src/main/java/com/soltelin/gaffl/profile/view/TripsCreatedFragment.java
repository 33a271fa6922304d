/*
 * Shows the trips a user created, plus any draft, in a vertical RecyclerView, or shows a banner
 * when there are none. newInstance packs the User into the arguments bundle, and onCreate
 * registers the fragment as the host ProfileActivity's action listener. onCreateView inflates the
 * layout, reads the User back and passes it to bindUser, which picks the header text and the list
 * for showTrips. The name, picture and own-profile flag live in static fields, so every instance
 * shares them and the last user bound wins.
 */
package com.soltelin.gaffl.profile.view;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.soltelin.gaffl.R;
import com.soltelin.gaffl.home.view.HomeActivity;
import com.soltelin.gaffl.profile.adapter.CreatedTripAdapter;
import com.soltelin.gaffl.profile.model.CreatedTrip;
import com.soltelin.gaffl.profile.model.User;

import java.util.ArrayList;

public class TripsCreatedFragment extends Fragment implements ProfileActivity.ActionListener {
    private static boolean isOwnProfile = false;
    /**
     * Written by bindUser and read by showTrips to hand to the adapter. Because these are static,
     * a second fragment that binds another user changes what a later showTrips passes.
     */
    private static String userName;
    private static String userPicture;
    private CreatedTripAdapter adapter;
    private TextView header;
    private ProfileActivity profileActivity;
    private TextView noTripBanner;
    private RecyclerView tripsRecycler;
    private User user;

    private void showTrips(ArrayList<CreatedTrip> createdTrips) {
        // A null list gives a toast, an empty list shows the no-trip banner, and anything else
        // gets a fresh adapter. The banner is never hidden again in this class.
        if (createdTrips != null) {
            if (createdTrips.size() > 0) {
                this.tripsRecycler.setLayoutManager(new LinearLayoutManager(getContext()));
                // The host activity is cast to ProfileActivity and passed to the adapter, so this
                // fragment must live in that activity.
                this.adapter = new CreatedTripAdapter(getActivity(), createdTrips, userName, userPicture, (ProfileActivity) getActivity());
                this.tripsRecycler.setItemAnimator(new DefaultItemAnimator());
                this.adapter.notifyDataSetChanged();
                this.tripsRecycler.setAdapter(this.adapter);
                return;
            }
            this.noTripBanner.setVisibility(View.VISIBLE);
            return;
        }
        Toast.makeText(getActivity(), "trips created is null", Toast.LENGTH_SHORT).show();
    }

    private void bindUser(User user) {
        if (user != null) {
            userName = user.getName();
            userPicture = user.getPicture();
            // getId() must be non-null, because unboxing a null id throws. Matching
            // HomeActivity.currentUserId selects the own-profile wording.
            if (user.getId().intValue() != HomeActivity.currentUserId) {
                this.header.setText("Trips created by " + user.getName());
            } else {
                this.header.setText("Trips you created");
            }
            // The banner shows only when there is neither a created trip nor a draft.
            // getCreatedTrips() must be non-null here.
            if (user.getCreatedTrips().size() > 0 || user.getDraftTrips() != null) {
                if (user.getDraftTrips() != null) {
                    // The draft trip is shown first in the list
                    ArrayList<CreatedTrip> trips = new ArrayList<CreatedTrip>(user.getCreatedTrips());
                    // The draft row carries only the approval status and id. Every other
                    // CreatedTrip field is left as the no-argument constructor sets it.
                    CreatedTrip draftTrip = new CreatedTrip();
                    draftTrip.setApprovalStatus(user.getDraftTrips().getApprovalStatus());
                    draftTrip.setTripID(user.getDraftTrips().getId());

                    // Inserts into a copy of the user's list at index 0, ahead of the created trips.
                    trips.add(0, draftTrip);
                    showTrips(trips);
                    return;
                }

                showTrips(user.getCreatedTrips());
                return;
            }
            this.noTripBanner.setVisibility(View.VISIBLE);
        }
    }

    /**
     * isOwnProfile is set on the static field rather than stored in the bundle, so it applies to
     * every instance and the latest call wins.
     */
    public static TripsCreatedFragment newInstance(User user, boolean value) {
        Bundle args = new Bundle();
        // The User type must be Serializable for putSerializable to accept it.
        args.putSerializable("userData", user);
        TripsCreatedFragment fragment = new TripsCreatedFragment();
        isOwnProfile = value;
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Throws ClassCastException if the host is not a ProfileActivity. Registering here sets
        // the listener before any view exists.
        this.profileActivity = (ProfileActivity) getActivity();
        this.profileActivity.setActionListener(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.trips_fragment, container, false);
        this.tripsRecycler = (RecyclerView) view.findViewById(R.id.trips_created_recycler_view);
        this.header = (TextView) view.findViewById(R.id.header);
        this.noTripBanner = (TextView) view.findViewById(R.id.no_trip_banner);
        // With no arguments, for example when the fragment is built without newInstance, nothing
        // is bound and the header keeps its layout text.
        if (getArguments() != null) {
            this.user = (User) getArguments().getSerializable("userData");
            bindUser(this.user);
            System.out.println(this.user);
        }

        return view;
    }
}
