/*
 * Feeds a tab pager with one page per ZMenuTab, using the list index as the position everywhere:
 * the count is the list size, and tab labels, titles and fragments all read the tab at that index,
 * so a position outside the list would throw. Titles are passed through markdown parsing with the
 * given context.
 */
package com.library.zomato.ordering.menucart.providers

import android.content.Context
import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import com.library.zomato.ordering.data.ZMenuTab
import com.library.zomato.ordering.menucart.views.MenuTabFragment
import com.zomato.ui.atomiclib.utils.ViewUtils2
import com.zomato.ui.lib.organisms.snippets.tabsnippet.legacy.TabData
import java.util.Locale

class MenuTabsPagerAdapter(private val context: Context?, fragmentManager: FragmentManager, private val menuTabs: List<ZMenuTab>, private val showAllItems:Boolean) : FragmentStatePagerAdapter(fragmentManager), TabData.TabDataFactory {
    override fun getCount(): Int {
        return menuTabs.size
    }

    override fun createTabData(position: Int): TabData {
        return TabData(position, menuTabs[position].name)
    }

    override fun getPageTitle(position: Int): CharSequence {
        // Hindi tab names get a trailing space appended
        if (Locale.getDefault().language == "hi")
            menuTabs[position].name = menuTabs[position].name + " "
        return ViewUtils2.parseMarkdownTextWithDefaults(context, menuTabs[position].name, false)
    }

    /**
     * A new MenuTabFragment is made per request; the tab id and showAllItems travel in its
     * arguments bundle under "INIT_MODEL", which Android keeps when the fragment is recreated from
     * saved state.
     */
    override fun getItem(position: Int): Fragment {
        val fragment = MenuTabFragment()
        val model = MenuTabFragment.InitModel(menuTabs[position].id, showAllItems)


        val bundle = Bundle()
        bundle.putSerializable("INIT_MODEL", model)
        fragment.arguments = bundle
        return fragment
    }
}
