// Stand-in for the Toasty library (es.dmoral.toasty, not served): styled toasts. Each call makes a
// real android.widget.Toast with the message; the style (error, success, info) is its prefix-free
// text, as the app only shows the message.
package es.dmoral.toasty;

import android.content.Context;
import android.widget.Toast;

public final class Toasty {
  public static final int LENGTH_SHORT = Toast.LENGTH_SHORT;
  public static final int LENGTH_LONG = Toast.LENGTH_LONG;

  private Toasty() {}

  public static Toast error(Context context, CharSequence message, int duration) {
    return Toast.makeText(context, message, duration);
  }

  public static Toast success(Context context, CharSequence message, int duration) {
    return Toast.makeText(context, message, duration);
  }

  public static Toast info(Context context, CharSequence message, int duration) {
    return Toast.makeText(context, message, duration);
  }
}
