/*
 * Toggles a progress loader on one list item when run. The position is read from a shared mutable
 * box at run time, so a position set after posting is still used.
 */
package com.zomato.dining.commons.ui

import com.zomato.ui.atomiclib.utils.ListUtils2
import com.zomato.ui.atomiclib.utils.rv.adapter.UniversalAdapter
import com.zomato.ui.atomiclib.utils.rv.data.ApiRequestPayload
import com.zomato.ui.lib.organisms.snippets.rescards.v2type3.ProgressLoadable

import kotlin.jvm.internal.Ref

class ProgressRunnable(val provider: DiningSnippetInteractionProvider,
                       val snippetPosition: Ref.IntRef,
                       val adapter: UniversalAdapter,
                       val showLoader: Boolean) : Runnable {
    override fun run() {
        // A missing activity, or one that is finishing or destroyed, leaves the list unchanged.
        val activity = provider.activity ?: return
        activity.let {
            if (it.isFinishing.not() and it.isDestroyed.not()) {
                it
            } else {
                null
            }
        }?.let {

            // With 5 items, positions 0 to 4 pass, while -1 or 5 skip the update.
            if (snippetPosition.element > -1 &&
                snippetPosition.element < adapter.itemCount) {
                val views = adapter.items
                val data: Any? = ListUtils2.getOrNull(snippetPosition.element, views)
                val item: ProgressLoadable? = if (data is ProgressLoadable) data else null
                item?.apply {
                    setShowProgressLoader(showLoader)
                }
                // The item is notified even when it is not loadable, with the flag sent as the
                // payload.
                adapter.notifyItemChanged(snippetPosition.element, ApiRequestPayload(showLoader))
            }
        }

    }
}
