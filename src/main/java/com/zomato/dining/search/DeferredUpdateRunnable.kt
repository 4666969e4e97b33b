/*
 * A Runnable holding one pending UI change, with all values captured at construction. The type of
 * data must match key, because both branches cast it with as, and a mismatch throws
 * ClassCastException.
 */
package com.zomato.dining.search

import android.view.View
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.zomato.android.zcommons.legacyViews.utils.ViewUtils
import com.zomato.ui.atomiclib.utils.ViewUtils2
import com.zomato.ui.atomiclib.utils.rv.adapter.UniversalAdapter
import com.zomato.ui.atomiclib.utils.rv.data.CompletelyVisiblePayload

class DeferredUpdateRunnable(val data: Any, val index: Int, val completelyVisible: Boolean, val key: Int): Runnable {
    override fun run() {
        // key 0 resizes the bottom sheet of a DiningSearchBottomSheetFragment, otherwise an adapter item is refreshed
        when(key) {
            0 -> {
                val fragment = data as DiningSearchBottomSheetFragment
                val rootView = fragment.view
                if (rootView != null) {
                    // Uses the fragment's fixed height when set, else 95% of screen height, e.g.
                    // 0.95 × 2000 = 1900 px.
                    val bottomSheetMaxHeight: Int =
                        fragment.bottomSheetHeight ?: (ViewUtils2.getScreenHeight() * 0.95).toInt()

                    // Clamps the height: with max 1900, index 2400 gives 1900, while index 800
                    // gives 800 unless completelyVisible forces the full 1900.
                    val indexVal = if (
                        index > bottomSheetMaxHeight || completelyVisible
                    ) bottomSheetMaxHeight else index

                    // rootView's parent must carry BottomSheetBehavior in CoordinatorLayout
                    // params, else from() throws IllegalArgumentException; peek height and view
                    // height are set to the same value.
                    val bottomSheetBehavior = BottomSheetBehavior.from(rootView.parent as View)
                    bottomSheetBehavior.setPeekHeight(indexVal)
                    ViewUtils.setViewHeight(indexVal, rootView)
                }
            }
            else -> {
                val adapter = data as UniversalAdapter
                // Here index is an adapter position, and the payload allows a partial rebind
                // carrying the visibility flag.
                adapter.notifyItemChanged(index, CompletelyVisiblePayload(completelyVisible))
            }
        }
    }

}
