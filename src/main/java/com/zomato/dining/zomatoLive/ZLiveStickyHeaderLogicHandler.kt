package com.zomato.dining.zomatoLive

import android.view.View
import android.view.ViewGroup
import com.zomato.android.zcommons.filters.pills.data.HorizontalPillRvData
import com.zomato.android.zcommons.filters.pills.view.HorizontalPillView
import com.zomato.ui.atomiclib.utils.rv.adapter.UniversalAdapter

/**
 * Sticky header of the live home page: the pill rows that have scrolled above
 * [stickyHeaderStartPosition] are copied, in list order, into the sticky pill views (up to one per
 * view); the container shows while at least one of them is stuck.
 */
class ZLiveStickyHeaderLogicHandler {

    fun handleStickyHeader(
        container: ViewGroup?,
        adapter: UniversalAdapter,
        pillViews: List<HorizontalPillView?>,
        stickyEnabled: Boolean,
        withAnimation: Boolean,
        // The pills' modal selections; the bound pill data already reflects them.
        @Suppress("UNUSED_PARAMETER") modalMap: HashMap<String, String>?,
        headerOffset: Int,
        stickyHeaderStartPosition: Int,
        forceHide: Boolean
    ) {
        container ?: return
        // Pill rows above the first visible position have scrolled off and stick to the top.
        val scrolledPills = if (!stickyEnabled || forceHide || stickyHeaderStartPosition <= 0) {
            emptyList()
        } else {
            adapter.items.take(stickyHeaderStartPosition).filterIsInstance<HorizontalPillRvData>()
        }
        pillViews.forEachIndexed { index, view ->
            val data = scrolledPills.getOrNull(index)
            if (data != null) {
                view?.setData(data)
                if (view?.visibility != View.VISIBLE) view?.visibility = View.VISIBLE
            } else if (view?.visibility != View.GONE) {
                view?.visibility = View.GONE
            }
        }
        val show = scrolledPills.isNotEmpty()
        container.translationY = headerOffset.toFloat()
        if (show && container.visibility != View.VISIBLE) {
            container.visibility = View.VISIBLE
            if (withAnimation) {
                container.alpha = 0f
                container.animate().alpha(1f).setDuration(200L).start()
            } else {
                container.alpha = 1f
            }
        } else if (!show && container.visibility != View.GONE) {
            container.visibility = View.GONE
        }
    }
}
