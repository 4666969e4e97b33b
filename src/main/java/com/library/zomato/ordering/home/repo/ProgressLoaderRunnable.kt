/*
 * Runnable that shows or hides a progress loader on one adapter row, and only while the provider's
 * activity is still alive. It sets the flag on the row's data when that data is ProgressLoadable,
 * then sends an ApiRequestPayload with the same flag.
 */
package com.library.zomato.ordering.home.repo

import android.app.Activity
import com.zomato.ui.atomiclib.utils.ListUtils2
import com.zomato.ui.atomiclib.utils.rv.adapter.UniversalAdapter
import com.zomato.ui.atomiclib.utils.rv.data.ApiRequestPayload
import com.zomato.ui.lib.organisms.snippets.rescards.v2type3.ProgressLoadable
import kotlin.jvm.internal.Ref

class ProgressLoaderRunnable(
    private val provider: SnippetInteractionProvider,
    private val snippetPosition: Ref.IntRef,
    private val adapter: UniversalAdapter,
    private val showLoader: Boolean,
) : Runnable {
    override fun run() {
        val activity: Activity? = provider.activity
        if (activity != null && !activity.isFinishing && !activity.isDestroyed) {
            // The position comes from a shared Ref.IntRef at run time, so a value changed after
            // construction is used; -1 or a position past the end skips both steps.
            if (snippetPosition.element > -1 && snippetPosition.element < adapter.itemCount) {
                val data = ListUtils2.getItemAt(snippetPosition.element, adapter.items)
                if (data is ProgressLoadable) {
                    data.setShowProgressLoader(showLoader)
                }
                adapter.updateItem(
                    snippetPosition.element, ApiRequestPayload(showLoader)
                )
            }
        }
    }
}
