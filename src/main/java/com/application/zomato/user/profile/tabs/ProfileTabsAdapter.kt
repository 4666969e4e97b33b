/*
 * Pages profile tabs as fragments taken from userProfile; while it is null, the pager has no
 * pages. Each page's fragment comes from UserTabFragmentProvider, using the tab id and the
 * profile's user id.
 */
package com.application.zomato.user.profile.tabs

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import com.application.zomato.user.profile.model.UserProfileTabs
import com.zomato.ui.lib.organisms.snippets.tabsnippet.legacy.TabData

class ProfileTabsAdapter (supportFragmentManager: FragmentManager) : FragmentStatePagerAdapter(supportFragmentManager), TabData.TabDataFactory {

    var userProfile: UserProfileTabs? = null

    override fun createTabData(position: Int): TabData {
        val title = (userProfile?.tabs?.get(position)?.title) ?: ""
        return TabData(position, title)
    }

    override fun getCount() = userProfile?.tabs?.size ?: 0

    /**
     * POSITION_NONE makes the pager rebuild its pages after notifyDataSetChanged, so a new
     * userProfile replaces the old fragments.
     */
    override fun getItemPosition(`object`: Any) = POSITION_NONE

    override fun getPageTitle(position: Int) = userProfile?.tabs?.get(position)?.title

    override fun getItem(position: Int): Fragment {

        val currentTab = userProfile?.tabs?.get(position)

        val fragment =  currentTab?.let {
            UserTabFragmentProvider.getFragmentForTab(it.id, userProfile?.userId)
        }
        // A null tab entry yields no fragment and throws here.
        return fragment ?: throw IllegalArgumentException()

    }


}
