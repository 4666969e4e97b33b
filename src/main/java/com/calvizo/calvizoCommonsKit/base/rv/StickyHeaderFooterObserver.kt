/*
 * Keeps the sticky overlay in step with adapter data: on a full data change it regroups the
 * adapter items by header and by footer and hands each map to the matching overlay view.
 */
package com.calvizo.calvizoCommonsKit.base.rv

import androidx.recyclerview.widget.RecyclerView
import com.calvizo.calvizoCommonsKit.ui.customviews.stickyoverlay.StickyOverlay
import com.calvizo.calvizoCommonsKit.ui.customviews.stickyoverlay.models.StickyType
import com.calvizo.calvizoCommonsKit.ui.customviews.stickyoverlay.utils.StickyHelper
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData

class StickyHeaderFooterObserver(private val stickyHelper: StickyHelper,
                                 private val recyclerInitializer: BaseRecyclerViewInitializerImpl<*>,
                                 private val stickyOverlay: StickyOverlay) :
    RecyclerView.AdapterDataObserver() {
    /**
     * Only onChanged is overridden, so range notifications such as inserts or removals leave the
     * maps as they are; a null grouping also leaves that view's map unchanged.
     */
    override fun onChanged() {
        stickyHelper.groupByHeader(recyclerInitializer.adapter.items)
            ?.let { stickyOverlay.getStickyView(StickyType.HEADER).setStickyMap(it as Map<Int, UniversalRvData>) }
        stickyHelper.groupByFooter(recyclerInitializer.adapter.items)
            ?.let { stickyOverlay.getStickyView(StickyType.FOOTER).setStickyMap(it as Map<Int, UniversalRvData>) }
    }
}
