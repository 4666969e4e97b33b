package com.zomato.ui.android.tour.models

/**
 * Shape cut out of the tour mask around a target. DECIDE picks a circle for near-square targets
 * and a rounded rectangle for wide ones.
 */
enum class EraserType {
    CIRCLE,
    ROUND_RECT,
    DECIDE
}
