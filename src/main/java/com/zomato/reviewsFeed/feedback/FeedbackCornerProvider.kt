/*
 * Background decoration data provider that gives each adapter item its top and bottom corner radii
 * and a background color, read from the item at the requested position. Radii come from items that
 * implement RadiusProvider, and color comes from items that implement BackgroundColorHolder.
 * Unlike the color-only provider, a missing color falls back to the sushi_white resource. All
 * other queries return null.
 */
package com.zomato.reviewsFeed.feedback

import com.application.zomato.R
import com.zomato.ui.atomiclib.data.CornerRadiusData
import com.zomato.ui.atomiclib.data.interfaces.BackgroundColorHolder
import com.zomato.ui.atomiclib.utils.ListUtils2
import com.zomato.ui.atomiclib.utils.rv.interfaces.DecorationToggleProvider
import com.zomato.ui.atomiclib.utils.rv.interfaces.RadiusProvider
import com.zomato.ui.lib.data.GradientColorAccessor
import com.zomato.ui.lib.organisms.snippets.helper.BackgroundDecoration

class FeedbackCornerProvider(private val fragment: FeedbackFragment) : BackgroundDecoration.DataProvider {

    /**
     * Null when the item is not a RadiusProvider; the radius values themselves come from the item.
     */
    override fun getTopRadius(position: Int): Float? {
        return (ListUtils2.getItemAt(position, fragment.adapter.items) as? RadiusProvider)
            ?.getTopRadius()
    }

    override fun getBottomRadius(position: Int): Float? {
        return (ListUtils2.getItemAt(position, fragment.adapter.items) as? RadiusProvider)
            ?.getBottomRadius()
    }

    override fun getBackgroundColor(position: Int): Int? {
        // The white fallback applies whenever the item's color can't be resolved, including when
        // the item is not a BackgroundColorHolder; with no context the whole result is null.
        return (ListUtils2.getItemAt(position, fragment.adapter.items) as? BackgroundColorHolder)?.bgColor?.let {
            val context = fragment.context ?: return@let null
            // Resolves the item's ColorData into a color int
            com.zomato.ui.atomiclib.utils.ViewUtils2.getColorFromData(context, it)
        } ?: fragment.context?.resources?.getColor(R.color.sushi_white)
    }

    override fun getItemData(position: Int): GradientColorAccessor? = null
    override fun getCornerRadius(position: Int): CornerRadiusData? = null
    override fun getDecorationConfig(position: Int): DecorationToggleProvider? = null
    override fun getGradientStop(position: Int): Float? = null
    override fun getSpacingProvider(): BackgroundDecoration.SpacingProvider? = null
    override fun getLabelPosition(position: Int): String? = null
    override fun getAccentColor(position: Int): Int? = null
    override fun isShadowEnabled(position: Int): Boolean? = null
}
