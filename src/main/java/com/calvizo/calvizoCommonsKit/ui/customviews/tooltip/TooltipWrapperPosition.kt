package com.calvizo.calvizoCommonsKit.ui.customviews.tooltip

/**
 * The requested side; showAt falls back to the opposite side when the screen lacks room.
 */
enum class TooltipWrapperPosition {
    /**
     * Position above the anchor view.
     */
    ABOVE,

    /**
     * Position below the anchor view.
     */
    BELOW,

    /**
     * Position left to the anchor view.
     */
    LEFT,

    /**
     * Position right to the anchor view.
     */
    RIGHT
}
