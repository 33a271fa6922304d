// Stand-in for BasicImagePicker (com.github.abdullahalshafi:BasicImagePicker, not served): takes a
// photo with the camera app (ACTION_IMAGE_CAPTURE) or lets the user pick one (ACTION_GET_CONTENT,
// image/*), copies it into the app's files, and returns it as a BasicImageData.
package com.shafi.basic_image_picker.activity;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import com.shafi.basic_image_picker.model.BasicImageData;
import com.shafi.basic_image_picker.model.ImageUtilConfig;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class ImageUtilActivity extends Activity {
  private static final int REQUEST_CAMERA = 1;
  private static final int REQUEST_GALLERY = 2;
  private File target;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    ImageUtilConfig config =
        (ImageUtilConfig) getIntent().getSerializableExtra(ImageUtilConfig.class.getSimpleName());
    File dir = new File(getFilesDir(), "basic_image_picker");
    dir.mkdirs();
    target = new File(dir, "IMG_" + System.currentTimeMillis() + ".jpg");
    if (config != null && config.isCamera) {
      Intent camera = new Intent(MediaStore.ACTION_IMAGE_CAPTURE)
          .putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(target));
      startActivityForResult(camera, REQUEST_CAMERA);
    } else {
      Intent gallery = new Intent(Intent.ACTION_GET_CONTENT).setType("image/*");
      startActivityForResult(gallery, REQUEST_GALLERY);
    }
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    if (resultCode != RESULT_OK) {
      setResult(RESULT_CANCELED);
      finish();
      return;
    }
    try {
      if (requestCode == REQUEST_GALLERY && data != null && data.getData() != null) {
        copy(data.getData(), target);
      }
      if (!target.exists()) throw new IOException("No image");
      BasicImageData image = new BasicImageData(
          target.getName(), target.getAbsolutePath(), Uri.fromFile(target).toString());
      setResult(RESULT_OK, new Intent().putExtra(BasicImageData.class.getSimpleName(), image));
    } catch (IOException e) {
      setResult(RESULT_CANCELED);
    }
    finish();
  }

  private void copy(Uri from, File to) throws IOException {
    try (InputStream in = getContentResolver().openInputStream(from);
        OutputStream out = new FileOutputStream(to)) {
      if (in == null) throw new IOException("Cannot open " + from);
      byte[] buffer = new byte[8192];
      int read;
      while ((read = in.read(buffer)) != -1) out.write(buffer, 0, read);
    }
  }
}
