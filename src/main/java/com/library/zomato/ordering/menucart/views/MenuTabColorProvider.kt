/*
 * Supplies per-row colors to a BackgroundDecoration for the menu tab list by looking up the tab
 * fragment adapter's item at each position. Only the label position, accent color and background
 * color come from item data; all other hooks return null. The recycler view is used only for its
 * context, which is needed to turn color data into color ints.
 */
package com.library.zomato.ordering.menucart.views

import com.zomato.ui.atomiclib.atom.ZTouchInterceptRecyclerView
import com.zomato.ui.atomiclib.data.CornerRadiusData
import com.zomato.ui.atomiclib.data.interfaces.BackgroundColorHolder
import com.zomato.ui.atomiclib.utils.rv.interfaces.DecorationToggleProvider
import com.zomato.ui.atomiclib.utils.rv.interfaces.HighlightDataProvider
import com.zomato.ui.lib.data.GradientColorAccessor
import com.zomato.ui.lib.organisms.snippets.helper.BackgroundDecoration

class MenuTabColorProvider(
    val tabFragment: MenuTabFragment,
    val recyclerView: ZTouchInterceptRecyclerView
) : BackgroundDecoration.DataProvider {
    override fun getItemData(position: Int): GradientColorAccessor? = null

    override fun getGradientStop(position: Int): Float? = null

    override fun isShadowEnabled(position: Int): Boolean? = null

    override fun getLabelPosition(position: Int): String? {
        // getOrNull makes an out-of-range position or a missing adapter return null instead of
        // throwing. For example, position 5 in a list of 3 items gives no label.
        val data = tabFragment.adapter?.items?.getOrNull(position)
        return (data as? HighlightDataProvider)?.highlightData?.highlightAlignment
    }

    override fun getAccentColor(position: Int): Int? {
        val data = tabFragment.adapter?.items?.getOrNull(position)
        val highlightColor = (data as? HighlightDataProvider)?.highlightData?.highlightColor
        val context = recyclerView.context ?: return null
        return highlightColor?.getColor(context)
    }

    override fun getDecorationConfig(position: Int): DecorationToggleProvider? = null

    override fun getCornerRadius(position: Int): CornerRadiusData? = null

    override fun getSpacingProvider(): BackgroundDecoration.SpacingProvider? = null

    override fun getTopRadius(position: Int): Float? = null

    override fun getBottomRadius(position: Int): Float? = null

    override fun getBackgroundColor(position: Int): Int? {
        val data = tabFragment.adapter?.items?.getOrNull(position)
        // Items that do not hold a background color, or whose color is unset, give null for that
        // row.
        val bgColor = (data as? BackgroundColorHolder)?.bgColor ?: return null
        val context = recyclerView.context ?: return null
        return bgColor.getColor(context)
    }
}
