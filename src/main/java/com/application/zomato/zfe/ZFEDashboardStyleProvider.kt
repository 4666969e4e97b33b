/*
 * Gives a background decoration its styling for each position by reading the item at that position
 * in the fragment's adapter. Only corner radii and background colour come from the items, through
 * the RadiusProvider and BackgroundColorHolder interfaces. Every other hook returns null.
 */
package com.application.zomato.zfe

import com.zomato.ui.atomiclib.data.CornerRadiusData
import com.zomato.ui.atomiclib.data.interfaces.BackgroundColorHolder
import com.zomato.ui.atomiclib.utils.ListUtils2
import com.zomato.ui.atomiclib.utils.getColorFromTheme
import com.zomato.ui.atomiclib.utils.rv.interfaces.DecorationToggleProvider
import com.zomato.ui.atomiclib.utils.rv.interfaces.RadiusProvider
import com.zomato.ui.lib.data.GradientColorAccessor
import com.zomato.ui.lib.organisms.snippets.helper.BackgroundDecoration

class ZFEDashboardStyleProvider (val fragment: ZFEDashboardFragment) : BackgroundDecoration.DataProvider{
    override fun getItemData(position: Int): GradientColorAccessor? {
        return null
    }

    override fun getTopRadius(position: Int): Float? {
        // Returns null when the position is out of range, the adapter is missing, or the item does
        // not implement RadiusProvider.
        return (ListUtils2.getItemOrNull(position, fragment.adapter?.items) as? RadiusProvider)?.topRadius
    }

    override fun getBottomRadius(position: Int): Float? {
        return (ListUtils2.getItemOrNull(position, fragment.adapter?.items) as? RadiusProvider)?.bottomRadius
    }

    override fun isShadowEnabled(position: Int): Boolean? {
        return null
    }

    override fun getAccentColor(position: Int): Int? {
        return null
    }

    override fun getCornerRadius(position: Int): CornerRadiusData? {
        return null
    }

    /**
     * Resolves the item's colour data against the fragment's theme, so the result is null when the
     * item has no colour or the fragment has no context, for example after it is detached.
     */
    override fun getBackgroundColor(position: Int): Int? =
        ((ListUtils2.getItemOrNull(position, fragment.adapter?.items) as? BackgroundColorHolder)?.bgColor)?.let { colorData ->
            fragment.context?.getColorFromTheme(colorData)
        }

    override fun getDecorationConfig(position: Int): DecorationToggleProvider? {
        return null
    }

    override fun getGradientStop(position: Int): Float? {
        return null
    }

    override fun getLabelPosition(position: Int): String? {
        return null
    }

    override fun getSpacingProvider(): BackgroundDecoration.SpacingProvider? {
        return null
    }
}
