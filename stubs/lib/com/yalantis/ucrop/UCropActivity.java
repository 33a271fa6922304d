// Stand-in for uCrop (com.yalantis:ucrop, not served): crops the input image to the requested
// aspect ratio (centred), scales it down to the maximum size, writes it as a JPEG to the output
// Uri and answers RESULT_OK with that Uri, or UCrop.RESULT_ERROR with the error.
package com.yalantis.ucrop;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class UCropActivity extends Activity {
  /**
   * Unlike uCrop's screen, where the user moves and zooms the crop frame and then confirms, this
   * stub crops at once with no UI, always to the centred area, and finishes.
   */
  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    Intent request = getIntent();
    Uri input = request.getParcelableExtra(UCrop.EXTRA_INPUT_URI);
    Uri output = request.getParcelableExtra(UCrop.EXTRA_OUTPUT_URI);
    try {
      Bitmap source;
      try (InputStream in = getContentResolver().openInputStream(input)) {
        source = in == null ? null : BitmapFactory.decodeStream(in);
      }
      if (source == null) throw new IOException("Cannot read the image " + input);
      Bitmap cropped = crop(source,
          request.getFloatExtra(UCrop.EXTRA_ASPECT_RATIO_X, 0), request.getFloatExtra(UCrop.EXTRA_ASPECT_RATIO_Y, 0),
          request.getIntExtra(UCrop.EXTRA_MAX_SIZE_X, 0), request.getIntExtra(UCrop.EXTRA_MAX_SIZE_Y, 0));
      try (OutputStream out = "file".equals(output.getScheme())
          ? new FileOutputStream(output.getPath()) : getContentResolver().openOutputStream(output)) {
        if (out == null) throw new IOException("Cannot write " + output);
        cropped.compress(Bitmap.CompressFormat.JPEG, 90, out);
      }
      setResult(RESULT_OK, new Intent().putExtra(UCrop.EXTRA_OUTPUT_URI, output));
    } catch (IOException | RuntimeException e) {
      setResult(UCrop.RESULT_ERROR, new Intent().putExtra(UCrop.EXTRA_ERROR, e));
    }
    finish();
  }

  private static Bitmap crop(Bitmap src, float ratioX, float ratioY, int maxWidth, int maxHeight) {
    int width = src.getWidth();
    int height = src.getHeight();
    if (ratioX > 0 && ratioY > 0) {
      float ratio = ratioX / ratioY;
      if (width > height * ratio) width = Math.round(height * ratio);
      else height = Math.round(width / ratio);
    }
    Bitmap out = Bitmap.createBitmap(src, (src.getWidth() - width) / 2, (src.getHeight() - height) / 2, width, height);
    float scale = 1f;
    if (maxWidth > 0 && width > maxWidth) scale = Math.min(scale, maxWidth / (float) width);
    if (maxHeight > 0 && height > maxHeight) scale = Math.min(scale, maxHeight / (float) height);
    if (scale < 1f) {
      out = Bitmap.createScaledBitmap(out, Math.round(width * scale), Math.round(height * scale), true);
    }
    return out;
  }
}
