/*
 * Universal adapter that reports impressions through the AtomicLibGlobals tracking provider, with
 * two companion helpers that forward attach and detach events to the view holders currently
 * visible in a grid. Both helpers read the first and last visible positions from the
 * GridLayoutManager and notify each holder in that range that implements ViewAttachListener;
 * callers choose when to run them.
 */
package com.calvizo.calvizoCommonsKit.ui.customviews.adapter

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.zomato.ui.atomiclib.init.AtomicLibGlobals
import com.zomato.ui.atomiclib.uitracking.ClickTrackable
import com.zomato.ui.atomiclib.utils.rv.adapter.UniversalAdapter
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.ViewAttachListener
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.ViewRenderer

class GridViewportAdapter(
    list: MutableList<in ViewRenderer<UniversalRvData, RecyclerView.ViewHolder>>
) : UniversalAdapter(list) {

    override fun trackImpression(trackable: ClickTrackable) {
        // With no provider or no tracking provider set, the impression is dropped without error.
        AtomicLibGlobals.provider?.trackingProvider?.let { provider ->
            provider.trackEventWithDetails(trackable)
        }
    }

    companion object {

        @JvmStatic
        fun attachVisibleItems(recyclerView: RecyclerView) {
            // Any layout manager other than GridLayoutManager, or none, makes this a no-op.
            val layoutManager = recyclerView.layoutManager as? GridLayoutManager
            if (layoutManager != null) {
                // These bounds include partly visible items, so positions 4 to 9 on screen visit
                // six holders.
                val firstItemIndex = layoutManager.findFirstVisibleItemPosition()
                val lastItemIndex = layoutManager.findLastVisibleItemPosition()
                if (firstItemIndex <= lastItemIndex) {
                    for (i in firstItemIndex..lastItemIndex) {
                        // A position with no bound holder returns null, and holders that do not
                        // implement ViewAttachListener are skipped by the safe cast.
                        val viewHolder = recyclerView.findViewHolderForAdapterPosition(i)
                        (viewHolder as? ViewAttachListener)?.onAttachToWindow()
                    }
                }
            }
        }

        @JvmStatic
        fun detachVisibleItems(recyclerView: RecyclerView) {
            val layoutManager = recyclerView.layoutManager as? GridLayoutManager
            if (layoutManager != null) {
                val firstItemIndex = layoutManager.findFirstVisibleItemPosition()
                val lastItemIndex = layoutManager.findLastVisibleItemPosition()
                if (firstItemIndex <= lastItemIndex) {
                    for (i in firstItemIndex..lastItemIndex) {
                        val viewHolder = recyclerView.findViewHolderForAdapterPosition(i)
                        (viewHolder as? ViewAttachListener)?.onDetachFromWindow()
                    }
                }
            }
        }
    }
}
