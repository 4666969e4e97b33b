/*
 * Supplies background colours to BackgroundDecoration from the fragment's adapter items. An item
 * that implements BackgroundColorHolder and has a bgColor gets that colour, resolved against the
 * fragment's context. Every other item gets white. The remaining DataProvider hooks all return
 * null.
 */
package com.library.zomato.ordering.zomatoAwards

import com.application.zomato.R
import com.zomato.commons.helpers.ListUtils2
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.ui.atomiclib.data.interfaces.BackgroundColorHolder
import com.zomato.ui.atomiclib.data.CornerRadiusData
import com.zomato.ui.atomiclib.utils.rv.interfaces.DecorationToggleProvider
import com.zomato.ui.lib.data.GradientColorAccessor
import com.zomato.ui.lib.organisms.snippets.helper.BackgroundDecoration

/**
 * Keeps the fragment so that the adapter items and the context are read at call time, not at
 * construction.
 */
class ZomatoAwardsColorProvider(val fragment : ZomatoAwardsFragment) : BackgroundDecoration.DataProvider {
    override fun getBackgroundColor(index: Int): Int {
        // The item is looked up twice, once for this null check and once to read the colour.
        return if ((ListUtils2.getItem(index, fragment.adapter?.items) as? BackgroundColorHolder)?.bgColor != null) {
            val bgColor = (ListUtils2.getItem(index, fragment.adapter?.items) as? BackgroundColorHolder)?.bgColor
            // resolves bgColor into a color int for this context
            val color = fragment.context?.let { context ->
                com.zomato.ui.atomiclib.utils.ViewUtils2.getColorFromData(context, bgColor)
            }
            // Without a context, or when bgColor resolves to no colour, the colour falls back to white.
            color?.toInt() ?: ResourceUtils.getColor(R.color.sushi_white)
        } else {
            // Reached for items that are not BackgroundColorHolder and for holders whose bgColor
            // is null.
            ResourceUtils.getColor(R.color.sushi_white)
        }
    }

    /**
     * Every hook from here on returns null, so this provider gives no gradient, radius, shadow,
     * label, accent, decoration or spacing data.
     */
    override fun getItemData(position: Int): GradientColorAccessor? = null

    override fun getTopRadius(position: Int): Float? = null

    override fun isShadowEnabled(position: Int): Boolean? = null

    override fun getLabelPosition(position: Int): String? = null

    override fun getAccentColor(position: Int): Int? = null

    override fun getDecorationConfig(position: Int): DecorationToggleProvider? = null

    override fun getCornerRadius(position: Int): CornerRadiusData? = null

    override fun getSpacingProvider(): BackgroundDecoration.SpacingProvider? = null

    override fun getGradientStop(position: Int): Float? = null

    override fun getBottomRadius(position: Int): Float? = null

}
