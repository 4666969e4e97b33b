/*
 * Applies a posted single-item update to a UniversalAdapter. run replaces the item at position and
 * refreshes the list's decorations, but only while the fragment is added and its activity is
 * neither finishing nor destroyed.
 */
package com.library.zomato.ordering.home

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.zomato.ui.atomiclib.utils.rv.adapter.UniversalAdapter
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.atomiclib.utils.video.toro.widget.Container

class AdapterUpdateRunnable(val hostFragment: Fragment?,
                            val position: Int,
                            val adapter: UniversalAdapter,
                            val item: UniversalRvData,
                            container: Container): Runnable {
    val rv: RecyclerView = container

    override fun run() {
        hostFragment?.takeIf { it.isAdded }?.let { fragment ->
            fragment.activity?.takeIf { !it.isFinishing && !it.isDestroyed }?.let {
                // The item list may have shrunk since this was posted, so a position outside the
                // current items is skipped silently.
                if (position in (0 until (adapter.items.size ?: 0))) {
                    adapter.setItemAt(position, item)
                    rv.invalidateItemDecorations()
                }
            }
        }
    }
}
