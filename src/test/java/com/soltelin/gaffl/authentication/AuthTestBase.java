/*
 * Starts AuthActivity under Robolectric, acts on its views as a user would, and runs the main
 * looper after each step so posted work and fragment changes finish before the next assertion.
 * launch stores the built activity in a shared field that shown, tap, type and waitForScreen all
 * read, so each test must call launch first. The dialog helpers look only at the latest dialog
 * ShadowDialog reports. pref reads the app preferences that the sign-in code writes.
 */
package com.soltelin.gaffl.authentication;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import com.soltelin.gaffl.AppTestBase;
import com.soltelin.gaffl.R;
import com.soltelin.gaffl.authentication.view.AuthActivity;
import com.soltelin.gaffl.tools.PrefsHelper;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

/** Drives the sign-in screens from the app's start, AuthActivity, as a user would. */
public abstract class AuthTestBase extends AppTestBase {
  protected AuthActivity activity;

  protected AuthActivity launch() {
    return launch(new Intent(context(), AuthActivity.class));
  }

  protected AuthActivity launch(Intent intent) {
    // setup() takes the activity through create, start and resume before get() returns it.
    activity = Robolectric.buildActivity(AuthActivity.class, intent).setup().get();
    // Runs the first fragment transaction so shown() can see the opening screen.
    idle();
    return activity;
  }

  protected static void idle() {
    shadowOf(Looper.getMainLooper()).idle();
  }

  protected Fragment shown() {
    // Idles first so a pending transaction is committed before the container is queried.
    idle();
    return activity.getSupportFragmentManager().findFragmentById(R.id.container);
  }

  protected <T extends Fragment> T waitForScreen(Class<T> screen) {
    waitFor(() -> screen.isInstance(shown()));
    // shown() is called again because it idles, and it returns the fragment that satisfied the
    // wait.
    return screen.cast(shown());
  }

  protected void tap(int id) {
    View view = activity.findViewById(id);
    // A missing view fails here with its resource name, not with a NullPointerException at
    // performClick.
    assertNotNull("no view " + activity.getResources().getResourceEntryName(id), view);
    view.performClick();
    idle();
  }

  /**
   * Unlike tap, this neither idles nor checks for null, so nothing the text change posts runs
   * until the next idle.
   */
  protected void type(int id, String text) {
    ((EditText) activity.findViewById(id)).setText(text);
  }

  /** The dialog on screen once it shows, as an AlertDialog. */
  protected AlertDialog waitForDialog(String message) {
    waitFor(() -> {
      Dialog d = ShadowDialog.getLatestDialog();
      // The latest dialog must be an AlertDialog that is still showing and contains the message as
      // a substring; older dialogs are ignored.
      return d instanceof AlertDialog && d.isShowing() && texts(d.getWindow().getDecorView()).toString().contains(message);
    });
    return (AlertDialog) ShadowDialog.getLatestDialog();
  }

  protected void tapDialogButton(AlertDialog dialog, int which) {
    dialog.getButton(which).performClick();
    idle();
  }

  protected static String pref(String key) {
    // Returns null when the key was never written, which tests check with assertNull.
    return PrefsHelper.getAppPreferences().getString(key, null);
  }
}
