package com.zomato.android.zcommons.search.data

/**
 * Whether the search page shows its aero bar; aeroBarData is passed on to
 * AeroBarHelper.showAeroBar as its swipe-tracking switch when the bar is shown.
 */
data class AeroBarDisplayData(
    val shouldShow: Boolean,
    val aeroBarData: Boolean = false
)
