/*
 * Draws a two-piece ribbon in the gaps between a RecyclerView's items. getItemOffsets reserves a
 * 12dp right gap after each item except the adapter's last. onDraw paints, for each attached
 * non-last child, a top piece near the list's top padding and a bottom piece near the child's
 * bottom. Both use the same last-item test, so gap and ribbon appear together. onDraw runs before
 * the children draw, so the ribbon sits beneath them.
 */
package com.zomato.ui.atomiclib.utils.rv.helper

import android.content.Context
import android.graphics.Canvas
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.view.children
import androidx.recyclerview.widget.RecyclerView
import com.application.zomato.R
import com.zomato.ui.atomiclib.utils.ViewUtils2

class RibbonItemDecoration(val ctx: Context) : RecyclerView.ItemDecoration() {

    /**
     * Nullable top piece; the safe calls in onDraw skip drawing it when it is null.
     */
    private val ribbonDrawable: Drawable? =
        ContextCompat.getDrawable(ctx, R.drawable.ribbon)

    private val ribbonBottomDrawable : Drawable? =
        ContextCompat.getDrawable(ctx, R.drawable.ribbon_bottom)

    /**
     * The top piece's intrinsic size sets the width and height of both pieces; a null drawable
     * gives 0, which makes the bounds empty.
     */
    private val ribbonWidth = ribbonDrawable?.intrinsicWidth ?: 0
    private val ribbonHeight = ribbonDrawable?.intrinsicHeight ?: 0

    /**
     * Adds extra right padding only to items that are NOT last so the ribbon can render between them.
     * The last item gets no right offset.
     */
    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        val adapter = parent.adapter ?: return
        // A view being added or removed can have no adapter position; it keeps the default zero
        // offsets.
        val pos = parent.getChildAdapterPosition(view).takeIf { it != RecyclerView.NO_POSITION } ?: return
        val isLast = pos == adapter.itemCount - 1

        outRect.right = if (isLast) {
            0
        } else {
            ViewUtils2.dpToPx(12f, ctx).toInt()
        }
    }

    /**
     * Draw ribbon only between items (not after the last one).
     */
    override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        val adapter = parent.adapter ?: return

        parent.children.forEach { child ->
            val pos = parent.getChildAdapterPosition(child).takeIf { it != RecyclerView.NO_POSITION } ?: return
            val isLast = pos == adapter.itemCount - 1

            // Skipping the last item matches getItemOffsets, which gives it no gap.
            if (isLast) return@forEach

            // The ribbon's horizontal span starts 12dp inside the child's right edge: with
            // child.right = 300 and 12dp at 36px, it runs from x 264 to 264 + ribbonWidth.
            val right = child.right - ViewUtils2.dpToPx(12f, parent.context).toInt()
            val top = parent.paddingTop + ViewUtils2.dpToPx(12f, parent.context).toInt()
            val left = right + ribbonWidth
            // The top piece's height is ribbonHeight minus the parent's bottom padding.
            val bottom = top + ribbonHeight - parent.paddingBottom

            ribbonDrawable?.bounds = Rect(right, top, left, bottom)
            ribbonDrawable?.draw(c)
            // The bottom piece uses the same horizontal span but starts 12dp above the child's
            // bottom edge. It is also shortened by the bottom padding.
            ribbonBottomDrawable?.bounds = Rect(
                right,
                child.bottom - ViewUtils2.dpToPx(12f, parent.context).toInt(),
                left,
                child.bottom + ribbonHeight - ViewUtils2.dpToPx(12f, parent.context).toInt() - parent.paddingBottom
            )
            ribbonBottomDrawable?.draw(c)

        }
    }
}
