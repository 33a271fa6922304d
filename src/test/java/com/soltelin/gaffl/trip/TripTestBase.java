package com.soltelin.gaffl.trip;

import static org.junit.Assert.assertNotNull;

import android.view.View;
import android.widget.AdapterView;
import android.widget.AutoCompleteTextView;
import android.widget.ListView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import com.google.android.material.datepicker.DateSelector;
import com.google.android.material.datepicker.MaterialDatePicker;
import com.soltelin.gaffl.home.HomeTestBase;
import com.soltelin.gaffl.trip.data.PreferenceDataStoreHelper;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import org.junit.After;
import java.lang.reflect.Field;
import java.util.Calendar;
import java.util.TimeZone;
import java.util.concurrent.FutureTask;

/** The trip wizard's steps, driven as a user taps and types through them. */
@org.robolectric.annotation.Config(shadows = {WorkerThreadFilter.class, JvmSupportMapFragment.class},
    instrumentedPackages = "com.google.android.gms.maps")
public abstract class TripTestBase extends HomeTestBase {

  /**
   * The draft on the device lives in a DataStore file that outlasts one test: start each empty.
   * A write the app launched on Dispatchers.Main may be queued ahead and run its edit on the main
   * looper, so the clear runs on another thread while the looper runs.
   */
  @After
  public void clearLocalDraft() throws Exception {
    PreferenceDataStoreHelper helper = new PreferenceDataStoreHelper(context());
    FutureTask<Object> clear = new FutureTask<>(() ->
        BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, cont) -> helper.clearAllPreference(cont)));
    new Thread(clear, "clear draft").start();
    waitFor(clear::isDone);
    clear.get();
  }

  /** The app's start for a signed-in user (AuthActivity reads the session); its next screen is not opened. */
  protected void appStart() {
    org.robolectric.Robolectric.buildActivity(com.soltelin.gaffl.authentication.view.AuthActivity.class).setup();
    nextStarted();
  }

  /** The user's own trip page, then its edit button, which opens the wizard on the trip's overview. */
  protected StartTripActivity editFromDetails(com.google.gson.JsonObject trip) {
    appStart();
    android.content.Intent i = new android.content.Intent(context(), com.soltelin.gaffl.home.view.TripsDetailsActivity.class)
        .putExtra("tripID", trip.get("id").getAsInt());
    com.soltelin.gaffl.home.view.TripsDetailsActivity details =
        org.robolectric.Robolectric.buildActivity(com.soltelin.gaffl.home.view.TripsDetailsActivity.class, i).setup().get();
    waitFor(() -> ((android.widget.TextView) details.findViewById(com.soltelin.gaffl.R.id.trip_title)).length() > 0);
    details.findViewById(com.soltelin.gaffl.R.id.edit_button_trip_details).performClick();
    return follow(StartTripActivity.class);
  }

  protected static String text(Fragment f, int id) {
    return ((android.widget.TextView) view(f, id)).getText().toString();
  }

  /** The resumed step of this class, whatever tag it was added under. */
  protected <T extends Fragment> T stepOf(FragmentActivity a, Class<T> cls) {
    Object[] found = new Object[1];
    waitFor(() -> {
      found[0] = null;
      for (Fragment f : a.getSupportFragmentManager().getFragments()) {
        if (cls.isInstance(f) && f.isResumed() && f.getView() != null) found[0] = f;
      }
      return found[0] != null;
    });
    return cls.cast(found[0]);
  }

  /** The step shown under the given tag (each step is added under its own name). */
  protected Fragment step(FragmentActivity a, String tag) {
    Fragment[] found = new Fragment[1];
    waitFor(() -> {
      Fragment f = a.getSupportFragmentManager().findFragmentByTag(tag);
      found[0] = f != null && f.isResumed() && f.getView() != null ? f : null;
      return found[0] != null;
    });
    return found[0];
  }

  protected static <T extends View> T view(Fragment f, int id) {
    T v = f.requireView().findViewById(id);
    assertNotNull(v);
    return v;
  }

  /** Types into a place field and picks the first suggestion, as tapping it in the list does. */
  protected void pickPlace(AutoCompleteTextView field, String typed) {
    field.setText(typed);
    waitFor(() -> field.getAdapter() != null && field.getAdapter().getCount() > 0
        && field.getOnItemClickListener() != null);
    ListView list = new ListView(field.getContext());
    list.setAdapter(field.getAdapter());
    AdapterView.OnItemClickListener click = field.getOnItemClickListener();
    click.onItemClick(list, null, 0, 0);
    waitFor(() -> true);
  }

  /** In the open range picker, taps the two days (days from today) and then Save. */
  @SuppressWarnings("unchecked")
  protected void pickDates(FragmentManager fm, int fromDay, int toDay) throws Exception {
    MaterialDatePicker<?>[] picker = new MaterialDatePicker<?>[1];
    waitFor(() -> (picker[0] = (MaterialDatePicker<?>) fm.findFragmentByTag("DatePicker")) != null
        && picker[0].getDialog() != null && picker[0].getDialog().isShowing());
    Field f = MaterialDatePicker.class.getDeclaredField("dateSelector");
    f.setAccessible(true);
    DateSelector<?> selector = (DateSelector<?>) f.get(picker[0]);
    selector.select(utcDay(fromDay));
    selector.select(utcDay(toDay));
    Field b = MaterialDatePicker.class.getDeclaredField("confirmButton");
    b.setAccessible(true);
    ((View) b.get(picker[0])).performClick();
    waitFor(() -> true);
  }

  private static long utcDay(int fromToday) {
    Calendar c = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
    c.setTimeInMillis(MaterialDatePicker.todayInUtcMilliseconds());
    c.add(Calendar.DAY_OF_MONTH, fromToday);
    return c.getTimeInMillis();
  }
}
