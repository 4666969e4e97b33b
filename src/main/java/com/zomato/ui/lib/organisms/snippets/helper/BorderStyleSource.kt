/*
 * Supplies per-position border styling to a border decoration from the adapter's items. Only items
 * implementing BorderProvider contribute: their width and corner radius are converted from dp to
 * pixels, their config is passed through, and their color list drives both the solid color and an
 * optional gradient. No path effect is ever supplied, and prepare does nothing.
 */
package com.zomato.ui.lib.organisms.snippets.helper

import android.content.Context
import android.graphics.PathEffect

import com.zomato.ui.atomiclib.data.image.Border
import com.zomato.ui.atomiclib.utils.ListUtils2
import com.zomato.ui.atomiclib.utils.ViewUtils2
import com.zomato.ui.atomiclib.utils.rv.adapter.UniversalAdapter
import com.zomato.ui.atomiclib.utils.rv.interfaces.BorderProvider

import java.lang.ref.WeakReference

class BorderStyleSource(
    private val adapter: UniversalAdapter?,
    private val contextRef: WeakReference<Context>,
    private val defaultColor: Int
) : BorderItemDecoration.BorderLookup {
    override fun prepare() {}

    override fun getPathEffect(position: Int): PathEffect? = null

    override fun getBorderWidth(position: Int): Float? {
        return (ListUtils2.getItemAt(position, adapter?.items) as? BorderProvider)
            ?.border
            ?.width
            ?.let { ViewUtils2.dpToPx(it).toFloat() }
    }

    override fun getBorderConfig(position: Int): Border.Config? {
        return (ListUtils2.getItemAt(position, adapter?.items) as? BorderProvider)
            ?.border
            ?.config
    }

    override fun getBorderColor(position: Int): Int {
        // The Context is held weakly, so once it has been released every position gets
        // defaultColor. The same fallback applies when the item, its border or its first color is
        // missing or fails to resolve.
        val context = contextRef.get() ?: return defaultColor

        val borderColor = (ListUtils2.getItemAt(position, adapter?.items) as? BorderProvider)
            ?.border
            ?.colors
            ?.let { ListUtils2.getItemAt(0, it) }

        return ViewUtils2.getColorFromData(context, borderColor) ?: defaultColor
    }

    override fun getGradientColors(position: Int): List<Int>? {
        val colors = (ListUtils2.getItemAt(position, adapter?.items) as? BorderProvider)
            ?.border
            ?.colors

        // A single color returns null, so only the solid color from getBorderColor applies. Colors
        // that fail to resolve, or a released Context, are dropped, so the returned list can hold
        // fewer than two entries.
        if ((colors?.size ?: 0) > 1) {
            return colors?.mapNotNull { color ->
                contextRef.get()?.let { ViewUtils2.getColorFromData(it, color) }
            }?.toMutableList()
        }

        return null
    }

    override fun getCornerRadius(position: Int): Float? {
        return (ListUtils2.getItemAt(position, adapter?.items) as? BorderProvider)
            ?.border
            ?.radius
            ?.let { ViewUtils2.dpToPx(it).toFloat() }
    }
}
