/*
 * Supplies per-position drawing data to a BackgroundDecoration for the fragment's list. Only a
 * background color is ever supplied; every other getter returns null. The color comes from the
 * adapter item at that position when the item is a BackgroundColorHolder, and is resolved against
 * the RecyclerView's context.
 */
package com.library.zomato.ordering.menucart.views

import com.zomato.ui.atomiclib.atom.ZTouchInterceptRecyclerView
import com.zomato.ui.atomiclib.data.CornerRadiusData
import com.zomato.ui.atomiclib.data.interfaces.BackgroundColorHolder
import com.zomato.ui.atomiclib.utils.ListUtils2
import com.zomato.ui.atomiclib.utils.rv.interfaces.DecorationToggleProvider
import com.zomato.ui.lib.data.GradientColorAccessor
import com.zomato.ui.lib.organisms.snippets.helper.BackgroundDecoration

class CartOosColorProvider(
        private val fragment: CartOosRecommendationFragment,
        private val recyclerView: ZTouchInterceptRecyclerView
) : BackgroundDecoration.DataProvider {
    /**
     * Returning null here and from the other getters leaves that part of the decoration unset at
     * every position.
     */
    override fun getItemData(position: Int): GradientColorAccessor? {
        return null
    }

    override fun getSpacingProvider(): BackgroundDecoration.SpacingProvider? {
        return null
    }

    override fun getCornerRadius(position: Int): CornerRadiusData? {
        return null
    }

    override fun getBottomRadius(position: Int): Float? {
        return null
    }

    override fun getGradientStop(position: Int): Float? {
        return null
    }

    override fun getAccentColor(position: Int): Int? {
        return null
    }

    override fun getBackgroundColor(position: Int): Int? {
        // Several cases end in null rather than a color: an out-of-range position, a missing
        // adapter, an item that is not a BackgroundColorHolder, a null bgColor, or a context that
        // is not available.
        return (ListUtils2.getOrNull(position, fragment.adapter?.items) as? BackgroundColorHolder)
            ?.bgColor?.let {
                recyclerView.context?.let { context ->
                    com.zomato.ui.atomiclib.utils.ViewUtils2.getColorFromData(context, it)
                }
            }
    }

    override fun getTopRadius(position: Int): Float? {
        return null
    }

    override fun isShadowEnabled(position: Int): Boolean? {
        return null
    }

    override fun getDecorationConfig(position: Int): DecorationToggleProvider?
        {
        return null
    }

    override fun getLabelPosition(position: Int): String? {
        return null
    }
}
