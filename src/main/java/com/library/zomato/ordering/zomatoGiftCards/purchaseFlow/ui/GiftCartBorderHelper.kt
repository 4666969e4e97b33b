/*
 * Gives BorderItemDecoration the per-position border of the gift cart list. Every lookup reads the
 * item afresh from the fragment's view model. When that item is a BorderProvider, its dp width and
 * radius become whole pixels and its colors are resolved with the fragment's context. A missing
 * view model, a missing item or a non-provider item yields null width, radius, config and
 * gradient.
 */
package com.library.zomato.ordering.zomatoGiftCards.purchaseFlow.ui

import com.application.zomato.R
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.ui.atomiclib.data.image.Border
import com.zomato.ui.atomiclib.utils.ListUtils2
import com.zomato.ui.atomiclib.utils.ViewUtils2
import com.zomato.ui.atomiclib.utils.rv.interfaces.BorderProvider
import com.zomato.ui.lib.organisms.snippets.helper.BorderItemDecoration

/**
 * Gift cart items that implement BorderProvider supply their own border, read from the view
 * model's items; other items get no border.
 */
class GiftCartBorderHelper(val fragment: GiftCartFragment) : BorderItemDecoration.BorderLookup {

    private fun getBorder(position: Int): Border? =
        (fragment.viewModel?.getItemAt(position) as? BorderProvider)?.getBorder()

    /**
     * Width and radius are held in dp on the Border and converted here to truncated pixel counts,
     * returned as Float.
     */
    override fun getBorderWidth(position: Int): Float? =
        getBorder(position)?.width?.let { ViewUtils2.dpToPxTruncated(it).toFloat() }

    override fun getCornerRadius(position: Int): Float? =
        getBorder(position)?.radius?.let { ViewUtils2.dpToPxTruncated(it).toFloat() }

    override fun getBorderConfig(position: Int): Border.Config? = getBorder(position)?.config

    /**
     * The first color is the solid border color. Transparent is used when the fragment has no
     * context or the color lookup returns null.
     */
    override fun getBorderColor(position: Int): Int =
        fragment.context?.let { context ->
            ViewUtils2.getColorFromData(context, getBorder(position)?.colors?.let { ListUtils2.getOrNull(0, it) })
        } ?: ResourceUtils.getColor(R.color.color_transparent)

    /**
     * A gradient needs at least two colors, so a single color gives null here and only the solid
     * color applies; colors that fail to resolve are dropped from the list.
     */
    override fun getGradientColors(position: Int): List<Int>? =
        fragment.context?.let { context ->
            getBorder(position)?.colors?.takeIf { it.size > 1 }?.mapNotNull { ViewUtils2.getColorFromData(context, it) }
        }
}
