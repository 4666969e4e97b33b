/*
 * Groups a list of action bar items into one recycler row with a layout config. The corner radii
 * are var, so RadiusProvider users can change them after construction, and the separator flag
 * defaults to true.
 */
package com.zomato.android.zcommons.tabbed.data

import com.zomato.ui.atomiclib.data.config.LayoutConfigData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.atomiclib.utils.rv.interfaces.RadiusProvider

data class ActionItemsBarData(
        val actionItemsData: List<ActionBarItemData>? = null,
        val layoutConfigData: LayoutConfigData? = null,
        override var topRadius: Float? = null,
        override var bottomRadius: Float? = null,
        val shouldShowSeparator: Boolean? = true
) : TabDataTag, UniversalRvData, RadiusProvider
