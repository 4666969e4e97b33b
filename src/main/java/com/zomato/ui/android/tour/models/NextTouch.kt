package com.zomato.ui.android.tour.models

/**
 * What moved the tour to its next step: the step's button, or a tap elsewhere on the mask.
 */
enum class NextTouch {
    BUTTON,
    OUTSIDE
}
