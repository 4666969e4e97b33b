/*
 * One Observer class whose behaviour is picked by the type given at construction. Search data is
 * diffed into the fragment's adapter, an externally chosen address goes to the host's view model,
 * and a selected location is announced through LocationManager2. Any other type is taken as info
 * message data for the host. The value is cast by type, so each instance must observe LiveData of
 * the matching kind.
 */
package com.library.zomato.ordering.location.search.ui

import com.library.zomato.ordering.location.LocationManager2
import com.library.zomato.ordering.order.address.v2.AddressResultModel
import com.zomato.android.locationkit.data.MessageData
import com.zomato.android.locationkit.data.ZomatoLocation
import com.zomato.android.locationkit.utils.ResultType
import com.zomato.android.zcommons.legacyViews.ItemDiffCallback
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.AdapterListUpdateCallback
import androidx.recyclerview.widget.DiffUtil

class LocationSearchObserver<T>(
    private val fragment: LocationSearchFragment,
    private val type: Int,
) : Observer<T> {
    companion object {
        const val SEARCH_DATA = 0
        const val SEARCH_ADDRESS_SELECTED = 1
        const val SEARCH_LOCATION_SELECTED = 2
    }

    override fun onChanged(value: T) {
        when (type) {
            SEARCH_DATA -> {
                val data = value as CuratedData
                val oldList = fragment.adapter?.items ?: ArrayList()
                val newList = ArrayList(data.list)
                // The diff is computed against the current items, or an empty list if there is no
                // adapter, before they are replaced; dispatching it then updates only the changed
                // rows.
                val result = DiffUtil.calculateDiff(ItemDiffCallback(oldList, newList))
                fragment.adapter?.let {
                    it.replaceItems(newList)
                    result.dispatchUpdatesTo(AdapterListUpdateCallback(it))
                }
                if (data.scrollToTop) {
                    fragment.binding.recyclerView.post(ViewActionRunnable(fragment, 1))
                }
            }

            SEARCH_ADDRESS_SELECTED -> {
                val pair = value as Pair<AddressResultModel?, ResultType>?
                if (fragment.isAdded && pair != null && ResultType.EXTERNAL == pair.second) {
                    // Acts only when the fragment is attached, the pair is non-null and the result
                    // type is EXTERNAL; other result types are ignored.
                    val viewModel = fragment.hostRef?.get()?.searchViewModel2
                    viewModel?.onAddressResult(pair.first!!)
                }
            }

            SEARCH_LOCATION_SELECTED -> {
                (value as? ZomatoLocation)?.let { zomatoLocation ->
                    LocationManager2.notifyLocationReady(
                        zomatoLocation,
                        null,
                        fragment.presenterRef?.get()?.sourceName ?: "",
                        false
                    )
                }
            }

            else -> {
                fragment.hostRef?.get()?.searchViewModel2?.setInfoMessage(value as MessageData?)
            }
        }
    }
}
