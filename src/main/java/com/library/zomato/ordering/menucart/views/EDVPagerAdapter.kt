/*
 * Builds one EDVCustomisationFragment per pager page and passes each its page index through the
 * `"position"` argument, with the page count fixed when the adapter is created.
 */
package com.library.zomato.ordering.menucart.views

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter

class EDVPagerAdapter(fragmentManager: FragmentManager, private val count: Int) : FragmentStatePagerAdapter(fragmentManager) {
    override fun getCount(): Int {
        return count
    }

    /**
     * FragmentStatePagerAdapter calls this only when a page's fragment has to be created, so each
     * new instance finds its index in its arguments and not through a constructor.
     */
    override fun getItem(position: Int): Fragment {
        return EDVCustomisationFragment().apply {
            arguments = Bundle().apply {
                putInt("position", position)
            }
        }
    }
}
