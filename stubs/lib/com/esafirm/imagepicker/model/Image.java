// Stand-in for esafirm's image picker (com.github.esafirm:android-image-picker, not served): one
// picked image, its content Uri and display name.
package com.esafirm.imagepicker.model;

import android.net.Uri;
import java.io.Serializable;

public class Image implements Serializable {
  private final long id;
  private final String name;
  private final String uri;

  public Image(long id, String name, Uri uri) {
    this.id = id;
    this.name = name;
    this.uri = uri.toString();
  }

  public long getId() {
    return id;
  }

  public String getName() {
    return name;
  }

  public Uri getUri() {
    return Uri.parse(uri);
  }
}
