/*
 * Feeds background decoration for the support page list, reading each position's item from the
 * fragment's adapter. Background color, top and bottom radii and accent color come from items that
 * implement the matching interface. Spacing, gradient stops, item data, corner data, labels,
 * shadows and decoration config are always null.
 */
package com.zomato.crystal.view

import com.application.zomato.R
import com.zomato.commons.helpers.ListUtils
import com.zomato.ui.atomiclib.data.CornerRadiusData
import com.zomato.ui.atomiclib.data.interfaces.BackgroundColorHolder
import com.zomato.ui.atomiclib.utils.rv.interfaces.DecorationToggleProvider
import com.zomato.ui.atomiclib.utils.rv.interfaces.HighlightDataProvider
import com.zomato.ui.atomiclib.utils.rv.interfaces.RadiusProvider
import com.zomato.ui.lib.data.GradientColorAccessor
import com.zomato.ui.lib.organisms.snippets.helper.BackgroundDecoration

class SupportPageItemStyle(
    private val fragment: CrystalSupportPageFragment
) : BackgroundDecoration.DataProvider {

    override fun getSpacingProvider(): BackgroundDecoration.SpacingProvider? = null

    /**
     * Picks a color in three steps: first the item's own bgColor, if it has one and the context
     * resolves it. Otherwise the last position gets the page background color, or white when the
     * page opens as a bottom sheet, where a null flag counts as false. Any other position gets
     * white. Example: with 5 items, position 4 without bgColor takes the last-item branch.
     */
    override fun getBackgroundColor(position: Int): Int? {
        (fragment.adapter?.items?.let { ListUtils.getItemAt(position, it) } as? BackgroundColorHolder)
            ?.bgColor?.let { bgColor ->
                fragment.context?.let { com.zomato.ui.atomiclib.utils.ViewUtils2.getColorFromData(it, bgColor) }
            }?.let { return it }

        if (fragment.adapter?.itemCount?.minus(1) == position) {
            val shouldOpenAsBottomSheet =
                fragment.initModel.shouldOpenAsBottomSheet == true
            if (!shouldOpenAsBottomSheet) return fragment.viewModel?.getPageBackgroundColor()
            else return fragment.resources.getColor(R.color.sushi_white)
        }

        return fragment.context?.resources?.getColor(R.color.sushi_white)
    }

    override fun getGradientStop(position: Int): Float? = null

    override fun getItemData(position: Int): GradientColorAccessor? = null

    /**
     * Null when there is no adapter or the item does not implement RadiusProvider; getBottomRadius
     * below follows the same rule.
     */
    override fun getTopRadius(position: Int): Float? {
        return (fragment.adapter?.items
            ?.let { ListUtils.getItemAt(position, it) } as? RadiusProvider)?.getTopRadius()
    }

    override fun getBottomRadius(position: Int): Float? {
        return (fragment.adapter?.items
            ?.let { ListUtils.getItemAt(position, it) } as? RadiusProvider)?.getBottomRadius()
    }

    override fun getCornerRadius(position: Int): CornerRadiusData? = null

    override fun getLabelPosition(position: Int): String? = null

    override fun isShadowEnabled(position: Int): Boolean? = null

    override fun getDecorationConfig(position: Int): DecorationToggleProvider? = null

    /**
     * The accent is the item's highlight color resolved against the fragment's context; it is null
     * without a context, highlight data or an adapter.
     */
    override fun getAccentColor(position: Int): Int? {
        return (fragment.adapter?.items
            ?.let { ListUtils.getItemAt(position, it) } as? HighlightDataProvider)
            ?.highlightData?.highlightColor?.let { highlightColor ->
                fragment.context?.let { com.zomato.ui.atomiclib.utils.ViewUtils2.getColorFromData(it, highlightColor) }
            }
    }
}
