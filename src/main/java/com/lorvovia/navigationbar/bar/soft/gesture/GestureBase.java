/*
 * Base listener for a GestureDetector: subclasses implement only onSwipe and get exactly one
 * direction per fling. Velocity is ignored; only the displacement between the fling's two events
 * counts.
 */
package com.lorvovia.navigationbar.bar.soft.gesture;

import android.view.GestureDetector;
import android.view.MotionEvent;

/**
 * Turns a fling into one SwipeDirection, taken from the axis with the larger movement between the
 * fling's first and last points. Screen y grows downward, so a negative dy is an upward swipe.
 */
public abstract class GestureBase extends GestureDetector.SimpleOnGestureListener {

    /**
     * Returns whether the swipe was handled. The result is passed back as onFling's result.
     */
    public abstract boolean onSwipe(SwipeDirection direction);

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        // The first event can be null when the detector missed the DOWN.
        if (e1 == null || e2 == null) {
            return false;
        }
        float dx = e2.getX() - e1.getX();
        float dy = e2.getY() - e1.getY();
        SwipeDirection direction;
        // Ties go to the vertical axis: dx=30 and dy=-30 give up, and a fling with dx=dy=0 also
        // gives up, because dy is not positive. The horizontal branch is reached only when dx is
        // non-zero.
        if (Math.abs(dx) > Math.abs(dy)) {
            direction = dx > 0 ? SwipeDirection.right : SwipeDirection.left;
        } else {
            direction = dy > 0 ? SwipeDirection.down : SwipeDirection.up;
        }
        return onSwipe(direction);
    }
}
