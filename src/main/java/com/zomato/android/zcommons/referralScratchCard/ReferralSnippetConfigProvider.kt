/*
 * Supplies BackgroundDecoration with a background color per list position, taken from the adapter
 * item. Every other hook returns null, so no corner radius, accent, gradient, shadow, label,
 * spacing or per-item data is provided.
 */
package com.zomato.android.zcommons.referralScratchCard

import com.zomato.ui.atomiclib.data.CornerRadiusData
import com.zomato.ui.atomiclib.data.interfaces.BackgroundColorHolder
import com.zomato.ui.atomiclib.utils.ViewUtils2
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.atomiclib.utils.rv.interfaces.DecorationToggleProvider
import com.zomato.ui.lib.data.GradientColorAccessor
import com.zomato.ui.lib.organisms.snippets.helper.BackgroundDecoration

class ReferralSnippetConfigProvider(val fragment: ReferralScratchCardFragment) : BackgroundDecoration.DataProvider {
    override fun getCornerRadius(position: Int): CornerRadiusData? {
        return null
    }

    override fun getBackgroundColor(position: Int): Int? {
        // Items that are missing, or that are not UniversalRvData, become null.
        val data = fragment.snippetAdapter?.getItemOrNull(position) as? UniversalRvData
        // With no context, for example while the fragment is detached, no color is returned.
        return fragment.context?.let {
            // Items that are not a BackgroundColorHolder pass a null bgColor to getColorFromData.
            ViewUtils2.getColorFromData(it, (data as? BackgroundColorHolder)?.bgColor)
        }
    }

    override fun getAccentColor(position: Int): Int? {
        return null
    }

    override fun getGradientStop(position: Int): Float? {
        return null

    }

    override fun getDecorationConfig(position: Int): DecorationToggleProvider? {
        return null
    }

    override fun isShadowEnabled(position: Int): Boolean? {
        return null
    }

    override fun getLabelPosition(position: Int): String? {
        return null
    }

    override fun getItemData(position: Int): GradientColorAccessor? {
        return null
    }

    /**
     * Unlike the per-position hooks, spacing is asked for once, and none is given.
     */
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
