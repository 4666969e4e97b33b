/*
 * Pauses the pager fragment for the current page whenever the back stack holds entries, and
 * resumes it once the stack is empty; a null adapter or fragment skips the call.
 */
package com.application.zomato.tabbed.home

import androidx.fragment.app.FragmentManager

class BackStackChangeListener(private val homeActivity: HomeActivity) :
    FragmentManager.OnBackStackChangedListener {
    override fun onBackStackChanged() {
        val backStackEntryCount = homeActivity.supportFragmentManager.backStackEntryCount
        if (backStackEntryCount > 0) {
            homeActivity.pagerAdapter?.fragment(homeActivity.binding.homeViewPager.currentItem)
                ?.onPause()
        } else {
            homeActivity.pagerAdapter?.fragment(homeActivity.binding.homeViewPager.currentItem)
                ?.onResume()
        }
    }
}
