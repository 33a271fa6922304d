// Stand-in for BasicImagePicker (com.github.abdullahalshafi:BasicImagePicker, not served): the
// picked image, returned in the result Intent under the extra "BasicImageData".
package com.shafi.basic_image_picker.model;

import java.io.Serializable;

public final class BasicImageData implements Serializable {
  private final String name;
  private final String path;
  private final String uri;

  public BasicImageData(String name, String path, String uri) {
    this.name = name;
    this.path = path;
    this.uri = uri;
  }

  public String getName() {
    return name;
  }

  /** A file the app can read: the picked image copied into the app's own storage. */
  public String getPath() {
    return path;
  }

  public String getUri() {
    return uri;
  }
}
