package com.application.zomato.tabbed.home

import com.application.zomato.tabbed.fragment.TabsFragment
import com.application.zomato.user.drawer.DrawerFragment
import com.library.zomato.ordering.home.HomeAeroBarHost
import com.zomato.android.zcommons.fragment.helper.AerobarHelper
import com.zomato.android.zcommons.tabbed.bottomnavigationbar.NavigationTab
import com.zomato.android.zcommons.tabbed.goldtoggle.GoldToggleListener
import com.zomato.android.zcommons.utils.ActivityHostCallback
import com.zomato.dining.commons.TabProvider
import com.zomato.ui.lib.utils.UiHostCallback

/**
 * Single type gathering every host callback the home screen's fragments rely on, so the activity
 * implements them in one place.
 */
interface HomeFragmentCallbacks :
    TabsFragment.InteractionListener,
    NavigationTab,
    DrawerFragment.DrawerListener,
    HomeFragmentListener,
    UiHostCallback,
    AerobarHelper,
    ActivityHostCallback,
    TabsFragment.TabsHostCallback,
    TabsFragment.PagerHostCallback,
    GoldToggleListener,
    HomeAeroBarHost,
    TabsFragment.ToolbarHostCallback,
    TabProvider {

    /**
     * The current tab is asked to load again; forced asks for it even when a page is cached.
     */
    fun onRefreshRequested(forced: Boolean)

    /**
     * The floating video's offset changed; only positive offsets move the PIP.
     */
    fun onOffsetChanged(offset: Float)
}
