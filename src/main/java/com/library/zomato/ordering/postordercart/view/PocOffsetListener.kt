package com.library.zomato.ordering.postordercart.view

import com.google.android.material.appbar.AppBarLayout
import com.zomato.restaurantkit.newRestaurant.v14respage.respage.views.RestaurantActivity
import com.zomato.ui.atomiclib.atom.AppBarStateChangeListener

/**
 * App bar listener whose [kind] selects the screen it serves. Kind 1 is the restaurant page
 * header: each change of the collapse state is stored on the activity, which then restyles its
 * toolbar and status bar for the new state.
 */
class PocOffsetListener(private val activity: RestaurantActivity, private val kind: Int) : AppBarStateChangeListener() {
    override fun onStateChanged(appBarLayout: AppBarLayout, state: AppBarStateChangeListener.State) {
        when (kind) {
            1 -> {
                activity.headerState = state
                activity.updateToolbarState(true)
                activity.updateStatusBarForHeader()
            }
        }
    }
}
