/*
 * Works the profile's About tab through its sheets and checks two things: the stub server's record
 * of the signed-in user, me, and what the profile shows afterwards. Most tests open a bottom sheet
 * or dialog, use settle until it is the latest showing dialog, type or tap, and wait for the saved
 * value. The recreation tests hold an ActivityController so the screen can be recreated while an
 * editor is open. The leaving tests destroy the screen right after save and only then call
 * answered, checking that the save still lands.
 */
package com.soltelin.gaffl.profile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import androidx.recyclerview.widget.RecyclerView;
import com.soltelin.gaffl.R;
import com.soltelin.gaffl.profile.view.ProfileActivity;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/** The About tab: profile questions, languages, explored places, bucket list, interests. */
public class ProfileAboutTest extends ProfileTestBase {

  private ProfileActivity aboutTab() {
    start("Ana Lima", "ana@example.com");
    ProfileActivity a = openProfile(null);
    // The About tab counts as loaded once the view pager shows the My Bio heading.
    settle(() -> shows(a.findViewById(R.id.view_pager), "My Bio"));
    return a;
  }

  private View openSheet(ProfileActivity a, int button) {
    // Remembering the previous dialog lets the wait tell a newly opened sheet apart from one
    // already showing.
    Dialog before = ShadowDialog.getLatestDialog();
    a.findViewById(button).performClick();
    settle(() -> ShadowDialog.getLatestDialog() != before && ShadowDialog.getLatestDialog().isShowing());
    return latestDialogRoot();
  }

  @Test
  public void answeringAQuestionSavesItAndShowsOnTheProfile() {
    ProfileActivity a = aboutTab();
    View questions = openSheet(a, R.id.see_more_tv);
    RecyclerView list = questions.findViewById(R.id.recycler_view);
    // Eight questions are listed; row 4 is scrolled to before its text is looked for and tapped.
    settle(() -> count(list) == 8);
    list.scrollToPosition(4);
    settle(() -> shows(list, "What do you do?"));
    tapRow(list, "What do you do?");
    settle(() -> latestDialogRoot().findViewById(R.id.answer_input) != null);
    Dialog editor = ShadowDialog.getLatestDialog();
    ((EditText) editor.findViewById(R.id.answer_input)).setText("Mountain guide");
    editor.findViewById(R.id.save_button).performClick();

    // This question's answer is stored under the "work" key of the user's extra data, and the
    // editor closes once it is saved.
    settle(() -> me.extra.has("work") && !editor.isShowing());
    assertEquals("Mountain guide", me.extra.get("work").getAsString());
    // The sheet refetches its questions and sets its adapter again, which starts the list at the top.
    settle(() -> {
      list.scrollToPosition(4);
      return shows(list, "Mountain guide");
    });
    // The tab then shows the answer with a "Work as: " prefix.
    settle(() -> shows(a.findViewById(R.id.view_pager), "Work as: Mountain guide"));
  }

  /** The profile screen as a controller, showing the About tab. */
  private ActivityController<ProfileActivity> aboutScreen() {
    start("Ana Lima", "ana@example.com");
    // Built as a controller rather than through openProfile, so the test can later recreate or
    // destroy this same screen.
    ActivityController<ProfileActivity> screen =
        Robolectric.buildActivity(ProfileActivity.class, new Intent(context(), ProfileActivity.class)).setup();
    settle(() -> shows(screen.get().findViewById(R.id.view_pager), "My Bio"));
    return screen;
  }

  /** Opens the questions sheet and, inside it, the answer editor of the question at this row. */
  private Dialog openAnswer(ProfileActivity a, int row, String question) {
    RecyclerView list = openSheet(a, R.id.see_more_tv).findViewById(R.id.recycler_view);
    settle(() -> count(list) == 8);
    // Row positions follow the question list's order: 4 for the work question and 6 for the birth
    // date in these tests.
    list.scrollToPosition(row);
    settle(() -> shows(list, question));
    tapRow(list, question);
    settle(() -> latestDialogRoot().findViewById(R.id.answer_input) != null);
    return ShadowDialog.getLatestDialog();
  }

