package com.application.zomato.newRestaurant.view

import com.google.android.material.appbar.AppBarLayout
import com.zomato.gamification.handcricket.lobby.HCLobbyFragment
import kotlin.math.abs

/**
 * App bar listener picked by caseId; 6 is HCLobbyFragment (the only caller), whose sticky header
 * blends from transparent to blue as the app bar collapses. target must match caseId or the cast
 * throws.
 */
class AppBarOffsetChangeListener(val target: Any, val caseId: Int) : AppBarLayout.OnOffsetChangedListener {
    override fun onOffsetChanged(appBarLayout: AppBarLayout, verticalOffset: Int) {
        val fragment = target as HCLobbyFragment
        // A zero scroll range counts as fully collapsed and avoids a division by zero.
        val fraction = if (appBarLayout.totalScrollRange == 0) 1f
        else abs(verticalOffset.toFloat()) / appBarLayout.totalScrollRange
        val color = fragment.rgbEvaluator.evaluate(fraction, fragment.transparentColor, fragment.blueColor) as Int
        fragment.stickyHeaderContainer?.setBackgroundColor(color)
    }
}
