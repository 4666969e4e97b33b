/*
 * Feeds a BackgroundDecoration the background of each onboarding row, looked up by position in the
 * fragment's adapter items. Only three things are supplied: the top and bottom corner radii, from
 * items that are RadiusProvider, and the background color, from items that are
 * BackgroundColorHolder. Every other hook returns null, so no shadow, accent, gradient, label,
 * spacing or full corner data is provided.
 */
package com.application.zomato.zfe

import com.zomato.commons.helpers.ListUtils2
import com.zomato.ui.atomiclib.data.CornerRadiusData
import com.zomato.ui.atomiclib.data.interfaces.BackgroundColorHolder
import com.zomato.ui.atomiclib.utils.ViewUtils2
import com.zomato.ui.atomiclib.utils.rv.interfaces.DecorationToggleProvider
import com.zomato.ui.atomiclib.utils.rv.interfaces.RadiusProvider
import com.zomato.ui.lib.data.GradientColorAccessor
import com.zomato.ui.lib.organisms.snippets.helper.BackgroundDecoration

class OnboardingSnippetHelper(private val fragment: ZFEOnboardingFragment) : BackgroundDecoration.DataProvider {

    override fun getCornerRadius(position: Int): CornerRadiusData? {
        return null
    }

    override fun getBottomRadius(position: Int): Float? {
        // Radii are passed on exactly as the item stores them, with no dp-to-pixel conversion,
        // unlike the border helpers.
        return (ListUtils2.getItemSafely(position, fragment.adapter?.items) as? RadiusProvider)?.bottomRadius
    }

    override fun getTopRadius(position: Int): Float? {
        return (ListUtils2.getItemSafely(position, fragment.adapter?.items) as? RadiusProvider)?.topRadius
    }

    override fun isShadowEnabled(position: Int): Boolean? {
        return null
    }

    override fun getDecorationConfig(position: Int): DecorationToggleProvider? {
        return null
    }

    override fun getBackgroundColor(position: Int): Int? {
        // Yields null when the item has no bgColor or when the fragment has no context, for
        // example while it is not attached.
        return ((ListUtils2.getItemSafely(position, fragment.adapter?.items) as? BackgroundColorHolder)?.bgColor)?.let {
            fragment.context?.let { context -> ViewUtils2.getColorFromData(context, it) }
        }
    }

    override fun getItemData(position: Int): GradientColorAccessor? {
        return null
    }

    override fun getGradientStop(position: Int): Float? {
        return null
    }

    override fun getLabelPosition(position: Int): String? {
        return null
    }

    override fun getAccentColor(position: Int): Int? {
        return null
    }

    override fun getSpacingProvider(): BackgroundDecoration.SpacingProvider? {
        return null
    }
}