  /** Re-creates the screen with this question's editor open, then saves this answer in the editor that comes back. */
  private Dialog answerAfterRecreation(ActivityController<ProfileActivity> screen, String question, String answer) {
    // The recreation happens while the answer editor is still showing; the wait then needs that
    // editor to be back and showing again.
    screen.recreate();
    settle(() -> ShadowDialog.getLatestDialog().isShowing() && latestDialogRoot().findViewById(R.id.answer_input) != null);
    Dialog editor = ShadowDialog.getLatestDialog();
    // The restored editor has to be for the same question, not just any editor.
    assertTrue(shows(latestDialogRoot(), question));
    ((EditText) editor.findViewById(R.id.answer_input)).setText(answer);
    editor.findViewById(R.id.save_button).performClick();
    return editor;
  }

  /** Taps the sheet's save, then leaves the screen before the reply comes. */
  private void saveAndLeave(ActivityController<ProfileActivity> screen, View sheet) {
    sheet.findViewById(R.id.save_button).performClick();
    // The screen is fully destroyed right after save and only then does answered run, so whatever
    // the reply triggers reaches a destroyed screen.
    screen.pause().stop().destroy();
    answered();
  }

  @Test
  public void anOpenDateAnswerComesBackWhenTheScreenIsRecreatedAndStillSaves() {
    ActivityController<ProfileActivity> screen = aboutScreen();
    openAnswer(screen.get(), 6, "When were you born?");
    Dialog editor = answerAfterRecreation(screen, "When were you born?", "1990-05-01");
    // The date is stored exactly as typed, in the same year-month-day text.
    settle(() -> "1990-05-01".equals(me.dateOfBirth) && !editor.isShowing());
  }

  @Test
  public void anOpenTextAnswerComesBackWhenTheScreenIsRecreatedAndStillSaves() {
    ActivityController<ProfileActivity> screen = aboutScreen();
    openAnswer(screen.get(), 4, "What do you do?");
    Dialog editor = answerAfterRecreation(screen, "What do you do?", "Mountain guide");
    settle(() -> me.extra.has("work") && !editor.isShowing());
    assertEquals("Mountain guide", me.extra.get("work").getAsString());
  }

  @Test
  public void leavingTheScreenBeforeADateAnswerIsSavedKeepsTheAppRunning() {
    ActivityController<ProfileActivity> screen = aboutScreen();
    Dialog editor = openAnswer(screen.get(), 6, "When were you born?");
    ((EditText) editor.findViewById(R.id.answer_input)).setText("1990-05-01");
    saveAndLeave(screen, editor.getWindow().getDecorView());
    // The save reaches the server although the screen was already gone.
    assertEquals("1990-05-01", me.dateOfBirth);
  }

  @Test
  public void theOpenBioEditorComesBackWhenTheScreenIsRecreatedAndStillSaves() {
    ActivityController<ProfileActivity> screen = aboutScreen();
    openSheet(screen.get(), R.id.bio_edit_iv);
    screen.recreate();
    settle(() -> ShadowDialog.getLatestDialog().isShowing() && latestDialogRoot().findViewById(R.id.name) != null);
    Dialog sheet = ShadowDialog.getLatestDialog();
    // The wait makes sure the new name is typed only after the sheet has filled in the current
    // one.
    settle(() -> "Ana Lima".contentEquals(((EditText) sheet.findViewById(R.id.name)).getText()));
    ((EditText) sheet.findViewById(R.id.name)).setText("Ana Costa");
    sheet.findViewById(R.id.save_button).performClick();
    settle(() -> "Ana Costa".equals(me.name) && !sheet.isShowing());
  }

  @Test
  public void leavingTheScreenBeforeTheBioIsSavedKeepsTheAppRunning() {
    ActivityController<ProfileActivity> screen = aboutScreen();
    View sheet = openSheet(screen.get(), R.id.bio_edit_iv);
    settle(() -> "Ana Lima".contentEquals(((EditText) sheet.findViewById(R.id.name)).getText()));
    ((EditText) sheet.findViewById(R.id.name)).setText("Ana Costa");
    saveAndLeave(screen, sheet);
    assertEquals("Ana Costa", me.name);
  }

  @Test
  public void languagesArePickedFromTheList() {
    ProfileActivity a = aboutTab();
    View questions = openSheet(a, R.id.see_more_tv);
    RecyclerView list = questions.findViewById(R.id.recycler_view);
    settle(() -> count(list) == 8);
    list.scrollToPosition(7);
    settle(() -> shows(list, "Which languages do you speak?"));
    tapRow(list, "Which languages do you speak?");
    // The language list counts as loaded once it has more than ten entries.
    settle(() -> latestDialogRoot().findViewById(R.id.list_recycler) != null
        && count((RecyclerView) latestDialogRoot().findViewById(R.id.list_recycler)) > 10);
    View sheet = latestDialogRoot();
    RecyclerView languages = sheet.findViewById(R.id.list_recycler);
    ((EditText) sheet.findViewById(R.id.search_view)).setText("Engl");
    // Typing "Engl" filters the list down to the single English row.
    settle(() -> count(languages) == 1 && shows(languages, "English"));
    tapText(languages, "English");
    settle(() -> me.extra.has("languages") && me.extra.getAsJsonArray("languages").size() == 1);
    // Languages are saved as numeric ids, English as 5, rather than as names; the chip list still
    // shows the name.
    assertEquals(5, me.extra.getAsJsonArray("languages").get(0).getAsInt());
    settle(() -> shows(sheet.findViewById(R.id.chip_recycler), "English"));
  }

