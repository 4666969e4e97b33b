package com.calvizo.calvizoCommonsKit.ui.customviews.stickyoverlay.itemdecorations

import android.graphics.Canvas
import androidx.recyclerview.widget.RecyclerView
import com.calvizo.calvizoCommonsKit.ui.customviews.stickyoverlay.container.StickyContainer
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData

/**
 * Finds the header that sticks at the top: the last sticky position at or above the first item
 * shown, and hands it to the container on every draw.
 */
class HeaderStickyDecoration(private val container: StickyContainer) : RecyclerView.ItemDecoration() {

    val stickyPositions: MutableMap<Int, UniversalRvData> = HashMap()

    override fun onDrawOver(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        super.onDrawOver(c, parent, state)
        val firstChild = parent.getChildAt(0)
        val firstPosition = firstChild?.let { parent.getChildAdapterPosition(it) } ?: RecyclerView.NO_POSITION
        val stickyPosition = if (firstPosition == RecyclerView.NO_POSITION) {
            StickyContainer.NO_POSITION
        } else {
            stickyPositions.keys.filter { it <= firstPosition }.maxOrNull() ?: StickyContainer.NO_POSITION
        }
        container.updateStickyPosition(stickyPosition)
    }
}
