/*
 * Span that draws and measures text with a given Typeface object rather than only the family name
 * passed to TypefaceSpan. Both drawing and measuring go through applyTypeface, so measured widths
 * match the drawn glyphs.
 */
package com.soltelin.gaffl.tools;

import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.TextPaint;
import android.text.style.TypefaceSpan;

public class CustomTypefaceSpan extends TypefaceSpan {
    private final Typeface typeface;

    public CustomTypefaceSpan(String family, Typeface type) {
        super(family);
        this.typeface = type;
    }

    /**
     * Fakes any style the paint's old typeface had but the new one lacks. An old BOLD_ITALIC (3)
     * with a NORMAL typeface (0) gives 3 & ~0 = 3, so both fake bold and skew apply. With a BOLD
     * typeface it gives 3 & ~1 = 2, so only the skew applies.
     */
    private static void applyTypeface(Paint paint, Typeface tface) {
        final Typeface oldTypeface = paint.getTypeface();
        // A paint with no typeface counts as style 0, so nothing is faked.
        final int oldStyle = oldTypeface == null ? 0 : oldTypeface.getStyle();
        final int fakeStyle = oldStyle & (~tface.getStyle());
        if ((fakeStyle & Typeface.BOLD) != 0) {
            paint.setFakeBoldText(true);
        }
        if ((fakeStyle & Typeface.ITALIC) != 0) {
            paint.setTextSkewX(-0.25f);
        }
        paint.setTypeface(tface);
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        applyTypeface(ds, typeface);
    }

    @Override
    public void updateMeasureState(TextPaint paint) {
        applyTypeface(paint, typeface);
    }
}
