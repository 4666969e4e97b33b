/*
 * Declares what the home screen host must offer for the aero bar: feed-based updates, observable
 * bar data, tab refresh and lookup, and visibility.
 */
package com.library.zomato.ordering.home

import androidx.lifecycle.MutableLiveData
import com.zomato.android.zcommons.aerobar.AeroBarData
import com.zomato.android.zcommons.tabbed.data.TabEnum

interface HomeAeroBarHost {

    fun updateAeroBar(feedId: String?, feedtitile: String)

    fun getAeroBarData(): MutableLiveData<AeroBarData?>

    fun refreshTabs()

    val selectedTab: TabEnum?

    fun hasTab(feedId: String): Boolean

    fun isAeroBarVisible(): Boolean
}
