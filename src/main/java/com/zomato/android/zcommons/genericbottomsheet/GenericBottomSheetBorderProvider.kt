/*
 * Answers the border decoration's per-position queries from the adapter item at that position,
 * when that item is a BorderProvider. Radius and width come back in pixels, colors are resolved
 * against the sheet's context, and no path effect or spacing is supplied.
 */
package com.zomato.android.zcommons.genericbottomsheet

import android.graphics.PathEffect
import com.application.zomato.R
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.ui.atomiclib.data.image.Border
import com.zomato.ui.atomiclib.utils.ListUtils2
import com.zomato.ui.atomiclib.utils.ViewUtils2
import com.zomato.ui.atomiclib.utils.rv.interfaces.BorderProvider
import com.zomato.ui.lib.organisms.snippets.helper.BorderItemDecoration

class GenericBottomSheetBorderProvider(val bottomSheet: BaseGenericBottomSheet) :
    BorderItemDecoration.BorderLookup {
    override fun prepare() {
        // Do nothing
    }

    /**
     * Border radius is given in dp and converted with ViewUtils2.dpToPxTruncated, then widened to
     * Float; a missing adapter, item or radius gives null.
     */
    override fun getCornerRadius(position: Int): Float? {
        return (ListUtils2.getOrNull(position, bottomSheet.adapter?.items) as? BorderProvider)?.border?.radius
            ?.let { ViewUtils2.dpToPxTruncated(it).toFloat() }
    }

    override fun getBorderWidth(position: Int): Float? {
        return (ListUtils2.getOrNull(position, bottomSheet.adapter?.items) as? BorderProvider)?.border?.width
            ?.let { ViewUtils2.dpToPxTruncated(it).toFloat() }
    }

    /**
     * Only the first border color counts; without a context the transparent resource color is
     * returned instead.
     */
    override fun getBorderColor(position: Int): Int {
        return bottomSheet.context?.let { context ->
            ViewUtils2.resolveColorWithTransparency(
                context,
                (ListUtils2.getOrNull(position, bottomSheet.adapter?.items) as? BorderProvider)?.border?.colors?.let {
                    ListUtils2.getOrNull(0, it)
                }
            )
        }
            ?: ResourceUtils.getColor(R.color.color_transparent)
    }

    override fun getPathEffect(position: Int): PathEffect? {
        return null
    }

    override fun getSpacing(): BorderItemDecoration.SpacingProvider? {
        return null
    }

    /**
     * Gradients need at least two colors, so a single color gives null here. Colors that resolve
     * to null are dropped, and without a context every one of them is.
     */
    override fun getGradientColors(position: Int): List<Int>? {
        return (ListUtils2.getOrNull(position, bottomSheet.adapter?.items) as? BorderProvider)?.border?.colors?.takeIf { it.size > 1 }?.mapNotNull {
            bottomSheet.let { sheet ->
                sheet.context?.let { context -> ViewUtils2.resolveColorWithTransparency(context, it) }
            }
        }?.toList()
    }

    override fun getBorderConfig(position: Int): Border.Config? {
        return (ListUtils2.getOrNull(position, bottomSheet.adapter?.items) as? BorderProvider)?.border?.config
    }

}
