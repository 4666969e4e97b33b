/*
 * Implements the adapter's load-more contract on top of a PaginationCallback: whether another page
 * exists and the loading itself both go to the callback, and the row is a centred spinner built in
 * code.
 */
package com.calvizo.calvizoCommonsKit.base.rv.pagination

import android.content.Context
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ProgressBar
import com.zomato.ui.atomiclib.utils.rv.adapter.UniversalAdapter
import com.zomato.ui.atomiclib.utils.rv.adapter.base.LoadMoreViewHolder
import com.calvizo.calvizoCommonsKit.base.rv.pagination.interfaces.PaginationProvider as PaginationCallback

/**
 * The list's load-more row: shown while another page exists, it asks the callback for the next
 * page and shows a spinner while it loads.
 */
class PaginationProvider(private val callback: PaginationCallback) : UniversalAdapter.LoadMoreProvider {

    /**
     * Read from the callback on every call, so a change in hasMore shows at the next check.
     */
    override fun isLoadMoreAvailable(): Boolean = callback.hasMore

    override fun onLoadMoreData(payload: Any?) {
        // The payload is ignored; the callback decides which page comes next.
        callback.loadMore()
    }

    override fun createLoadMoreViewHolder(context: Context): LoadMoreViewHolder {
        val container = FrameLayout(context).apply {
            layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        }
        val progressBar = ProgressBar(context)
        container.addView(
            progressBar,
            FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER)
        )
        // Only the spinner's visibility changes: loading shows it, while a reset and an error both
        // hide it, so an error leaves an empty row.
        return object : LoadMoreViewHolder(container) {
            override fun showLoading(d: Any?) {
                progressBar.visibility = View.VISIBLE
            }

            override fun resetState() {
                progressBar.visibility = View.GONE
            }

            override fun showError(d: Any?, trackingErrorMessage: String?) {
                progressBar.visibility = View.GONE
            }
        }
    }

    /**
     * The load-more row counts as a single item.
     */
    override val loadMoreItemCount: Int = 1
}
