package com.library.zomato.ordering.menucart.views

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.y

class EDVPagerAdapter(fragmentManager: FragmentManager, private val count: Int) : y(fragmentManager) {
    override fun h(): Int {
        return count
    }

    /**
     * Each page gets a new fragment that receives its index through the "position" argument. The
     * page count is fixed at construction.
     */
    override fun s(position: Int): Fragment {
        return EDVCustomisationFragment().apply {
            arguments = Bundle().apply {
                putInt("position", position)
            }
        }
    }
}
