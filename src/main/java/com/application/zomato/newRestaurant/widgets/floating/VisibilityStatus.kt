/*
 * Lists three visibility states, with ANIMATING declared between VISIBLE and NOT_VISIBLE.
 */
package com.application.zomato.newRestaurant.widgets.floating

internal enum class VisibilityStatus {
    VISIBLE,
    ANIMATING,
    NOT_VISIBLE;
}
