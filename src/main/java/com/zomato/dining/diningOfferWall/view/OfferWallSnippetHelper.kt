/*
 * Supplies per-position styling to a BackgroundDecoration by looking up the item at that position
 * in the fragment's adapter. Top and bottom radii come from items that implement RadiusProvider.
 * Background colour comes from items that are both UniversalRvData and BackgroundColorHolder, with
 * the colour resolved through the list's context. Every other hook answers null for every
 * position.
 */
package com.zomato.dining.diningOfferWall.view

import com.application.zomato.R
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.ui.atomiclib.atom.ZTouchInterceptRecyclerView
import com.zomato.ui.atomiclib.data.CornerRadiusData
import com.zomato.ui.atomiclib.data.interfaces.BackgroundColorHolder
import com.zomato.ui.atomiclib.utils.ListUtils
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.atomiclib.utils.rv.interfaces.DecorationToggleProvider
import com.zomato.ui.atomiclib.utils.rv.interfaces.RadiusProvider
import com.zomato.ui.lib.data.GradientColorAccessor
import com.zomato.ui.lib.organisms.snippets.helper.BackgroundDecoration

class OfferWallSnippetHelper(
    val fragment: DiningOfferWallFragment,
    val recyclerView: ZTouchInterceptRecyclerView
) : BackgroundDecoration.DataProvider {
    /**
     * A position outside the adapter's list and an item that is not a RadiusProvider both give
     * null; getBottomRadius follows the same rule.
     */
    override fun getTopRadius(position: Int): Float? {
        return ListUtils.getOrNull(position, fragment.universalAdapter.items)?.let { (it as? RadiusProvider)?.getTopRadius() }
    }

    override fun getBottomRadius(position: Int): Float? {
        return ListUtils.getOrNull(position, fragment.universalAdapter.items)?.let { (it as? RadiusProvider)?.getBottomRadius() }
    }

    /**
     * Gives null when the position is out of range, the item holds no background colour, or the
     * list view has no context.
     */
    override fun getBackgroundColor(position: Int): Int? {
        // Resolves the item's background ColorData against the list's context
        return (ListUtils.getOrNull(position, fragment.universalAdapter.items) as? UniversalRvData)?.let { it as? BackgroundColorHolder }?.bgColor?.let { bgColor -> recyclerView.context?.let { context -> com.zomato.ui.atomiclib.utils.ViewUtils2.getColorFromData(context, bgColor) } }
    }

    /**
     * This hook and all the ones after it return null, so gradients, shadows, labels, accent
     * colours, decoration toggles, corner radius data, spacing and gradient stops are never
     * supplied from here.
     */
    override fun getItemData(position: Int): GradientColorAccessor? {
        return null
    }

    override fun isShadowEnabled(position: Int): Boolean? {
        return null
    }

    override fun getLabelPosition(position: Int): String? {
        return null
    }

    override fun getAccentColor(position: Int): Int? {
        return null
    }

    override fun getDecorationConfig(position: Int): DecorationToggleProvider? {
        return null
    }

    override fun getCornerRadius(position: Int): CornerRadiusData? {
        return null
    }

    override fun getSpacingProvider(): BackgroundDecoration.SpacingProvider? {
        return null
    }

    override fun getGradientStop(position: Int): Float? {
        return null
    }
}
