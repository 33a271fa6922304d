/*
 * Lets the user edit or cancel one existing trip. onCreate reads the intent extras and loads the
 * trip by numeric id, or by slug when the id is 0. populateForm then fills the views and the
 * shared formData map. Listeners on the views keep formData current as the user edits, with place
 * suggestions coming from the view model's LiveData and Google-only places turned into coordinates
 * by PlaceIdConverter. The update button builds an UpdateTrip from formData and sends it by slug
 * or by id. The map shows a meetup marker, but only once onMapReady has supplied the map.
 */
package com.soltelin.gaffl.home.view.tripcreate;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.ContextThemeWrapper;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.widget.NestedScrollView;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelProvider;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.soltelin.gaffl.R;
import com.soltelin.gaffl.authentication.view.AuthActivity;
import com.soltelin.gaffl.home.model.ActionResponse;
import com.soltelin.gaffl.home.model.PlaceName;
import com.soltelin.gaffl.home.model.TripCreateModel;
import com.soltelin.gaffl.home.repository.TripActionService;
import com.soltelin.gaffl.home.repository.TripRepository;
import com.soltelin.gaffl.home.repository.TripService;
import com.soltelin.gaffl.home.view.HomeActivity;
import com.soltelin.gaffl.home.view.tripcreate.model.TripDateHandler;
import com.soltelin.gaffl.home.view.tripcreate.model.TripEdit;
import com.soltelin.gaffl.home.view.tripcreate.model.UpdateTrip;
import com.soltelin.gaffl.home.viewmodel.TripViewModel;
import com.soltelin.gaffl.home.viewmodel.TripViewModelFactory;
import com.soltelin.gaffl.places.LocationInputDialog;
import com.soltelin.gaffl.places.PlaceIdConverter;
import com.soltelin.gaffl.profile.model.UserSendModel;
import com.soltelin.gaffl.rest.RetrofitClient;
import com.soltelin.gaffl.tools.FromDatePickerFragment;
import com.soltelin.gaffl.tools.PrefsHelper;
import com.soltelin.gaffl.tools.ToDatePickerFragment;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.orhanobut.logger.Logger;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;

import es.dmoral.toasty.Toasty;
import kotlin.Unit;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Every listener writes into formData, and both update methods read from it. Its keys match the
 * plan fields that the update sends.
 */
public class EditMyTrip extends AppCompatActivity implements OnMapReadyCallback {
    /**
     * These four flags gate markPageComplete. populateForm sets all of them to true, and the two
     * date handlers set the date flags again.
     */
    boolean startDateSelected;
    boolean endDateSelected;
    boolean originSelected;
    boolean destinationSelected;
    ProgressDialog progressDialog;
    TextView bannerView;
    RadioButton roadButton;
    RadioButton selectedRadioButton;
    RadioButton adventureButton;
    RadioButton exploreButton;
    RadioButton airportButton;
    AutoCompleteTextView originInput;
    AutoCompleteTextView destinationInput;
    TextView fromDateView;
    TextView toDateView;
    RadioButton flexibleYesButton;
    RadioButton flexibleNoButton;
    EditText tripNameInput;
    EditText descriptionInput;
    TextView meetupPointView;
    /**
     * Comes from the "section" extra. "link" selects the slug update, while "list" and
     * "trip_details" decide where a successful update navigates.
     */
    String section;
    /**
     * Starts as the "plan_id" extra, which is 0 when that key is absent because getInt defaults to
     * 0. populateForm then overwrites it with the loaded plan's id.
     */
    int tripId;
    boolean tripLoaded = false;
    /**
     * Created in onCreate before any listener or load can write to it. It holds plain strings, so
     * coordinates and flags are stored as text.
     */
    HashMap<String, String> formData;
    NestedScrollView scrollView;
    SupportMapFragment mapFragment;
    private TripViewModel tripViewModel;
    /**
     * The LiveData of the latest suggestion query for each field. It is kept so that its observer
     * can be removed before the next query starts.
     */
    private LiveData<ArrayList<PlaceName>> destinationQuery, originQuery;
    /**
     * Null until onMapReady runs. showMeetupOnMap relies on its catch block for calls that arrive
     * before then.
     */
    private GoogleMap map;
    /**
     * The position and label of the meetup marker most recently placed on the map.
     */
    private LatLng meetupLatLng;
    private String meetupName;

    private SharedPreferences prefs;

    private RadioGroup tripTypeGroup;
    /**
     * Comes from the "slug" extra. It is used to load the trip when the id is 0 and to update it
     * when the section is "link".
     */
    private String slug;

