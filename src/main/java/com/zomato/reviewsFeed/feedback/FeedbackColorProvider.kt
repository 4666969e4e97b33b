/*
 * Background decoration data provider that supplies only a background color for each item; every
 * other query returns null. The color comes from the adapter item at the given position, when that
 * item implements BackgroundColorHolder and has a bgColor.
 */
package com.zomato.reviewsFeed.feedback

import com.zomato.ui.atomiclib.data.CornerRadiusData
import com.zomato.ui.atomiclib.data.interfaces.BackgroundColorHolder
import com.zomato.ui.atomiclib.utils.ListUtils2
import com.zomato.ui.atomiclib.utils.rv.interfaces.DecorationToggleProvider
import com.zomato.ui.lib.data.GradientColorAccessor
import com.zomato.ui.lib.organisms.snippets.helper.BackgroundDecoration

class FeedbackColorProvider(private val fragment: FeedbackFragment): BackgroundDecoration.DataProvider {
    override fun getItemData(position: Int): GradientColorAccessor? = null

    override fun getBackgroundColor(position: Int): Int? {
        // Returns null when the item is not a BackgroundColorHolder, when its bgColor is null, or
        // when the fragment has no context, so that row gets no color from this provider.
        return (ListUtils2.getItemAt(position, fragment.adapter.items) as? BackgroundColorHolder)?.bgColor?.let {
            val context = fragment.context ?: return@let null
            // Resolves the item's ColorData into a color int
            com.zomato.ui.atomiclib.utils.ViewUtils2.getColorFromData(context, it)
        }
    }

    override fun getTopRadius(position: Int): Float? = null
    override fun getGradientStop(position: Int): Float? = null
    override fun getBottomRadius(position: Int): Float? = null

    override fun isShadowEnabled(position: Int): Boolean? = null

    override fun getLabelPosition(position: Int): String? = null

    override fun getAccentColor(position: Int): Int? = null

    override fun getDecorationConfig(position: Int): DecorationToggleProvider? = null

    override fun getCornerRadius(position: Int): CornerRadiusData? = null

    override fun getSpacingProvider(): BackgroundDecoration.SpacingProvider? = null
}
