/*
 * Names the two vertical swipe directions, UP and DOWN, as enum constants.
 */
package com.daldelia.quickdelivery.ui.screens.productListing.views

enum class SwipeDirection {
    UP,
    DOWN,
}
