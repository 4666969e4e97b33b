/*
 * Declares a callback for when a page has loaded, which also serves as a TourAction.
 */
package com.application.zomato.tabbed

import com.zomato.android.book.tour.TourAction

interface OnPageLoadedListener : TourAction {
    fun onPageLoaded()
}
