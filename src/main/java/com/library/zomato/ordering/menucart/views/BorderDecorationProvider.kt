/*
 * Supplies per-position border styling to a BorderItemDecoration. It reads the item at each
 * position from the fragment's cart adapter, and only items implementing BorderProvider carry a
 * border. Widths and radii are taken in dp and converted to pixels. Spacing and path effects are
 * never supplied, and prepare does nothing.
 */
package com.library.zomato.ordering.menucart.views

import android.graphics.PathEffect
import androidx.recyclerview.widget.RecyclerView
import com.application.zomato.R
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.ui.atomiclib.data.image.Border
import com.zomato.ui.atomiclib.utils.ListUtils2
import com.zomato.ui.atomiclib.utils.ViewUtils2
import com.zomato.ui.atomiclib.utils.rv.interfaces.BorderProvider
import com.zomato.ui.lib.organisms.snippets.helper.BorderItemDecoration

class BorderDecorationProvider(val view: RecyclerView, val fragment: BaseCartFragment) : BorderItemDecoration.BorderLookup {
    override fun getBorderWidth(position: Int): Float? {
        // An item that is not a BorderProvider, or has no border or width, yields null.
        return (ListUtils2.getOrNull(position, fragment.getCartAdapter().items) as? BorderProvider)?.getBorder()?.width?.let { ViewUtils2.dpToPxTruncated(it).toFloat() }
    }

    override fun getSpacing(): BorderItemDecoration.SpacingProvider? {
        return null
    }

    override fun getBorderConfig(position: Int): Border.Config? {
        return (ListUtils2.getOrNull(position, fragment.getCartAdapter().items) as? BorderProvider)?.getBorder()?.config
    }

    override fun getBorderColor(position: Int): Int {
        // The first entry of the border's colour list is the solid colour. If that colour is
        // absent or cannot be resolved, the border is transparent.
        return ViewUtils2.getColorFromData(view.context, (ListUtils2.getOrNull(position, fragment.getCartAdapter().items) as? BorderProvider)?.getBorder()?.colors?.let { ListUtils2.getOrNull(0, it) }
        ) ?: ResourceUtils.getColor(R.color.color_transparent)
    }

    override fun getGradientColors(position: Int): List<Int>? {
        // A gradient is returned only for two or more colours; a single colour is left to
        // getBorderColor. Colours that fail to resolve are dropped, so the list can be shorter
        // than the data.
        return (ListUtils2.getOrNull(position, fragment.getCartAdapter().items) as? BorderProvider)?.getBorder()?.colors?.takeIf { it.size > 1 }
                ?.mapNotNull { ViewUtils2.getColorFromData(view.context, it) }
    }

    override fun getPathEffect(position: Int): PathEffect? {
        return null
    }

    override fun getCornerRadius(position: Int): Float? {
        return (ListUtils2.getOrNull(position, fragment.getCartAdapter().items) as? BorderProvider)?.getBorder()?.radius?.let { ViewUtils2.dpToPxTruncated(it).toFloat() }
    }

    override fun prepare() {
    }

}
