package com.zomato.ui.atomiclib.utils.rv.data

import com.zomato.ui.atomiclib.snippets.LoadMoreConfig
import com.zomato.ui.atomiclib.utils.rv.adapter.UniversalAdapter

/**
 * Used to make an object load more capable.
 */
interface LoadMoreCapable {
  /**
   * Nullable, so an implementation may carry no load-more configuration at all.
   */
  var loadMoreConfig: LoadMoreConfig?

  var lastRequestLoadMoreRequestState: UniversalAdapter.LoadMoreRequestState?
}
