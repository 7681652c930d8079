/*
 * The four values GestureBase.onFling produces and hands to onSwipe.
 */
package com.lorvovia.navigationbar.bar.soft.gesture;

/**
 * Direction of a fling in screen terms: up and down follow the y axis, left and right the x axis.
 */
public enum SwipeDirection {
    up,
    down,
    left,
    right
}
