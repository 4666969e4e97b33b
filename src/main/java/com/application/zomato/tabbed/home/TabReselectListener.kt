/*
 * When the user taps the bottom tab that is already selected, the fragment at that position is
 * asked to go to its top level if it implements TopLevelNavigable.
 */
package com.application.zomato.tabbed.home

import com.zomato.android.zcommons.tabbed.bottomnavigationbar.BottomNavigationBar
import com.zomato.ui.lib.data.interfaces.TopLevelNavigable

class TabReselectListener(val activity: HomeActivity) : BottomNavigationBar.OnTabReselectedListener {

    override fun onTabReselected(position: Int) {
        val fragment = activity.pagerAdapter?.run {
            // A missing adapter, or a position at or beyond count, yields null, so the tap is
            // ignored.
            count.takeIf { it > position }
                ?.let { getFragmentAt(position) }
        }

        when (fragment) {
            is TopLevelNavigable -> fragment.goToTopLevel()
            else -> {}
        }
    }
}
