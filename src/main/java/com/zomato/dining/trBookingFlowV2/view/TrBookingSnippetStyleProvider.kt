/*
 * Supplies per-position styling to BackgroundDecoration for the fragment's list. Background colour
 * and top and bottom corner radii come from the adapter item at that position, and every other
 * hook returns null. Each lookup reads fragment.universalAdapter.items at call time, so results
 * follow the current list contents. Bottom radii also check the neighbouring items, so consecutive
 * V2ImageTextSnippetType79Data rows render as one joined block.
 */
package com.zomato.dining.trBookingFlowV2.view

import androidx.recyclerview.widget.RecyclerView

import com.application.zomato.R
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.ui.atomiclib.data.CornerRadiusData
import com.zomato.ui.atomiclib.data.interfaces.BackgroundColorHolder
import com.zomato.ui.atomiclib.utils.ListUtils2
import com.zomato.ui.atomiclib.utils.rv.data.HorizontalRvData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.atomiclib.utils.rv.interfaces.DecorationToggleProvider
import com.zomato.ui.atomiclib.utils.rv.interfaces.RadiusProvider
import com.zomato.ui.lib.data.GradientColorAccessor
import com.zomato.ui.lib.organisms.snippets.helper.BackgroundDecoration
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type79.V2ImageTextSnippetType79Data
import com.zomato.ui.lib.utils.rv.data.TitleRvData

class TrBookingSnippetStyleProvider(
    val fragment: TrBookingFragment,
    val recyclerView: RecyclerView
) : BackgroundDecoration.DataProvider {
    override fun getItemData(position: Int): GradientColorAccessor? {
        return null
    }

    /**
     * The top radius comes only from the item itself when it implements RadiusProvider, otherwise
     * null.
     */
    override fun getTopRadius(position: Int): Float? {
        return ListUtils2.safeGet(position, fragment.universalAdapter.items)
            ?.let { it as? RadiusProvider }
            ?.getTopRadius()
    }

    /**
     * The neighbours at position minus one and plus one are fetched so a run of type-79 snippets
     * can be joined; at position 0 the previous lookup uses index -1.
     */
    override fun getBottomRadius(position: Int): Float? {
        val previousItem = ListUtils2.safeGet(position.minus(1), fragment.universalAdapter.items)
        val currentItem = ListUtils2.safeGet(position, fragment.universalAdapter.items)
        val nextItem = ListUtils2.safeGet(position.plus(1), fragment.universalAdapter.items)

        // Take the items [Title, T79, T79, X]. Position 1 has a T79 next, so it gets 0 and sits
        // flush with the row below. Position 2 ends the run (previous is T79, next is not), so it
        // gets its own bottom radius or the 16dp dimension. Position 3 also matches, because its
        // previous item is T79. The first branch is checked first, so a T79 after a title wins 0
        // when another T79 follows.
        if (currentItem is V2ImageTextSnippetType79Data && nextItem is V2ImageTextSnippetType79Data) {
            return 0f
        } else if ((currentItem is V2ImageTextSnippetType79Data && previousItem is TitleRvData) ||
            (previousItem is V2ImageTextSnippetType79Data && nextItem !is V2ImageTextSnippetType79Data)) {
            return ListUtils2.safeGet(position, fragment.universalAdapter.items)
                ?.let { it as? RadiusProvider }
                ?.getBottomRadius()
                ?: ResourceUtils.getDimension(R.dimen.dimen_16)
        }

        // Items outside these neighbour patterns use their own RadiusProvider value, or null when
        // they have none.
        return ListUtils2.safeGet(position, fragment.universalAdapter.items)
            ?.let { it as? RadiusProvider }
            ?.getBottomRadius()
    }

    override fun getLabelPosition(position: Int): String? {
        return null
    }

    override fun getCornerRadius(position: Int): CornerRadiusData? {
        return null
    }

    override fun getAccentColor(position: Int): Int? {
        return null
    }

    override fun getSpacingProvider(): BackgroundDecoration.SpacingProvider? {
        return null
    }

    override fun isShadowEnabled(position: Int): Boolean? {
        return null
    }

    /**
     * Resolution order: the item's own bgColor converted with the RecyclerView's context, then the
     * fallbacks below; a missing bgColor or null context drops to those fallbacks.
     */
    override fun getBackgroundColor(position: Int): Int? {
        val item = ListUtils2.safeGet(position, fragment.universalAdapter.items) as? UniversalRvData
        var bgColor = (item as? BackgroundColorHolder)?.bgColor
            ?.let { colorData ->
                recyclerView.context?.let { context ->
                    com.zomato.ui.atomiclib.utils.ViewUtils2.getColorFromData(context, colorData)
                }
            }

        // horizontal lists without their own background colour fall back to white
        bgColor = bgColor ?: if (item is HorizontalRvData) {
            ResourceUtils.getColor(R.color.sushi_white)
        } else null

        // anything else takes the page's indigo background
        return bgColor ?: ResourceUtils.getColor(R.color.sushi_indigo_050)
    }

    override fun getDecorationConfig(position: Int): DecorationToggleProvider? {
        return null
    }

    override fun getGradientStop(position: Int): Float? {
        return null
    }
}
