/*
 * Replaces LinearLayoutManager's visible-item lookups with geometry checks: each child's on-screen
 * position is compared with its parent's global visible rect along the current orientation.
 * findViewInBounds walks the attached children forward or backward and returns the first one that
 * passes isViewInBounds, and the overrides map that child to its adapter position or to -1 when
 * none passes.
 */
package com.soltelin.gaffl.tools;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

public class CustomLayoutManager extends LinearLayoutManager {

    /**
     * Both bounds are inclusive, so a child whose edge just touches the parent's edge counts as
     * partly visible. For a vertical list with parent top 100 and bottom 900, a child at 850 with
     * height 100 ends at 950, so it is partly but not completely visible.
     */
    private boolean isViewInBounds(View view, boolean completelyVisible) {
        int viewStart, viewEnd, rvStart, rvEnd;
        int[] viewLocation = new int[2];
        view.getLocationOnScreen(viewLocation);

        View parent = (View) view.getParent();
        Rect parentBoundary = new Rect();
        parent.getGlobalVisibleRect(parentBoundary);

        if (getOrientation() == HORIZONTAL) {
            viewStart = viewLocation[0];
            viewEnd = viewStart + view.getWidth();
            rvStart  = parentBoundary.left;
            rvEnd  = parentBoundary.right;
            if (completelyVisible) {
                return viewStart >= rvStart && viewEnd <= rvEnd;
            } else { // partially visible
                return viewStart <= rvEnd && viewEnd >= rvStart;
            }
        } else { // VERTICAL
            viewStart = viewLocation[1];
            viewEnd = viewStart + view.getHeight();
            rvStart  = parentBoundary.top;
            rvEnd  = parentBoundary.bottom;
            if (completelyVisible) {
                return viewStart >= rvStart && viewEnd <= rvEnd;
            } else { // partially visible
                return viewStart <= rvEnd && viewEnd >= rvStart;
            }
        }
    }

    private View findViewInBounds(int start, int end, final boolean completelyVisible) {
        // The step follows the direction from start to end, and end is exclusive; a start equal to
        // end, as with zero children, returns null at once.
        final int next = (end > start) ? 1 : -1;
        View suitableView;
        for (int i=start;i!=end; i+=next) {
            suitableView = getChildAt(i);
            if (isViewInBounds(suitableView, completelyVisible)) {
                return suitableView;
            }
        }
        return null;
    }

    public CustomLayoutManager(Context context, AttributeSet attrs,
                               int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    public int findFirstVisibleItemPosition() {
        // Scans children front to back for the first one partly inside the parent, returning its
        // position or -1.
        View suitableView = findViewInBounds(0, getChildCount(), false);
        return suitableView == null ? -1 : getPosition(suitableView);
    }

    @Override
    public int findLastCompletelyVisibleItemPosition() {
        // Walks from the last child index down to 0 and needs the whole child inside the parent.
        View suitableView = findViewInBounds(getChildCount() - 1, -1, true);
        return suitableView != null ? getPosition(suitableView) : -1;
    }

    @Override
    public int findLastVisibleItemPosition() {
        // Same backwards scan as findLastCompletelyVisibleItemPosition, but partial visibility is enough.
        View suitableView = findViewInBounds(getChildCount() - 1, -1, false);
        return suitableView != null ? getPosition(suitableView) : -1;
    }

}
