/*
 * Supplies per-row border styling to a border item decoration. For each position it looks up the
 * adapter item and, if that item implements BorderProvider, reads the width, colours, config,
 * radius and dash type from its border. An out-of-range position, a missing adapter or an item
 * without a border gives null results. The one exception is the colour, which falls back to
 * transparent. Width, radius and dash sizes are converted from dp to pixels with dpToPxTruncated
 * before being returned as Float.
 */
package com.zomato.android.zcommons.genericlisting.view

import android.graphics.DashPathEffect
import android.graphics.PathEffect
import com.application.zomato.R
import com.zomato.commons.helpers.ListUtils2
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.ui.atomiclib.data.image.Border
import com.zomato.ui.atomiclib.data.image.DashedBorderData
import com.zomato.ui.atomiclib.utils.ViewUtils2
import com.zomato.ui.atomiclib.utils.rv.interfaces.BorderProvider
import com.zomato.ui.lib.organisms.snippets.helper.BorderItemDecoration

class BorderStyleProvider(val fragment: GenericListingFragment) :
    BorderItemDecoration.BorderLookup {
    override fun prepare() {}

    override fun getBorderWidth(position: Int): Float? {
        var width = (ListUtils2.getSafely(position, fragment.adapter?.items) as? BorderProvider)?.getBorder()?.width
        if (width != null) {
            return ViewUtils2.dpToPxTruncated(width).toFloat()
        }
        return null
    }

    override fun getSpacing(): BorderItemDecoration.SpacingProvider? = null

    /**
     * Only the first listed colour is used. Without a context the result is the transparent colour
     * resource. A border with no colours passes null to the resolver.
     */
    override fun getBorderColor(position: Int): Int {
        return (fragment.context?.let {
            ViewUtils2.resolveColorWithTransparency(
                it,
                (ListUtils2.getSafely(position, fragment.adapter?.items) as? BorderProvider)?.getBorder()
                    ?.colors?.let { colors -> ListUtils2.getSafely(0, colors) })
        } ?: ResourceUtils.getColor(R.color.color_transparent))
    }

    override fun getBorderConfig(position: Int): Border.Config? {
        var borderConfig =
            (ListUtils2.getSafely(position, fragment.adapter?.items) as? BorderProvider)?.getBorder()?.config
        return borderConfig
    }

    /**
     * A list is returned only when the border has at least two colours; with one colour or none
     * the result is null. Colours that resolve to null are dropped, and so are all of them when
     * the fragment has no context. The list can therefore be shorter than the input, or empty.
     */
    override fun getGradientColors(position: Int): List<Int>? {
        return (ListUtils2.getSafely(position, fragment.adapter?.items) as? BorderProvider)?.getBorder()
            ?.colors?.takeIf { it.size > 1 }?.fold(mutableListOf<Int>()) { acc, data ->
                fragment.context?.let { ViewUtils2.resolveColorWithTransparency(it, data) }
                    ?.let { color -> acc.add(color) }
                acc
            }?.toList()
    }

    override fun getCornerRadius(position: Int): Float? =
        (ListUtils2.getSafely(position, fragment.adapter?.items) as? BorderProvider)?.getBorder()?.radius
            ?.let { radiusValue -> ViewUtils2.dpToPxTruncated(radiusValue).toFloat() }

    override fun getPathEffect(position: Int): PathEffect? {
        val type =
            (ListUtils2.getSafely(position, fragment.adapter?.items) as? BorderProvider)?.getBorder()?.type
        // Only the exact type string "dashed" produces an effect; any other or missing type
        // returns null. Dash width and gap each fall back to the mini spacing dimension when
        // absent. Phase 0 starts the pattern with a dash.
        return if (type?.borderType == "dashed") {
            val dashedBorderData = type.borderData as? DashedBorderData
            DashPathEffect(
                floatArrayOf(
                    if (dashedBorderData?.dashWidth != null) ViewUtils2.dpToPxTruncated(dashedBorderData.dashWidth!!)
                        .toFloat() else ResourceUtils.getDimension(R.dimen.sushi_spacing_mini),
                    if (dashedBorderData?.dashGap != null) ViewUtils2.dpToPxTruncated(dashedBorderData.dashGap!!)
                        .toFloat() else ResourceUtils.getDimension(R.dimen.sushi_spacing_mini)
                ), 0f
            )
        } else {
            null
        }
    }

}
