// Stand-in for ActivityResultContracts.PickVisualMedia of androidx.activity 1.7 (the build pins
// activity 1.3.1, which has no photo-picker contracts; being nested in the served
// ActivityResultContracts, it stands here as a top-level class). Opens the system photo picker
// (MediaStore.ACTION_PICK_IMAGES, API 33+) for one item and returns its Uri.
package androidx.activity.result.contract;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import androidx.activity.result.PickVisualMediaRequest;

public class PickVisualMedia extends ActivityResultContract<PickVisualMediaRequest, Uri> {
  /** Which media the picker shows. */
  public interface VisualMediaType {
    String mimeType();
  }

  public static final VisualMediaType ImageOnly = () -> "image/*";
  public static final VisualMediaType VideoOnly = () -> "video/*";
  public static final VisualMediaType ImageAndVideo = () -> null;

  /** Whether the system photo picker exists on this device. */
  public static boolean isPhotoPickerAvailable() {
    return Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU;
  }

  static Intent pickIntent(PickVisualMediaRequest input) {
    Intent intent = new Intent(isPhotoPickerAvailable() ? MediaStore.ACTION_PICK_IMAGES : Intent.ACTION_OPEN_DOCUMENT);
    String type = input.getMediaType().mimeType();
    intent.setType(type == null ? "*/*" : type);
    if (!isPhotoPickerAvailable()) {
      intent.addCategory(Intent.CATEGORY_OPENABLE);
      if (type == null) intent.putExtra(Intent.EXTRA_MIME_TYPES, new String[] {"image/*", "video/*"});
    }
    return intent;
  }

  @Override
  public Intent createIntent(Context context, PickVisualMediaRequest input) {
    return pickIntent(input);
  }

  @Override
  public Uri parseResult(int resultCode, Intent intent) {
    if (resultCode != Activity.RESULT_OK || intent == null) return null;
    if (intent.getData() != null) return intent.getData();
    return intent.getClipData() != null && intent.getClipData().getItemCount() > 0
        ? intent.getClipData().getItemAt(0).getUri() : null;
  }
}
