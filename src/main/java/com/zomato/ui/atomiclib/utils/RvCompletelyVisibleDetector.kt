/*
 * Acting as a (RecyclerView) -> Unit callback, it ignores its argument and posts one runnable per
 * adapter position of the constructor's RecyclerView. One kind goes before the first fully visible
 * item, another across the fully visible range and a third after it. Nothing is posted when the
 * list is detached or has no LinearLayoutManager.
 */
package com.zomato.ui.atomiclib.utils

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

class RvCompletelyVisibleDetector constructor(private val recyclerView: RecyclerView) : (RecyclerView) -> Unit {

    override fun invoke(it: RecyclerView) {
        if(!recyclerView.isAttachedToWindow) return

        val layoutManager = recyclerView.layoutManager as? LinearLayoutManager ?: return
        with(recyclerView) {
            val firstCompletelyVisibleItemPosition =
                layoutManager.findFirstCompletelyVisibleItemPosition()
            val lastCompletelyVisibleItemPosition = layoutManager.findLastCompletelyVisibleItemPosition()

            // Example: first 2, last 4 and 8 items give hidden 0-1, visible 2-4 and hidden 5-7.
            for(position  in 0 until firstCompletelyVisibleItemPosition){
                post(HiddenPayloadRunnable(adapter, position))
            }

            for (position in firstCompletelyVisibleItemPosition..lastCompletelyVisibleItemPosition) {
                post(VisiblePayloadRunnable(adapter, position))
            }

            val itemsCount = adapter?.itemCount ?: 0

            for(position in lastCompletelyVisibleItemPosition + 1 until itemsCount){
                post(HiddenPayloadRunnable2(adapter, position))
            }
        }
    }

}
