/*
 * Supplies per-item border styling to BorderDecoration by reading the Border of the adapter item
 * at a position when that item implements BorderProvider. Radius and width are stored in dp and
 * converted to pixels here. A single colour comes from the first entry of the colour list, and a
 * gradient is returned only when that list holds two or more colours. Other items get null values
 * or a transparent colour, and no dash effect is ever supplied.
 */
package com.zomato.dining.resPageV2

import android.graphics.PathEffect
import com.application.zomato.R
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.ui.atomiclib.data.image.Border
import com.zomato.ui.atomiclib.utils.CollectionUtils
import com.zomato.ui.atomiclib.utils.ViewUtils
import com.zomato.ui.atomiclib.utils.rv.interfaces.BorderProvider
import com.zomato.ui.atomiclib.utils.video.toro.widget.Container
import com.zomato.ui.lib.organisms.snippets.helper.BorderDecoration

class ResPageBorderProvider(
    val fragment: ResPageV2Fragment,
    val container: Container
) : BorderDecoration.DataProvider {
    override fun release() {

    }

    /**
     * A missing border or radius returns null; otherwise the dp value is converted to pixels for
     * the display.
     */
    override fun getBorderRadius(itemPosition: Int,): Float? {
        return (fragment.universalAdapter.getItem(itemPosition) as? BorderProvider)?.border?.radius?.let {
            ViewUtils.dpToPx(it).toFloat()
        }
    }

    /**
     * No border, an empty colour list, or a null from resolveColor all fall back to transparent.
     */
    override fun getBorderColor(itemPosition: Int): Int {
        val context = container.context
        return ViewUtils.resolveColor(
            context,
            (fragment.universalAdapter.getItem(
                itemPosition
            )
                    as? BorderProvider)?.border?.colors?.let {
                CollectionUtils.safeGet(0, it)
            }) ?: ResourceUtils.getColor(R.color.color_transparent)
    }

    override fun getDashEffect(itemPosition: Int): PathEffect? {
        return null
    }

    override fun getBorderWidth(itemPosition: Int): Float? {
        val width = (fragment.universalAdapter.getItem(itemPosition) as? BorderProvider)?.border?.width
        return if (width != null) {
            ViewUtils.dpToPx(width).toFloat()
        } else {
            null
        }
    }

    /**
     * A single-colour list returns null here, leaving getBorderColor to supply the solid colour.
     * Colours that fail to resolve are dropped, so three entries with one unresolvable give a
     * two-colour gradient.
     */
    override fun getGradientColors(itemPosition: Int): List<Int>? {
        val context = container.context
        return (fragment.universalAdapter.getItem(itemPosition) as? BorderProvider)?.border?.colors?.takeIf {
            it.size > 1
        }?.mapNotNull {
            ViewUtils.resolveColor(context, it)
        }
    }

    override fun getBorderConfig(position: Int): Border.Config? {
        return (fragment.universalAdapter.getItem(position) as? BorderProvider)?.border?.config
    }

    /**
     * A new spacing provider is created on every call.
     */
    override fun getSpacingProvider(): BorderDecoration.SpacingProvider {
        return ResPageBorderSpacing()
    }

}
