package com.soltelin.gaffl;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.GraphicsMode;

/**
 * The README's start command: starts the app as Android does (MyApp, then the manifest's launcher
 * activity) against the backend stand-in, taps the ids named in -Dapp.click=a,b, prints the texts
 * the screen shows and saves it to target/screenshots/launch.png. Not a test (no surefire include
 * matches its name).
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppLauncher extends AppTestBase {
  @Test
  public void launch() throws Exception {
    Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
        .setPackage(context().getPackageName());
    ResolveInfo info = context().getPackageManager().queryIntentActivities(main, 0).get(0);
    Class<? extends Activity> cls = Class.forName(info.activityInfo.name).asSubclass(Activity.class);
    Activity activity = Robolectric.buildActivity(cls, main).setup().get();
    waitFor(() -> true);
    for (String id : System.getProperty("app.click", "").split(",")) {
      if (id.isEmpty()) continue;
      int res = context().getResources().getIdentifier(id, "id", context().getPackageName());
      activity.findViewById(res).performClick();
      waitFor(() -> true);
    }
    Intent next = nextStarted();
    if (next != null) System.out.println("Started: " + next.getComponent());
    View root = activity.getWindow().getDecorView();
    System.out.println("Screen of " + cls.getSimpleName() + ": " + texts(root));
    Bitmap b = Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()), Bitmap.Config.ARGB_8888);
    root.draw(new Canvas(b));
    new File("target/screenshots").mkdirs();
    try (OutputStream o = new FileOutputStream("target/screenshots/launch.png")) {
      b.compress(Bitmap.CompressFormat.PNG, 100, o);
    }
  }
}