    /**
     * The progress dialog is dismissed once the load ends. The form is filled only when a body came
     * back.
     */
    private void loadTripById(int tripId) {
        // The request carries the static username and token from AuthActivity. Retrofit delivers
        // enqueue callbacks on the main thread on Android, so populateForm can touch views
        // directly.
        RetrofitClient.getClient(this).create(TripService.class).getTripById(tripId, AuthActivity.currentUsername, AuthActivity.authToken).enqueue(new Callback<TripEdit>() {
            @Override
            public void onFailure(Call<TripEdit> call, Throwable t) {
                progressDialog.dismiss();
                Toast.makeText(getApplicationContext(), "Data loading failed!", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onResponse(Call<TripEdit> call, Response<TripEdit> response) {
                progressDialog.dismiss();
                // Any status other than 200, or a missing body, only closes the dialog and leaves
                // the form blank, with no message.
                if (response.code() == 200) {
                    if (response.body() != null) {
                        TripEdit tripEdit = response.body();
                        populateForm(tripEdit);
                    }
                }
            }
        });
    }

    /**
     * Same flow as loadTripById, keyed by slug instead of id. It is used when the plan_id extra is
     * 0.
     */
    private void loadTripBySlug(String slug) {
        RetrofitClient.getClient(this).create(TripService.class).getTripBySlug(slug, AuthActivity.currentUsername, AuthActivity.authToken).enqueue(new Callback<TripEdit>() {
            @Override
            public void onFailure(Call<TripEdit> call, Throwable t) {
                progressDialog.dismiss();
                Toast.makeText(getApplicationContext(), "Data loading failed!", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onResponse(Call<TripEdit> call, Response<TripEdit> response) {
                progressDialog.dismiss();
                if (response.code() == 200) {
                    if (response.body() != null) {
                        TripEdit tripEdit = response.body();
                        populateForm(tripEdit);
                    }
                }
            }
        });
    }

    /**
     * The names keep placeNames' order; the click handler looks the chosen name's index up in the
     * names, which is its index in placeNames.
     */
    private void showDestinationSuggestions(ArrayList<PlaceName> placeNames) {
        ArrayList<String> destLocationList = new ArrayList<>();
        // Names are added at the same index as their place, so names[k] is always
        // placeNames[k].getName().
        for (int count = 0; count < placeNames.size(); count++) {
            destLocationList.add(count, placeNames.get(count).getName());
        }
        ArrayAdapter<String> destAdapter = new ArrayAdapter<>(this, R.layout.location_layout, destLocationList);
        destinationInput.setAdapter(destAdapter);
        destAdapter.notifyDataSetChanged();
        // The index is found by name, not by position, because the adapter's filtered list can
        // differ from the full list. With names [A, B, C] and a filter that leaves only [C],
        // position 0 maps to index 2. When names repeat, indexOf returns the first match.
        destinationInput.setOnItemClickListener((adapterView, view, position, id) -> {
            onDestinationSelected(placeNames, adapterView, view, destLocationList.indexOf((String) adapterView.getItemAtPosition(position)), id);
        });
    }

    /**
     * Origin counterpart of showDestinationSuggestions; a choice goes through onOriginSelected.
     */
    private void showOriginSuggestions(ArrayList<PlaceName> placeNames) {
        ArrayList<String> originLocationList = new ArrayList<>();
        for (int count = 0; count < placeNames.size(); count++) {
            originLocationList.add(count, placeNames.get(count).getName());
        }
        ArrayAdapter<String> originAdapter = new ArrayAdapter<>(this, R.layout.location_layout, originLocationList);
        originInput.setAdapter(originAdapter);
        originAdapter.notifyDataSetChanged();
        originInput.setOnItemClickListener((adapterView, view, position, id) -> {
            onOriginSelected(placeNames, adapterView, view, originLocationList.indexOf((String) adapterView.getItemAtPosition(position)), id);
        });
    }

////view methods


    private void onDestinationSelected(ArrayList<PlaceName> placeNames, AdapterView<?> adapterView, View view, int i, long l) {
        // A suggestion named "Location not Found" is rejected with a toast and leaves formData
        // unchanged. Any other name is stored through onDestinationPlaceChosen.
        if (!placeNames.get(i).getName().equals("Location not Found")) {
            onDestinationPlaceChosen(placeNames, i);
        } else {
            Toasty.info(getApplicationContext(), "Select a valid location!", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Same check as onDestinationSelected, with accepted picks going to onOriginPlaceChosen.
     */
    private void onOriginSelected(ArrayList<PlaceName> placeNames, AdapterView<?> adapterView, View view, int i, long l) {
        if (!placeNames.get(i).getName().equals("Location not Found")) {
            onOriginPlaceChosen(placeNames, i);
        } else {
            Toasty.info(getApplicationContext(), "Select a valid location!", Toast.LENGTH_SHORT).show();
        }
    }

    private void onBackClicked(View view) {
        // Back goes through onBackPressed, which only calls super, so the editor simply closes.
        onBackPressed();
    }

    private void onUpdateClicked(View view) {
        // The comparison ignores case, so "LINK" also updates by slug. Every other section value
        // updates by id.
        if (section.equalsIgnoreCase("link")) {
            updateTripBySlug();
        } else {
            updateTripById();
        }
    }

    /**
     * All three values must be present, otherwise the pick is ignored. The stored and shown label
     * is the picked name.
     */
    private void onMeetupPointPicked(HashMap<String, String> meetupPoint) {
        // The dialog's map uses the keys "name", "lat" and "lng", with the coordinates stored as
        // text.
        String meetupName = meetupPoint.get("name");
        String latitude = meetupPoint.get("lat");
        String longitude = meetupPoint.get("lng");
        if (meetupName != null && latitude != null && longitude != null) {
            String locationName = meetupName;
            meetupPointView.setText(locationName);
            // The picked values are written to formData before the map call. They are therefore
            // kept even if the marker cannot be drawn.
            formData.put("meetup_point", locationName);
            formData.put("meetup_lat", latitude);
            formData.put("meetup_long", longitude);
            showMeetupOnMap(Double.parseDouble(latitude), Double.parseDouble(longitude), locationName);
        }
    }

    private void openMeetupPicker(View view) {
        // The dialog calls back into onMeetupPointPicked with the chosen point.
        new LocationInputDialog(this).show(this::onMeetupPointPicked);
    }

    private void showFromDatePicker(View v) {
        Bundle bundle = new Bundle();
        // Passes the date currently shown under "initDate". Before a load finishes this text is
        // empty.
        bundle.putString("initDate", fromDateView.getText().toString());
        FromDatePickerFragment fromDateDialog = new FromDatePickerFragment();
        fromDateDialog.setArguments(bundle);
        fromDateDialog.show(getSupportFragmentManager(), "fromDatePicker");
    }

    private void showToDatePicker(View v) {
        // The end picker opens only after TripDateHandler has a start year. populateForm sets that
        // year once it parses the loaded start date.
        if (TripDateHandler.getFromYear() != null) {
            Bundle bundle = new Bundle();
            bundle.putString("initDate", toDateView.getText().toString());
            ToDatePickerFragment toDateDialog = new ToDatePickerFragment();
            toDateDialog.setArguments(bundle);
            toDateDialog.show(getSupportFragmentManager(), "toDatePicker");
        } else {
            Toast.makeText(getApplicationContext(), "set from date first!", Toast.LENGTH_SHORT).show();
        }
        // Once this listener is registered, any later change to the end date text records end_date
        // through onEndDateChanged. Until the first tap the end date view has no watcher, which is
        // why populateForm stores end_date itself.
        toDateView.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                onEndDateChanged();
            }
        });
    }

    private void onFlexibleYesClicked(View view) {
        flexibleYesButton.setChecked(true);
        flexibleNoButton.setChecked(false);
        // Stored as "1" or "0", the same encoding populateForm uses for the loaded flag.
        formData.put("date_flexible", "1");
    }

    private void onFlexibleNoClicked(View view) {
        flexibleYesButton.setChecked(false);
        flexibleNoButton.setChecked(true);
        formData.put("date_flexible", "0");
    }

    private void onCancelClicked(View view) {
        // Yes calls cancelTrip with the current tripId; No only closes the dialog.
        new AlertDialog.Builder(new ContextThemeWrapper(EditMyTrip.this, R.style.Theme_AppCompat_Light_DarkActionBar))
                .setTitle("Warning")
                .setMessage("Are you sure you want to cancel this trip?")
                .setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {
                        cancelTrip(tripId);
                    }
                })
                .setNegativeButton(android.R.string.no, null)
                .setIcon(android.R.drawable.ic_dialog_alert)
                .show();
    }

    /**
     * Handles places that only have a Google id. The coordinates are stored and place_id is set to
     * an empty string, so the update sends a location rather than a local id.
     */
    private Unit setDestinationLocation(String placeName, LatLng latLon) {
        formData.put("destination", placeName);
        formData.put("dest_lat", Double.toString(latLon.latitude));
        formData.put("dest_lon", Double.toString(latLon.longitude));
        formData.put("place_id", "");
        return null;
    }

    /**
     * Origin counterpart of setDestinationLocation, writing the origin_* keys.
     */
    private Unit setOriginLocation(String placeName, LatLng latLon) {
        formData.put("origin_location", placeName);
        formData.put("origin_lat", Double.toString(latLon.latitude));
        formData.put("origin_long", Double.toString(latLon.longitude));
        formData.put("origin_place_id", "");
        return null;
    }

    /**
     * Two paths are possible. A suggestion with a local id stores its name and id directly and
     * leaves any earlier dest_lat and dest_lon in formData untouched. A suggestion without one has
     * its Google place id resolved by PlaceIdConverter, and formData changes only when that
     * converter calls back.
     */
    private void onDestinationPlaceChosen(ArrayList<PlaceName> placeNames, int i) {
        String placeName = placeNames.get(i).getName();
        Integer pId = placeNames.get(i).getId();
        if (pId != null) {
            formData.put("destination", placeName);
            formData.put("place_id", Integer.toString(pId));
        } else {
            String gPid = placeNames.get(i).getgPlaceId();
            new PlaceIdConverter(latLng -> {
                setDestinationLocation(placeName, latLng);
                return null;
            }).convert(this, gPid);
        }
    }

    /**
     * Same two paths as onDestinationPlaceChosen, using the origin_* keys.
     */
    private void onOriginPlaceChosen(ArrayList<PlaceName> placeNames, int i) {
        String placeName = placeNames.get(i).getName();
        Integer id = placeNames.get(i).getId();
        if (id != null) {
            formData.put("origin_location", placeName);
            formData.put("origin_place_id", Integer.toString(id));
        } else {
            String gPid = placeNames.get(i).getgPlaceId();

            new PlaceIdConverter(latLng -> {
                setOriginLocation(placeName, latLng);
                return null;
            }).convert(this, gPid);
        }
    }

    /**
     * Network failures show a toast. On success the update-cache flag is set before returning
     * home.
     */
    public void cancelTrip(final int tripID) {
        RetrofitClient.getClient(this).create(TripActionService.class).cancelTrip(tripID, AuthActivity.currentUsername, AuthActivity.authToken).enqueue(new Callback<ActionResponse>() {
            @Override
            public void onFailure(Call<ActionResponse> call, Throwable t) {
                Toast.makeText(getApplicationContext(), "Trip cancel failed!", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onResponse(Call<ActionResponse> call, Response<ActionResponse> response) {
                // isSuccessful covers status codes 200 to 299. Any other status shows no message.
                if (response.isSuccessful()) {
                    Toasty.success(getApplicationContext(), "trip canceled!", Toast.LENGTH_SHORT).show();

                    new AlertDialog.Builder(new ContextThemeWrapper(EditMyTrip.this, R.style.Theme_MaterialComponents_Light_Dialog_Alert))
                            .setTitle("Notice")
                            .setMessage("Your trip is Successfully Canceled!")
                            .setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int whichButton) {
                                    // HomeActivity is started first and then finish closes this
                                    // editor.
                                    UserSendModel.setUpdateCache(true);
                                    Intent createTripIntent = new Intent(getApplicationContext(), HomeActivity.class);
                                    startActivity(createTripIntent);
                                    finish();
                                }
                            })
                            .setIcon(android.R.drawable.ic_dialog_alert)
                            .show();

                }
            }
        });
    }

    //// helper methods
    public void markPageComplete() {
        // This method only ever sets the flag to true. Once all four flags hold, no later change
        // here clears it, and the flag is static state on TripCreateModel, not on this activity.
        if (originSelected && destinationSelected && startDateSelected && endDateSelected) {
            TripCreateModel.setPageComplete(true);
        }
    }

    public void fetchDestinationPlaces(String name) {
        Logger.d("getplaces");

        // Only the latest query's answer fills the list.
        if (destinationQuery != null) destinationQuery.removeObservers(this);
        // Each call creates a new LiveData. Unlike the origin query, the destination text is
        // passed without trimming.
        destinationQuery = tripViewModel.getPlaces(name);
        // The observer is bound to this activity's lifecycle, so LiveData stops delivering results
        // after the activity is destroyed.
        destinationQuery.observe(this, this::showDestinationSuggestions);
    }

    public void onStartDateChanged() {
        // Called from the start date view's watcher. That fires both when the picker writes a date
        // and when populateForm sets the loaded date.
        FromDatePickerFragment.dismissPicker();
        String date = fromDateView.getText().toString();
        formData.put("start_date", date);
        startDateSelected = true;
        markPageComplete();
    }

    public void fetchOriginPlaces(String name) {
        Logger.d("getplaces");

        if (originQuery != null) originQuery.removeObservers(this);
        // The text is trimmed first, so an input such as "  Li" queries "Li".
        originQuery = tripViewModel.getPlaces(name.trim());
        originQuery.observe(this, this::showOriginSuggestions);
    }

    public void onEndDateChanged() {
        // Called from the end date watcher that showToDatePicker registers. It closes the picker
        // and then stores the new text.
        ToDatePickerFragment.dismissPicker();
        String date = toDateView.getText().toString();
        formData.put("end_date", date);
        endDateSelected = true;
        markPageComplete();
    }

    public String getSelectedTripType() {
        // The group is looked up again on every call. getCheckedRadioButtonId returns -1 when no
        // button is checked.
        tripTypeGroup = findViewById(R.id.trip_group);
        int selectedId = tripTypeGroup.getCheckedRadioButtonId();
        selectedRadioButton = findViewById(selectedId);
        String tripType = "";
        if (selectedId != -1) {
            // The checked button's label becomes the trip type. populateForm checks buttons by the
            // strings in its switch, so a round trip keeps the type only when a label equals one
            // of those strings.
            tripType = selectedRadioButton.getText().toString();
        } else {
            // With nothing checked this returns an empty string after the toast, and callers still
            // send the update.
            Toasty.error(getApplicationContext(), "Select Trips Type", Toast.LENGTH_SHORT).show();
        }
        return tripType;
    }

    public void populateForm(TripEdit tripData) {
        //set trip name
        bannerView.setText("Edit: " + tripData.getPlan().getTitle());

        //set trip type
        String tripType = tripData.getPlan().getTrip_type();
        // Replacing tripId with the plan's id gives a trip loaded by slug its numeric id. Cancel
        // and the details broadcast use that id later.
        tripId = tripData.getPlan().getId();
        formData.put("trip_type", tripType);

        // A type that matches none of the four cases leaves every button as it was. formData keeps
        // the loaded type until an update overwrites it with the checked button's text.
        switch (tripType) {
            case "Adventure Travel":
                adventureButton.setChecked(true);
                break;
            case "Explore Cities":
                exploreButton.setChecked(true);
                break;
            case "Road Trip":
                roadButton.setChecked(true);
                break;
            case "Airport Layovers":
                airportButton.setChecked(true);
                break;
        }

        //set origin location
        formData.put("origin_location", tripData.getPlan().getOrigin_location());
        formData.put("origin_place_id", tripData.getPlan().getOrigin_place_id());
        formData.put("origin_long", tripData.getPlan().getOrigin_long());
        formData.put("origin_lat", tripData.getPlan().getOrigin_lat());

        // setText fires the origin watcher registered in onCreate. A loaded name of two or more
        // characters therefore starts a suggestion query.
        originInput.setText(tripData.getPlan().getOrigin_location());

        //set destination location
        formData.put("destination", tripData.getPlan().getDestination());
        formData.put("dest_lat", tripData.getPlan().getDest_lat());
        formData.put("dest_lon", tripData.getPlan().getDest_lon());
        formData.put("place_id", tripData.getPlan().getPlace_id());

        // As with the origin, this setText can start a destination suggestion query.
        destinationInput.setText(tripData.getPlan().getDestination());

        //set from date
        String fromDate = tripData.getPlan().getStart_date();
        formData.put("start_date", fromDate);

        // setText fires the start date watcher, which calls onStartDateChanged. That stores the
        // same text again and sets startDateSelected.
        fromDateView.setText(fromDate);
        // Expects yyyy-MM-dd. For example, a day part "05" is stored as 5, a month part "07" is
        // stored one lower as 6, and the year is stored as written.
        DateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        try {
            Date date = format.parse(fromDate);
            String day = (String) android.text.format.DateFormat.format("dd", date);
            String month = (String) android.text.format.DateFormat.format("MM", date);
            String year = (String) android.text.format.DateFormat.format("yyyy", date);
            TripDateHandler.setFromDay(Integer.parseInt(day));
            TripDateHandler.setFromMonth(Integer.parseInt(month) - 1);
            TripDateHandler.setFromYear(Integer.parseInt(year));
        } catch (ParseException e) {
            e.printStackTrace();
        }

        //set end date
        formData.put("end_date", tripData.getPlan().getEnd_date());
        // The end date view has no watcher yet, which is why end_date is stored explicitly above.
        toDateView.setText(tripData.getPlan().getEnd_date());
        //set is date flexible
        if (tripData.getPlan().isDate_flexible()) {
            flexibleYesButton.setChecked(true);
            flexibleNoButton.setChecked(false);
            formData.put("date_flexible", "1");
        } else {
            flexibleYesButton.setChecked(false);
            flexibleNoButton.setChecked(true);
            formData.put("date_flexible", "0");
        }

        //set title
        tripNameInput.setText(tripData.getPlan().getTitle());

        //set description
        descriptionInput.setText(tripData.getPlan().getDescription());

        //set meetup point

        formData.put("meetup_point", tripData.getPlan().getMeetup_point());
        // Title and description reach formData only through their watchers, which the setText
        // calls above fire. Text shorter than each watcher's minimum length is not stored.
        formData.put("meetup_long", tripData.getPlan().getMeetup_long());
        formData.put("meetup_lat", tripData.getPlan().getMeetup_lat());
        meetupPointView.setText(tripData.getPlan().getMeetup_point());

        // Parsing runs only when both meetup coordinates are present, because the try block is
        // inside showMeetupOnMap, not around this parsing.
        String meetupLat = tripData.getPlan().getMeetup_lat();
        String meetupLong = tripData.getPlan().getMeetup_long();
        if (meetupLat != null && !meetupLat.isEmpty() && meetupLong != null && !meetupLong.isEmpty()) {
            showMeetupOnMap(Double.parseDouble(meetupLat),
                    Double.parseDouble(meetupLong),
                    tripData.getPlan().getMeetup_point());
        }

        // After a load all four flags are true, so the next listener that calls markPageComplete
        // sets the page complete.
        originSelected = true;
        destinationSelected = true;
        startDateSelected = true;
        endDateSelected = true;
        tripLoaded = true;
    }

    public void showMeetupOnMap(double meetupLat, double meetupLong, String meetupPoint) {
        try {
            // The try block also covers a map that is still null before onMapReady. Any exception
            // prints its message, shows a toast and skips the marker, although meetupLatLng and
            // meetupName are already set by then.
            meetupLatLng = new LatLng(meetupLat, meetupLong);
            meetupName = meetupPoint;
            CameraPosition cameraPosition = new CameraPosition.Builder()
                    .target(meetupLatLng).zoom(13.0F).bearing(90.0F).tilt(30.0F).build();
            map.addMarker(new MarkerOptions().position(meetupLatLng).title(meetupName));
            map.animateCamera(CameraUpdateFactory.newCameraPosition(cameraPosition), null);
        } catch (Exception e) {
            System.out.println(e.getMessage());
            Toast.makeText(this, "Update Play Service", Toast.LENGTH_SHORT).show();
        }

    }

    ////activity lifecycle
    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_my_trip);

