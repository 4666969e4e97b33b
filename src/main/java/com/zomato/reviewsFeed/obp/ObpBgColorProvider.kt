package com.zomato.reviewsFeed.obp

import com.zomato.ui.atomiclib.data.CornerRadiusData
import com.zomato.ui.atomiclib.data.interfaces.BackgroundColorHolder
import com.zomato.ui.atomiclib.utils.ListUtils
import com.zomato.ui.atomiclib.utils.getColorFromData
import com.zomato.ui.atomiclib.utils.rv.interfaces.DecorationToggleProvider
import com.zomato.ui.lib.data.GradientColorAccessor
import com.zomato.ui.lib.organisms.snippets.helper.BackgroundDecoration

/**
 * Supplies per-position background colours to a BackgroundDecoration from the fragment's adapter
 * items. Every other decoration property, such as gradient, corners, labels, accent, shadow,
 * spacing and radii, returns null. A position gets a colour only when its item implements
 * BackgroundColorHolder with a bgColor and the fragment still has a context.
 */
class ObpBgColorProvider(
    val fragment: ObpBaseFragment
) : BackgroundDecoration.DataProvider {

    override fun getItemData(position: Int): GradientColorAccessor? {
        return null
    }

    override fun getCornerRadius(position: Int): CornerRadiusData? {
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

    override fun isShadowEnabled(position: Int): Boolean? {
        return null
    }

    /**
     * Resolves the item's colour data through the fragment's context. Yields null when the adapter
     * or context is missing, when the item is not a BackgroundColorHolder, or when its bgColor is
     * null.
     */
    override fun getBackgroundColor(position: Int): Int? {
        return (ListUtils.getSafely(position, fragment.adapter?.items) as? BackgroundColorHolder)?.bgColor?.let {
            fragment.context?.getColorFromData(it)
        }
    }

    override fun getGradientStop(position: Int): Float? {
        return null
    }

    override fun getSpacingProvider(): BackgroundDecoration.SpacingProvider? {
        return null
    }

    override fun getTopRadius(position: Int): Float? {
        return null
    }

    override fun getBottomRadius(position: Int): Float? {
        return null
    }

}
