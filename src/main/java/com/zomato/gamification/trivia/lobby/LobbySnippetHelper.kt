/*
 * Supplies the background decoration with per-position drawing data taken from the owner's adapter
 * items. Each data getter looks up the item at a position and returns a value only when that item
 * implements the matching interface, such as GradientColorAccessor, HeightPercentageProvider or
 * BackgroundColorHolder. The remaining decoration hooks always return null, so this helper
 * contributes nothing for toggles, shadows, labels, accents, corner data, spacing or top radius.
 */
package com.zomato.gamification.trivia.lobby

import com.zomato.ui.atomiclib.data.CornerRadiusData
import com.zomato.ui.atomiclib.data.interfaces.BackgroundColorHolder
import com.zomato.ui.atomiclib.utils.ViewUtils2
import com.zomato.ui.atomiclib.utils.rv.interfaces.DecorationToggleProvider
import com.zomato.ui.lib.data.GradientColorAccessor
import com.zomato.ui.lib.data.HeightPercentageProvider
import com.zomato.ui.lib.organisms.snippets.helper.BackgroundDecoration

class LobbySnippetHelper(
    private val owner: TriviaLobbyItemProvider
) : BackgroundDecoration.DataProvider {

    /**
     * Fixed null here and in the other constant getters below, whatever the position.
     */
    override fun getDecorationConfig(position: Int): DecorationToggleProvider? = null

    /**
     * Returns the item at [position] if it implements [GradientColorAccessor].
     */
    override fun getItemData(position: Int): GradientColorAccessor? =
        owner.adapter?.getItemOrNull(position) as? GradientColorAccessor

    /**
     * Height percentage of the item at [position], if it provides one.
     */
    override fun getGradientStop(position: Int): Float? =
        (owner.adapter?.getItemOrNull(position) as? HeightPercentageProvider)?.heightPercentage

    /**
     * Corner radius of the item's gradient background.
     */
    override fun getBottomRadius(position: Int): Float? =
        (owner.adapter?.getItemOrNull(position) as? GradientColorAccessor)
            ?.gradientColorData?.cornerRadius

    /**
     * Resolves the background color for items that implement [BackgroundColorHolder].
     */
    override fun getBackgroundColor(position: Int): Int? {
        // A missing adapter, or an item that is not a BackgroundColorHolder, leaves bgHolder null
        // and the method returns null.
        val bgHolder = owner.adapter?.getItemOrNull(position) as? BackgroundColorHolder
        val bgColor = bgHolder?.bgColor
        // The color id is resolved against the owner's context. An owner with no context therefore
        // yields null even when the item carries a color.
        val context = owner.context
        return if (bgColor != null && context != null) {
            ViewUtils2.getColor(context, bgColor)
        } else null
    }

    override fun isShadowEnabled(position: Int): Boolean? = null

    override fun getLabelPosition(position: Int): String? = null

    override fun getAccentColor(position: Int): Int? = null

    override fun getCornerRadius(position: Int): CornerRadiusData? = null

    override fun getSpacingProvider(): BackgroundDecoration.SpacingProvider? = null

    override fun getTopRadius(position: Int): Float? = null
}