        //instantiate view model
        tripViewModel = new ViewModelProvider(this, new TripViewModelFactory(getApplication(), new TripRepository(getApplication()))).get(TripViewModel.class);

        //set navigation bar color
        Window window = getWindow();
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        // A window needs FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS for setNavigationBarColor to take
        // effect, which is why the flag is added first.
        window.setNavigationBarColor(getColor(R.color.image_background));

        scrollView = findViewById(R.id.scrollview);

        prefs = PrefsHelper.getAppPreferences();
        formData = new HashMap<>();

        roadButton = findViewById(R.id.road_button_e);
        adventureButton = findViewById(R.id.adventure_button_e);
        exploreButton = findViewById(R.id.explore_button_e);
        airportButton = findViewById(R.id.airport_button_e);

        bannerView = findViewById(R.id.banner);

        progressDialog = new ProgressDialog(this);

        originInput = findViewById(R.id.current_location_et);
        destinationInput = findViewById(R.id.going_location_et);
        fromDateView = findViewById(R.id.from_date_et);
        toDateView = findViewById(R.id.to_date_et);
        flexibleYesButton = findViewById(R.id.yes_btn);
        flexibleNoButton = findViewById(R.id.no_btn);
        tripNameInput = findViewById(R.id.trip_name_et);
        descriptionInput = findViewById(R.id.trip_description_et);
        meetupPointView = findViewById(R.id.meetup_point_et);

