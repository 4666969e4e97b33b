/*
 * Replaces one adapter row with new data and refreshes item decorations, but only while the
 * fragment is added and its activity is neither finishing nor destroyed.
 */
package com.zomato.dining.home

import androidx.fragment.app.Fragment
import com.zomato.ui.atomiclib.utils.rv.adapter.UniversalAdapter
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.atomiclib.utils.video.toro.widget.Container

class AdapterUpdateRunnable(
    val fragment: Fragment?,
    val position: Int,
    val adapter: UniversalAdapter,
    val rvData: UniversalRvData,
    val recyclerView: Container,
) : Runnable {
    override fun run() {
        fragment?.takeIf { it.isAdded }?.activity?.takeIf {
            !it.isFinishing && !it.isDestroyed
        }?.let {
            // Skips the update if the list no longer has this position, e.g. position 5 when only
            // 5 items remain.
            if (position >= 0 && position < adapter.items.size) {
                adapter.setItemAt(position, rvData)
                recyclerView.invalidateItemDecorations()
            }
        }
    }
}
