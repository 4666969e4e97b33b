package com.application.zomato.tabbed.home

import android.util.SparseArray
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import com.application.zomato.tabbed.fragment.TabFragmentFactory
import com.zomato.android.zcommons.tabbed.bottomnavigationbar.BottomNavigationTabData
import com.zomato.android.zcommons.tabbed.data.Tab
import com.zomato.android.zcommons.tabbed.data.TabEnum
import com.zomato.android.zcommons.tabbed.data.TabThemeData
import com.zomato.ui.atomiclib.data.text.TextSizeData

/**
 * The home screen's pager: one page per bottom tab, built by TabFragmentFactory. It also feeds the
 * bottom navigation bar with each tab's data and theme.
 */
class HomeFragmentPagerAdapter(fragmentManager: FragmentManager) :
    FragmentStatePagerAdapter(fragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT),
    BottomNavigationTabData.TabDataProvider,
    BottomNavigationTabData.TabThemeProvider {

    var tabs: List<Tab>? = null

    /** Bottom bar themes keyed by the tab's tracking id. */
    var tabThemeData: Map<String, TabThemeData>? = null

    var selectedFontSizeData: TextSizeData? = null
    var tabFontSizeData: TextSizeData? = null

    // A sub tab asked for before its tab's page existed; applied when that page is built.
    var pendingSubTabTrackId: String? = null
    var pendingTab: TabEnum? = null
    var pendingExtras: HashMap<String, String>? = null

    private val fragments = SparseArray<Fragment>()

    override fun getCount(): Int = tabs?.size ?: 0

    /** A tab the factory has no page for gets an empty fragment, so the pager keeps its positions. */
    override fun getItem(position: Int): Fragment {
        val tab = tabs?.getOrNull(position) ?: return Fragment()
        val subTabTrackId = if (tab.id == pendingTab) pendingSubTabTrackId else null
        if (subTabTrackId != null) {
            pendingTab = null
            pendingSubTabTrackId = null
            pendingExtras = null
        }
        return TabFragmentFactory.createFragment(tab, subTabTrackId) ?: Fragment()
    }

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val item = super.instantiateItem(container, position)
        (item as? Fragment)?.let { fragments.put(position, it) }
        return item
    }

    override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
        fragments.remove(position)
        super.destroyItem(container, position, `object`)
    }

    /** Tabs can be replaced by a reload, so every page is rebuilt on a data change. */
    override fun getItemPosition(`object`: Any): Int = POSITION_NONE

    fun getFragmentAt(position: Int): Fragment? = fragments.get(position)

    fun fragment(position: Int): Fragment? = getFragmentAt(position)

    fun getTabData(index: Int): BottomNavigationTabData? = getTabAt(index)

    fun getTabThemeData(trackingData: String): TabThemeData? = tabThemeData?.get(trackingData)

    override fun getTabAt(tabIndex: Int): BottomNavigationTabData? {
        val tab = tabs?.getOrNull(tabIndex) ?: return null
        return BottomNavigationTabData(
            tabId = tab.id.id,
            trackId = tab.trackId ?: "",
            position = tabIndex,
            title = null,
            subtitle = null,
            activeIcon = "",
            inactiveIcon = "",
            contentDescription = "",
            localActiveIcon = 0,
            localInactiveIcon = 0,
            label = null,
            TagData = null,
            enabled = true,
            trackingData = tab.trackId
        )
    }

    override fun getSelectedTextSize(): TextSizeData? = selectedFontSizeData

    override fun getUnselectedTextSize(): TextSizeData? = tabFontSizeData

    override fun getTheme(tabId: String): TabThemeData? = getTabThemeData(tabId)
}
