package com.zomato.ui.atomiclib.utils.rv.adapter.base

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

/**
 * On every bind, bindView calls resetState before showLoading or showError.
 */
abstract class LoadMoreViewHolder(itemView: ViewGroup) : RecyclerView.ViewHolder(itemView) {
	abstract fun showLoading(d: Any?)
	abstract fun resetState()
	abstract fun showError(d: Any?, trackingErrorMessage: String?)
}
