/*
 * Dispatches untyped LiveData values by kind. Kind 0 sends a search term to the view model's
 * address lookup, kind 1 reports a load state to the presenter, kind 2 shows a fetch error, and
 * any other kind sets the header text. Each instance casts data to its kind's type.
 */
package com.library.zomato.ordering.location.search.ui

import androidx.lifecycle.Observer
import com.library.zomato.ordering.order.address.v2.network.LocationFetchResult
import com.zomato.commons.network.LoadState
import com.zomato.ui.atomiclib.data.text.TextData

class SearchLoadObserver(
  val fragment: LocationSearchFragment,
  val kind: Int,
) : Observer<Any?> {
  override fun onChanged(data: Any?) {
    when (kind) {
      0 -> {
        // Kind 0 and the default branch need non-null data, because their !! asserts throw
        // NullPointerException on null.
        val searchTerm: Pair<Int, String>? = data as Pair<Int, String>?
        fragment.hostRef?.get()
          ?.searchViewModel
          ?.findAddress(searchTerm!!)
      }
      1 -> {
        val networkData: Pair<Int, LoadState>? = data as Pair<Int, LoadState>?
        fragment.apply {
          // Null pairs, null states and values that arrive after detach are skipped, and the
          // pair's Int is passed as the second argument.
          if (networkData != null && networkData.second != null && isAdded) {
            presenterRef?.get()?.onLoadStateChanged(
              networkData.second!!,
              networkData.first,
            )
          }
        }
      }
      2 -> {
        val fetchResult: LocationFetchResult? =
          data as LocationFetchResult?
        fragment.presenterRef?.get()?.showNetworkError(fetchResult)
      }
      else -> {
        val heading: TextData? = data as TextData?
        fragment.hostRef?.get()
          ?.searchViewModel
          ?.setHeaderText(heading!!)
      }
    }
  }
}
