// Stand-in for androidx.activity.result.PickVisualMediaRequest of androidx.activity 1.7 (the build
// pins activity 1.3.1, the newest this aapt and core 1.6 allow): which media the photo picker
// offers (see contract/PickVisualMedia).
package androidx.activity.result;

import androidx.activity.result.contract.PickVisualMedia;

public final class PickVisualMediaRequest {
  private final PickVisualMedia.VisualMediaType mediaType;

  public PickVisualMediaRequest(PickVisualMedia.VisualMediaType mediaType) {
    this.mediaType = mediaType;
  }

  public PickVisualMedia.VisualMediaType getMediaType() {
    return mediaType;
  }
}
