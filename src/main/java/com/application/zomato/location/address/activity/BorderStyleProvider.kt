/*
 * Supplies per-position border styling to a BorderItemDecoration from the adapter item at that
 * position. Each lookup reads activity.adapter's items fresh, takes the item through
 * ListUtils2.getOrNull, casts it to BorderProvider and reads its border. A missing adapter, an
 * item of another type or an absent border gives null, or transparent for color. Sizes held in dp
 * become pixels here.
 */
package com.application.zomato.location.address.activity

import android.graphics.PathEffect
import com.application.zomato.R
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.ui.atomiclib.data.image.Border
import com.zomato.ui.atomiclib.utils.ListUtils2
import com.zomato.ui.atomiclib.utils.ViewUtils2
import com.zomato.ui.atomiclib.utils.rv.interfaces.BorderProvider
import com.zomato.ui.lib.organisms.snippets.helper.BorderItemDecoration

class BorderStyleProvider(
    val activity: AddressFormActivity,
) : BorderItemDecoration.BorderLookup {
    override fun prepare() {}

    override fun getPathEffect(position: Int): PathEffect? = null

    override fun getSpacing(): BorderItemDecoration.SpacingProvider? = null

    override fun getBorderWidth(position: Int): Float? =
        (ListUtils2.getOrNull(position, activity.adapter?.items) as? BorderProvider)?.border?.width?.let {
            ViewUtils2.dpToPxTruncated(it).toFloat()
        }

    override fun getBorderConfig(position: Int): Border.Config? =
        (ListUtils2.getOrNull(position, activity.adapter?.items) as? BorderProvider)?.border?.config

    /**
     * Only the first border color is used; if it is missing or unresolved, the transparent color
     * resource is returned.
     */
    override fun getBorderColor(position: Int): Int =
        ViewUtils2.resolveColorWithTransparency(
            activity,
            (ListUtils2.getOrNull(position, activity.adapter?.items) as? BorderProvider)?.border?.colors?.let { colors ->
                ListUtils2.getOrNull(0, colors)
            },
        ) ?: ResourceUtils.getColor(R.color.color_transparent)

    /**
     * A gradient comes back only for two or more colors, and colors that fail to resolve are
     * dropped.
     */
    override fun getGradientColors(position: Int): List<Int>? =
        (ListUtils2.getOrNull(position, activity.adapter?.items) as? BorderProvider)?.border?.colors?.takeIf { it.size > 1 }?.let {
            it.mapNotNull { colorData ->
                ViewUtils2.getColorFromData(activity, colorData)
            }
        }

    override fun getCornerRadius(position: Int): Float? =
        (ListUtils2.getOrNull(position, activity.adapter?.items) as? BorderProvider)?.border?.radius?.let {
            ViewUtils2.dpToPxTruncated(it).toFloat()
        }
}
