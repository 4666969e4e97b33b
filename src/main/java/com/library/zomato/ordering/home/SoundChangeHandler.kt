/*
 * Sends an audio on/off flag to every list item that is a CompletelyVisibleScrollListener, through
 * a partial rebind carrying a SoundChangedPayload.
 */
package com.library.zomato.ordering.home

import androidx.recyclerview.widget.LinearLayoutManager
import com.zomato.ui.atomiclib.utils.rv.data.CompletelyVisibleScrollListener
import com.zomato.ui.atomiclib.utils.rv.data.SoundChangedPayload

internal class SoundChangeHandler(
    private val fragment: HomeListFragment
) : Function1<Boolean, Unit> {

    override fun invoke(shouldPlayAudio: Boolean) {
        val recyclerView = fragment.recyclerView
        // Nothing is notified unless the recycler view exists and uses a LinearLayoutManager.
        if (recyclerView?.layoutManager is LinearLayoutManager) {
            val completelyVisibleScrollListenerPositions =
                fragment.getListAdapter().items.withIndex().mapNotNull {
                    if (it.value is CompletelyVisibleScrollListener) {
                        it.index
                    } else {
                        null
                    }
                }
            completelyVisibleScrollListenerPositions.withIndex()
                .forEach {
                    // Each matching adapter position gets its own change notification; when no
                    // item matches, nothing is rebound.
                    fragment.getListAdapter().notifyItemChanged(it.value, SoundChangedPayload(shouldPlayAudio))
                }
        }
    }

}
