/*
 * Reacts to LiveData changes on behalf of a HomeListFragment, with behaviour fixed by switchIndex
 * at construction. Index 0 always refreshes the app bar. Index 1 refreshes it only when a
 * RefreshSubTabsData payload shares an id with the fragment's selected ids. Any other index
 * records an InvalidCacheUsedEvent when search results are not loading.
 */
package com.library.zomato.ordering.home

import androidx.lifecycle.Observer
import com.library.zomato.jumbo2.Jumbo
import com.library.zomato.jumbo2.tables.EventRecord
import com.zomato.commons.events.EventMessage
import com.zomato.commons.network.Resource
import com.zomato.ui.lib.data.action.RefreshSubTabsData

class HomeEventObserver(private val fragment: HomeListFragment, private val switchIndex: Int) : Observer<Any?> {

    override fun onChanged(data: Any?) {
        when(switchIndex) {
            0 -> fragment.updateAppbar()
            1 -> {
                // The cast throws unless data is an EventMessage. A payload of another type, or no
                // overlapping id, leaves the app bar untouched.
                val event = data as EventMessage
                val refreshSubTabdata = event.payload as? RefreshSubTabsData
                refreshSubTabdata?.ids?.takeIf { ids -> fragment.selectedIds.any { it in ids } }?.let {
                    fragment.updateAppbar()
                }
            }
            else -> {
                if (fragment.repository.searchResultsLiveData.value?.status != Resource.Status.LOADING) {
                    val className = fragment.javaClass.canonicalName
                    val builder = EventRecord.builder()
                    builder.eventName = "InvalidCacheUsedEvent"
                    builder.eventValue = className
                    Jumbo.trackEvent(builder.build())
                }
            }
        }
    }
}
