/*
 * One Observer class serves two streams, chosen by kind. With 0 it receives the full item list: it
 * stops the refresh spinner, empties the view model's caches, replaces the adapter items and hides
 * the overlay. With any other kind it receives a nomination id, finds the first type-37 snippet
 * whose toggle request body carries that id under nominationIdKey, and notifies that row with a
 * toggled-on payload.
 */
package com.library.zomato.ordering.zomatoAwards

import android.view.View
import androidx.lifecycle.Observer
import com.library.zomato.commonskit.JsonHelper
import com.zomato.ui.atomiclib.data.action.ApiCallActionData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.lib.organisms.snippets.imagetext.type37.ImageTextSnippetDataType37
import com.zomato.ui.lib.utils.rv.viewrenderer.ImageTextViewRendererType37

class ZomatoAwardsQueryObserver(val fragment : ZomatoAwardsFragment, val kind : Int) : Observer<Any?> {
    override fun onChanged(data: Any?) {
        when(kind){
            0 -> {
                val response = data as ArrayList<UniversalRvData>?
                fragment.swipeRefreshLayout.isRefreshing = false
                // These are emptied on every result, even when the response is null, although the
                // adapter then keeps its old items.
                fragment.viewModel?.snippetsMap?.clear()
                fragment.viewModel?.sectionsMap?.clear()
                fragment.viewModel?.itemList?.clear()
                response?.let { fragment.adapter?.replaceItems(it)  }
                // The overlay is hidden whether or not a list arrived.
                fragment.parentOverlay.visibility = View.GONE

            }
            else -> {
                val id = data as String?
                val index = fragment.adapter?.items?.indexOfFirst {
                    if (it is ImageTextSnippetDataType37) {
                        val snippetData = it
                        // The request post body is parsed from JSON into a map, and the value
                        // under nominationIdKey is compared as a string. A missing body or key
                        // becomes "null" through toString.
                        val apiCallActionData = snippetData.toggleButton?.clickAction?.actionData as? ApiCallActionData
                        (JsonHelper.fromJson(LinkedHashMap::class.java, apiCallActionData?.postBody) as Map<*, *>?)?.get(fragment.nominationIdKey).toString() == id
                    } else {
                        false
                    }
                }
                // ToggleStatePayload(true) lets the renderer update only the toggle state of that
                // row.
                index?.let { fragment.adapter?.notifyItemChanged(it, ImageTextViewRendererType37.RenderPayload.ToggleStatePayload(true)) }
            }
        }
    }
}