  @Test
  public void exploredPlaceIsAddedFromTheSearch() {
    ProfileActivity a = aboutTab();
    View sheet = openSheet(a, R.id.explored_add_iv);
    assertTrue(shows(sheet, "Add To Explored Destinations"));
    ((EditText) sheet.findViewById(R.id.search_view)).setText("Lis");
    RecyclerView results = sheet.findViewById(R.id.places_recycler);
    settle(() -> shows(results, "Lisbon, Portugal"));
    tapText(results, "Lisbon, Portugal");
    // Picking a search result saves the place at once, before confirm is tapped.
    settle(() -> server.store.table("explored_places").size() == 1);
    answered();
    // Only the city part of "Lisbon, Portugal" is kept as place_name.
    assertEquals("Lisbon", server.store.table("explored_places").get(0).get("place_name").getAsString());
    sheet.findViewById(R.id.confirm_button).performClick();
    settle(() -> shows(a.findViewById(R.id.explored_rv), "Lisbon"));
  }

  @Test
  public void uncheckingABucketPlaceRemovesItFromTheBucketList() {
    ProfileActivity a = aboutTab();
    View sheet = openSheet(a, R.id.bucket_add_iv);
    assertTrue(shows(sheet, "Add To My Bucket List"));
    ((EditText) sheet.findViewById(R.id.search_view)).setText("Kyo");
    RecyclerView results = sheet.findViewById(R.id.places_recycler);
    settle(() -> shows(results, "Kyoto, Japan"));
    tapText(results, "Kyoto, Japan");
    settle(() -> server.store.table("bucket_list_places").size() == 1);
    answered();
    settle(() -> shows(sheet.findViewById(R.id.bucket_recycler), "Kyoto"));
    // Tapping the same result again unchecks it and deletes the bucket row; the explored table
    // stays empty, so nothing was written there either.
    tapText(results, "Kyoto, Japan");
    settle(() -> server.store.table("bucket_list_places").isEmpty());
    assertTrue(server.store.table("explored_places").isEmpty());
  }

  @Test
  public void interestsArePickedAndShownOnTheProfile() {
    ProfileActivity a = aboutTab();
    a.findViewById(R.id.interests_add_iv).performClick();
    Intent pick = startedForResult(a, of(InitialActivity.class));
    // The interests picker is started for a result, with frgToLoad set to 126.
    assertEquals(126, pick.getIntExtra("frgToLoad", 0));
    InitialActivity interests = Robolectric.buildActivity(InitialActivity.class, pick).setup().get();
    RecyclerView list = interests.findViewById(R.id.interest_list);
    // More than three laid-out rows means the interest list has loaded.
    settle(() -> list.getChildCount() > 3);
    tapText(list, "Hiking");
    tapText(list, "Traveling");
    settle(() -> true);
    interests.findViewById(R.id.fab_interest).performClick();

    settle(() -> me.extra.has("interests"));
    // Hiking and Traveling are saved as the ids 1 and 2.
    assertEquals(ids(1, 2), me.extra.getAsJsonArray("interests"));
    // Follows the picker back to the profile, whose interests list must then show the new choice.
    ProfileActivity back = follow(ProfileActivity.class);
    settle(() -> {
      View shown = back.findViewById(R.id.interests_rv);
      return shown != null && shows(shown, "Traveling");
    });
  }

  @Test
  public void interestsNeedAtLeastOne() {
    start("Ana Lima", "ana@example.com");
    InitialActivity interests = Robolectric.buildActivity(InitialActivity.class).setup().get();
    // With nothing tapped, the save button neither stores interests nor closes the screen.
    interests.findViewById(R.id.fab_interest).performClick();
    settle(() -> true);
    assertTrue(!me.extra.has("interests"));
    assertTrue(!interests.isFinishing());
  }
}
