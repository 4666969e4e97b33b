/*
 * Sets or clears the progress loader on one adapter item. It does this only after checking that
 * the activity is still alive and the position is within range.
 */
package com.zomato.android.zcommons.utils.ui

import com.zomato.ui.atomiclib.utils.ListUtils2
import com.zomato.ui.atomiclib.utils.rv.adapter.UniversalAdapter
import com.zomato.ui.atomiclib.utils.rv.data.ApiRequestPayload
import com.zomato.ui.lib.organisms.snippets.rescards.v2type3.ProgressLoadable
import kotlin.jvm.internal.Ref

class SnippetProgressRunnable(private val interaction: BaseCommonsSnippetInteraction, private val snippetPosition: Ref.IntRef, private val adapter: UniversalAdapter, private val showLoader: Boolean) : Runnable {
    override fun run() {
        val fragmentActivity = interaction.activity
        // A null activity also skips the update, because a null isFinishing does not equal false.
        if (fragmentActivity?.isFinishing == false && !fragmentActivity.isDestroyed) {
            // With 5 items, positions 0 to 4 pass, and -1 or 5 are ignored.
            if (snippetPosition.element > -1 && snippetPosition.element < adapter.itemCount) {
                val progressObject = ListUtils2.getOrNull(
                    snippetPosition.element, adapter.items
                )
                if (progressObject is ProgressLoadable) progressObject.setShowProgressLoader(
                    showLoader
                )
                // The adapter is notified with an ApiRequestPayload carrying the same flag, even
                // when the item is not ProgressLoadable.
                adapter.updateItem(snippetPosition.element, ApiRequestPayload(showLoader))
            }
        }
    }
}
