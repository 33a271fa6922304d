// Stand-in for BasicImagePicker (com.github.abdullahalshafi:BasicImagePicker, not served): what
// ImageUtilActivity is asked to do.
package com.shafi.basic_image_picker.model;

import java.io.Serializable;

public final class ImageUtilConfig implements Serializable {
  public boolean isCamera;
  public boolean isGallery;
}
