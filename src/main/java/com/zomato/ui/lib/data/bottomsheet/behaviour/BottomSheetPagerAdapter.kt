package com.zomato.ui.lib.data.bottomsheet.behaviour

import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager

/**
 * Pager adapter for a ViewPager inside a bottom sheet: when another page comes on screen the pager
 * is laid out again, so the sheet's behaviour picks that page's scrolling view for nested scrolling.
 */
abstract class BottomSheetPagerAdapter(fragmentManager: FragmentManager) : CustomFragmentPagerAdapter(fragmentManager) {

    override fun onPrimaryItemChanged(container: ViewGroup, position: Int, fragment: Fragment?) {
        container.post { container.requestLayout() }
    }
}
