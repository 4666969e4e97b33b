/*
 * Relays an API action's lifecycle to a snippet loader. Start shows the loader, and both success
 * and failure hide it. Each change is posted to the RecyclerView as a SnippetProgressRunnable, so
 * it runs later on the view's thread. A null view makes every call do nothing.
 */
package com.zomato.android.zcommons.utils.ui

import androidx.recyclerview.widget.RecyclerView
import com.zomato.ui.atomiclib.data.action.ActionCallback
import com.zomato.ui.atomiclib.data.action.ApiCallActionResponse
import com.zomato.ui.atomiclib.utils.rv.adapter.UniversalAdapter
import kotlin.jvm.internal.Ref
import okhttp3.Request

class ProgressCallback(private val view: RecyclerView?, private val interaction: BaseCommonsSnippetInteraction, private val snippetPosition: Ref.IntRef, private val adapter: UniversalAdapter) :  ActionCallback {
    override fun onSuccess(apiCallActionResponse: ApiCallActionResponse?) {
        postProgress(false)
    }

    override fun onFailure(apiCallActionResponse: ApiCallActionResponse?, request: Request?) {
        postProgress(false)
    }

    override fun onStarted() {
        postProgress(true)
    }

    private fun postProgress(showLoader: Boolean) {
        // The position is a shared IntRef, so the runnable reads its value when it runs, not when
        // it is posted.
        view?.post(SnippetProgressRunnable(interaction, snippetPosition, adapter, showLoader))
    }
}
