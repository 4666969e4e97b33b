/*
 * Supplies per-position border settings to a RecyclerView border decoration. For each position it
 * looks up the item in the fragment's adapter and, if that item implements BorderProvider, reads
 * its border. Radius and width are converted from dp to pixels, and colors are resolved against
 * the view's context. Items with no border get null, except the single color, which falls back to
 * transparent. Paint and dash effect are always null, and reset does nothing.
 */
package com.zomato.dining.zomatoPayV3.statusPage

import android.graphics.PathEffect
import com.application.zomato.R
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.ui.atomiclib.atom.ZTouchInterceptRecyclerView
import com.zomato.ui.atomiclib.data.image.Border
import com.zomato.ui.atomiclib.utils.ViewUtils2
import com.zomato.ui.atomiclib.utils.rv.interfaces.BorderProvider
import com.zomato.ui.lib.organisms.snippets.helper.BorderDecoration

class ZPayDiningStatusBorderProvider(
    val fragment: ZPayDiningStatusFragment,
    val view: ZTouchInterceptRecyclerView
) : BorderDecoration.DataProvider {

    override fun getBorderConfig(position: Int): Border.Config? {
        return (fragment.adapter.getItemOrNull(position) as? BorderProvider)?.border?.config
    }

    override fun getBorderPaint(): BorderDecoration.BorderPaint? {
        return null
    }

    override fun getBorderRadius(position: Int): Float? {
        return (fragment.adapter.getItemOrNull(position) as? BorderProvider)?.border?.radius?.let { ViewUtils2.dpToPx(  it).toFloat() }
    }

    override fun getBorderWidth(position: Int): Float? {
        return (fragment.adapter.getItemOrNull(position) as? BorderProvider)?.border?.width?.let { ViewUtils2.dpToPx( it).toFloat() }
    }

    override fun getBorderColor(position: Int): Int {
        // Only the first color is used. A missing item, border or color, or a color that does not
        // resolve, gives transparent.
        return ViewUtils2.resolveColor(view.context, (fragment.adapter.getItemOrNull(position) as? BorderProvider)?.border?.colors?.getOrNull(0)) ?: ResourceUtils.getColor(
            R.color.color_transparent
        )
    }

    override fun getBorderColors(position: Int): List<Int>? {
        // This returns a list only when the border has two or more colors; one color gives null,
        // so just getBorderColor applies. mapNotNull drops any color that fails to resolve.
        return (fragment.adapter.getItemOrNull(position) as? BorderProvider)?.border?.colors?.takeIf { it.size > 1 }?.mapNotNull {
            ViewUtils2.resolveColor(
                view.context,
                it
            )
        }
    }

    override fun getDashEffect(position: Int): PathEffect? {
        return null
    }

    override fun resetBorder() {
        // nothing
    }
}
