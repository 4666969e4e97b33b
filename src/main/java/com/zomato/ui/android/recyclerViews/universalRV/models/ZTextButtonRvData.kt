package com.zomato.ui.android.recyclerViews.universalRV.models

/**
 * One text-button row of a universal list: its text, size, colour, alpha and caps, and the side,
 * top and bottom paddings in pixels.
 */
data class ZTextButtonRvData(
    var text: String? = null,
    var size: Int = 0,
    var color: Int = 0,
    var alpha: Float = 1f,
    var allCaps: Boolean = false,
    var sidePadding: Int = 0,
    var topPadding: Int = 0,
    var bottomPadding: Int = 0
)
