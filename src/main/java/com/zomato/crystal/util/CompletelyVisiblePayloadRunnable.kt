/*
 * Pushes stored visibility payloads to list items as partial updates, then reports a fully visible
 * position and whether none was found. It is meant to be posted as a Runnable, and the shared
 * IntRef carries the position between the caller and run.
 */
package com.zomato.crystal.util

import androidx.recyclerview.widget.RecyclerView
import com.zomato.ui.atomiclib.utils.rv.adapter.UniversalAdapter
import com.zomato.ui.atomiclib.utils.rv.data.CompletelyVisiblePayload
import kotlin.jvm.internal.Ref

class CompletelyVisiblePayloadRunnable(
    private val completeVisiblePayloadMap: LinkedHashMap<Int, CompletelyVisiblePayload>,
    private val visibleItemLambda: (completelyVisibleItemPosition: Int) -> Unit,
    private val completelyVisibleItemPosition: Ref.IntRef,
    private val allVisibleListener: ((Boolean) -> Unit)?,
    private val adapter: UniversalAdapter
) : Runnable {
    override fun run() {
        // A LinkedHashMap iterates in insertion order, so a later visible entry overrides an
        // earlier one and the last visible key wins.
        completeVisiblePayloadMap.entries.forEach {
            adapter.notifyItemChanged(it.key, completeVisiblePayloadMap[it.key])

            if (it.value.visible) {
                // The ref is never reset here, so if no entry is visible it keeps whatever value
                // the caller put in it.
                completelyVisibleItemPosition.element = it.key
            }
        }

        visibleItemLambda.invoke(completelyVisibleItemPosition.element)

        if (allVisibleListener != null) {
            // Receives true only when the ref still holds RecyclerView.NO_POSITION after the loop.
            allVisibleListener.invoke(completelyVisibleItemPosition.element == RecyclerView.NO_POSITION)
        }
    }
}