        mapFragment = (SupportMapFragment) getSupportFragmentManager().findFragmentById(R.id.mapview);
        // The map arrives asynchronously in onMapReady, so the map field stays null until that
        // callback runs.
        mapFragment.getMapAsync(this);

        //disable from editing from date and to date
        fromDateView.setFocusable(false);
        // Not focusable, so the keyboard cannot edit the dates. They change only through the
        // pickers and populateForm.
        toDateView.setFocusable(false);

        //get passed intent data
        if (getIntent().getExtras() != null) {
            // The loading dialog appears only when extras exist, and both load callbacks dismiss
            // it.
            progressDialog.setMessage("Loading...");
            progressDialog.show();
            String title = getIntent().getExtras().getString("title");
            section = getIntent().getExtras().getString("section");
            tripId = getIntent().getExtras().getInt("plan_id");
            slug = getIntent().getExtras().getString("slug");

            // When the id is 0 the "title" extra is not used, and populateForm sets the banner
            // from the loaded title instead.
            if (tripId == 0) {
                loadTripBySlug(slug);
            } else {
                bannerView.setText("Edit: " + title);
                loadTripById(tripId);
            }
        }

        findViewById(R.id.back_button_edit_trip).setOnClickListener(this::onBackClicked);
        findViewById(R.id.update_trip_button).setOnClickListener(this::onUpdateClicked);
        meetupPointView.setOnClickListener(this::openMeetupPicker);

