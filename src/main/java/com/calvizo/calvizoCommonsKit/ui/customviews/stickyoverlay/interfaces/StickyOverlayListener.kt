package com.calvizo.calvizoCommonsKit.ui.customviews.stickyoverlay.interfaces

import androidx.recyclerview.widget.RecyclerView
import com.daldelia.quickdelivery.ui.screens.cart.views.CartStickyCallback
import com.zomato.ui.atomiclib.utils.rv.adapter.UniversalAdapter
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData

/**
 * One sticky overlay over a list: it shows a copy of the sticky item its decoration finds at the
 * list's edge, and page-level items that always stay.
 */
interface StickyOverlayListener {
    var recyclerView: RecyclerView?
    var adapter: UniversalAdapter?
    val decoration: RecyclerView.ItemDecoration
    var stickyPositionsMap: Map<Int, UniversalRvData>
    var currentStickyPosition: Int

    fun onStickyPositionChanged(position: Int)

    fun addStickyCallback(callback: CartStickyCallback)

    fun setPageLevelSticky(pageLevelStickyList: List<UniversalRvData>)

    fun setStickyMap(stickyMap: Map<Int, UniversalRvData>)
}
