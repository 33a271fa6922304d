/*
 * Loads user profiles through ProfileApi and exposes them as LiveData. fetchProfile,
 * fetchProfileByKey and fetchOwnProfile all post into one shared user holder and return it at
 * once, so an observer of any of them sees whichever response arrives last. A success also posts
 * TRUE to the loaded holder. Failures, and answers other than 200, show a toast and raise the
 * static data-load-failed flag in UserSendModel. fetchProfileData and fetchProfileDataForSlug
 * instead give each caller a fresh holder, filled through ProfileResponseCallback.
 */
package com.soltelin.gaffl.profile.repository;

import android.app.Application;
import android.widget.Toast;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.soltelin.gaffl.authentication.view.AuthActivity;
import com.soltelin.gaffl.profile.model.ProfileResponse;
import com.soltelin.gaffl.profile.model.User;
import com.soltelin.gaffl.profile.model.UserSendModel;
import com.soltelin.gaffl.rest.RetrofitClient;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ProfileRepository {
    private Application application;
    private ProfileApi api;
    private MutableLiveData<User> userLiveData;
    private MutableLiveData<Boolean> loadedLiveData;
    private MutableLiveData spareLiveData;
    private boolean updateCache = false;

    public ProfileRepository(Application application) {
        this.application = application;
        // A freshly built instance always has null holders at this point, so the three holders are
        // created on every construction.
        if (this.userLiveData == null) {
            this.spareLiveData = new MutableLiveData();
            this.userLiveData = new MutableLiveData();
            this.loadedLiveData = new MutableLiveData();
        }
        // The service is built once per repository from the client for this application, and every
        // fetch reuses it.
        this.api = RetrofitClient.getClient(application).create(ProfileApi.class);
    }

    /**
     * In the shown code this holder only ever receives TRUE, after a 200 answer. It starts with no
     * value, so observers see nothing until the first success.
     */
    public LiveData<Boolean> getLoadedState() {
        return this.loadedLiveData;
    }

    public LiveData<User> fetchProfile(int id) {
        // Copies the static update-cache flag into this instance when the request starts. The
        // static flag is cleared only after a 200 answer.
        if (UserSendModel.isUpdateCache()) {
            this.updateCache = true;
        } else this.updateCache = false;

        // Credentials are read from AuthActivity's static fields at call time, so the request
        // sends whatever those fields hold at that moment.
        this.api.getUserProfile(id, AuthActivity.currentUsername, AuthActivity.authToken).enqueue(new Callback<ProfileResponse>() {
            @Override
            public void onFailure(Call<ProfileResponse> call, Throwable th) {
                // No value is posted on failure. Observers keep the last user they saw and must
                // watch the failure flag instead.
                Toast.makeText(ProfileRepository.this.application, "Data loading failed!", Toast.LENGTH_SHORT).show();
                UserSendModel.setDataLoadFailed(true);
            }

            @Override
            public void onResponse(Call<ProfileResponse> call, Response<ProfileResponse> response) {
                // Any status other than 200 is reported like a failed call, and the update-cache
                // flag stays set.
                if (response.code() == 200){
                    UserSendModel.setUpdateCache(false);
                    // Relies on the body being non-null whenever the status is 200.
                    User user = response.body().getUser();
                    // postValue hands the value to the main thread. If two fetches complete before
                    // it runs, only the later user is delivered.
                    ProfileRepository.this.userLiveData.postValue(user);
                    ProfileRepository.this.loadedLiveData.postValue(Boolean.TRUE);
                } else {
                    Toast.makeText(ProfileRepository.this.application, "Data loading failed!", Toast.LENGTH_SHORT).show();
                    UserSendModel.setDataLoadFailed(true);
                }
            }
        });

        // Returned before the response arrives. Every fetch method returns this same holder, so
        // repeated calls create no new holders.
        return this.userLiveData;
    }

    public LiveData<User> fetchProfileByKey(String key) {
        if (UserSendModel.isUpdateCache()) {
            this.updateCache = true;
        } else this.updateCache = false;

        // Identical to fetchProfile, except that the key is sent as a string path segment.
        this.api.getUserProfileByKey(key, AuthActivity.currentUsername, AuthActivity.authToken).enqueue(new Callback<ProfileResponse>() {
            @Override
            public void onFailure(Call<ProfileResponse> call, Throwable th) {
                Toast.makeText(ProfileRepository.this.application, "Data loading failed!", Toast.LENGTH_SHORT).show();
                UserSendModel.setDataLoadFailed(true);
            }

            @Override
            public void onResponse(Call<ProfileResponse> call, Response<ProfileResponse> response) {
                if (response.code() == 200){
                    UserSendModel.setUpdateCache(false);
                    User user = response.body().getUser();
                    ProfileRepository.this.userLiveData.postValue(user);
                    ProfileRepository.this.loadedLiveData.postValue(Boolean.TRUE);
                } else {
                    Toast.makeText(ProfileRepository.this.application, "Data loading failed!", Toast.LENGTH_SHORT).show();
                    UserSendModel.setDataLoadFailed(true);
                }
            }
        });
        return this.userLiveData;
    }

    public LiveData<User> fetchOwnProfile() {
        if (UserSendModel.isUpdateCache()) {
            this.updateCache = true;
        } else this.updateCache = false;

        // Uses the id-less profile path, so the user is identified only by the credential headers.
        this.api.getOwnProfile(AuthActivity.currentUsername, AuthActivity.authToken).enqueue(new Callback<ProfileResponse>() {
            @Override
            public void onFailure(Call<ProfileResponse> call, Throwable th) {
                Toast.makeText(ProfileRepository.this.application, "Data loading failed!", Toast.LENGTH_SHORT).show();
                UserSendModel.setDataLoadFailed(true);
            }

            @Override
            public void onResponse(Call<ProfileResponse> call, Response<ProfileResponse> response) {
                if (response.code() == 200){
                    UserSendModel.setUpdateCache(false);
                    User user = response.body().getUser();
                    ProfileRepository.this.userLiveData.postValue(user);
                    ProfileRepository.this.loadedLiveData.postValue(Boolean.TRUE);
                } else {
                    Toast.makeText(ProfileRepository.this.application, "Data loading failed!", Toast.LENGTH_SHORT).show();
                    UserSendModel.setDataLoadFailed(true);
                }
            }
        });
        return this.userLiveData;
    }

    /**
     * The signed-in user's profile as a whole response, for the About and Trust pages' view model.
     * Each call makes a new holder; only a 200 answer fills it.
     */
    public LiveData<ProfileResponse> fetchProfileData() {
        MutableLiveData<ProfileResponse> data = new MutableLiveData<>();
        this.api.getOwnProfile(AuthActivity.currentUsername, AuthActivity.authToken).enqueue(new ProfileResponseCallback(data));
        return data;
    }

    /**
     * Same as fetchProfileData for the member with this slug (or id).
     */
    public LiveData<ProfileResponse> fetchProfileDataForSlug(String slug) {
        MutableLiveData<ProfileResponse> data = new MutableLiveData<>();
        this.api.getUserProfileByKey(slug, AuthActivity.currentUsername, AuthActivity.authToken).enqueue(new ProfileResponseCallback(data));
        return data;
    }

    /**
     * Unlike the shared-holder fetches, this callback shows no toast and leaves the failure flag
     * untouched for a non-200 or empty answer. Only a thrown failure sets the flag, and the holder
     * then stays empty.
     */
    private static class ProfileResponseCallback implements Callback<ProfileResponse> {
        private final MutableLiveData<ProfileResponse> data;

        ProfileResponseCallback(MutableLiveData<ProfileResponse> data) {
            this.data = data;
        }

        @Override
        public void onFailure(Call<ProfileResponse> call, Throwable th) {
            UserSendModel.setDataLoadFailed(true);
        }

        @Override
        public void onResponse(Call<ProfileResponse> call, Response<ProfileResponse> response) {
            if (response.code() == 200 && response.body() != null) {
                data.postValue(response.body());
            }
        }
    }
}
