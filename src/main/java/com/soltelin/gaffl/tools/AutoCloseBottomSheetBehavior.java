package com.soltelin.gaffl.tools;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

/*
 *
 *  Bottom sheet behavior responsible for the auto-collapse part
 *  when a touch is received outside of the sheet.
 *
 */
public class AutoCloseBottomSheetBehavior<V extends View> extends BottomSheetBehavior<V> {
    public AutoCloseBottomSheetBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(CoordinatorLayout parent, V child, MotionEvent event) {
        // Only a press is checked, and only while getState() equals STATE_EXPANDED. Raw touch
        // coordinates are compared with the child's global visible rect.
        if (event.getAction() == MotionEvent.ACTION_DOWN && this.getState() == BottomSheetBehavior.STATE_EXPANDED) {
            Rect outRect = new Rect();
            child.getGlobalVisibleRect(outRect);
            // If the touch event is outside the bottom sheet, then collapse it
            if (!outRect.contains((int) event.getRawX(), (int) event.getRawY())) {
                this.setState(BottomSheetBehavior.STATE_COLLAPSED);
            }
        }

        // The event always goes on to super.onInterceptTouchEvent, so collapsing does not swallow the touch.
        return super.onInterceptTouchEvent(parent,child,event);
    }
}
