/*
 * Keeps tab text styling in step with tab selection. Deselected tabs grey their title and
 * subtitle. A selected tab is passed to the selector fragment, and reselection is ignored.
 */
package com.library.zomato.ordering.orderscheduling

import android.widget.TextView
import com.application.zomato.R
import com.google.android.material.tabs.TabLayout
import com.zomato.commons.helpers.ResourceUtils

class TabSelectionListener(val selectorFragment: OrderScheduleSelectorFragment) : TabLayout.OnTabSelectedListener {
    override fun onTabReselected(tab: TabLayout.Tab?) {
        // no op
    }

    override fun onTabUnselected(tab: TabLayout.Tab) {
        tab.customView?.findViewById<TextView>(com.appsflyer.R.id.title)?.setTextColor(ResourceUtils.getColor(R.color.sushi_grey_600))
        tab.customView?.findViewById<TextView>(R.id.subtitle)?.setTextColor(ResourceUtils.getColor(R.color.sushi_grey_600))
    }

    override fun onTabSelected(tab: TabLayout.Tab?) {
        // A null tab is passed with position 0.
        selectorFragment.selectTab(tab, tab?.position ?: 0)
    }
}
