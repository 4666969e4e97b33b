/*
 * Logs a search entry on click. Mode 0 requires a DiningTabsFragment and any other mode requires a
 * TabsFragment, because the fragment is cast without checks.
 */
package com.application.zomato.tabbed.fragment

import android.view.View
import com.application.zomato.tabbed.location.ConsumerLocationFragment

class TabsClickListener(private val fragment: ConsumerLocationFragment?, private val mode: Int) : View.OnClickListener {

    override fun onClick(v: View?) {
        when(mode) {
            0 -> DiningTabsFragment.trackSearchEntry(fragment as DiningTabsFragment)
            else -> (fragment as TabsFragment).trackEnterSearch(null)
        }
    }
}
