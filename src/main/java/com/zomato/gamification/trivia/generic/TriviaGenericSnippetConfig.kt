/*
 * Supplies the background decoration with per-position colour, gradient stop, bottom radius and
 * gradient data, read from the adapter item according to which interface it implements. An item
 * lacking the interface, a null adapter or an out-of-range position gives null, and every other
 * decoration option is fixed at null.
 */
package com.zomato.gamification.trivia.generic

import com.zomato.ui.atomiclib.data.CornerRadiusData
import com.zomato.ui.atomiclib.data.interfaces.BackgroundColorHolder
import com.zomato.ui.atomiclib.utils.ViewUtils2
import com.zomato.ui.atomiclib.utils.rv.interfaces.DecorationToggleProvider
import com.zomato.ui.lib.data.GradientColorAccessor
import com.zomato.ui.lib.data.HeightPercentageProvider
import com.zomato.ui.lib.organisms.snippets.helper.BackgroundDecoration

class TriviaGenericSnippetConfig(val sections: TriviaGenericSections) : BackgroundDecoration.DataProvider {
    /**
     * Needs both a BackgroundColorHolder item with a non-null bgColor and a non-null context; the
     * colour is then resolved against that context with ViewUtils2, keeping its transparency.
     */
    override fun getBackgroundColor(position: Int): Int? {
        return (sections.adapter?.getItemOrNull(position) as? BackgroundColorHolder)
            ?.bgColor?.let { color -> sections.context?.let { ViewUtils2.resolveColorWithTransparency(it, color) } }
    }

    override fun getGradientStop(position: Int): Float? {
        return (sections.adapter?.getItemOrNull(position) as? HeightPercentageProvider)?.heightPercentage
    }

    /**
     * The bottom radius is the gradient data's corner radius, so an item without gradient data
     * gets no radius.
     */
    override fun getBottomRadius(position: Int): Float? {
        return (sections.adapter?.getItemOrNull(position) as? GradientColorAccessor)?.gradientColorData?.cornerRadius
    }

    override fun getItemData(position: Int): GradientColorAccessor? {
        return (sections.adapter?.getItemOrNull(position) as? GradientColorAccessor?)
    }

    /**
     * Returning null for these options leaves each to the decoration's own handling.
     */
    override fun isShadowEnabled(position: Int): Boolean? = null

    override fun getCornerRadius(position: Int): CornerRadiusData? = null

    override fun getDecorationConfig(position: Int): DecorationToggleProvider? = null

    override fun getAccentColor(position: Int): Int? = null

    override fun getLabelPosition(position: Int): String? = null

    override fun getSpacingProvider(): BackgroundDecoration.SpacingProvider? = null

    override fun getTopRadius(position: Int): Float? = null
}
