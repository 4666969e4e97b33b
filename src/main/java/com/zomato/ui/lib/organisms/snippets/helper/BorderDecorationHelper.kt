/*
 * Wraps a BorderDecoration built from the given provider and forwards both offsets and drawing to
 * it unchanged. Only the provider interface differs: it renames the radius and per-item callback
 * hooks.
 */
package com.zomato.ui.lib.organisms.snippets.helper

import android.graphics.Canvas
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * [BorderDecoration] for screens whose providers name the corner radius and the per-item callback
 * differently; the drawing is the same.
 */
class BorderDecorationHelper(provider: BorderDataProvider) : RecyclerView.ItemDecoration() {

    interface BorderDataProvider : BorderDecoration.Provider {
        fun getCornerRadius(position: Int): Float? = null
        /**
         * Routes the radius BorderDecoration draws with to getCornerRadius, so implementers
         * override only that name.
         */
        override fun getBorderRadius(position: Int): Float? = getCornerRadius(position)
        fun getDashArray(position: Int): List<Int>? = null
        fun onBorderDrawn() {}
        /**
         * onBorderDrawn runs just before each bordered item is drawn, not after.
         */
        override fun onBindBorder() = onBorderDrawn()
        fun getDecorationConfig(): DecorationConfig? = null
        fun getDecoration(): Decoration? = null
    }

    interface DecorationConfig
    interface Decoration

    /**
     * Built once, so its paint and rects are reused for every pass.
     */
    private val decoration = BorderDecoration(provider)

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) =
        decoration.getItemOffsets(outRect, view, parent, state)

    override fun onDrawOver(canvas: Canvas, parent: RecyclerView, state: RecyclerView.State) =
        decoration.onDrawOver(canvas, parent, state)
}
