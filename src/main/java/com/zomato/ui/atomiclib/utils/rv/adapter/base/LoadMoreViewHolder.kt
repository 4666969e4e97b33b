/*
 * Contract for the view holder that the load-more renderer first resets and then switches to a
 * loading or error look.
 */
package com.zomato.ui.atomiclib.utils.rv.adapter.base

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

abstract class LoadMoreViewHolder(itemView: ViewGroup) : RecyclerView.ViewHolder(itemView) {
	abstract fun showLoading(payload: Any?)
	abstract fun resetState()
	abstract fun showError(payload: Any?, trackingErrorMessage: String?)
}
