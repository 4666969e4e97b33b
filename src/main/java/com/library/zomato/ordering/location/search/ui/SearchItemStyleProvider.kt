/*
 * Supplies per-position styling to a BackgroundDecoration by looking up the fragment adapter's
 * item at that position. Only the background color and the top and bottom radii come from the
 * item; every other style is returned as null. Each call reads the adapter's current items, so the
 * styling follows the list the adapter holds when it is asked.
 */
package com.library.zomato.ordering.location.search.ui

import com.zomato.ui.atomiclib.data.CornerRadiusData
import com.zomato.ui.atomiclib.data.interfaces.BackgroundColorHolder
import com.zomato.ui.atomiclib.utils.ListUtils2
import com.zomato.ui.atomiclib.utils.ViewUtils2
import com.zomato.ui.atomiclib.utils.rv.interfaces.DecorationToggleProvider
import com.zomato.ui.atomiclib.utils.rv.interfaces.RadiusProvider
import com.zomato.ui.lib.data.GradientColorAccessor
import com.zomato.ui.lib.organisms.snippets.helper.BackgroundDecoration

class SearchItemStyleProvider(val fragment: LocationSearchFragment) : BackgroundDecoration.DataProvider {

    override fun getItemData(pos: Int): GradientColorAccessor? {
        return null
    }

    override fun getSpacingProvider(): BackgroundDecoration.SpacingProvider? {
        return null
    }

    /**
     * Returns the background color of the item at [pos], resolved against the fragment's context.
     */
    override fun getBackgroundColor(pos: Int): Int? {
        // If the item is not a BackgroundColorHolder or has no bgColor, the result is null.
        val data = ListUtils2.getOrNull(pos, fragment.adapter?.items)
        // The color data needs a context to resolve through ViewUtils2, so a fragment with a null
        // context yields null even when the item has a bgColor.
        return (data as? BackgroundColorHolder)?.bgColor?.let { fragment.context?.let { ctx -> ViewUtils2.colorFromData(ctx, it) } }
    }

    override fun getDecorationConfig(pos: Int): DecorationToggleProvider? {
        return null
    }

    /**
     * Returns the bottom corner radius for the item at [pos], or null.
     */
    override fun getBottomRadius(pos: Int): Float? {
        val data = ListUtils2.getOrNull(pos, fragment.adapter?.items)
        // Only items that implement RadiusProvider supply their own bottom radius; any other item
        // gives null.
        return if (data is RadiusProvider) data.getBottomRadius() else null
    }

    /**
     * Returns the top corner radius for the item at [pos], or null.
     */
    override fun getTopRadius(pos: Int): Float? {
        val data = ListUtils2.getOrNull(pos, fragment.adapter?.items)
        // Top radius follows the same rule: a RadiusProvider item supplies it, and any other item
        // gives null.
        return if (data is RadiusProvider) data.getTopRadius() else null
    }

    override fun getCornerRadius(pos: Int): CornerRadiusData? {
        return null
    }

    override fun isShadowEnabled(pos: Int): Boolean? {
        return null
    }

    override fun getLabelPosition(pos: Int): String? {
        return null
    }

    override fun getAccentColor(pos: Int): Int? {
        return null
    }

    override fun getGradientStop(pos: Int): Float? {
        return null
    }
}
