/*
 * Helpers that work a place picker through its UI. They open the activity an app intent names,
 * type a query, wait for the result list to fill, lay the list out so its rows exist, and tap the
 * row whose title matches. The picker's result intent is returned.
 */
package com.soltelin.gaffl.places;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.SearchView;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.soltelin.gaffl.AppTestBase;
import java.time.Duration;
import java.util.function.BooleanSupplier;
import org.robolectric.Robolectric;

/** The place picker as a user works it: type, wait for the server's places, tap one. */
public final class PickerSteps {
  private PickerSteps() {}

  /** Waits (advancing the main looper's clock) until the condition holds. */
  public static void waitFor(BooleanSupplier condition) {
    // Up to ten steps of 100 ms each, so a condition gets about one second of looper time.
    AppTestBase.waitUntil(condition, Duration.ofMillis(100), 10);
  }

  public static RecyclerView laidOut(RecyclerView list) {
    // Exact 480×8000 specs make the list tall enough to lay out every result;
    // findViewHolderForAdapterPosition gives null for rows that were not laid out.
    list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
        View.MeasureSpec.makeMeasureSpec(8000, View.MeasureSpec.EXACTLY));
    list.layout(0, 0, 480, 8000);
    return list;
  }

  /** Opens the picker the app asked for, searches, taps the result with the label; its answer. */
  public static Intent pick(Intent request, String query, String label) {
    Activity picker = Robolectric.buildActivity(classOf(request), request).setup().get();
    ((SearchView) picker.findViewById(com.soltelin.gaffl.R.id.meetup_location_input)).setQuery(query, false);
    RecyclerView results = picker.findViewById(com.soltelin.gaffl.R.id.recycler_view);
    waitFor(() -> results.getAdapter() != null && results.getAdapter().getItemCount() > 0);
    laidOut(results);
    for (int i = 0; i < results.getAdapter().getItemCount(); i++) {
      View row = results.findViewHolderForAdapterPosition(i).itemView;
      TextView title = row.findViewById(com.soltelin.gaffl.R.id.text_view_title);
      // Takes the first row whose title contains the label, so a label also matches longer titles.
      if (title.getText().toString().contains(label)) {
        row.performClick();
        return shadowOf(picker).getResultIntent();
      }
    }
    throw new AssertionError("no result " + label);
  }

  @SuppressWarnings("unchecked")
  private static Class<? extends Activity> classOf(Intent i) {
    try {
      // Needs an explicit component in the intent; an unknown class name fails the test.
      return (Class<? extends Activity>) Class.forName(i.getComponent().getClassName());
    } catch (ClassNotFoundException e) {
      throw new AssertionError(e);
    }
  }
}
