package com.application.zomato.tabbed.home

import com.application.zomato.databinding.HomeActivityBinding

/**
 * The coach-mark tour over the home screen's gold toggle. While it is shown, back press closes it
 * (see HomeActivity.handleBackPress) instead of leaving the screen.
 */
class HomeGoldFabTour(
    private val activity: HomeActivity? = null,
    private val binding: HomeActivityBinding? = null
) {

    /** Ends the tour: the toggle is brought back to its normal state and the tour is no longer shown. */
    fun killTour() {
        binding?.goldToggleView?.isClickable = true
        isShown = false
    }

    companion object {
        /** One tour at a time across the app, so the flag is shared. */
        @JvmStatic
        var isShown: Boolean = false
    }
}