        //handle originInput location change
        originInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                String currentLocation = originInput.getText().toString();
                // Queries start at two characters. Each later keystroke replaces the previous
                // query through fetchOriginPlaces.
                if (currentLocation.length() > 1) {
                    fetchOriginPlaces(currentLocation);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        });

        //hide soft keyboard
        findViewById(R.id.hide_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                InputMethodManager imm = (InputMethodManager) getSystemService(Activity.INPUT_METHOD_SERVICE);
                // Uses the window token of the tapped button's window to hide the keyboard.
                imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
            }
        });

        //handle destination location change
        destinationInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                String destinationLocation = destinationInput.getText().toString();
                if (destinationLocation.length() > 1) {
                    // Same two-character threshold as the origin field.
                    fetchDestinationPlaces(destinationLocation);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        });

        fromDateView.setOnClickListener(this::showFromDatePicker);
        fromDateView.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                onStartDateChanged();
            }
        });
        toDateView.setOnClickListener(this::showToDatePicker);
        flexibleYesButton.setOnClickListener(this::onFlexibleYesClicked);
        flexibleNoButton.setOnClickListener(this::onFlexibleNoClicked);


        tripNameInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                String title = tripNameInput.getText().toString();
                // The title must have at least 5 characters. "Paris" (5) is stored, while "Rome"
                // (4) shows the error and leaves any earlier stored title in formData.
                if (title.length() > 4) {
                    tripNameInput.setError(null);
                    formData.put("title", title);
                } else {
                    tripNameInput.setError("Write more words");
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        findViewById(R.id.cancel_btn).setOnClickListener(this::onCancelClicked);

        descriptionInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                String description = descriptionInput.getText().toString();
                // The description must have at least 21 characters. Shorter text shows the error
                // and leaves the previously stored description in place.
                if (description.length() > 20) {
                    descriptionInput.setError(null);
                    formData.put("description", description);
                } else {
                    descriptionInput.setError("Write more words");
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Among the text inputs only the description calls markPageComplete; the date
                // handlers call it too.
                markPageComplete();
            }
        });

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The map fragment's destroy and low-memory calls are forwarded after super.
        mapFragment.onDestroy();
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        mapFragment.onLowMemory();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        mapFragment.onResume();
        super.onResume();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Only ACTION_DOWN and ACTION_UP change the scroll view's interception; other actions
        // leave it as it is.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Disallow ScrollView to intercept touch events.
                this.scrollView.requestDisallowInterceptTouchEvent(true);
                break;

            case MotionEvent.ACTION_UP:
                // Allow ScrollView to intercept touch events.
                this.scrollView.requestDisallowInterceptTouchEvent(false);
                break;
        }
        super.onTouchEvent(event);
        // Returns true whatever the action, so the activity reports every touch it receives as
        // consumed.
        return true;
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        this.map = googleMap;
        this.map.setMapType(GoogleMap.MAP_TYPE_NORMAL);

        try {
            // setMyLocationEnabled throws SecurityException when location permission is missing.
            // The exception is ignored, so the rest of the map setup still runs.
            this.map.setMyLocationEnabled(true);
        } catch (SecurityException e) {
        }
        this.map.setTrafficEnabled(true);
        this.map.setIndoorEnabled(true);
        this.map.setBuildingsEnabled(true);

        this.map.getUiSettings().setZoomControlsEnabled(true);
    }

    public void updateTripById() {

        // trip_type is refreshed from the checked button, which overrides the type that
        // populateForm loaded.
        formData.put("trip_type", getSelectedTripType());

        TripService tripService = RetrofitClient.getClient(this).create(TripService.class);

        UpdateTrip.PlanBean planBean = new UpdateTrip.PlanBean();
        planBean.setTrip_type(getSelectedTripType());
        // Each field reads formData. A key that was never stored, such as a title under 5
        // characters, yields null.
        planBean.setOrigin_location(formData.get("origin_location"));
        planBean.setOrigin_long(formData.get("origin_long"));
        planBean.setOrigin_lat(formData.get("origin_lat"));
        planBean.setOrigin_place_id(formData.get("origin_place_id"));
        planBean.setDestination(formData.get("destination"));
        planBean.setDest_lat(formData.get("dest_lat"));
        planBean.setDest_lon(formData.get("dest_lon"));
        planBean.setPlace_id(formData.get("place_id"));
        planBean.setStart_date(formData.get("start_date"));
        planBean.setEnd_date(formData.get("end_date"));
        planBean.setDate_flexible(formData.get("date_flexible"));
        planBean.setTitle(formData.get("title"));
        planBean.setDescription(formData.get("description"));
        planBean.setMeetup_point(formData.get("meetup_point"));
        planBean.setMeetup_lat(formData.get("meetup_lat"));
        planBean.setMeetup_long(formData.get("meetup_long"));
        // Every update sends version "v2".
        planBean.setVersion("v2");
        UpdateTrip updateTrip = new UpdateTrip();
        updateTrip.setPlan(planBean);

        // The JSON is only printed to standard output. The request itself sends the updateTrip
        // object.
        Gson gson = new GsonBuilder().setPrettyPrinting().create();
        String json = gson.toJson(updateTrip);
        System.out.println(json);
        // This call takes the username and "email_token" from app preferences, each falling back
        // to "default_token". The slug update uses AuthActivity's fields instead.
        tripService.updateTripById(prefs.getString("username", "default_token"), prefs.getString("email_token", "default_token"), updateTrip, tripId).enqueue(new Callback<ActionResponse>() {
            @Override
            public void onFailure(Call<ActionResponse> call, Throwable t) {
                // A network failure is only logged. The user sees nothing and stays on the form.
                Logger.e(t, "Response gotten is");
            }

            @Override
            public void onResponse(Call<ActionResponse> call, Response<ActionResponse> response) {
                if (response.isSuccessful()) {
                    // formData is cleared after a successful update, before navigating away.
                    formData.clear();
                    Toasty.success(getApplicationContext(), "Trip updated Successfully!", Toast.LENGTH_SHORT).show();
                    // "list" opens HomeActivity. "trip_details" sends a local
                    // "LISTING_DETAILS_INTENT" broadcast with tripID and action_flag "edited". Any
                    // other section only finishes.
                    if (section.equalsIgnoreCase("list")) {
                        //go to view all trips
                        Intent intent = new Intent(EditMyTrip.this, HomeActivity.class);
                        startActivity(intent);
                        EditMyTrip.this.overridePendingTransition(R.anim.slide_in_up, R.anim.blank);
                    } else if (section.equalsIgnoreCase("trip_details")) {
                        //go to view trip details
                        Intent intent = new Intent("LISTING_DETAILS_INTENT");
                        intent.putExtra("tripID", tripId);
                        intent.putExtra("action_flag", "edited");
                        LocalBroadcastManager.getInstance(EditMyTrip.this).sendBroadcast(intent);
                        EditMyTrip.this.overridePendingTransition(R.anim.exit_left_to_right, R.anim.blank);
                    }

                    // finish runs after every successful update, whatever the section.
                    finish();
                }
            }
        });
    }

    /**
     * Same as updateTripById, except that it targets the slug and sends AuthActivity's username
     * and token.
     */
    public void updateTripBySlug() {

        formData.put("trip_type", getSelectedTripType());

        TripService tripService = RetrofitClient.getClient(this).create(TripService.class);

        UpdateTrip.PlanBean planBean = new UpdateTrip.PlanBean();
        planBean.setTrip_type(getSelectedTripType());
        planBean.setOrigin_location(formData.get("origin_location"));
        planBean.setOrigin_long(formData.get("origin_long"));
        planBean.setOrigin_lat(formData.get("origin_lat"));
        planBean.setOrigin_place_id(formData.get("origin_place_id"));
        planBean.setDestination(formData.get("destination"));
        planBean.setDest_lat(formData.get("dest_lat"));
        planBean.setDest_lon(formData.get("dest_lon"));
        planBean.setPlace_id(formData.get("place_id"));
        planBean.setStart_date(formData.get("start_date"));
        planBean.setEnd_date(formData.get("end_date"));
        planBean.setDate_flexible(formData.get("date_flexible"));
        planBean.setTitle(formData.get("title"));
        planBean.setDescription(formData.get("description"));
        planBean.setMeetup_point(formData.get("meetup_point"));
        planBean.setMeetup_lat(formData.get("meetup_lat"));
        planBean.setMeetup_long(formData.get("meetup_long"));
        planBean.setVersion("v2");

        UpdateTrip updateTrip = new UpdateTrip();
        updateTrip.setPlan(planBean);

        Gson gson = new GsonBuilder().setPrettyPrinting().create();
        String json = gson.toJson(updateTrip);
        System.out.println(json);

        // The slug picks the trip on the server, while the body is built from formData exactly as
        // in updateTripById.
        tripService.updateTripBySlug(AuthActivity.currentUsername, AuthActivity.authToken, updateTrip, slug).enqueue(new Callback<ActionResponse>() {
            @Override
            public void onFailure(Call<ActionResponse> call, Throwable t) {
                Logger.e(t, "Response gotten is");
            }

            @Override
            public void onResponse(Call<ActionResponse> call, Response<ActionResponse> response) {
                if (response.isSuccessful()) {
                    formData.clear();
                    Toasty.success(getApplicationContext(), "Trip updated Successfully!", Toast.LENGTH_SHORT).show();
                    if (section.equalsIgnoreCase("list")) {
                        //go to view all trips
                        Intent intent = new Intent(EditMyTrip.this, HomeActivity.class);
                        startActivity(intent);
                        EditMyTrip.this.overridePendingTransition(R.anim.slide_in_up, R.anim.blank);
                    } else if (section.equalsIgnoreCase("trip_details")) {
                        //go to view trip details
                        Intent intent = new Intent("LISTING_DETAILS_INTENT");
                        // This is the numeric id that populateForm stored, even though the request
                        // used the slug.
                        intent.putExtra("tripID", tripId);
                        intent.putExtra("action_flag", "edited");
                        LocalBroadcastManager.getInstance(EditMyTrip.this).sendBroadcast(intent);
                        EditMyTrip.this.overridePendingTransition(R.anim.exit_left_to_right, R.anim.blank);
                    }

                    finish();
                }
            }
        });
    }

}
