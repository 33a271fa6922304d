/*
 * Tests that a trip-wizard draft left partway through is offered again from a resume bottom sheet.
 * Each test signs in and runs leaveADraft, which stops at the destination step. It then opens the
 * wizard a second time through home's bottom navigation. resumeSheet finds the sheet by its tag in
 * the plan-type step's child fragment manager. The tests check three things: continuing reopens
 * the destination step and keeps a single server draft, starting over empties the view model, and
 * the sheet survives activity recreation.
 */
package com.soltelin.gaffl.trip;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import androidx.fragment.app.Fragment;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.soltelin.gaffl.R;
import com.soltelin.gaffl.authentication.view.AuthActivity;
import com.soltelin.gaffl.home.view.HomeActivity;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/** Job 16: a draft left half done is offered again; the user goes on with it or starts over. */
public class ResumeDraftTest extends TripTestBase {

  /** Starts a trip, picks its type and origin, and leaves it at the destination step. */
  private void leaveADraft() {
    HomeActivity home = openWizard();
    Fragment type = stepOf(home, PlanTypeFragment.class);
    // Waits for a nonzero draft_id in the gaffl_pref preferences, so the steps below act on a
    // draft that already exists.
    waitFor(() -> home.getSharedPreferences("gaffl_pref", Context.MODE_PRIVATE).getInt("draft_id", 0) != 0);
    view(type, R.id.city_btn).performClick();
    view(type, R.id.next_btn).performClick();
    Fragment origin = step(home, "trip_origin");
    pickPlace(view(origin, R.id.current_location_et), "Lisb");
    view(origin, R.id.next_btn).performClick();
    step(home, "trip_destination");
    // Waits until the first server draft row holds origin_location, so the origin step's save is
    // done before the wizard is opened again.
    waitFor(() -> server.store.table("drafts").get(0).has("origin_location"));
  }

  private HomeActivity openWizard() {
    HomeActivity home = startHome();
    ((BottomNavigationView) home.findViewById(R.id.navigation)).setSelectedItemId(R.id.navigation_start_trip);
    return home;
  }

  private ChoiceBottomSheet resumeSheet(PlanTypeFragment type) {
    // A one-element array lets the lambda keep the fragment it found; the wait also needs the
    // sheet's view, so callers can look up its buttons.
    ChoiceBottomSheet[] sheet = new ChoiceBottomSheet[1];
    waitFor(() -> (sheet[0] = (ChoiceBottomSheet) type.getChildFragmentManager()
        .findFragmentByTag("TripResumeModalBottomSheet")) != null && sheet[0].getView() != null);
    return sheet[0];
  }

  @Test
  public void continuingOpensTheStepTheDraftWasLeftAt() {
    signIn("Me Traveller", "me@example.com");
    leaveADraft();

    HomeActivity later = openWizard();
    PlanTypeFragment type = stepOf(later, PlanTypeFragment.class);
    view(resumeSheet(type), R.id.continue_btn).performClick();

    Fragment destination = step(later, "trip_destination");
    assertTrue(destination instanceof TripDestinationFragment);
    // Still one row: continuing reuses the saved draft and does not create a second one.
    assertEquals(1, server.store.table("drafts").size());
  }

  @Test
  public void startingOverClearsTheDraftOnTheDevice() {
    signIn("Me Traveller", "me@example.com");
    leaveADraft();

    HomeActivity later = openWizard();
    PlanTypeFragment type = stepOf(later, PlanTypeFragment.class);
    view(resumeSheet(type), R.id.start_over_btn).performClick();

    // Taken from the activity's ViewModelProvider, so this is the activity-scoped PlanViewModel
    // rather than a fresh one.
    PlanViewModel model = new androidx.lifecycle.ViewModelProvider(later).get(PlanViewModel.class);
    // The clear may land after the click returns, so the test waits for both fields to be empty
    // before asserting.
    waitFor(() -> model.getOriginLocation().isEmpty() && model.getCompletedStep().isEmpty());
    assertEquals("", model.getTripType());
  }

  @Test
  public void theResumeSheetComesBackWhenTheScreenIsRecreated() {
    signIn("Me Traveller", "me@example.com");
    leaveADraft();

    // AuthActivity runs first and starts HomeActivity for the signed-in user; nextStarted supplies
    // that intent.
    Robolectric.buildActivity(AuthActivity.class).setup();
    ActivityController<HomeActivity> later = Robolectric.buildActivity(HomeActivity.class, nextStarted()).setup();
    ((BottomNavigationView) later.get().findViewById(R.id.navigation)).setSelectedItemId(R.id.navigation_start_trip);
    resumeSheet(stepOf(later.get(), PlanTypeFragment.class));

    // recreate destroys and rebuilds the activity; the assertions below need the sheet restored
    // under the same tag and its dialog showing.
    later.recreate();
    PlanTypeFragment type = stepOf(later.get(), PlanTypeFragment.class);
    assertNotNull(type.getChildFragmentManager().findFragmentByTag("TripResumeModalBottomSheet"));
    assertTrue(resumeSheet(type).getDialog().isShowing());
  }
}
