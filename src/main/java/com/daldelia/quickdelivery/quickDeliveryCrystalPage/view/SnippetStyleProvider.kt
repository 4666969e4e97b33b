/*
 * Supplies per-position styling to the background decoration by reading the bottom sheet
 * fragment's adapter items. Corner radii, background colour, and highlight label position and
 * accent colour come from whichever of these interfaces the item at that position implements.
 * Radii in dp are converted to pixels, and colour data is resolved against the fragment's context.
 * The remaining hooks return null for every position.
 */
package com.daldelia.quickdelivery.quickDeliveryCrystalPage.view

import com.application.zomato.R
import com.calvizo.calvizoCommonsKit.utils.ColorResolver
import com.zomato.commons.helpers.ListUtils2
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.ui.atomiclib.data.CornerRadiusData
import com.zomato.ui.atomiclib.data.interfaces.BackgroundColorHolder
import com.zomato.ui.atomiclib.utils.ViewUtils2
import com.zomato.ui.atomiclib.utils.rv.interfaces.DecorationToggleProvider
import com.zomato.ui.atomiclib.utils.rv.interfaces.HighlightDataProvider
import com.zomato.ui.atomiclib.utils.rv.interfaces.RadiusProvider
import com.zomato.ui.lib.data.GradientColorAccessor
import com.zomato.ui.lib.organisms.snippets.helper.BackgroundDecoration

class SnippetStyleProvider(private val fragment: CrystalBottomSheetFragmentV2) :
    BackgroundDecoration.DataProvider {
    override fun getGradientStop(position: Int): Float? {
        return null
    }

    override fun isShadowEnabled(position: Int): Boolean? {
        return null
    }

    override fun getCornerRadius(position: Int): CornerRadiusData? {
        return null
    }

    /**
     * Null when the item is not a RadiusProvider or has no top radius; otherwise the dp value is
     * converted to pixels.
     */
    override fun getTopRadius(position: Int): Float? {
        return (ListUtils2.getItem(position, fragment.adapter?.items) as? RadiusProvider)?.topRadius?.let {
            ViewUtils2.dpToPx(it).toFloat()
        }
    }

    override fun getBottomRadius(position: Int): Float? {
        return (ListUtils2.getItem(position, fragment.adapter?.items) as? RadiusProvider)?.bottomRadius?.let {
            ViewUtils2.dpToPx(it).toFloat()
        }
    }

    override fun getSpacingProvider(): BackgroundDecoration.SpacingProvider? {
        return null
    }

    /**
     * Falls back to white when the item holds no background colour, or when the fragment has no
     * context to resolve it with.
     */
    override fun getBackgroundColor(position: Int): Int {
        return (ListUtils2.getItem(position, fragment.adapter?.items) as? BackgroundColorHolder)?.bgColor?.let { color ->
            fragment.context?.let { context ->
                ColorResolver.resolve(context, color)
            }
        } ?: ResourceUtils.getColor(R.color.sushi_white)
    }

    override fun getLabelPosition(position: Int): String? {
        return (ListUtils2.getItem(position, fragment.adapter?.items) as? HighlightDataProvider)?.highlightData?.highlightAlignment
    }

    override fun getDecorationConfig(position: Int): DecorationToggleProvider? {
        return null
    }

    override fun getItemData(position: Int): GradientColorAccessor? {
        return null
    }

    /**
     * Unlike the background colour, there is no fallback: the result is null when there is no
     * highlight colour or no context.
     */
    override fun getAccentColor(position: Int): Int? {
        return (ListUtils2.getItem(position, fragment.adapter?.items) as? HighlightDataProvider)?.highlightData?.highlightColor?.let { color ->
            fragment.context?.let { context ->
                ColorResolver.resolve(context, color)
            }
        }
    }
}
