/*
 * Supplies BorderDecorationHelper with per-position border data by looking up the activity
 * adapter's item at that position and reading its Border when the item is a BorderProvider. Each
 * lookup goes through ListUtils2.getOrNull, so a missing adapter or an item that is not a
 * BorderProvider gives null, or transparent for the color. Width and radius are converted with
 * ViewUtils2.toPixels before being returned as floats. Color lists, path effects and decoration
 * config are returned as null.
 */
package com.zomato.restaurantkit.newRestaurant.v14respage.respage.views

import android.graphics.PathEffect

import com.application.zomato.R
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.image.Border
import com.zomato.ui.atomiclib.utils.ListUtils2
import com.zomato.ui.atomiclib.utils.ViewUtils2
import com.zomato.ui.atomiclib.utils.rv.interfaces.BorderProvider
import com.zomato.ui.lib.organisms.snippets.helper.BorderDecorationHelper

class RestaurantBorderSnippetHelper(val activity: RestaurantActivity) : BorderDecorationHelper.BorderDataProvider {

    override fun getBorderWidth(position: Int): Float? {
        return (ListUtils2.getOrNull(position, activity.adapter?.items) as? BorderProvider)
            ?.getBorder()
            ?.width
            ?.let { ViewUtils2.toPixels(it) }
            ?.toFloat()
    }

    override fun getBorderConfig(position: Int): Border.Config? {
        return (ListUtils2.getOrNull(position, activity.adapter?.items) as? BorderProvider)
            ?.getBorder()
            ?.config
    }

    /**
     * The helper caches nothing between calls, so there is nothing to clear.
     */
    override fun reset() {}

    override fun getBorderColor(position: Int): Int {
        val colorData: ColorData? =
            (ListUtils2.getOrNull(position, activity.adapter?.items) as? BorderProvider)
                ?.getBorder()
                ?.colors
                ?.let { ListUtils2.getOrNull(0, it) }
        val res = ViewUtils2.getColorFromData(activity, colorData)
        // The method must return a non-null Int, so an unresolved color falls back to the
        // transparent color resource.
        return res ?: ResourceUtils.getColor(R.color.color_transparent)
    }

    override fun getBorderColors(position: Int): List<Int>? {
        return null
    }

    override fun getPathEffect(position: Int): PathEffect? {
        return null
    }

    override fun getDecorationConfig(): BorderDecorationHelper.DecorationConfig? {
        return null
    }

    override fun getBorderRadius(position: Int): Float? {
        return (ListUtils2.getOrNull(position, activity.adapter?.items) as? BorderProvider)
            ?.getBorder()
            ?.radius
            ?.let { ViewUtils2.toPixels(it) }
            ?.toFloat()
    }
}
