/*
 * Runs as a Runnable that pushes each stored payload to its adapter position in map insertion
 * order, records a visible position in a shared IntRef, then passes that position to the lambda
 * and reports whether it is -1.
 */
package com.zomato.dining.utils

import com.zomato.ui.atomiclib.utils.rv.adapter.UniversalAdapter
import com.zomato.ui.atomiclib.utils.rv.data.CompletelyVisiblePayload
import kotlin.jvm.internal.Ref

class CompletelyVisibleUpdater(
    private val completeVisiblePayloadMap: LinkedHashMap<Int, CompletelyVisiblePayload>,
    private val visibleItemLambda: (position: Int) -> Unit,
    private val completelyVisibleItemPosition: Ref.IntRef,
    private val visibilityChangeCallback: ((Boolean) -> Unit)?,
    private val adapter: UniversalAdapter
) : Runnable {
    override fun run() {
        for ((pos, payload) in completeVisiblePayloadMap) {
            adapter.notifyItemChanged(pos, payload)
            if (payload.visible) {
                // The last visible entry wins, and the ref is not reset here, so it keeps its
                // earlier value when no payload is visible.
                completelyVisibleItemPosition.element = pos
            }
        }
        visibleItemLambda.invoke(completelyVisibleItemPosition.element)
        visibilityChangeCallback?.invoke(completelyVisibleItemPosition.element == -1)
    }
}
