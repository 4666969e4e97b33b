/*
 * Observer for HomeListFragment whose type picks the job. Type 0 takes a RefreshSnippetData event
 * and, for each horizontal list whose first child is a type 65 snippet, sends a ChildItemUpdate
 * for the child whose id matches. Any other type forwards a network Resource, with the fragment's
 * tabId, to the parent HomeListCallback.
 */
package com.library.zomato.ordering.home

import androidx.lifecycle.Observer
import com.zomato.commons.events.EventMessage
import com.zomato.commons.network.Resource
import com.zomato.ui.atomiclib.utils.ListUtils2
import com.zomato.ui.atomiclib.utils.rv.data.HorizontalListContainer
import com.zomato.ui.atomiclib.utils.rv.data.HorizontalRvData
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.HorizontalListVR
import com.zomato.ui.lib.data.action.RefreshSnippetData
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type65.ZV2ImageTextSnippetType65Data

class RefreshSnippetObserver(
    private val fragment: HomeListFragment,
    private val type: Int
) :
    Observer<Any?> {
    override fun onChanged(value: Any?) {
        when (type) {
            0 -> {
                val host = fragment
                val event: EventMessage = value as EventMessage
                val data = event.payload
                if (data is RefreshSnippetData) {
                    // outerIndex is the row's adapter position, and it becomes the
                    // notifyItemChanged target.
                    for ((outerIndex, item) in host.getAdapter().items.withIndex()) {
                        // Only horizontal lists whose first child is a type 65 snippet are refreshed
                        if (item !is HorizontalListContainer || ListUtils2.getItemAtIndex(
                                0,
                                item.horizontalListItems
                            ) !is ZV2ImageTextSnippetType65Data
                        ) {
                            continue
                        }
                        // A row that passed the container check must also be HorizontalRvData to
                        // reach its children; otherwise horizontalData is null and the row is
                        // skipped.
                        val horizontalRvData = item as? HorizontalRvData
                        val horizontalData = horizontalRvData?.horizontalListItems
                        // For example, children with ids x then y and snippetId y give index 1, so
                        // row outerIndex gets ChildItemUpdate(1, data). Only the first matching
                        // child in a row is updated, but every qualifying row is searched.
                        horizontalData?.indexOfFirst { (it as? ZV2ImageTextSnippetType65Data)?.id == data.snippetId }
                            ?.let {
                                // indexOfFirst returns -1 when no child matches, and then no
                                // payload is sent.
                                if (it >= 0) {
                                    host.getAdapter().notifyItemChanged(
                                        outerIndex,
                                        HorizontalListVR.HorizontalVRPayload.ChildItemUpdate(it, data)
                                    )
                                }
                            }
                    }
                }
            }
            else -> {
                val host = fragment
                val resource = value as Resource<*>
                // When no parent supplies a HomeListCallback, the resource is dropped.
                val listener = host.getFromParent(HomeListFragment.HomeListCallback::class.java)
                listener?.onTabResourceChanged(host.tabId, resource)
            }
        }
    }
}
