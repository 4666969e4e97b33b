/*
 * Runs a horizontal snapping list that loops through an InfiniteLoopAdapter and scrolls itself
 * with a ZAutoScrollerHelperImpl. The helper works on the same RecyclerView and adapter. Auto
 * scroll runs from onAttachToWindow to onDetachFromWindow and pauses while a finger is down. Each
 * bind resets where the list and the helper start and registers the helper with the lifecycle
 * again.
 */
package com.zomato.ui.lib.utils.rv.viewrenderer.viewholder

import android.view.MotionEvent
import android.view.View
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.application.zomato.R
import com.zomato.ui.atomiclib.utils.rv.adapter.InfiniteLoopAdapter
import com.zomato.ui.atomiclib.utils.rv.adapter.UniversalAdapter
import com.zomato.ui.atomiclib.utils.rv.data.HorizontalListContainer
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.LoadMoreCallback
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.ViewRenderer
import com.zomato.ui.lib.utils.autoscroll.ZAutoScrollerHelperImpl
import com.zomato.ui.lib.utils.rv.data.BaseHorizontalSnapRvData
import com.zomato.ui.lib.utils.rv.data.CircularHorizontalSnapRvData
import com.zomato.ui.lib.utils.rv.helper.SpacingItemDecoration

class CircularHorizontalSnapViewHolder : BaseHorizontalListSnapViewHolder<CircularHorizontalSnapRvData> {
  override fun getAdapter(): UniversalAdapter = loopAdapter

  /**
   * getAdapter returns this adapter, so any adapter use in the base class goes through the loop
   * positions.
   */
  val loopAdapter: InfiniteLoopAdapter
  val autoScrollerHelper: ZAutoScrollerHelperImpl

constructor(itemView: View, list: MutableList<in ViewRenderer<UniversalRvData, RecyclerView.ViewHolder>>, viewRenderer: LoadMoreCallback<HorizontalListContainer>? = null, lifecycleOwner: LifecycleOwner?) : super(itemView, list, viewRenderer) {
    loopAdapter = InfiniteLoopAdapter(list)
    val decoration =
        SpacingItemDecoration(
            itemView.resources.getDimensionPixelSize(R.dimen.sushi_spacing_extra),
            loopAdapter
        )

    // The helper scrolls the same RecyclerView and adapter, so the positions it moves to are loop
    // positions. lifecycleOwner may be null.
    autoScrollerHelper = ZAutoScrollerHelperImpl(recyclerView, loopAdapter, lifecycleOwner)
    recyclerView.addItemDecoration(decoration)
    // A touch pauses the auto scroll; it goes on from the page the finger left once it lifts.
    recyclerView.setOnTouchListener { _, event ->
      when (event.action) {
        MotionEvent.ACTION_DOWN -> autoScrollerHelper.stopAutoScroll()
        MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
          (recyclerView.layoutManager as? LinearLayoutManager)?.findFirstVisibleItemPosition()?.takeIf { it >= 0 }?.let { autoScrollerHelper.currentPosition = it }
          autoScrollerHelper.startAutoScroll()
        }
      }
      // Returning false leaves the event unconsumed, so the RecyclerView still scrolls and snaps
      // normally.
      false
    }
  }

  /**
   * Notifies every loop position below 500 that holds the same item. For example, with 3 items and
   * index 4, 4 % 3 = 1, so positions 1, 4, 7 … 499 are notified. The item count is used as a
   * modulus, so items must not be empty.
   */
  override fun notifyAdapterItem(index: Int, diffPayload: Any?) {
    var i = 0
    val rvDataItemCount = loopAdapter.items.size
    while (i < 500) {
      if (i % rvDataItemCount == index % rvDataItemCount) {
        loopAdapter.notifyItemChanged(i, diffPayload)
      }
      i++
    }
  }

  override fun onAttachToWindow() {
    super.onAttachToWindow()
    autoScrollerHelper.startAutoScroll()
  }

  override fun onDetachFromWindow() {
    super.onDetachFromWindow()
    autoScrollerHelper.stopAutoScroll()
  }

  override fun bind(data: CircularHorizontalSnapRvData) {
    val config = data as CircularHorizontalSnapRvData
    super.bind(config)
    val state = config.scrollData.scrollState
    // When no scroll state is saved, jumps to the loop's start position. The posted call repeats
    // the jump after pending layout, so it still holds if the list was not laid out yet.
    if (state == null) {
      val startPosition = loopAdapter.getStartPosition()
      recyclerView.scrollToPosition(startPosition)
      recyclerView.post { recyclerView.scrollToPosition(startPosition) }
    }

    setupSnapIndicator(config)
    autoScrollerHelper.data = config
    // The auto scroll position goes back to the start position on every bind, even when a saved
    // scroll state is kept.
    autoScrollerHelper.currentPosition = autoScrollerHelper.adapter.getStartPosition()
    // Re-register the helper as a lifecycle observer
    autoScrollerHelper.lifecycleOwner?.lifecycle?.removeObserver(autoScrollerHelper)
    autoScrollerHelper.lifecycleOwner?.lifecycle?.addObserver(autoScrollerHelper)
  }

  companion object {
    const val DEFAULT_INDEX = 0
  }
}
