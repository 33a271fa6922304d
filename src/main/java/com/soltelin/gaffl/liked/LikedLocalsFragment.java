/*
 * Shows the locals the signed-in user has liked, loaded from the server each time the fragment's
 * view is created. onCreateView binds the views. onViewCreated then reads the app preferences,
 * wires the button and registers the result launcher, and only after that calls fetchLikedLocals.
 * A 200 response goes to populateLocals, which toggles the empty-list banner and builds a
 * LikedLocalsAdapter that is handed launchIntent, so screens it opens report back through
 * handleActivityResult. A 401 response clears the stored login and sends the user to AuthActivity.
 */
package com.soltelin.gaffl.liked;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.FacebookSdk;
import com.soltelin.gaffl.R;
import com.soltelin.gaffl.authentication.view.AuthActivity;
import com.soltelin.gaffl.home.view.HomeActivity;
import com.soltelin.gaffl.liked.adapter.LikedLocalsAdapter;
import com.soltelin.gaffl.liked.pojo.LikedData;
import com.soltelin.gaffl.liked.services.LikedApi;
import com.soltelin.gaffl.profile.model.UserSendModel;
import com.soltelin.gaffl.rest.RetrofitClient;
import com.soltelin.gaffl.tools.PrefsHelper;

import java.util.ArrayList;

