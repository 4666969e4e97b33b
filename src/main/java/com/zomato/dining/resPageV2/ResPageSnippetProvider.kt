/*
 * Feeds BackgroundDecoration with per-item background colours and top and bottom radii taken from
 * the fragment adapter's items. Only items implementing BackgroundColorHolder or RadiusProvider
 * contribute. Every other hook returns null, leaving the decoration to its own behaviour for
 * accents, gradients, shadows, labels and config. Horizontal insets come from
 * ResPageSnippetSpacing.
 */
package com.zomato.dining.resPageV2

import com.zomato.ui.atomiclib.data.CornerRadiusData
import com.zomato.ui.atomiclib.data.interfaces.BackgroundColorHolder
import com.zomato.ui.atomiclib.utils.CollectionUtils
import com.zomato.ui.atomiclib.utils.ViewUtils
import com.zomato.ui.atomiclib.utils.rv.interfaces.DecorationToggleProvider
import com.zomato.ui.atomiclib.utils.rv.interfaces.RadiusProvider
import com.zomato.ui.atomiclib.utils.video.toro.widget.Container
import com.zomato.ui.lib.data.GradientColorAccessor
import com.zomato.ui.lib.organisms.snippets.helper.BackgroundDecoration

class ResPageSnippetProvider(
    val fragment: ResPageV2Fragment,
    val container: Container
) : BackgroundDecoration.DataProvider {
    /**
     * safeGet turns positions outside the item list into null. The colour also stays null when the
     * container has no context or resolveColor returns null.
     */
    override fun getBackgroundColor(itemPosition: Int): Int? {
        return (CollectionUtils.safeGet(
            itemPosition,
            fragment.universalAdapter.items
        ) as? BackgroundColorHolder)?.bgColor?.let { bgColor ->
            container.context?.let { context ->
                ViewUtils.resolveColor(context, bgColor)
            }
        }
    }

    /**
     * Radii pass through as stored, with no dp-to-pixel step, unlike ResPageBorderProvider.
     */
    override fun getTopRadius(itemPosition: Int): Float? {
        return (CollectionUtils.safeGet(
            itemPosition,
            fragment.universalAdapter.items
        ) as? RadiusProvider)?.topRadius
    }

    override fun getBottomRadius(itemPosition: Int): Float? {
        return (CollectionUtils.safeGet(
            itemPosition,
            fragment.universalAdapter.items
        ) as? RadiusProvider)?.bottomRadius
    }

    override fun getAccentColor(itemPosition: Int): Int? {
        return null
    }

    override fun getGradientStop(itemPosition: Int): Float? {
        return null
    }

    override fun getCornerRadius(itemPosition: Int): CornerRadiusData? {
        return null
    }

    override fun isShadowEnabled(itemPosition: Int): Boolean? {
        return null
    }

    override fun getItemData(itemPosition: Int): GradientColorAccessor? {
        return null
    }

    override fun getDecorationConfig(
        itemPosition: Int
    ): DecorationToggleProvider? {
        return null
    }

    override fun getLabelPosition(itemPosition: Int): String? {
        return null
    }

    /**
     * A new spacing object is made per call, sharing this fragment.
     */
    override fun getSpacingProvider(): BackgroundDecoration.SpacingProvider {
        return ResPageSnippetSpacing(fragment)
    }
}
