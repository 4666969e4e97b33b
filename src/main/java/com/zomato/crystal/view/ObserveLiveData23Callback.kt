/*
 * Reacts to sound being turned on or off. It rebinds, with a SoundChangedPayload, every adapter
 * item that implements CompletelyVisibleScrollListener, so only those rows update and nothing is
 * fully rebound.
 */
package com.zomato.crystal.view

import androidx.recyclerview.widget.LinearLayoutManager
import com.zomato.ui.atomiclib.utils.rv.data.CompletelyVisibleScrollListener
import com.zomato.ui.atomiclib.utils.rv.data.SoundChangedPayload

internal class ObserveLiveData23Callback internal constructor(private val fragment: CrystalBottomSheetFragmentV2) : Function1<Boolean, Unit> {
    public override fun invoke(soundEnabled: Boolean) {
        val layoutManager = fragment.recyclerView?.layoutManager as? LinearLayoutManager
        // Nothing happens unless the recycler view uses a LinearLayoutManager and the adapter
        // exists.
        if (layoutManager != null) {
            val items = fragment.adapter?.items ?: return
            // Adapter positions of the items that react to sound changes
            val positions = ArrayList<Int>()
            items.forEachIndexed { index, item ->
                if (item is CompletelyVisibleScrollListener) {
                    positions.add(index)
                }
            }
            // Positions are collected first and then notified. For example, items A, B(listener),
            // C, D(listener) produce notifications at positions 1 and 3.
            positions.forEach { position ->
                fragment.adapter?.notifyItemChanged(position, SoundChangedPayload(soundEnabled))
            }
        }
    }
}
