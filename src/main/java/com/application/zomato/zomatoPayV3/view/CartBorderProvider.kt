/*
 * Supplies per-position border data to a BorderDecoration for the cart list. Each query gets the
 * item at that position from the cart fragment's universalAdapter, casts it to BorderProvider and
 * reads its border. An item that is not a BorderProvider, or has no border, gives null, except for
 * the color query. Widths and radii are converted from dp to pixels, and path effect and style
 * stay null.
 */
package com.application.zomato.zomatoPayV3.view

import android.graphics.PathEffect
import androidx.recyclerview.widget.RecyclerView
import com.application.zomato.R
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.ui.atomiclib.data.image.Border
import com.zomato.ui.atomiclib.utils.rv.interfaces.BorderProvider
import com.zomato.ui.atomiclib.utils.ListUtils
import com.zomato.ui.atomiclib.utils.ViewUtils
import com.zomato.ui.lib.organisms.snippets.helper.BorderDecoration

class CartBorderProvider(
    val recyclerView: RecyclerView,
    val cartFragment: ZomatoPayV3CartFragment
) : BorderDecoration.DataProvider {
    override fun getBorderWidth(position: Int): Float? {
        val holder = cartFragment.universalAdapter.getItem(position) as? BorderProvider
        return holder?.border?.width?.let { ViewUtils.dpToPx(it).toFloat() }
    }

    override fun getBorderColor(position: Int): Int {
        val holder = cartFragment.universalAdapter.getItem(position) as? BorderProvider
        // Only the first entry of the color list is used as the solid border color.
        val colorData = holder?.border?.colors?.let { ListUtils.getItemSafely(0, it) }
        // If no color resolves, the border falls back to transparent, so it is drawn invisibly.
        return ViewUtils.getColorFromData(recyclerView.context, colorData)
            ?: ResourceUtils.getColor(R.color.color_transparent)
    }

    override fun getBorderGradientColors(position: Int): List<Int>? {
        val holder = cartFragment.universalAdapter.getItem(position) as? BorderProvider
        // A gradient is only used when more than one border color is set
        return holder
            ?.border
            ?.colors
            ?.takeIf { it.count() > 1 }
            ?.mapNotNull { ViewUtils.getColorFromData(recyclerView.context, it) }
            ?.toMutableList()
    }

    override fun getBorderPathEffect(position: Int): PathEffect? {
        return null
    }

    override fun getBorderRadius(position: Int): Float? {
        val holder = cartFragment.universalAdapter.getItem(position) as? BorderProvider
        return holder?.border?.radius?.let { ViewUtils.dpToPx(it).toFloat() }
    }

    override fun resetBorder() {
        // no op
    }

    override fun getBorderStyle(): BorderDecoration.BorderStyle? {
        return null
    }

    override fun getBorderConfig(position: Int): Border.Config? {
        val holder = cartFragment.universalAdapter.getItem(position) as? BorderProvider
        return holder?.border?.config
    }
}
