/*
 * Declares how sub-tab fragments and location fragments are built for a tab. Both methods return
 * nullable results, so callers must handle getting no fragment.
 */
package com.zomato.android.zcommons.tabbed.fragment

import androidx.fragment.app.Fragment
import com.zomato.android.zcommons.tabbed.data.Tab
import com.zomato.android.zcommons.tabbed.location.BaseLocationFragment
import com.zomato.ui.lib.data.tab.SubTabProvider

public interface TabFragmentFactory {
    public fun createSubTabFragment(subTabProvider: SubTabProvider?, key: String, index: Int?): Fragment?

    public fun createLocationFragment(tab: Tab, pageSource: String?): BaseLocationFragment?
}
