package com.calvizo.calvizoCommonsKit.ui.customviews.stickyoverlay.itemdecorations

import android.graphics.Canvas
import androidx.recyclerview.widget.RecyclerView
import com.calvizo.calvizoCommonsKit.ui.customviews.stickyoverlay.container.StickyContainer
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData

/**
 * Finds the footer that sticks at the bottom: the first sticky position after the last item
 * shown, and hands it to the container on every draw. A footer already in view does not stick.
 */
class FooterStickyDecoration(private val container: StickyContainer) : RecyclerView.ItemDecoration() {

    val stickyPositions: MutableMap<Int, UniversalRvData> = HashMap()

    override fun onDrawOver(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        super.onDrawOver(c, parent, state)
        val lastChild = parent.getChildAt(parent.childCount - 1)
        val lastPosition = lastChild?.let { parent.getChildAdapterPosition(it) } ?: RecyclerView.NO_POSITION
        val stickyPosition = if (lastPosition == RecyclerView.NO_POSITION) {
            StickyContainer.NO_POSITION
        } else {
            stickyPositions.keys.filter { it > lastPosition }.minOrNull() ?: StickyContainer.NO_POSITION
        }
        container.updateStickyPosition(stickyPosition)
    }
}
