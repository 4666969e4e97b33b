/*
 * Supplies per-position data to a background decoration, using the fragment's adapter items; only
 * the background colour is filled in, and every other query returns null.
 */
package com.application.zomato.tabbed.fragment

import com.zomato.ui.atomiclib.data.CornerRadiusData
import com.zomato.ui.atomiclib.utils.ListUtils2
import com.zomato.ui.atomiclib.utils.getColorFromTheme
import com.zomato.ui.atomiclib.data.interfaces.BackgroundColorHolder
import com.zomato.ui.atomiclib.utils.rv.interfaces.DecorationToggleProvider
import com.zomato.ui.lib.data.GradientColorAccessor
import com.zomato.ui.lib.organisms.snippets.helper.BackgroundDecoration

class SnippetColorProvider constructor(private val fragment: TabsFragment) : BackgroundDecoration.DataProvider {

    override fun getSpacingProvider(): BackgroundDecoration.SpacingProvider? {
        return null
    }

    /**
     * Returns a theme colour only when the fragment has a context and the item fetched for that
     * position is a BackgroundColorHolder with a bgColor; otherwise it returns null.
     */
    override fun getBackgroundColor(position: Int): Int? {
        return (ListUtils2.getItemSafely(position, fragment.adapter?.items) as? BackgroundColorHolder)?.bgColor?.let {
            fragment.context?.getColorFromTheme(it)
        }
    }

    /**
     * Corner radius, and below it the top and bottom radii, stay null for every position, so no
     * shape data comes from this provider.
     */
    override fun getCornerRadius(position: Int): CornerRadiusData? {
        return null
    }

    override fun getItemData(position: Int): GradientColorAccessor? {
        return null
    }

    override fun getLabelPosition(position: Int): String? {
        return null
    }

    override fun getTopRadius(position: Int): Float? {
        return null
    }

    override fun getBottomRadius(position: Int): Float? {
        return null
    }

    override fun getAccentColor(position: Int): Int? {
        return null
    }

    /**
     * Shadow, accent colour, gradient stop and decoration config are likewise null for every
     * position.
     */
    override fun isShadowEnabled(position: Int): Boolean? {
        return null
    }

    override fun getGradientStop(position: Int): Float? {
        return null
    }

    override fun getDecorationConfig(position: Int): DecorationToggleProvider? {
        return null
    }
}
