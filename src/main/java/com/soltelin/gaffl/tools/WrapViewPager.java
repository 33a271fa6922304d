/*
 * ViewPager whose height wraps its tallest child instead of taking the height it is given.
 */
package com.soltelin.gaffl.tools;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

public class WrapViewPager extends ViewPager {
    public WrapViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

        // The first pass measures the pager with the original specs before the children are
        // measured again below.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        int width = MeasureSpec.getSize(widthMeasureSpec) - getPaddingLeft() - getPaddingRight();
        int widthMeasure = MeasureSpec.makeMeasureSpec(Math.max(0, width), MeasureSpec.getMode(widthMeasureSpec));

        int maxHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // Each child is measured at the padded width with an unbounded height to find its
            // natural height.
            child.measure(widthMeasure, MeasureSpec.UNSPECIFIED);
            int h = child.getMeasuredHeight();
            if (h > maxHeight) maxHeight = h;
        }

        // Use the tallest child's height as an exact height
        heightMeasureSpec = maxHeight != 0 ? MeasureSpec.makeMeasureSpec(maxHeight, MeasureSpec.EXACTLY) : heightMeasureSpec;
        // Second pass with the tallest child's height: children of 300 and 450 pixels give 450.
        // With no children, or all heights zero, the original height spec is kept.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
