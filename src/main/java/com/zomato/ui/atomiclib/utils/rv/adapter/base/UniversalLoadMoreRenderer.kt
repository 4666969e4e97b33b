/*
 * Renders the load-more row: the view holder comes from the adapter's load-more provider, and each
 * bind clears the holder's previous state before showing either the error look or the loading look
 * chosen by the row's data.
 */
package com.zomato.ui.atomiclib.utils.rv.adapter.base

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.zomato.ui.atomiclib.utils.rv.adapter.UniversalAdapter
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.ViewRenderer

class UniversalLoadMoreRenderer(val provider: UniversalAdapter.LoadMoreProvider)
	: ViewRenderer<UniversalLoadMoreRenderer.LoadMoreRendererData, LoadMoreViewHolder>(
	LoadMoreRendererData::class.java) {

	override fun bindView(item: LoadMoreRendererData, holder: LoadMoreViewHolder?) {
		super.bindView(item, holder)

		// Reset comes first because holders are recycled, so a holder that last showed an error is
		// cleared before it shows loading again; a null holder makes every call here a no-op.
		holder?.resetState()
		when (item.state) {
			UniversalAdapter.LoadMoreRequestState.ERROR -> holder?.showError(item.payload,
				item.trackingErrorMessage)
			else -> holder?.showLoading(item.payload)
		}
	}

	override fun createViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
		return provider.createLoadMoreViewHolder(parent.context)
	}

	/**
	 * Fields are vars, so the same row object can be updated in place between binds.
	 */
	data class LoadMoreRendererData(
			var state: UniversalAdapter.LoadMoreRequestState,
			var payload: Any? = null,
			var trackingErrorMessage: String? = ""
	) : UniversalRvData
}