import es.dmoral.toasty.Toasty;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class LikedLocalsFragment extends Fragment {
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    private String param1Value;
    private String param2Value;
    private RecyclerView recyclerView;
    private CardView noLocalsBanner;
    private TextView bannerText;

    private Button beLocalButton;
    /**
     * Raw list replaced by each response's liked locals; it only decides whether the banner shows
     * and whether an adapter is built.
     */
    private ArrayList locals;
    private Context context;
    private SharedPreferences sharedPreferences;
    /**
     * Registered in onViewCreated; launchIntent depends on it, so nothing may be launched through
     * it before that point.
     */
    private ActivityResultLauncher activityResultLauncher;


    /**
     * Stays null until a response with at least one liked local arrives; handleActivityResult uses
     * it without a null check because only this adapter receives launchIntent.
     */
    private LikedLocalsAdapter adapter;


    /**
     * Passes frgToLoad 200 to HomeActivity under request code 111, then finishes the host activity
     * so this screen closes.
     */
    private void openHomeScreen() {
        Intent intent = new Intent(getActivity(), HomeActivity.class);
        intent.putExtra("frgToLoad", 200);
        startActivityForResult(intent, 111);
        getActivity().finish();
    }


    private void populateLocals(LikedData data) {
        locals = new ArrayList();
        locals.clear();
        locals = data.getLikedLocals();
        // Null and empty both count as no locals and show the banner; one or more locals hide it.
        if (locals == null || locals.size() <= 0) {
            noLocalsBanner.setVisibility(View.VISIBLE);
        } else {
            noLocalsBanner.setVisibility(View.GONE);
        }
        // The adapter gets the whole LikedData, not just locals. When the list is empty this block
        // is skipped, and the RecyclerView keeps any adapter set by an earlier response.
        if (locals != null && locals.size() != 0) {

            DefaultItemAnimator itemAnimator = new DefaultItemAnimator();
            adapter = new LikedLocalsAdapter(getContext(), data, this::launchIntent);
            recyclerView.setItemAnimator(itemAnimator);
            recyclerView.setHasFixedSize(true);
            recyclerView.setAdapter(adapter);
            // Keeps up to 10 off-screen item views bound before they are recycled.
            recyclerView.setItemViewCacheSize(10);
            recyclerView.setDrawingCacheEnabled(true);
            recyclerView.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);

        }
    }

    /**
     * Sends the request asynchronously with the static username and token held by AuthActivity;
     * Retrofit on Android delivers the callbacks on the main thread, where they update the views.
     */
    private void fetchLikedLocals() {
        LikedApi apiService = RetrofitClient.getClient(FacebookSdk.getApplicationContext()).create(LikedApi.class);
        UserSendModel.isUpdateCache();
        Call<LikedData> callLocals = apiService.getLikedByYou(AuthActivity.currentUsername, AuthActivity.authToken);
        callLocals.enqueue(new Callback<LikedData>() {
            @Override
            public void onResponse(Call<LikedData> call, Response<LikedData> response) {
                // A 200 with a null body is ignored, leaving the list and banner as they were.
                if (response.code() == 200) {
                    if (response.body() != null)
                        populateLocals(response.body());
                } else if (response.code() == 401) {
                    Toasty.info(FacebookSdk.getApplicationContext(), "Please Re-login!", Toast.LENGTH_SHORT).show();
                    sharedPreferences.edit().putBoolean("isEmailTokenExist", false).putString("email_token", "")
                            .putString("username", "").putString("password", "").apply();
                    Context appContext = FacebookSdk.getApplicationContext();
                    // The application context is not an Activity, so Android requires
                    // FLAG_ACTIVITY_NEW_TASK to start an activity from it.
                    appContext.startActivity(new Intent(appContext, AuthActivity.class).putExtra("frgToLoad", 126).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK));

                }

            }

            @Override
            public void onFailure(Call<LikedData> call, Throwable t) {
                // Reached on network or conversion errors; the list and banner keep their previous
                // state.
                Toast.makeText(FacebookSdk.getApplicationContext(), "Data loading failed!", Toast.LENGTH_SHORT).show();

            }
        });
    }


    public LikedLocalsFragment() {
        // Required empty public constructor
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // Held from attach until onDetach clears it.
        this.context = context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            param1Value = getArguments().getString(ARG_PARAM1);
            param2Value = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_liekd_local, container, false);
        noLocalsBanner = (CardView) view.findViewById(R.id.no_locals_banner);
        bannerText = (TextView) view.findViewById(R.id.banner_text);
        recyclerView = (RecyclerView) view.findViewById(R.id.locals_recycler_view);
        beLocalButton = (Button) view.findViewById(R.id.be_local_btn);

        return view;
    }


    @Override
    public void onDetach() {
        super.onDetach();
        this.context = null;
    }

    @Override
    public void onViewCreated(final View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Must be set before fetchLikedLocals runs, because the 401 branch writes to these
        // preferences.
        sharedPreferences = PrefsHelper.getAppPreferences();

        beLocalButton.setOnClickListener(v -> onBeLocalClicked(v));
        // Registration happens here, before the fragment reaches the started state, as the
        // AndroidX result API requires.
        activityResultLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(),
                (ActivityResultCallback<ActivityResult>) given -> handleActivityResult(
                given
        ));

        fetchLikedLocals();
    }

    private void onBeLocalClicked(View view) {
        openHomeScreen();
    }

    private void launchIntent(Intent intent) {
        activityResultLauncher.launch(intent);
    }

    /**
     * Acts only on RESULT_OK. A missing pos defaults to 0 and a missing user_id to 0, and a user
     * id of 0 makes both actions do nothing. Action strings other than block and connect match no
     * case.
     */
    private void handleActivityResult(ActivityResult result) {
        if (result.getResultCode() == Activity.RESULT_OK) {
            Intent intent = result.getData();
            String action = intent.getStringExtra("action");
            int pos = intent.getIntExtra("pos", 0);
            int userId = intent.getIntExtra("user_id", 0);

            switch (action) {
                case "block":
                    if (userId != 0) {
                        // Example: action "block" with user_id 42 asks the adapter to update user
                        // 42's block state; its callback only prints a line.
                        adapter.updateBlockOfUser(userId, LikedLocalsFragment::logRemovedBlockedUsers);
                    }
                    break;
                case "connect":
                    if (userId != 0) {
                        // Once the adapter reports the new connection state, the list scrolls to
                        // pos; for example, pos 3 scrolls to row 3, and an absent pos scrolls to
                        // the top.
                        adapter.updateConnectionsOfUser(userId, newConnected -> scrollToPosition(pos, newConnected));
                    }
                    break;
            }
        }
    }

    private void scrollToPosition(int position, boolean newConnected) {
        recyclerView.smoothScrollToPosition(position);
    }

    /**
     * Passed as the block callback; writes a fixed line to standard output and does not read the
     * flag.
     */
    private static void logRemovedBlockedUsers(boolean newIsBlocked) {
        System.out.println("removed blocked users");
    }
}
