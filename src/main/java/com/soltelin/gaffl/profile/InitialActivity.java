/*
 * Lets the user tick interests from a fixed list parsed from an embedded JSON string, then sends
 * the chosen ids to the server. onCreate reads the "frgToLoad" extra, and the value 126 marks the
 * screen as opened from the profile. In that mode, interests already held in InterestModel are
 * pre-ticked, and a successful save returns to ProfileActivity instead of HomeActivity. The
 * adapter is given the same list object held in loadedInterests, and the save button reads the
 * tick flags from that object.
 */
package com.soltelin.gaffl.profile;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.WindowManager;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatButton;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.soltelin.gaffl.R;
import com.soltelin.gaffl.authentication.view.AuthActivity;
import com.soltelin.gaffl.home.view.HomeActivity;
import com.soltelin.gaffl.profile.adapter.InterestCheckAdapter;
import com.soltelin.gaffl.profile.model.Interest;
import com.soltelin.gaffl.profile.model.InterestData;
import com.soltelin.gaffl.profile.model.InterestList;
import com.soltelin.gaffl.profile.model.InterestModel;
import com.soltelin.gaffl.profile.model.UserSendModel;
import com.soltelin.gaffl.profile.repository.ProfileApi;
import com.soltelin.gaffl.profile.view.ProfileActivity;
import com.soltelin.gaffl.rest.RetrofitClient;
import com.google.gson.Gson;
import com.orhanobut.logger.Logger;

import java.util.ArrayList;

