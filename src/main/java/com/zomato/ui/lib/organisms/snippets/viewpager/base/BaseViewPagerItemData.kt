/*
 * Base data for one pager page: a snippet that also carries layout config, starting as a default
 * LayoutConfigData.
 */
package com.zomato.ui.lib.organisms.snippets.viewpager.base

import com.zomato.ui.atomiclib.data.config.LayoutConfigData
import com.zomato.ui.atomiclib.data.config.LayoutConfigHolder
import com.zomato.ui.atomiclib.snippets.BaseSnippetData

open class BaseViewPagerItemData : BaseSnippetData(), LayoutConfigHolder {
    override var layoutConfigData: LayoutConfigData = LayoutConfigData()
}
