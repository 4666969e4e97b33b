/*
 * Supplies the background decoration with styling for each position, read from the adapter's
 * items. Each lookup fetches the item with getItemSafely and casts it to the interface that
 * carries the value. When the position is out of range or the item lacks that interface, the
 * lookup gives null, or 0 for spacing. Colors are resolved against the recycler view's context.
 * Gradient stop, shadow, corner radius, decoration config and top/bottom spacing are always null.
 */
package com.zomato.cartkit.genericcartV2

import com.application.zomato.R
import com.zomato.ui.atomiclib.atom.ZTouchInterceptRecyclerView
import com.zomato.ui.atomiclib.data.CornerRadiusData
import com.zomato.ui.atomiclib.utils.ListUtils2
import com.zomato.ui.atomiclib.utils.rv.adapter.UniversalAdapter
import com.zomato.ui.atomiclib.utils.rv.interfaces.DecorationToggleProvider
import com.zomato.ui.atomiclib.utils.rv.interfaces.HighlightDataProvider
import com.zomato.ui.atomiclib.utils.rv.interfaces.RadiusProvider
import com.zomato.ui.atomiclib.data.interfaces.BackgroundColorHolder
import com.zomato.ui.atomiclib.snippets.BaseSnippetData
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.ui.lib.data.GradientColorAccessor
import com.zomato.ui.lib.organisms.snippets.helper.BackgroundDecoration

class GenericCartSnippetHelper(
    val adapter: UniversalAdapter,
    val recyclerView: ZTouchInterceptRecyclerView,
) : BackgroundDecoration.DataProvider {
    override fun getGradientStop(position: Int): Float? = null

    override fun getTopRadius(position: Int): Float? {
        // Items that don't implement RadiusProvider yield null.
        return (ListUtils2.getItemSafely(position, adapter.items) as? RadiusProvider)?.getTopRadius()
    }

    override fun getLabelPosition(position: Int): String? {
        // The label alignment comes from the item's highlight data and is null when the item has
        // no highlight.
        return (ListUtils2.getItemSafely(position, adapter.items) as? HighlightDataProvider)?.highlightData?.highlightAlignment
    }

    override fun getAccentColor(position: Int): Int? {
        // The color is resolved only when the recycler view has a context; otherwise the result is
        // null.
        return (ListUtils2.getItemSafely(position, adapter.items) as? HighlightDataProvider)?.highlightData?.highlightColor?.let { color ->
            recyclerView.context?.let { color.getColor(it) }
        }
    }

    override fun getSpacingProvider() = object : BackgroundDecoration.SpacingProvider {
        override fun getTopSpacing(position: Int): Int? = null

        override fun getBottomSpacing(position: Int): Int? = null

        override fun getRightSpacing(position: Int): Int {
            // The negative base spacing applies only when the item has gradient color data and its
            // shouldRemoveOffset is true; otherwise the offset is 0.
            return if ((ListUtils2.getItemSafely(position, adapter.items) as? GradientColorAccessor)?.gradientColorData != null &&
                (adapter.getItem(position) as? BaseSnippetData)?.shouldRemoveOffset == true
            ) {
                ResourceUtils.getDimensionPixelOffset(R.dimen.sushi_spacing_base_negative)
            } else {
                0
            }
        }

        override fun getLeftSpacing(position: Int): Int {
            // This uses the same rule as the right spacing, so both sides move by the same amount.
            return if ((ListUtils2.getItemSafely(position, adapter.items) as? GradientColorAccessor)?.gradientColorData != null &&
                (adapter.getItem(position) as? BaseSnippetData)?.shouldRemoveOffset == true
            ) {
                ResourceUtils.getDimensionPixelOffset(R.dimen.sushi_spacing_base_negative)
            } else {
                0
            }
        }
    }

    override fun getBottomRadius(position: Int): Float? {
        return (ListUtils2.getItemSafely(position, adapter.items) as? RadiusProvider)?.getBottomRadius()
    }

    override fun isShadowEnabled(position: Int): Boolean? = null

    override fun getCornerRadius(position: Int): CornerRadiusData? = null

    /**
     * Returns the item itself as the gradient source, or null if it is not a
     * GradientColorAccessor.
     */
    override fun getItemData(position: Int): GradientColorAccessor? {
        return ListUtils2.getItemSafely(position, adapter.items) as? GradientColorAccessor
    }

    override fun getDecorationConfig(position: Int): DecorationToggleProvider? = null

    override fun getBackgroundColor(position: Int): Int? {
        // The background color is null unless the item is a BackgroundColorHolder with a color and
        // the recycler view has a context.
        return (ListUtils2.getItemSafely(position, adapter.items) as? BackgroundColorHolder)?.bgColor?.let { color ->
            recyclerView.context?.let { color.getColor(it) }
        }
    }
}
