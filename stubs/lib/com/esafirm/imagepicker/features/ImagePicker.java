// Stand-in for esafirm's image picker (com.github.esafirm:android-image-picker, not served): the
// builder the app configures and start(), which opens the system's picker for up to `limit`
// images (request code RC_IMAGE_PICKER); shouldHandle/getImages read its result. The look options
// (folder mode, toolbar titles and colour, camera tile, directory, log) belong to the library's
// own gallery screen, which the system picker replaces; they are kept but change nothing.
package com.esafirm.imagepicker.features;

import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.provider.OpenableColumns;
import com.esafirm.imagepicker.model.Image;
import java.util.ArrayList;
import java.util.List;

public class ImagePicker {
  public static final int RC_IMAGE_PICKER = 553;
  private static Activity lastActivity;

  private final Activity activity;
  private int limit = Integer.MAX_VALUE;
  private boolean includeVideo = true;
  private ArrayList<Image> origin = new ArrayList<>();

  private ImagePicker(Activity activity) {
    this.activity = activity;
  }

  public static ImagePicker create(Activity activity) {
    return new ImagePicker(activity);
  }

  public ImagePicker folderMode(boolean folderMode) {
    return this;
  }

  public ImagePicker toolbarFolderTitle(String title) {
    return this;
  }

  public ImagePicker toolbarImageTitle(String title) {
    return this;
  }

  public ImagePicker toolbarArrowColor(int color) {
    return this;
  }

  public ImagePicker includeVideo(boolean includeVideo) {
    this.includeVideo = includeVideo;
    return this;
  }

  public ImagePicker limit(int count) {
    this.limit = count;
    return this;
  }

  public ImagePicker showCamera(boolean show) {
    return this;
  }

  public ImagePicker imageDirectory(String directory) {
    return this;
  }

  /** Images already picked; the picker starts from them. */
  public ImagePicker origin(ArrayList<Image> images) {
    this.origin = images == null ? new ArrayList<>() : images;
    return this;
  }

  public ImagePicker enableLog(boolean enable) {
    return this;
  }

  public void start() {
    Intent intent = new Intent(Intent.ACTION_GET_CONTENT)
        .setType(includeVideo ? "*/*" : "image/*")
        .addCategory(Intent.CATEGORY_OPENABLE)
        .putExtra(Intent.EXTRA_ALLOW_MULTIPLE, limit > 1);
    if (includeVideo) intent.putExtra(Intent.EXTRA_MIME_TYPES, new String[] {"image/*", "video/*"});
    lastActivity = activity;
    activity.startActivityForResult(Intent.createChooser(intent, null), RC_IMAGE_PICKER);
  }

  public static boolean shouldHandle(int requestCode, int resultCode, Intent data) {
    return requestCode == RC_IMAGE_PICKER && resultCode == Activity.RESULT_OK && data != null;
  }

  public static List<Image> getImages(Intent data) {
    ArrayList<Image> images = new ArrayList<>();
    if (data == null) return images;
    List<Uri> uris = new ArrayList<>();
    if (data.getData() != null) uris.add(data.getData());
    ClipData clip = data.getClipData();
    if (clip != null) {
      for (int i = 0; i < clip.getItemCount(); i++) {
        Uri uri = clip.getItemAt(i).getUri();
        if (uri != null && !uris.contains(uri)) uris.add(uri);
      }
    }
    for (int i = 0; i < uris.size(); i++) images.add(new Image(i, displayName(uris.get(i)), uris.get(i)));
    return images;
  }

  private static String displayName(Uri uri) {
    if ("content".equals(uri.getScheme()) && lastActivity != null) {
      try (Cursor c = lastActivity.getContentResolver().query(uri, new String[] {OpenableColumns.DISPLAY_NAME}, null, null, null)) {
        if (c != null && c.moveToFirst() && !c.isNull(0)) return c.getString(0);
      } catch (RuntimeException ignored) {
        // no name from the provider: the last path segment below
      }
    }
    return uri.getLastPathSegment();
  }
}
