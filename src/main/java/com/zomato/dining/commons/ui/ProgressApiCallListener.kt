/*
 * Turns API call lifecycle events into loader updates on a list. Start posts a show-loader task,
 * and both failure and success post a hide-loader task. Every task shares the same position box.
 */
package com.zomato.dining.commons.ui

import androidx.recyclerview.widget.RecyclerView

import com.zomato.ui.atomiclib.data.action.ActionCallback
import com.zomato.ui.atomiclib.data.action.ApiCallActionResponse
import com.zomato.ui.atomiclib.utils.rv.adapter.UniversalAdapter

import kotlin.jvm.internal.Ref

import okhttp3.Request

class ProgressApiCallListener(val view: RecyclerView?,
                              val provider: DiningSnippetInteractionProvider,
                              val ref: Ref.IntRef,
                              val adapter: UniversalAdapter) : ActionCallback {

    private fun postProgress(showLoader: Boolean) {
        // With a null view nothing is posted, so the loader is neither shown nor hidden.
        view?.post(ProgressRunnable(provider, ref, adapter, showLoader))
    }

    override fun onStarted() {
        postProgress(true)
    }

    override fun onFailure(response: ApiCallActionResponse?, request: Request?) {
        postProgress(false)
    }

    override fun onSuccess(response: ApiCallActionResponse?) {
        postProgress(false)
    }

}
