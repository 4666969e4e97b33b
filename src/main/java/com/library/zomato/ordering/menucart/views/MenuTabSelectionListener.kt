/*
 * Reacts to a menu tab impression by taking the fab entry at that tab's position from the
 * fragment's fabList and asking its view model to show the fab sheet; a null tab, list or entry
 * does nothing.
 */
package com.library.zomato.ordering.menucart.views

import com.google.android.material.tabs.TabLayout
import com.zomato.ui.lib.organisms.navigation.ZTabsLayout

class MenuTabSelectionListener (
    val fragment: MenuFragment
) : ZTabsLayout.TabImpressionListener {
    override fun onTabImpressed(tab: TabLayout.Tab?) {
            if (tab == null) {
                return
            }
                    fragment.run {
                        fabList?.let {
                            it.get(tab.position)?.let {
                                viewModel?.showFabSheet(it)
                            }
                        }
                    }
    }
}
