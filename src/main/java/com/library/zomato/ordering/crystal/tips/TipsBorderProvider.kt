/*
 * Supplies per-row border styling for the tips sheet's list by reading the border of the adapter
 * item at each position, when that item is a BorderProvider, and falling back to defaults
 * otherwise.
 */
package com.library.zomato.ordering.crystal.tips

import android.graphics.PathEffect
import com.application.zomato.R
import com.zomato.commons.helpers.ListUtils
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.ui.atomiclib.data.image.Border
import com.zomato.ui.atomiclib.utils.ViewUtils
import com.zomato.ui.atomiclib.utils.rv.interfaces.BorderProvider
import com.zomato.ui.lib.organisms.snippets.helper.BorderHelper

class TipsBorderProvider(private val sheet : TipsCartBottomSheet) : BorderHelper.BorderDataProvider {
    override fun getBorderColor(position: Int): Int {
        // With no context, or no item, border or colour, the colour falls back to transparent;
        // only the first colour in the border's list is used.
        val data = sheet.context?.let { context ->
            val borderItem = (ListUtils.getItemAt(position, sheet.adapter.items))
            val colorData = (borderItem as? BorderProvider)?.border?.colors?.let { colors ->
                ListUtils.getItemAt(0, colors)
            }
            ViewUtils.getColorFromData(context, colorData)
        }
        return data ?: ResourceUtils.getColor(R.color.color_transparent)
    }

    override fun getBorderWidth(position: Int): Float? {
        return (ListUtils.getItemAt(position, sheet.adapter.items) as? BorderProvider)?.border?.width?.let {
            ViewUtils.dpToPx(it).toFloat()
        }
    }

    /**
     * Border sizes are read as dp and converted to pixels; a missing radius defaults to 16dp.
     */
    override fun getCornerRadius(position: Int): Float {
        return (ListUtils.getItemAt(position, sheet.adapter.items) as? BorderProvider)?.border?.radius?.let {
            ViewUtils.dpToPx(it).toFloat()
        } ?: ViewUtils.dpToPx(16f).toFloat()
    }

    /**
     * Config, path effect, dash intervals and style are not supplied.
     */
    override fun getBorderConfig(position: Int): Border.Config? {
        return null
    }

    override fun getPathEffect(position: Int): PathEffect? {
        return null
    }

    override fun getDashIntervals(position: Int): List<Int>? {
        return null
    }

    override val borderStyle: BorderHelper.BorderStyle?
        get() = null

    override fun clearBorder() {
        // no need for implementation
    }
}
