/*
 * Lists four swipe directions, and isInRange tests the half-open range min ≤ value < max.
 */
package com.zomato.ui.lib.organisms.snippets.viewpager2

enum class SwipeDirection {
    UP, DOWN, LEFT, RIGHT;

    companion object {
        fun Double.isInRange(min: Float, max: Float) = (this >= min && this < max)
    }
}
