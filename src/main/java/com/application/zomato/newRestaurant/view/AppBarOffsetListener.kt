package com.application.zomato.newRestaurant.view

import com.google.android.material.appbar.AppBarLayout
import com.zomato.dining.diningOfferWall.view.DiningOfferWallFragment
import com.zomato.dining.resPageV2.ResPageV2Fragment
import kotlin.math.abs

/**
 * Fades a fragment's header against the app bar's collapse, chosen by kind: 4 is
 * DiningOfferWallFragment (the toolbar title and subtitle fade in), 5 is ResPageV2Fragment (the header fades
 * out). The fragment must match the kind or the cast throws.
 */
class AppBarOffsetListener(val fragment: Any, val kind: Int) : AppBarLayout.OnOffsetChangedListener {

    override fun onOffsetChanged(appBarLayout: AppBarLayout, verticalOffset: Int) {
        // 0 while expanded, 1 once fully collapsed; a zero scroll range leaves the views as they are.
        if (appBarLayout.totalScrollRange == 0) return
        val collapsed = abs(verticalOffset).toFloat() / appBarLayout.totalScrollRange
        when (kind) {
            4 -> (fragment as DiningOfferWallFragment).binding.let {
                it.toolbarTitle.alpha = collapsed
                it.toolbarSubTitle.alpha = collapsed
            }
            5 -> (fragment as ResPageV2Fragment).headerView?.alpha = 1 - collapsed
        }
    }
}
