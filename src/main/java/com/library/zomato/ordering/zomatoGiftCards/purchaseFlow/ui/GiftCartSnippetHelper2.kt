/*
 * Supplies per-position border styling to the list's border decoration by finding the adapter item
 * at that position and reading its border, when the item is a BorderProvider. Each callback reads
 * the fragment's current adapter items again, so the results follow list updates. A missing
 * adapter, a missing item or a non-provider item yields null, except for the colour, which falls
 * back to transparent. Widths and radii are converted from dp to pixels, and colour lookup needs
 * the fragment's context.
 */
package com.library.zomato.ordering.zomatoGiftCards.purchaseFlow.ui

import android.graphics.PathEffect
import com.application.zomato.R
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.image.Border
import com.zomato.ui.atomiclib.utils.ListUtils
import com.zomato.ui.atomiclib.utils.getColor
import com.zomato.ui.atomiclib.utils.dpToPx
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.atomiclib.utils.rv.interfaces.BorderProvider
import com.zomato.ui.lib.organisms.snippets.helper.BorderDecorationHelper
import com.zomato.ui.lib.organisms.snippets.imagetext.v3type6.V3ImageTextSnippetType6Data

class GiftCartSnippetHelper2(
    val fragment: GiftCartFragment
) : BorderDecorationHelper.BorderDataProvider {
    override fun getBorderConfig(position: Int): Border.Config? {
        return (ListUtils.getItemAt(position, fragment.adapter?.items)
                as? BorderProvider)?.getBorder()?.config
    }

    override fun getBorderWidth(position: Int): Float? {
        // Items of the V3 image-text type 6 get no border width, even when they provide a border.
        if ((ListUtils.getItemAt(position, fragment.adapter?.items)
                        as? UniversalRvData) is V3ImageTextSnippetType6Data) return null
        return (ListUtils.getItemAt(position, fragment.adapter?.items)
                as? BorderProvider)?.getBorder()?.width?.dpToPx()?.toFloat()
    }

    override fun onBorderDrawn() {}

    override fun getBorderColor(position: Int): Int {
        // Only the border's first colour is used; without a fragment context, for example while
        // detached, the transparent resource colour is returned.
        return fragment.context?.let { context ->
            context.getColor(
                (ListUtils.getItemAt(position, fragment.adapter?.items)
                        as? BorderProvider)?.getBorder()?.colors
                        ?.let { ListUtils.getItemAt(0, it) as ColorData? }
            )
        } ?: ResourceUtils.getColor(R.color.color_transparent)
    }

    /**
     * A gradient is returned only when the border lists at least two colours, so a single colour
     * gives null here. With a null context every entry is dropped and the list comes back empty.
     */
    override fun getBorderGradientColors(position: Int): List<Int>? {
        return (ListUtils.getItemAt(position, fragment.adapter?.items)
                as? BorderProvider)?.getBorder()?.colors?.takeIf {
            it.size > 1
        }?.run {
            mapNotNull { colorData ->
                fragment.context?.getColor(colorData)
            }.toList()
        }
    }

    override fun getBorderPathEffect(position: Int): PathEffect? {
        return null
    }

    override fun getDecorationConfig(): BorderDecorationHelper.DecorationConfig? {
        return null
    }

    override fun getCornerRadius(position: Int): Float? {
        return (ListUtils.getItemAt(position, fragment.adapter?.items)
                as? BorderProvider)?.getBorder()?.radius?.dpToPx()?.toFloat()
    }
}
