/*
 * Keeps a running vertical scroll total in the fragment's columnCount and reports it, with
 * scrollPosition, to the hosting activity on every scroll.
 */
package com.application.zomato.collections.v14.views

import androidx.recyclerview.widget.RecyclerView
import com.application.zomato.collections.v14.interfaces.CollectionDetailsCallbacks

class CollectionScrollListener(val fragment: CollectionDetailsFragment) :
    RecyclerView.OnScrollListener() {
    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        fragment.columnCount += dy
        // Hosts without the callback interface are skipped, but the total still grows.
        val callback = fragment.activity as? CollectionDetailsCallbacks
        callback?.onScrollChanged(fragment.scrollPosition, fragment.columnCount)
    }
}
