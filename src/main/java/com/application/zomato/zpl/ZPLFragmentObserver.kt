/*
 * Observer whose behaviour depends on kind. For kind 0, it takes a snippet id string, refreshes
 * the button text from the view model, and unselects the matching V2ImageTextSnippetDataType38
 * row. For any other kind, it takes an EventMessage carrying ZPLRefreshPageData and reloads the
 * page. That reload happens when a swipe refresh is running or when the event's subTabTrackId
 * equals the fragment's own.
 */
package com.application.zomato.zpl

import android.view.View
import androidx.lifecycle.Observer
import com.library.zomato.ordering.data.ZPLRefreshPageData
import com.zomato.commons.events.EventMessage
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type38.V2ImageTextSnippetDataType38
import com.zomato.ui.lib.utils.rv.viewrenderer.ImageTextType38ViewRenderer

class ZPLFragmentObserver(private val kind: Int, private val fragment: ZPLFragment) : Observer<Any?> {

    override fun onChanged(it: Any?) {
        when (kind) {
            0 -> with(fragment) {
                // The cast to a nullable String throws if a value of another type arrives for kind
                // 0.
                val data = it as String?
                button?.text = viewModel?.buttonData?.text
                adapter?.items?.let { list ->
                    val index =
                        list.indexOfFirst {
                            // The id is converted with toString so it can be compared with the
                            // incoming string.
                            it is V2ImageTextSnippetDataType38 && it.id.toString() == data
                        }
                    val item = adapter?.getItemOrNull(index)
                    (item as? V2ImageTextSnippetDataType38)?.selected = false
                    adapter?.notifyItemChanged(index, ImageTextType38ViewRenderer.SelectionPayload(false))
                }
            }

            else -> with(fragment) {
                // A hard cast, so any non-EventMessage value throws here.
                val event = it as EventMessage
                val data = event.data as? ZPLRefreshPageData

                // Example: fragment id "a" and event id "a" trigger a reload, while "a" and "b" do
                // not. A null fragment id never matches, so then only an active swipe refresh
                // triggers the reload.
                if (swipeRefreshLayout?.isRefreshing == true || (initModel?.subTabTrackId != null && initModel?.subTabTrackId == data?.subTabTrackId)) {

                    initModel?.deeplinkQueryParams?.clear()
                    // With no payload, the list is cleared and the loader is shown. With a
                    // payload, its shouldShowLoader value is copied, and the list is cleared only
                    // when that value is true.
                    if (data != null) {
                        shouldShowLoader = data.shouldShowLoader
                        if (data.shouldShowLoader == true) {
                            adapter?.clearItems()
                        }
                    } else {
                        shouldShowLoader = true
                        adapter?.clearItems()
                    }
                    // The bottom button view is hidden before the refetch starts.
                    buttonView?.visibility = View.GONE
                    viewModel?.fetchLandingPageApiData()
                }
            }
        }
    }
}
