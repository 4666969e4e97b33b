/*
 * Supplies the background decoration with per-position styling read from the adapter's items.
 * Gradient data, radii, highlight alignment, accent colour and background colour are each returned
 * only when the item implements the matching interface, and otherwise null. Colours are resolved
 * against the recycler view's context, and spacing comes from a provider built over the same
 * adapter.
 */
package com.application.zomato.genericcart

import com.zomato.ui.atomiclib.atom.ZTouchInterceptRecyclerView
import com.zomato.ui.atomiclib.data.CornerRadiusData
import com.zomato.ui.atomiclib.utils.ListUtils2
import com.zomato.ui.atomiclib.utils.rv.adapter.UniversalAdapter
import com.zomato.ui.atomiclib.utils.rv.interfaces.DecorationToggleProvider
import com.zomato.ui.atomiclib.utils.rv.interfaces.HighlightDataProvider
import com.zomato.ui.atomiclib.utils.rv.interfaces.RadiusProvider
import com.zomato.ui.atomiclib.data.interfaces.BackgroundColorHolder
import com.zomato.ui.lib.data.GradientColorAccessor
import com.zomato.ui.lib.organisms.snippets.helper.BackgroundDecoration

class GenericCartSnippetStyleProvider(private val adapter: UniversalAdapter, private val recyclerView: ZTouchInterceptRecyclerView) : BackgroundDecoration.DataProvider {
    /**
     * No per-item decoration toggle is supplied, so this returns null for every position.
     */
    override fun getDecorationConfig(position: Int): DecorationToggleProvider? {
        return null
    }

    /**
     * Items that are not gradient colour accessors yield null.
     */
    override fun getItemData(position: Int): GradientColorAccessor? = ListUtils2.getItemAt(position, adapter.items) as? GradientColorAccessor

    override fun getTopRadius(position: Int): Float? = (ListUtils2.getItemAt(position, adapter.items) as? RadiusProvider)?.topRadius

    override fun getBottomRadius(position: Int): Float? = (ListUtils2.getItemAt(position, adapter.items) as? RadiusProvider)?.bottomRadius

    override fun getLabelPosition(position: Int): String? = (ListUtils2.getItemAt(position, adapter.items) as? HighlightDataProvider)?.highlightData?.highlightAlignment

    /**
     * The highlight colour data becomes a colour int only while the recycler view has a context,
     * and otherwise the result is null.
     */
    override fun getAccentColor(position: Int): Int? = (ListUtils2.getItemAt(position, adapter.items) as? HighlightDataProvider)?.highlightData?.highlightColor?.let { color -> recyclerView.context?.let { context -> com.zomato.ui.atomiclib.utils.ViewUtils2.getColorFromData(context, color) } }

    /**
     * Gradient stops, shadows and corner radii are not overridden, and these three return null for
     * every position.
     */
    override fun getGradientStop(position: Int) = null

    override fun getBackgroundColor(position: Int): Int? = (ListUtils2.getItemAt(position, adapter.items) as? BackgroundColorHolder)?.bgColor?.let { color -> recyclerView.context?.let { context -> com.zomato.ui.atomiclib.utils.ViewUtils2.getColorFromData(context, color) } }

    override fun isShadowEnabled(itemPosition: Int): Boolean? = null

    override fun getCornerRadius(itemPosition: Int): CornerRadiusData? = null

    /**
     * A new spacing provider is created on each call, and it shares this adapter.
     */
    override fun getSpacingProvider(): BackgroundDecoration.SpacingProvider = GenericCartSpacingProvider(adapter)
}
