package com.zomato.ui.lib.data.bottomsheet.behaviour

import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter

/**
 * A FragmentPagerAdapter that only resumes the page on screen and remembers it (currentFragment),
 * so hosts can reach the visible page.
 */
abstract class CustomFragmentPagerAdapter(fragmentManager: FragmentManager) :
    FragmentPagerAdapter(fragmentManager, FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

    var currentFragment: Fragment? = null
        private set

    override fun setPrimaryItem(container: ViewGroup, position: Int, `object`: Any) {
        super.setPrimaryItem(container, position, `object`)
        val fragment = `object` as? Fragment
        if (fragment !== currentFragment) {
            currentFragment = fragment
            onPrimaryItemChanged(container, position, fragment)
        }
    }

    /**
     * Called when another page becomes the one on screen.
     */
    protected open fun onPrimaryItemChanged(container: ViewGroup, position: Int, fragment: Fragment?) {}
}
