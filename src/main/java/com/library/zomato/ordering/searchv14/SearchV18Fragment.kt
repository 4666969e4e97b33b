/*
 * Restyles the SearchV14Fragment list with an indigo background, uniform base padding and its own
 * stack of decorations. Three decorations are added in order: spacing from a v18 config, then a
 * background decoration, then a gradient decoration. The background decoration reads colours,
 * radii and highlight labels per position, from whichever interfaces the adapter item implements.
 * Items lacking an interface get null, except the background colour, which falls back to the
 * list's indigo.
 */
package com.library.zomato.ordering.searchv14

import com.application.zomato.R
import com.library.zomato.ordering.home.HomeSpacingConfigV2
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.ui.atomiclib.data.interfaces.BackgroundColorHolder
import com.zomato.ui.atomiclib.utils.rv.helper.SpacingItemDecoration
import com.zomato.ui.atomiclib.utils.rv.interfaces.HighlightDataProvider
import com.zomato.ui.atomiclib.utils.rv.interfaces.RadiusProvider
import com.zomato.ui.lib.data.GradientColorAccessor
import com.zomato.ui.lib.organisms.snippets.helper.BackgroundDecoration
import com.zomato.ui.lib.organisms.snippets.helper.GradientDecoration

class SearchV18Fragment : SearchV14Fragment() {

    companion object {}

    /**
     * The base setup runs first, so this colour and padding are applied after it.
     */
    override fun setupRecyclerView() {
        super.setupRecyclerView()
        recyclerView?.setBackgroundColor(ResourceUtils.getColor(R.color.sushi_indigo_050))
        recyclerView?.setPadding(
            ResourceUtils.getDimensionPixelOffset(R.dimen.sushi_spacing_base),
            ResourceUtils.getDimensionPixelOffset(R.dimen.sushi_spacing_base),
            ResourceUtils.getDimensionPixelOffset(R.dimen.sushi_spacing_base),
            ResourceUtils.getDimensionPixelOffset(R.dimen.sushi_spacing_base)
        )
    }

    /**
     * Super is not called, so only the three decorations below are added.
     */
    override fun setupRecyclerDecorations() {
        // Spacing combines a home spacing config with an extra spacing dimension, and both read
        // the same adapter.
        recyclerView?.addItemDecoration(
            SpacingItemDecoration(
                SearchV18SpacingConfig(
                    homeSpacingConfigV2 = HomeSpacingConfigV2(adapter = adapter),
                    spacingExtra = ResourceUtils.getDimensionPixelSize(R.dimen.sushi_spacing_extra),
                    adapter = adapter
                )
            )
        )
        recyclerView?.let {
            it.addItemDecoration(
                BackgroundDecoration(
                    dataProvider = object : BackgroundDecoration.DataProvider {
                        // Corner radii come only from items that implement RadiusProvider; all
                        // other items get null.
                        override fun getTopRadius(position: Int): Float? = (adapter.getItem(position) as? RadiusProvider)?.topRadius
                        override fun getItemData(position: Int): GradientColorAccessor? = null
                        override fun isShadowEnabled(position: Int) = null
                        override fun getDecorationConfig(position: Int) = null
                        // The label alignment and accent colour come from the item's highlight
                        // data. The colour resolves only while a context is available and is null
                        // otherwise.
                        override fun getLabelPosition(position: Int) = (adapter.getItem(position) as? HighlightDataProvider)?.highlightData?.highlightAlignment
                        override fun getCornerRadius(position: Int) = null
                        override fun getSpacingProvider() = null
                        override fun getAccentColor(position: Int) = (adapter.getItem(position) as? HighlightDataProvider)?.highlightData?.highlightColor?.let { color -> context?.let { ctx -> com.zomato.ui.atomiclib.utils.ViewUtils2.getColorFromData(ctx, color) } }
                        override fun getGradientStop(position: Int) = null
                        // Items without their own background colour get the same indigo as the
                        // list, so they blend with the padded area around them.
                        override fun getBackgroundColor(position: Int) = (adapter.getItem(position) as? BackgroundColorHolder)?.bgColor?.let { color -> context?.let { ctx -> com.zomato.ui.atomiclib.utils.ViewUtils2.getColorFromData(ctx, color) } } ?: ResourceUtils.getColor(R.color.sushi_indigo_050)
                        override fun getBottomRadius(position: Int): Float? = (adapter.getItem(position) as? RadiusProvider)?.bottomRadius
                    },
                    context = context,
                ),
            )
        }
        recyclerView?.addItemDecoration(
            GradientDecoration(
                provider = object : GradientDecoration.DataProvider {
                    // A gradient is drawn only for items that implement GradientColorAccessor.
                    override fun getItemAt(position: Int): GradientColorAccessor? = adapter.getItem(position) as? GradientColorAccessor
                }
            )
        )
    }

}
