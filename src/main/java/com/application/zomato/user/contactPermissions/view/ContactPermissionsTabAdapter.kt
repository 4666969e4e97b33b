/*
 * Supplies one tab page per entry in tabResponses. Each page is a ContactPermissionsTabFragment
 * built from its entry and the shared action handler, and it is remembered in fragmentsByPosition.
 * Saving state is turned off, and every item reports POSITION_NONE, so the pager treats every
 * existing page as gone when the data changes.
 */
package com.application.zomato.user.contactPermissions.view

import android.os.Parcelable

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager

import com.application.zomato.user.contactPermissions.data.TabResponse
import com.zomato.ui.atomiclib.data.action.ActionCallback
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.utils.CollectionUtils
import com.zomato.ui.lib.data.bottomsheet.behaviour.CustomFragmentPagerAdapter

class ContactPermissionsTabAdapter(val interaction: ContactPermissionsActionHandler, fm: FragmentManager) : CustomFragmentPagerAdapter(fm) {

    var tabResponses: List<TabResponse>? = null
    var fragmentsByPosition = HashMap<Int, ContactPermissionsTabFragment>()

    /**
     * With no list set, the pager shows zero pages.
     */
    override fun getCount(): Int = tabResponses?.count() ?: 0

    override fun getPageTitle(position: Int): CharSequence {
        // An empty title is returned when the list is null or the lookup gives no entry or no
        // title text.
        return tabResponses?.let { CollectionUtils.getItemSafely(position, it) }?.tabData?.titleData?.text ?: ""
    }

    override fun getItem(position: Int): Fragment {
        val fragment = ContactPermissionsTabFragment(tabResponses?.let { CollectionUtils.getItemSafely(position, it) }, interaction)
        // A page built again for the same position replaces the earlier entry, so the map holds
        // the latest fragment for each position.
        fragmentsByPosition[position] = fragment
        return fragment
    }

    /**
     * No state is saved, and restoreState ignores whatever it is given, so pages are always built
     * from the current tabResponses.
     */
    override fun saveState(): Parcelable? = null
    override fun restoreState(state: Parcelable?, loader: ClassLoader?) {}
    override fun getItemPosition(`object`: Any): Int = POSITION_NONE

    interface ContactPermissionsActionHandler {
        fun onActionClick(actionItemData: ActionItemData?, actionCallback: ActionCallback?)
    }
}
