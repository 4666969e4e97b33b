/*
 * Supplies per-item border width, radius, config and color for a border decoration. Each value
 * comes from the item at that position in the activity's adapter, and only items that are
 * BorderProvider contribute. Width and radius are converted from dp to pixels. Decoration, path
 * effect and dash array are always null, and reset does nothing.
 */
package com.application.zomato.newRestaurant.view

import android.graphics.PathEffect
import com.application.zomato.R
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.ui.atomiclib.data.image.Border
import com.zomato.ui.atomiclib.utils.ListUtils2
import com.zomato.ui.atomiclib.utils.ViewUtils2
import com.zomato.ui.atomiclib.utils.rv.adapter.HelperAdapter
import com.zomato.ui.atomiclib.utils.rv.interfaces.BorderProvider
import com.zomato.ui.lib.organisms.snippets.helper.BorderDecorationHelper

class ResMenuBorderProvider(private val activity: ResMenuCartActivity) : BorderDecorationHelper.BorderDataProvider {
    /**
     * This getter reads activity.adapter on every access, so a replaced adapter is picked up by
     * the next lookup.
     */
    private val adapter: HelperAdapter<*, *>?
        get() = activity.adapter

    override fun getBorderWidth(position: Int): Float? {
        // An item that isn't a BorderProvider, or has no border or width, gives null. Otherwise,
        // for example, a width of 2 goes through dpToPx(2) and becomes a Float.
        return ((ListUtils2.getOrNull(position, adapter?.items) as? BorderProvider)?.border?.width)?.let {
            ViewUtils2.dpToPx(it)
        }?.toFloat()
    }

    override fun getBorderConfig(position: Int): Border.Config? {
        return ((ListUtils2.getOrNull(position, adapter?.items) as? BorderProvider)?.border?.config)
    }

    /**
     * Only the first entry of the border's colors is used. A null adapter, a missing item, no
     * border or colors, or a null result from getColorFromData all fall back to the transparent
     * color resource.
     */
    override fun getBorderColor(position: Int): Int {
       activity.apply {
           // Inside apply, this is the activity, passed as the context for resolving the color
           // data.
           return ViewUtils2.getColorFromData(
               this,
               adapter?.items?.let { ListUtils2.getOrNull(position, it) }
                   ?.let { it as? BorderProvider }?.border?.colors?.let { ListUtils2.getOrNull(0, it) })
               ?: ResourceUtils.getColor(R.color.color_transparent)
       }
    }

    /**
     * Radius follows the same path as width: dp from the item's border, converted to pixels, or
     * null.
     */
    override fun getBorderRadius(position: Int): Float? {
        return ((ListUtils2.getOrNull(position, adapter?.items) as? BorderProvider)?.border?.radius)?.let {
            ViewUtils2.dpToPx(it)
        }?.toFloat()
    }

    override fun reset() {
    }

    /**
     * Returning null here and in the two methods below means no extra decoration, path effect or
     * dash pattern is applied.
     */
    override fun getDecoration(): BorderDecorationHelper.Decoration? {
        return null
    }

    override fun getPathEffect(position: Int): PathEffect? {
        return null
    }

    override fun getDashArray(position: Int): List<Int>? {
        return null
    }

}
