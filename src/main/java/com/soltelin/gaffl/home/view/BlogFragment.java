/*
 * Shows a scrolling list of blog posts fetched from the server with Retrofit, and lets the user
 * narrow it to one place or switch to other listings. When the view is created, it finds the
 * search field, option buttons and filter box in the host activity, then loads every post. Tapping
 * the search field opens a location picker, and the picked address triggers a location search.
 * Both loads render into the RecyclerView through displayedPosts, after a placeholder item at
 * position 0. A 401 reply clears the saved login in preferences and opens the sign-in screen. The
 * option buttons replace this fragment with another one and pass it the current location.
 */
package com.soltelin.gaffl.home.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.example.kloadingspin.KLoadingSpin;
import com.facebook.FacebookSdk;
import com.soltelin.gaffl.R;
import com.soltelin.gaffl.authentication.view.AuthActivity;
import com.soltelin.gaffl.home.adapter.BlogAdapter;
import com.soltelin.gaffl.home.model.BlogPost;
import com.soltelin.gaffl.home.model.Blogs;
import com.soltelin.gaffl.home.repository.HomeApi;
import com.soltelin.gaffl.locals.views.LocalsFragment;
import com.soltelin.gaffl.places.LocationPickerActivity;
import com.soltelin.gaffl.profile.model.UserSendModel;
import com.soltelin.gaffl.rest.RetrofitClient;
import com.soltelin.gaffl.tools.PrefsHelper;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;

