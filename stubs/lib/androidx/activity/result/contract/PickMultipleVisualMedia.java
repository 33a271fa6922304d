// Stand-in for ActivityResultContracts.PickMultipleVisualMedia of androidx.activity 1.7 (the build
// pins activity 1.3.1; being nested in the served ActivityResultContracts, it stands here as a
// top-level class). Opens the system photo picker for up to maxItems items and returns their Uris.
package androidx.activity.result.contract;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import androidx.activity.result.PickVisualMediaRequest;
import java.util.ArrayList;
import java.util.List;

public class PickMultipleVisualMedia extends ActivityResultContract<PickVisualMediaRequest, List<Uri>> {
  private final int maxItems;

  public PickMultipleVisualMedia(int maxItems) {
    if (maxItems <= 1) throw new IllegalArgumentException("Max items must be higher than 1");
    this.maxItems = maxItems;
  }

  @Override
  public Intent createIntent(Context context, PickVisualMediaRequest input) {
    Intent intent = PickVisualMedia.pickIntent(input);
    if (PickVisualMedia.isPhotoPickerAvailable()) {
      intent.putExtra(MediaStore.EXTRA_PICK_IMAGES_MAX, maxItems);
    } else {
      intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true);
    }
    return intent;
  }

  @Override
  public List<Uri> parseResult(int resultCode, Intent intent) {
    List<Uri> uris = new ArrayList<>();
    if (resultCode != Activity.RESULT_OK || intent == null) return uris;
    if (intent.getData() != null) uris.add(intent.getData());
    if (intent.getClipData() != null) {
      for (int i = 0; i < intent.getClipData().getItemCount(); i++) {
        Uri uri = intent.getClipData().getItemAt(i).getUri();
        if (uri != null && !uris.contains(uri)) uris.add(uri);
      }
    }
    return uris;
  }
}
