/*
 * Shrinks ViewPager pages horizontally as they move off-centre, scaling each one toward its outer
 * edge.
 */
package com.soltelin.gaffl.authentication.helper;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

public class ScalePageTransformer implements ViewPager.PageTransformer {
    @Override
    public void transformPage(View page, float position) {
        page.setPivotX(position < 0f? 0f : page.getWidth());
        // For example, position -0.3 gives a scale of 0.7 pivoted at the left edge.
        page.setScaleX(position < 0f? position + 1f : 1f - position);
    }
}
