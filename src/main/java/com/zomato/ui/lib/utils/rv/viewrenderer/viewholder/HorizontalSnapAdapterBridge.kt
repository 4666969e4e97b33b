/*
 * Adapts a LoadMoreCallback to UniversalAdapter.LoadMoreProvider for a snap list holder. Every
 * check and action goes to the renderer with holder.data, which is read at call time, so it
 * follows the holder's latest binding.
 */
package com.zomato.ui.lib.utils.rv.viewrenderer.viewholder

import android.content.Context
import com.zomato.ui.atomiclib.utils.rv.adapter.UniversalAdapter
import com.zomato.ui.atomiclib.utils.rv.adapter.base.LoadMoreViewHolder
import com.zomato.ui.atomiclib.utils.rv.data.HorizontalListContainer
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.LoadMoreCallback
import com.zomato.ui.lib.utils.rv.data.BaseHorizontalSnapRvData

class HorizontalSnapAdapterBridge : UniversalAdapter.LoadMoreProvider {
  val viewRenderer: LoadMoreCallback<HorizontalListContainer>
  val holder: BaseHorizontalListSnapViewHolder<*>

  constructor(
      viewRenderer: LoadMoreCallback<HorizontalListContainer>,
      holder: BaseHorizontalListSnapViewHolder<*>
  ) : super() {
    this.viewRenderer = viewRenderer
    this.holder = holder
  }

  override fun isLoadMoreAvailable(): Boolean {
    return viewRenderer.isLoadMoreEnabled(holder.data)
  }

  /**
   * The renderer's count is queried and passed on to the adapter as the number of load-more items.
   */
  override val loadMoreItemCount: Int
    get() {
      val renderer = viewRenderer
      return renderer.getLoadMoreItemCount()
    }

  /**
   * The adapter's data argument is ignored; the renderer is always given the holder's current data
   * instead.
   */
  override fun onLoadMoreData(data: Any?) {
    viewRenderer.loadMore(holder.data)
  }

  override fun createLoadMoreViewHolder(context: Context): LoadMoreViewHolder {
    return viewRenderer.createLoadMoreViewHolder(context, holder.data)
  }
}
