/*
 * Turns touches on a view into left and right swipe callbacks by feeding every event to a
 * GestureDetector whose fling handler compares the gesture's start and end points. Subclasses
 * override onSwipeLeft or onSwipeRight, which do nothing by default.
 */
package com.soltelin.gaffl.tools;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

public abstract class SwipeTouchListener implements View.OnTouchListener {

    private final GestureDetector gestureDetector;
    private final ImageView imageView;

    public SwipeTouchListener(Context context) {
        gestureDetector = new GestureDetector(context, new FlingGestureListener());
        imageView = null;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return gestureDetector.onTouchEvent(event);
    }

    public void onSwipeLeft() {
        // Called on a leftward swipe; subclasses may override
    }

    public void onSwipeRight() {
        // Called on a rightward swipe; subclasses may override
    }



    private final class FlingGestureListener extends GestureDetector.SimpleOnGestureListener {


        @Override
        public boolean onDown(MotionEvent e) {
            // Returning true for the press claims the gesture, so the moves and release that make
            // up a fling keep arriving.
            return true;
        }

        @Override
        public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
            float diffX = e2.getX() - e1.getX();
            float diffY = e2.getY() - e1.getY();
            // Only mostly horizontal flings count, and both distance and horizontal speed must
            // exceed 100: -150 in x and 40 in y at -800 per second calls onSwipeLeft.
            if (Math.abs(diffX) > Math.abs(diffY)) {
                if (Math.abs(diffX) > 100 && Math.abs(velocityX) > 100) {
                    if (diffX > 0) {
                        onSwipeRight();
                    } else {
                        onSwipeLeft();
                    }
                    return true;
                }
            }
            return false;
        }
    }
}
