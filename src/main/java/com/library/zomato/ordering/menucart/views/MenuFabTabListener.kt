/*
 * Forwards tab selection and reselection to the fragment's view model as a FAB item long press,
 * when the FAB is enabled and the FAB list has an entry at the tab's position; selection also sets
 * fabTabSelected first.
 */
package com.library.zomato.ordering.menucart.views

import com.google.android.material.tabs.TabLayout

class MenuFabTabListener(val fragment: MenuFragment) : TabLayout.OnTabSelectedListener {
    override fun onTabReselected(tab: TabLayout.Tab?) {
        if (fragment.fabEnabled && tab != null) {
            fragment.fabList?.get(tab.position)?.let {
                fragment.viewModel?.onFabItemLongPressed(it, tab.position)
            }
        }
    }

    override fun onTabUnselected(tab: TabLayout.Tab?) {}
    override fun onTabSelected(tab: TabLayout.Tab?) {
        if (fragment.fabEnabled && tab != null) {
            fragment.fabList?.get(tab.position)?.let {
                fragment.fabTabSelected = true
                fragment.viewModel?.onFabItemLongPressed(it, tab.position)
            }
        }
    }
}