import es.dmoral.toasty.Toasty;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class InitialActivity extends AppCompatActivity {
    private RecyclerView interestList;
    private RecyclerView.LayoutManager layoutManager;
    private InterestCheckAdapter interestAdapter;
    /**
     * Raw list of ids rebuilt from scratch on every save, so earlier selections never linger.
     */
    private ArrayList selectedIds;
    private InterestList loadedInterests;
    private boolean fromProfile = false;
    /**
     * Fixed catalogue parsed by loadInterests. Ids are not contiguous (for example 8 is followed
     * by 14), so ticks are matched by id, never by position.
     */
    private final String interestJson = "{\"data\":{\"interests\":[{\"id\":1,\"name\":\"Hiking\",\"check\":false},{\"id\":2,\"name\":\"Traveling\",\"check\":false},{\"id\":3,\"name\":\"Backpacking\",\"check\":false},{\"id\":4,\"name\":\"Mountaineering\",\"check\":false},{\"id\":5,\"name\":\"Rock Climbing\",\"check\":false},{\"id\":6,\"name\":\"Cities\",\"check\":false},{\"id\":7,\"name\":\"National Parks\",\"check\":false},{\"id\":8,\"name\":\"Camping\",\"check\":false},{\"id\":14,\"name\":\"Technology\",\"check\":false},{\"id\":16,\"name\":\"Music\",\"check\":false},{\"id\":19,\"name\":\"Movies\",\"check\":false},{\"id\":21,\"name\":\"Canoeing\",\"check\":false},{\"id\":22,\"name\":\"Cycling\",\"check\":false},{\"id\":23,\"name\":\"Diving\",\"check\":false},{\"id\":24,\"name\":\"Fishing\",\"check\":false},{\"id\":25,\"name\":\"Kiteboarding\",\"check\":false},{\"id\":26,\"name\":\"Kayaking\",\"check\":false},{\"id\":27,\"name\":\"Mountain Biking \",\"check\":false},{\"id\":28,\"name\":\"Photography\",\"check\":false},{\"id\":29,\"name\":\"Rafting\",\"check\":false},{\"id\":30,\"name\":\"Running\",\"check\":false},{\"id\":31,\"name\":\"Skiing\",\"check\":false},{\"id\":32,\"name\":\"Snowboarding\",\"check\":false},{\"id\":33,\"name\":\"Snowshoeing\",\"check\":false},{\"id\":34,\"name\":\"Stand Up Paddle\",\"check\":false},{\"id\":35,\"name\":\"Surfing\",\"check\":false},{\"id\":36,\"name\":\"Swimming\",\"check\":false},{\"id\":37,\"name\":\"Volunteering\",\"check\":false},{\"id\":38,\"name\":\"Yoga\",\"check\":false},{\"id\":39,\"name\":\"Paragliding\",\"check\":false}]}}";
    /**
     * Stays 0 when the activity starts without extras.
     */
    int frameToLoad;

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.initial_activity);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);

        if (getIntent().getExtras() != null) {
            frameToLoad = getIntent().getExtras().getInt("frgToLoad");
            // Any value other than 126, including a missing key, which getInt reads as 0, takes
            // the first-time path.
            if (frameToLoad == 126) {
                fromProfile = true;
            } else {
                fromProfile = false;
            }
        }
        AppCompatButton fab = findViewById(R.id.fab_interest);
        selectedIds = new ArrayList();
        interestList = findViewById(R.id.interest_list);
        layoutManager = new LinearLayoutManager(InitialActivity.this);
        fab.setOnClickListener((View v) -> {

            saveInterests(fab, v);
        });

        // Runs after fromProfile is settled, because loadInterests decides from it whether to
        // pre-tick.
        loadInterests();

    }

    /**
     * The parameter shadows the RecyclerView field of the same name; this.interestList is the view
     * and interestList is the data. A null list shows a toast and leaves the view empty.
     */
    private void showInterests(Context mContext, InterestList interestList) {

        if (interestList != null) {
            this.interestList.setLayoutManager(layoutManager);
            interestAdapter = new InterestCheckAdapter(mContext, interestList);
            this.interestList.setItemAnimator(new DefaultItemAnimator());
            this.interestList.setHasFixedSize(true);
            this.interestList.setAdapter(interestAdapter);
            interestAdapter.notifyDataSetChanged();
        } else {

            Toast.makeText(mContext, "Interest is null", Toast.LENGTH_SHORT).show();
        }

    }

    /**
     * Parses the JSON afresh each time, so every interest starts unticked before any marking.
     */
    private void loadInterests() {
        Gson gson = new Gson();
        InterestList interestList = gson.fromJson(interestJson, InterestList.class);
        loadedInterests = interestList;
        if (fromProfile) {
            // Ticks are applied before the adapter is built, so the first drawing already shows
            // them.
            markCheckedInterests(interestList);
            showInterests(InitialActivity.this, loadedInterests);
        } else {
            showInterests(InitialActivity.this, interestList);
        }
    }


    /**
     * Disables the button for one second to block double taps. The timer re-enables it whatever
     * the outcome, which allows a retry after a failed send.
     */
    private void saveInterests(AppCompatButton btn, View v) {
        btn.setEnabled(false);
        new Handler().postDelayed(new ButtonReenabler(this, btn), 1000);
        // In interest-edit mode nothing is sent; the screen just goes to ProfileActivity.
        if (UserSendModel.isInterestEdit()) {
            startActivity(new Intent(this, ProfileActivity.class));
            this.finish();
        } else {

            ArrayList<Interest> interests = loadedInterests.getData().getInterests();
            selectedIds = new ArrayList();
            for (Interest i : interests) {
                if (i.getIsChecked()) {
                    selectedIds.add(i.getId());
                }
            }
            // With no ticks, only an error toast is shown and no request is made.
            if (selectedIds.size() > 0) {
                InterestData interestData = new InterestData();
                interestData.setInterests(selectedIds);
                sendInterests(interestData);
            } else {
                selectedIds = new ArrayList<>();
                Toasty.error(getApplicationContext(), "select at least one interest!", Toast.LENGTH_SHORT).show();
            }
        }
    }


    /**
     * Index j moves in step with the outer loop, so it always names the current element. For
     * example, an already-held interest with id 5 matches at j = 4, so "Rock Climbing" is ticked.
     * Duplicate ids in the held list just set the same flag twice.
     */
    private void markCheckedInterests(InterestList fullList) {
        int j = 0;
        ArrayList<Interest> checkedInterests = InterestModel.getInterests();
        for (Interest fullListInterest : fullList.getData().getInterests()) {
            for (Interest checkedInterest : checkedInterests) {
                // equals compares values, so boxed ids that are equal match even when they are
                // different objects.
                if (fullListInterest.getId().equals(checkedInterest.getId())) {
                    fullList.getData().getInterests().get(j).setIsChecked(true);
                }
            }
            j++;
        }
    }

    private void sendInterests(InterestData interestData) {

        final ProfileApi profileApi = RetrofitClient.getClient(getApplicationContext()).create(ProfileApi.class);

        // Clearing first keeps exactly one Android log adapter attached, so repeated sends do not
        // print each log line several times.
        Logger.clearLogAdapters();
        Logger.addLogAdapter(new com.orhanobut.logger.AndroidLogAdapter());
        Call call = profileApi.addInterests(AuthActivity.currentUsername, AuthActivity.authToken, interestData);
        call.enqueue(new Callback() {
            @Override
            public void onResponse(Call call, Response response) {
                // Any 2xx code counts as saved.
                if (response.isSuccessful()) {


                    UserSendModel.setUpdateCache(true);
                    // In profile mode, flags are set and the screen value 125 is stored before
                    // ProfileActivity opens showing the user's own profile (isOtherUser false).
                    if (fromProfile) {
                        Intent intent1 = new Intent(InitialActivity.this, ProfileActivity.class);
                        InterestModel.setUpdate(true);
                        intent1.putExtra("isOtherUser", false);
                        UserSendModel.setScreenValue(125);
                        startActivity(intent1);
                        finish();

                    } else {
                        // First-time path: continues to HomeActivity with "frgToLoad" set to 127.
                        Intent intent1 = new Intent(InitialActivity.this, HomeActivity.class).putExtra("frgToLoad", 127);
                        startActivity(intent1);
                        // Finishing removes this screen, so Back from the next screen does not
                        // return to it.
                        finish();
                    }

                } else {
                    // A non-2xx reply only shows an error toast; the ticks stay, so the user can
                    // tap again once the button is re-enabled.
                    Gson gson = new Gson();
                    Toasty.error(getApplicationContext(), "failed to add your interests. retry!", Toast.LENGTH_SHORT).show();
                }

            }

            @Override
            public void onFailure(Call call, Throwable t) {

                // A network failure is logged and the user is warned. The timed re-enable lets the
                // user tap again to retry.
                Logger.e(t, "Interest", "onFailure: interest issue");
                Toasty.error(getApplicationContext(), "failed to add your interests. retry!", Toast.LENGTH_SHORT).show();
            }
        });
    }

}
