/*
 * On each scroll, finds the view the renderer's SnapHelper would snap to, takes its adapter
 * position, and compares that with the renderer's stored snapPosition. It calls the snap listener
 * only when the position changes to a real one.
 */
package com.zomato.ui.lib.utils.rv.viewrenderer.base

import androidx.recyclerview.widget.RecyclerView
import com.zomato.ui.lib.utils.rv.data.BaseHorizontalSnapRvData

/**
 * Reports changes of the snapped item position to the renderer's snap listener.
 */
class SnapScrollListener(val renderer: BaseHorizontalListSnapVR<BaseHorizontalSnapRvData>) : RecyclerView.OnScrollListener() {
    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        val renderer = this.renderer

        // Returns before updating snapPosition when there is no listener.
        renderer.snapListener ?: return

        val snapHelper = this.renderer.snapHelper ?: return
        // Reads the renderer's recyclerView, which is the list handled last, rather than the
        // recyclerView argument.
        val snapRecyclerView = this.renderer.recyclerView
        val snapLayoutManager = snapRecyclerView?.layoutManager

        var currentSnapPosition = RecyclerView.NO_POSITION
        val currentView = snapLayoutManager?.let { snapHelper.findSnapView(it) }
        if (currentView != null && snapLayoutManager != null) {
            currentSnapPosition = snapLayoutManager.getPosition(currentView)
        }

        if (renderer.snapPosition != currentSnapPosition && currentSnapPosition != RecyclerView.NO_POSITION) {
            renderer.snapListener?.onSnapPositionChanged(
                renderer.snapPosition,
                currentSnapPosition,
                renderer.currentData
            )
        }
        renderer.snapPosition = currentSnapPosition
    }
}
