package com.library.zomato.ordering.home

/**
 * Values shared by the home search screens: tab change purposes and API switch states.
 */
object BaseSearchConstants {
    const val TAB_CHANGE_CLICKED = "tab_change_clicked"
    const val STATUS_1 = 1
}
