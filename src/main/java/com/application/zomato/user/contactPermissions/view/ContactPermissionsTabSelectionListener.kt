/*
 * Keeps a TabLayout in step with the fragment's ViewPager and colours tab titles. A selected tab
 * moves the pager and takes its title colour from the matching tab in the view model's latest
 * response. An unselected tab reverts to a fixed grey.
 */
package com.application.zomato.user.contactPermissions.view

import android.widget.TextView
import com.application.zomato.R
import com.google.android.material.tabs.TabLayout
import com.zomato.commons.helpers.ListUtils
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.ui.atomiclib.utils.resolveColorWithTransparency

class ContactPermissionsTabSelectionListener(
    private val fragment: ContactPermissionsFragment,
) : TabLayout.OnTabSelectedListener {
    override fun onTabSelected(tab: TabLayout.Tab?) {
        // A null tab is treated as position 0, so the first page is shown.
        val position = tab?.position ?: 0
        val tabsList =
            fragment.viewModel
                ?.responseLiveData
                ?.value
                ?.tabsList

        // The colour comes from the tab at the same index in the live-data response. An index past
        // the list's end, or a missing response, leaves colorData null.
        val selectedTabResponse = tabsList?.let { ListUtils.getItemAt(position, it) }

        val colorData = selectedTabResponse?.tabData?.titleData?.color

        fragment.viewPager.currentItem = position
        tab
            ?.customView
            ?.findViewById<TextView>(R.id.title)
            ?.setTextColor(
                fragment.context?.let { it.resolveColorWithTransparency(colorData) }
                    ?: ResourceUtils.getColor(R.color.sushi_grey_900),
            )
    }

    override fun onTabUnselected(tab: TabLayout.Tab) {
        // Unselected titles always take the lighter grey, whatever colour the response gives.
        tab.
        customView
            ?.findViewById<TextView>(R.id.title)
            ?.setTextColor(
                ResourceUtils.getColor(R.color.sushi_grey_500),
            )
    }

    override fun onTabReselected(tab: TabLayout.Tab) {}
}