import java.util.ArrayList;
import java.util.Locale;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class BlogFragment extends Fragment {
    private String firstParam;
    private String secondParam;
    /**
     * Page number that marks a fresh list; while currentPage equals it, the render methods rebuild
     * the list from scratch.
     */
    private final int startPage=1;
    private int currentPage=1;
    private KLoadingSpin loadingSpinner;
    private Context context;
    private TextView searchText;
    private View buttonLayout;
    private LinearLayoutManager layoutManager;
    /**
     * Set to true when a request starts and back to false once its callback has handled the reply.
     */
    private boolean isLoading;
    private RecyclerView recyclerView;
    /**
     * displayedPosts is the list handed to the adapter; allPosts is rebuilt on every render and
     * holds the same items.
     */
    private ArrayList<BlogPost> allPosts, displayedPosts;
    private RadioButton localRadio, tripRadio, blogRadio, nearbyRadio;
    private CheckBox filterCheckBox;
    private String location;
    /**
     * Index 0 holds the current location, which the picker updates; index 1 holds an empty string.
     */
    private ArrayList<String> locationList;
    private int userId;
    private SharedPreferences prefs;
    private BlogAdapter blogAdapter;
    private View noBlogBanner;

    /**
     * Resizes the spinner before starting it, so every load shows it at the same size.
     */
    private void showSpinner() {
        loadingSpinner.changeSpinnerDimension(50, 10);
        loadingSpinner.startAnimation();
        loadingSpinner.setIsVisible(true);
    }

    /**
     * Only stops the animation and leaves the visibility set by showSpinner unchanged.
     */
    private void hideSpinner() {
        loadingSpinner.stopAnimation();
    }

    /**
     * Builds a new adapter on every call instead of changing the old one, so the RecyclerView
     * always shows just the latest reply.
     */
    private void renderBlogs(Blogs blogs){
        allPosts=new ArrayList<>();
        allPosts.clear();
        // allPosts was just emptied, so the size test never passes here and the block runs only
        // while currentPage equals startPage.
        if (allPosts.size()!=0 || currentPage==startPage){
            if (currentPage==startPage){
                displayedPosts.clear();
                // Puts a placeholder post with id 0 at position 0, ahead of the server's posts;
                // the real posts start at index 1.
                BlogPost blogPost=new BlogPost();
                blogPost.setId(0);
                blogPost.setTitle("hello");
                allPosts.add(0,blogPost);
                allPosts.addAll(blogs.getBlogPosts());
                displayedPosts=new ArrayList<>();
                displayedPosts.addAll(allPosts);
            } else {
                allPosts.addAll(blogs.getBlogPosts());
                displayedPosts=new ArrayList<>();
                displayedPosts.addAll(allPosts);
            }
            // Counts the placeholder, so a size of 1 or less means the server sent no posts. For
            // example, three posts give a size of 4 and hide the banner.
            if (displayedPosts.size()<=1){
                noBlogBanner.setVisibility(View.VISIBLE);
            }else {
                noBlogBanner.setVisibility(View.GONE);
            }
            // Both lists hold the same items at this point, so startId works out to 0, for example
            // 4 - 4.
            int startId=displayedPosts.size()-allPosts.size();
            DefaultItemAnimator animator = new DefaultItemAnimator();
            blogAdapter=new BlogAdapter(getContext(),displayedPosts);
            recyclerView.setItemAnimator(animator);
            blogAdapter.notifyItemRangeInserted(startId,displayedPosts.size());
            recyclerView.scrollToPosition(startId-1);
            recyclerView.setHasFixedSize(true);
            recyclerView.setAdapter(blogAdapter);
            recyclerView.setItemViewCacheSize(10);
            recyclerView.setDrawingCacheEnabled(true);
            recyclerView.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);
        }
        hideSpinner();
    }

    /**
     * Works like renderBlogs, but only for the first page, and it gives the search query to the
     * adapter.
     */
    private void renderLocationBlogs(Blogs blogs,String query){
        allPosts=new ArrayList<>();
        // Records the picked address as the current location, which the option buttons later pass
        // on to the next fragment.
        location=locationList.get(0);
        allPosts.clear();
        if (currentPage==startPage){
            displayedPosts.clear();
            BlogPost blogPost=new BlogPost();
            blogPost.setId(0);
            blogPost.setTitle("hello");
            allPosts.add(0,blogPost);
            allPosts.addAll(blogs.getBlogPosts());
            displayedPosts=new ArrayList<>();
            displayedPosts.addAll(allPosts);
            if (displayedPosts.size()<=1){
                noBlogBanner.setVisibility(View.VISIBLE);
            }else {
                noBlogBanner.setVisibility(View.GONE);
            }
            int startId=displayedPosts.size()-allPosts.size();
            DefaultItemAnimator animator = new DefaultItemAnimator();
            blogAdapter=new BlogAdapter(getContext(),displayedPosts,query);
            recyclerView.setItemAnimator(animator);
            blogAdapter.notifyItemRangeInserted(startId,displayedPosts.size());
            recyclerView.scrollToPosition(startId-1);
            recyclerView.setHasFixedSize(true);
            recyclerView.setAdapter(blogAdapter);
            recyclerView.setItemViewCacheSize(10);
            recyclerView.setDrawingCacheEnabled(true);
            recyclerView.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);
        }
        hideSpinner();
    }

    /**
     * Fetches the unfiltered post list and resets the search hint. The spinner is hidden by the
     * render, by the empty-list dialog or when the load fails.
     */
    private void loadBlogs(){
        isLoading=true;
        showSpinner();
        searchText.setHint("Country, State, City, National Park, Trails");
        // Each load builds a fresh service from the shared Retrofit client, using the Facebook
        // SDK's application context.
        HomeApi apiService = RetrofitClient.getClient(FacebookSdk.getApplicationContext()).create(HomeApi.class);
        UserSendModel.isUpdateCache();
        Call<Blogs> blogPostsCall = apiService.getBlogPosts(AuthActivity.currentUsername, AuthActivity.authToken);
        blogPostsCall.enqueue(new Callback<Blogs>() {
            @Override
            public void onResponse(Call<Blogs> call, Response<Blogs> response) {
                if (response.code() == 200) {
                    if (response.body() != null){
                        if (response.body().getBlogPosts()==null){
                            // The reply may arrive after the fragment has been detached; the
                            // isAdded check stops requireActivity from throwing.
                            if (isAdded()) new MaterialAlertDialogBuilder(requireActivity(), R.style.AlertDialogMaterialTheme)
                                    .setMessage("No blog available")
                                    .setPositiveButton("ok", (dialog, which) -> {
                                        dialog.dismiss();
                                    }).show();
                            hideSpinner();
                        }else {
                            renderBlogs(response.body());
                        }
                    }
                    isLoading=false;
                } else if (response.code() == 401) {
                    es.dmoral.toasty.Toasty.info(FacebookSdk.getApplicationContext(),"Please Re-login!",Toast.LENGTH_SHORT).show();
                    // Clears the saved token and credentials so that the sign-in screen starts
                    // empty.
                    prefs.edit()
                            .putBoolean("isEmailTokenExist", false)
                            .putString("email_token", "")
                            .putString("username", "")
                            .putString("password", "")
                            .apply();
                    // The 126 extra tells AuthActivity which of its screens to open.
                    if (isAdded()) requireContext().startActivity(
                            new Intent(getContext(), AuthActivity.class)
                                    .putExtra("frgToLoad", 126)
                                    .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    );
                    isLoading=false;
                } else {
                    Toast.makeText(FacebookSdk.getApplicationContext(), "Data loading failed!", Toast.LENGTH_SHORT).show();
                    hideSpinner();
                    isLoading=false;
                }
            }

            @Override
            public void onFailure(Call<Blogs> call, Throwable t) {
                Toast.makeText(FacebookSdk.getApplicationContext(), "Data loading failed!", Toast.LENGTH_SHORT).show();
                hideSpinner();
                isLoading=false;
            }
        });
    }

    /**
     * Same flow as loadBlogs, but it asks the server for posts at the given place and names that
     * place in the empty-list message.
     */
    private void loadBlogsByLocation(String query){
        isLoading=true;
        showSpinner();
        HomeApi apiService = RetrofitClient.getClient(FacebookSdk.getApplicationContext()).create(HomeApi.class);
        UserSendModel.isUpdateCache();
        Call<Blogs> blogPostsCall = apiService.getBlogsByLocation(query,AuthActivity.currentUsername, AuthActivity.authToken);
        blogPostsCall.enqueue(new Callback<Blogs>() {
            @Override
            public void onResponse(Call<Blogs> call, Response<Blogs> response) {
                if (response.code() == 200) {
                    if (response.body() != null){
                        if (response.body().getBlogPosts()==null){
                            if (isAdded()) new MaterialAlertDialogBuilder(requireActivity(), R.style.AlertDialogMaterialTheme)
                                    .setMessage("No blog available in "+query)
                                    .setPositiveButton("ok", (dialog, which) -> {
                                        dialog.dismiss();
                                    }).show();
                            hideSpinner();
                        }else {
                            renderLocationBlogs(response.body(),query);
                        }
                    }
                    isLoading=false;
                } else if (response.code() == 401) {
                    es.dmoral.toasty.Toasty.info(FacebookSdk.getApplicationContext(),"Please Re-login!",Toast.LENGTH_SHORT).show();
                    prefs.edit()
                            .putBoolean("isEmailTokenExist", false)
                            .putString("email_token", "")
                            .putString("username", "")
                            .putString("password", "")
                            .apply();
                    if (isAdded()) requireContext().startActivity(
                            new Intent(getContext(), AuthActivity.class)
                                    .putExtra("frgToLoad", 126)
                                    .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    );
                    isLoading=false;
                } else {
                    Toast.makeText(FacebookSdk.getApplicationContext(), "Data loading failed!", Toast.LENGTH_SHORT).show();
                    hideSpinner();
                    isLoading=false;
                }
            }

            @Override
            public void onFailure(Call<Blogs> call, Throwable t) {
                Toast.makeText(FacebookSdk.getApplicationContext(), "Data loading failed!", Toast.LENGTH_SHORT).show();
                hideSpinner();
                isLoading=false;
            }
        });
    }

    /**
     * The widgets belong to the host activity's layout, not to this fragment's view, so this must
     * run while the fragment is attached. If it is not, the fields stay null.
     */
    private void bindViews() {
        if (getActivity()!=null){
            searchText = getActivity().findViewById(R.id.search_text);
            buttonLayout=getActivity().findViewById(R.id.mainButtonLayout);
            tripRadio=getActivity().findViewById(R.id.btn_trip);
            localRadio=getActivity().findViewById(R.id.btn_local);
            nearbyRadio=getActivity().findViewById(R.id.btn_nearby);
            blogRadio=getActivity().findViewById(R.id.btn_blog);
            filterCheckBox=getActivity().findViewById(R.id.btn_filter);
            // Shows the search field and hides the filter box while the blog list is on screen.
            searchText.setVisibility(View.VISIBLE);
            filterCheckBox.setVisibility(View.GONE);
        }
    }

    public BlogFragment() {}

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public void onAttachFragment(Fragment childFragment) {
        super.onAttachFragment(childFragment);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            firstParam = getArguments().getString("param1");
            secondParam = getArguments().getString("param2");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_blog, container, false);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Reloads the full list, and loadBlogs resets the search hint.
     */
    private void onFindBlogClick(View view){
        loadBlogs();
        showSpinner();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        Button findBlogButton = view.findViewById(R.id.find_blog_btn);
        findBlogButton.setOnClickListener(this::onFindBlogClick);
        // Sets the process-wide default locale to English, which affects locale-based formatting
        // everywhere in the app, not only in this fragment.
        Locale myLocale = new Locale("en");
        Locale.setDefault(myLocale);
        if (getArguments() != null) {
            // Bundle.getString returns null when the "location" key is missing.
            location = getArguments().getString("location");
        }else {
            location="";
        }
        recyclerView = view.findViewById(R.id.blog_recycler_view);
        noBlogBanner=view.findViewById(R.id.no_blog_banner);
        // The fields found here are used just below by searchText.setText and the listeners, so
        // this call has to come first.
        bindViews();
        locationList = new ArrayList<>();
        locationList.add(0,location);
        searchText.setText(location);
        loadingSpinner = view.findViewById(R.id.spinner_view);

        // Result launchers must be registered before the fragment reaches STARTED, and
        // onViewCreated runs before that.
        ActivityResultLauncher<Intent> activityResultLauncher = registerForActivityResult(
                new ActivityResultContracts.StartActivityForResult(),
                this::onLocationPicked
        );
        searchText.setOnClickListener(v -> onSearchClick(activityResultLauncher,v));
        // Must be created before loadBlogs, because the render methods clear this list.
        displayedPosts=new ArrayList<>();
        layoutManager = new LinearLayoutManager(requireContext());
        recyclerView.setLayoutManager(layoutManager);
        // Must be set before loadBlogs, because the 401 handler writes to these preferences.
        prefs = PrefsHelper.getAppPreferences();
        // parseInt throws NumberFormatException if the stored id is not numeric; a missing id
        // becomes 0.
        userId = Integer.parseInt(prefs.getString("user_id", "0"));
        // add(1, ...) needs the list to already hold index 0, which was added above.
        locationList.add(1,"");
        buttonLayout.setVisibility(View.VISIBLE);
        loadBlogs();
        // The click has already toggled the button, so isChecked tells whether it is now selected.
        // Only a selected button clears the others and opens the locals listing.
        localRadio.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                View CheckedView = view;
                boolean changed = ((CompoundButton) CheckedView).isChecked();
                if (changed) {
                    localRadio.setChecked(true);
                    tripRadio.setChecked(false);
                    filterCheckBox.setChecked(false);
                    nearbyRadio.setChecked(false);
                    blogRadio.setChecked(false);
                    filterCheckBox.setVisibility(View.VISIBLE);
                    Fragment locals_fragment = new LocalsFragment();
                    Bundle args = new Bundle();
                    args.putString("location",location);
                    locals_fragment.setArguments(args);
                    replaceFragment(locals_fragment);
                }
            }
        });
        tripRadio.setOnClickListener(this::onTripChecked);
        nearbyRadio.setOnClickListener(this::onNearbyChecked);
    }

    /**
     * Runs when the location picker returns; results other than RESULT_OK are ignored.
     */
    private void onLocationPicked(ActivityResult result) {
        if (result.getResultCode() == Activity.RESULT_OK){
            String address= result.getData().getStringExtra("location");
            searchText.setText(address);
            //Hide soft keyboard
            View currentFocus = requireActivity().getCurrentFocus();
            // Hiding the keyboard needs a window token, and only a focused view supplies one here.
            if (currentFocus != null) {
                InputMethodManager inputManager =
                        (InputMethodManager) requireActivity().
                                getSystemService(Context.INPUT_METHOD_SERVICE);

                inputManager.hideSoftInputFromWindow(
                        currentFocus.getWindowToken(), 0);
            }
            // Turning focusability off clears the field's focus. Turning it back on lets the field
            // be tapped again.
            searchText.setFocusableInTouchMode(false);
            searchText.setFocusable(false);
            searchText.setFocusableInTouchMode(true);
            searchText.setFocusable(true);
            searchText.setHint("");
            // Keeps index 0 of locationList in step with the field, so renderLocationBlogs reads
            // this address.
            locationList.set(0,address);
            // Passing true resets paging, so the reply takes renderLocationBlogs' first-page path.
            searchLocation(true,address);
        }
    }

    /**
     * Opens the location picker in "trip" mode; the chosen address comes back through
     * onLocationPicked.
     */
    private void onSearchClick(ActivityResultLauncher<Intent> activityResultLauncher, View view) {
        Activity activity = requireActivity();
        activityResultLauncher.launch(new Intent(
                activity,
                LocationPickerActivity.class)
                .putExtra("search_type","trip"));
    }

    /**
     * Acts only when the click leaves the button checked. It clears the other options, shows the
     * filter box and opens the trips listing for the current location.
     */
    private void onTripChecked(View view) {
        View CheckedView = view;
        boolean changed = ((CompoundButton) CheckedView).isChecked();
        if (changed) {
            localRadio.setChecked(false);
            tripRadio.setChecked(true);
            filterCheckBox.setChecked(false);
            nearbyRadio.setChecked(false);
            blogRadio.setChecked(false);

            filterCheckBox.setVisibility(View.VISIBLE);
            Fragment trips_fragment = new FindTripsFragment();
            Bundle args = new Bundle();
            args.putString("location",location);
            trips_fragment.setArguments(args);
            replaceFragment(trips_fragment);
        }
    }

    /**
     * Like onTripChecked, but it opens the nearby listing and leaves the filter box as it is.
     */
    private void onNearbyChecked(View view) {
        View CheckedView = view;
        boolean changed = ((CompoundButton) CheckedView).isChecked();
        if (changed) {
            localRadio.setChecked(false);
            tripRadio.setChecked(false);
            filterCheckBox.setChecked(false);
            nearbyRadio.setChecked(true);
            blogRadio.setChecked(false);
            Fragment nearby_fragment = new NearbyFragment();
            Bundle args = new Bundle();
            args.putString("location",location);
            nearby_fragment.setArguments(args);
            replaceFragment(nearby_fragment);
        }
    }

    /**
     * Points the hint at the query before loading, because onLocationPicked has just cleared it.
     */
    private void searchLocation(boolean reset, String query){
        if (reset){
            currentPage=startPage;
        }
        searchText.setHint(query);
        loadBlogsByLocation(query);
    }

    /**
     * Swaps the activity's frame_container, sliding the new fragment in from the right. Adding the
     * swap to the back stack lets Back return to this list.
     */
    public void replaceFragment(Fragment fragment){
        if (getActivity()!=null){
            FragmentTransaction fragmentTransaction=getActivity().getSupportFragmentManager().beginTransaction();
            fragmentTransaction.setCustomAnimations(R.anim.enter_right_to_left, 0, 0, R.anim.blank);
            fragmentTransaction.replace(R.id.frame_container,fragment);
            fragmentTransaction.addToBackStack("blog_listing_fragment");
            // Unlike commit, this does not throw if the activity's state has already been saved,
            // but the change can then be lost when the state is restored.
            fragmentTransaction.commitAllowingStateLoss();
        }
    }
}
