// Stand-in for the Google Places SDK (com.google.android.libraries.places:places, not served):
// one suggestion: the place id, its name (primary text) and address (secondary text).
package com.google.android.libraries.places.api.model;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.CharacterStyle;

public final class AutocompletePrediction {
  private final String placeId;
  private final String primary;
  private final String secondary;

  public AutocompletePrediction(String placeId, String primary, String secondary) {
    this.placeId = placeId;
    this.primary = primary;
    this.secondary = secondary;
  }

  public String getPlaceId() {
    return placeId;
  }

  public SpannableString getPrimaryText(CharacterStyle style) {
    return styled(primary, style);
  }

  public SpannableString getSecondaryText(CharacterStyle style) {
    return styled(secondary, style);
  }

  public SpannableString getFullText(CharacterStyle style) {
    return styled(secondary == null || secondary.isEmpty() ? primary : primary + ", " + secondary, style);
  }

  private static SpannableString styled(String text, CharacterStyle style) {
    SpannableString s = new SpannableString(text == null ? "" : text);
    // The style covers the whole text here, whereas the Places SDK applies it only to the
    // substrings that match the query.
    if (style != null && s.length() > 0) s.setSpan(CharacterStyle.wrap(style), 0, s.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    return s;
  }
}
