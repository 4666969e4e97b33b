/*
 * Supplies per-position styling to BackgroundDecoration from the fragment's current adapter items.
 * Each position is looked up in the adapter and cast to GradientColorAccessor,
 * BackgroundColorHolder or HeightPercentageProvider, and the matching field is returned. Corner
 * radius, decoration config, label position, accent colour, top radius, shadow and spacing always
 * return null.
 */
package com.application.zomato.zplv2.view

import com.zomato.ui.atomiclib.utils.ViewUtils2
import com.zomato.ui.atomiclib.data.CornerRadiusData
import com.zomato.ui.atomiclib.data.interfaces.BackgroundColorHolder
import com.zomato.ui.atomiclib.utils.rv.interfaces.DecorationToggleProvider
import com.zomato.ui.lib.data.GradientColorAccessor
import com.zomato.ui.lib.data.HeightPercentageProvider
import com.zomato.ui.lib.organisms.snippets.helper.BackgroundDecoration

class ZPLMatchItemProvider2(private val fragment: ZPLMatchFragment) : BackgroundDecoration.DataProvider {
    override fun getCornerRadius(position: Int): CornerRadiusData? = null

    /**
     * Null when the adapter is absent, getItemOrNull gives nothing, or the item is not a
     * GradientColorAccessor.
     */
    override fun getItemData(position: Int): GradientColorAccessor? =
        fragment.adapter?.getItemOrNull(position) as? GradientColorAccessor

    override fun getDecorationConfig(position: Int): DecorationToggleProvider? = null

    override fun getLabelPosition(position: Int): String? = null

    override fun getAccentColor(position: Int): Int? = null

    /**
     * Null when the item lacks BackgroundColorHolder or a bgColor, or when the fragment has no
     * context.
     */
    override fun getBackgroundColor(position: Int): Int? =
        (fragment.adapter?.getItemOrNull(position) as? BackgroundColorHolder)?.bgColor?.let { bgColor ->
            // Resolves the item's ColorData to a color int in the fragment's context
            fragment.context?.let { context -> ViewUtils2.getColorFromData(context, bgColor) }
        }

    override fun getTopRadius(position: Int): Float? = null
    
    /**
     * Only the bottom edge is rounded, using the gradient's cornerRadius; getTopRadius stays null.
     */
    override fun getBottomRadius(position: Int): Float? =
        (fragment.adapter?.getItemOrNull(position) as? GradientColorAccessor)?.gradientColorData?.cornerRadius

    override fun isShadowEnabled(position: Int): Boolean? = null

    override fun getSpacingProvider(): BackgroundDecoration.SpacingProvider? = null

    /**
     * The item's heightPercentage sets where the gradient stops.
     */
    override fun getGradientStop(position: Int): Float? =
        (fragment.adapter?.getItemOrNull(position) as? HeightPercentageProvider)?.heightPercentage
}
