/*
 * Runs the filter round trip. The search screen starts FilterActivity, and the test drives that
 * activity from the started intent. It then hands the filter's result intent back to the search
 * screen as the activity result, the way the platform would on return. With the New York stub
 * data, the list goes from 11 rows to 3.
 */
package com.soltelin.gaffl.stays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;
import androidx.recyclerview.widget.RecyclerView;
import com.jaredrummler.materialspinner.MaterialSpinner;
import com.soltelin.gaffl.R;
import org.junit.Test;

/** Filtering and sorting the stays found. */
public class StaysFilterTest extends StaysTestBase {

  @Test
  public void starsAndAPriceSortNarrowAndOrderTheResults() {
    startSignedIn("Ann Lee", "ann@example.com");
    StaysFlightsContainerActivity search = open(StaysFlightsContainerActivity.class, new Intent());
    tap(search.findViewById(R.id.nyc));
    RecyclerView list = search.findViewById(R.id.stays_recycler_view);
    // The 11 rows are the New York results before filtering.
    waitFor(() -> items(list) == 11);

    tap(search.findViewById(R.id.btn_filter));
    Intent request = nextStarted();
    FilterActivity filter = open(FilterActivity.class, request);
    tap(filter.findViewById(R.id.cb_four));
    MaterialSpinner sort = filter.findViewById(R.id.sort_by_dropdown);
    ((ListView) sort.getPopupWindow().getContentView()).performItemClick(null, 0, 0);
    assertEquals("Price (High to Low)", sort.getText().toString());
    tap(filter.findViewById(R.id.apply_filter_btn));

    // The filter's own result intent is fed back against the request intent that started it.
    shadowOf(search).receiveResult(request, Activity.RESULT_OK, shadowOf(filter).getResultIntent());
    waitFor(() -> items(list) == 3);
    // Rows 1 and 2 are checked in order, so the cheaper of the two remaining stays must come
    // second.
    assertTrue(texts(row(list, 1)).contains("Greenwich Rooms"));
    assertTrue(texts(row(list, 2)).contains("Midtown Loft"));
  }
}
