package com.library.zomato.chat.ui

import android.view.View
import com.application.zomato.R
import com.zomato.android.zcommons.nocontentview.NoContentView
import com.zomato.commons.network.utils.NetworkUtils
import com.zomato.ui.atomiclib.atom.progress.progressView.ZProgressView

/**
 * The chat helper screen's loader and error view inside container.
 */
class ChatHelperViewHolder(val container: View) {
    val loader: ZProgressView = container.findViewById(R.id.progress_view)
    val errorView: NoContentView = container.findViewById(R.id.no_content_view)

    /**
     * Showing the error hides the loader, and the error's type follows the network state at that
     * moment; hiding it leaves the loader as it is.
     */
    fun setErrorState(show: Boolean) {
        if (show) {
            loader.visibility = View.GONE
            errorView.visibility = View.VISIBLE
            errorView.setNoContentViewType(if (NetworkUtils.isNetworkAvailable(container.context)) 1 else 0)
        } else {
            errorView.visibility = View.GONE
        }
    }
}
