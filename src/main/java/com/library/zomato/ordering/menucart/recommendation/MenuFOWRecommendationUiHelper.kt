/*
 * Inserts or removes a run of recommended items right after an anchor position in the adapter, and
 * after an insert posts delayed scroll work to the main-thread handler. The scroll task reads
 * listenerRef from this helper only when it runs, so a listener set before that delay ends still
 * gets its callbacks.
 */
package com.library.zomato.ordering.menucart.recommendation

import android.os.Handler
import android.os.Looper
import androidx.recyclerview.widget.RecyclerView
import com.library.zomato.ordering.data.ForCardType
import com.library.zomato.ordering.menucart.helpers.MenuCartHelper2
import com.library.zomato.ordering.menucart.rv.data.RecommendedItemScrollData
import com.zomato.ui.atomiclib.utils.rv.adapter.UniversalAdapter
import java.lang.ref.WeakReference

class MenuFOWRecommendationUiHelper {
    val handler: Handler = Handler(Looper.getMainLooper())

    var listenerRef: WeakReference<RecommendationScrollListener>? = null

    fun updateRecommendations(
        adapter: UniversalAdapter?,
        rv: RecyclerView?,
        scrollData: RecommendedItemScrollData,
        menuCartHelper: MenuCartHelper2?
    ) {
        // Items go in at position + 1 and come out from there too; e.g. anchor 4 with 3 items
        // fills or clears rows 5 to 7.
        if (scrollData.isAdded) {
            adapter?.addItems(scrollData.position + 1, scrollData.items)
            if (scrollData.shouldScroll) {
                handler.postDelayed(
                    RecommendationScrollTask(this, rv, scrollData, menuCartHelper, adapter),
                    450
                )
            }
            if (scrollData.forCardType == ForCardType.FOR_TYPE_V1) {
                // V1 cards also scroll to the first inserted row, 100 ms after the scroll task is
                // due.
                handler.postDelayed({
                    rv?.smoothScrollToPosition(scrollData.position + 1)
                }, 550)
            }
        } else {
            adapter?.removeItems(scrollData.position + 1, scrollData.items.size)
        }
    }
}
