/*
 * Supplies per-item border data to a BorderDecoration by reading the cart fragment's universal
 * adapter. Each index is looked up and cast to BorderProvider, and its border's width, radius,
 * config and colors are turned into pixels or resolved color ints. An item that is absent or is
 * not a BorderProvider yields null, except in getBorderColor, which falls back to transparent.
 * Decoration, dash effect and reset add no behaviour of their own.
 */
package com.zomato.dining.zomatoPayV3.view

import android.content.Context
import android.graphics.PathEffect
import androidx.recyclerview.widget.RecyclerView
import com.application.zomato.R
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.image.Border
import com.zomato.ui.atomiclib.utils.ListUtils2
import com.zomato.ui.atomiclib.utils.ViewUtils2
import com.zomato.ui.atomiclib.utils.rv.interfaces.BorderProvider
import com.zomato.ui.lib.organisms.snippets.helper.BorderDecoration

class CartBorderStyleProvider(
    val recyclerView: RecyclerView,
    val fragment: ZomatoPayV3CartFragment
) : BorderDecoration.DataProvider {

    /**
     * Width is held in dp and converted to pixels before widening to Float; getBorderRadius
     * follows the same path.
     */
    override fun getBorderWidth(index: Int): Float? = fragment.universalAdapter.getItem(index)?.let {
        (it as? BorderProvider)
            ?.border
            ?.width
            ?.let { w -> ViewUtils2.dpToPx(w) }
            ?.toFloat()
    }

    override fun getBorderConfig(index: Int): Border.Config? = fragment.universalAdapter.getItem(index)?.let {
        (it as? BorderProvider)
            ?.border
            ?.config
    }

    override fun getBorderDecoration(): BorderDecoration.Decoration? = null

    override fun getBorderColor(index: Int): Int {
        val context: Context = recyclerView.context
        val colorData: ColorData? = fragment.universalAdapter.getItem(index)?.let {
            (it as? BorderProvider)
                ?.border
                ?.colors
                ?.let { colors -> ListUtils2.getOrNull(0, colors) }
        }
        // When the first color is missing or cannot be resolved, transparent is returned so the
        // non-null Int result always holds.
        return ViewUtils2.resolveColor(context, colorData) ?: ResourceUtils.getColor(R.color.color_transparent)
    }

    override fun getBorderColors(index: Int): List<Int>? = fragment.universalAdapter.getItem(index)?.let {
        (it as? BorderProvider)?.border?.colors?.let { colors ->
            if (colors.size > 1) {
                // Entries that fail to resolve are dropped, so three colors with one unresolvable
                // entry give a list of two ints.
                colors.mapNotNull { colorData ->
                    ViewUtils2.resolveColor(recyclerView.context, colorData)
                }.toList()
            } else {
                // With zero or one color this returns null, leaving a single color to
                // getBorderColor.
                null
            }
        }
    }

    override fun getDashPathEffect(index: Int): PathEffect? = null

    override fun getBorderRadius(index: Int): Float? = fragment.universalAdapter.getItem(index)?.let {
        (it as? BorderProvider)
            ?.border
            ?.radius
            ?.let { w -> ViewUtils2.dpToPx(w) }
            ?.toFloat()
    }

    override fun reset() {

    }
}
