package com.library.zomato.ordering.orderscheduling

import android.widget.TextView
import com.application.zomato.R
import com.google.android.material.tabs.TabLayout
import com.zomato.commons.helpers.ResourceUtils

class TabSelectionListener(val selectorFragment: OrderScheduleSelectorFragment) : TabLayout.d {
    override fun c(tab: TabLayout.Tab?) {
        // no op
    }

    override fun b(tab: TabLayout.Tab) {
        // Greys both the title and subtitle of the tab's custom view. Views that are missing are
        // skipped.
        tab.f?.findViewById<TextView>(com.appsflyer.R.id.title)?.setTextColor(ResourceUtils.getColor(R.color.sushi_grey_600))
        tab.f?.findViewById<TextView>(R.id.subtitle)?.setTextColor(ResourceUtils.getColor(R.color.sushi_grey_600))
    }

    override fun a(tab: TabLayout.Tab?) {
        // Falls back to position 0 when the tab is null.
        selectorFragment.selectTab(tab, tab?.e ?: 0)
    }
}
