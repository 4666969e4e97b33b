/*
 * Switches a button and a progress view as one ActionCallback. onStarted hides the button, shows
 * the progress view and reports loading to the optional listener. Success and failure both undo
 * that in the same way.
 */
package com.zomato.ui.lib.organisms.snippets.timeline

import android.view.View
import com.zomato.ui.atomiclib.atom.ZButton
import com.zomato.ui.atomiclib.atom.progress.progressView.ZProgressView
import com.zomato.ui.atomiclib.data.action.ActionCallback
import com.zomato.ui.atomiclib.data.action.ApiCallActionResponse
import com.zomato.ui.lib.data.interfaces.LoadingListener
import okhttp3.Request

class TimelineLoadingCallback(
    private val button: ZButton,
    private val progressView: ZProgressView,
    private val loadingListener: LoadingListener?
) : ActionCallback {
    override fun onStarted() {
        // A null listener only skips the loading flag; the two views still swap.
        loadingListener?.setLoading(true)
        button.visibility = View.GONE
        progressView.visibility = View.VISIBLE
    }

    override fun onSuccess(response: ApiCallActionResponse?) {
        // Response contents are ignored, so success and failure give the same UI.
        loadingListener?.setLoading(false)
        button.visibility = View.VISIBLE
        progressView.visibility = View.GONE
    }

    override fun onFailure(response: ApiCallActionResponse?, request: Request?) {
        loadingListener?.setLoading(false)
        button.visibility = View.VISIBLE
        progressView.visibility = View.GONE
    }
}
