/*
 * Tests the rich-text editor in two forms. As RichTextActivity, it receives HTML in text_data and
 * returns the edit as rich_text with RESULT_OK on complete. As TripDescriptionEditor's dialog, it
 * hands the text to a callback on complete and null on exit. The type helper simulates typing by
 * feeding the editor's WebViewClient a callback URL.
 */
package com.soltelin.gaffl.trip;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import com.soltelin.gaffl.AppTestBase;
import com.soltelin.gaffl.R;
import com.soltelin.gaffl.trip.services.TripDescriptionEditor;
import java.net.URLEncoder;
import jp.wasabeef.richeditor.RichEditor;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

/** Job 21: the rich-text editor, as a screen (RichTextActivity) and as a dialog (TripDescriptionEditor). */
public class RichTextTest extends AppTestBase {

  /** What the editor's page reports when the user types: the whole new text, URI-encoded, through its callback URL. */
  private static void type(RichEditor editor, String html) throws Exception {
    // URLEncoder writes spaces as "+" while the page's URI encoding uses %20, so "New plan"
    // becomes "New+plan" and then "New%20plan"; a real "+" is already %2B and is left alone.
    shadowOf(editor).getWebViewClient().shouldOverrideUrlLoading(editor, "re-callback://" + URLEncoder.encode(html, "UTF-8").replace("+", "%20"));
  }

  @Test
  public void editedTextIsHandedBackOnDone() throws Exception {
    Intent i = new Intent(context(), RichTextActivity.class).putExtra("text_data", "<p>Old plan</p>");
    RichTextActivity screen = Robolectric.buildActivity(RichTextActivity.class, i).setup().get();
    RichEditor editor = screen.findViewById(R.id.editor);
    assertEquals("<p>Old plan</p>", editor.getHtml());

    type(editor, "<p>New <b>plan</b></p>");
    screen.findViewById(R.id.action_complete).performClick();

    assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
    assertEquals("<p>New <b>plan</b></p>", shadowOf(screen).getResultIntent().getStringExtra("rich_text"));
  }

  @Test
  public void editorDialogReturnsTheTextOrNothing() throws Exception {
    Activity host = Robolectric.buildActivity(androidx.appcompat.app.AppCompatActivity.class).setup().get();
    // The sentinel means a later null can only come from the callback itself, not from a callback
    // that never ran.
    Object[] result = {"unset"};
    TripDescriptionEditor.INSTANCE.showEditor(host, "<p>Day one</p>", o -> result[0] = o);
    Dialog dialog = ShadowDialog.getLatestDialog();
    type(dialog.findViewById(R.id.editor), "<p>Day one: the old town</p>");
    dialog.findViewById(R.id.action_complete).performClick();
    assertEquals("<p>Day one: the old town</p>", result[0]);

    // result still holds day one's text here, so the null asserted below proves that exit called
    // back with null.
    TripDescriptionEditor.INSTANCE.showEditor(host, "<p>Day two</p>", o -> result[0] = o);
    ShadowDialog.getLatestDialog().findViewById(R.id.action_exit).performClick();
    assertEquals(null, result[0]);
  }
}
