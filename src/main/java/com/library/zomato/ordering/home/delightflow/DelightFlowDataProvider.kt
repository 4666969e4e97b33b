/*
 * Feeds BackgroundDecoration with per-position data for the delight flow list by looking up each
 * position in the fragment's adapter items. Only the top and bottom radius and the background
 * colour are taken from the items; every other option is answered with null.
 */
package com.library.zomato.ordering.home.delightflow

import androidx.recyclerview.widget.RecyclerView
import com.zomato.ui.atomiclib.data.CornerRadiusData
import com.zomato.ui.atomiclib.data.interfaces.BackgroundColorHolder
import com.zomato.ui.atomiclib.utils.getSafely
import com.zomato.ui.atomiclib.utils.ViewUtils2
import com.zomato.ui.atomiclib.utils.rv.interfaces.DecorationToggleProvider
import com.zomato.ui.atomiclib.utils.rv.interfaces.RadiusProvider
import com.zomato.ui.lib.data.GradientColorAccessor
import com.zomato.ui.lib.organisms.snippets.helper.BackgroundDecoration

/**
 * Background decoration data for the delight flow list: the radius and background colour of each
 * item of the fragment's adapter; every other option returns null.
 */
class DelightFlowDataProvider(
    private val fragment: DelightFlowFragment,
    private val recyclerView: RecyclerView,
) : BackgroundDecoration.DataProvider {

    /**
     * Each item-based getter below reads its item through this lookup, so positions are matched
     * against the adapter's current items at draw time.
     */
    private fun itemAt(position: Int): Any? = getSafely(position, fragment.adapter?.items)

    override fun getItemData(position: Int): GradientColorAccessor? = null

    override fun getDecorationConfig(position: Int): DecorationToggleProvider? = null

    /**
     * A radius is given only when the item implements RadiusProvider; any other item gets null
     * from the safe cast.
     */
    override fun getTopRadius(position: Int): Float? = (itemAt(position) as? RadiusProvider)?.topRadius

    override fun getBottomRadius(position: Int): Float? = (itemAt(position) as? RadiusProvider)?.bottomRadius

    override fun isShadowEnabled(position: Int): Boolean? = null

    override fun getCornerRadius(position: Int): CornerRadiusData? = null

    override fun getGradientStop(position: Int): Float? = null

    override fun getAccentColor(position: Int): Int? = null

    /**
     * Null when the item is not a BackgroundColorHolder or has no bgColor; otherwise the colour
     * data is resolved with the recycler view's context.
     */
    override fun getBackgroundColor(position: Int): Int? =
        (itemAt(position) as? BackgroundColorHolder)?.bgColor?.let {
            ViewUtils2.getColorFromData(recyclerView.context, it)
        }

    override fun getLabelPosition(position: Int): String? = null

    override fun getSpacingProvider(): BackgroundDecoration.SpacingProvider? = null
}
