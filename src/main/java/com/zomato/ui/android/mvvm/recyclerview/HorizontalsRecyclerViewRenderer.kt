package com.zomato.ui.android.mvvm.recyclerview

import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.application.zomato.R
import com.zomato.ui.android.mvvm.data.RecyclerData
import com.zomato.ui.atomiclib.utils.recyclerview.BaseBindingViewHolder
import com.zomato.ui.atomiclib.utils.recyclerview.ItemViewModel
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.ViewRenderer

/**
 * Row holding a horizontal list fed by [viewModel]'s adapter; the list's scroll state is
 * handed to the view model on detach and given back on attach.
 */
class HorizontalsRecyclerViewRenderer<VM>(
    binding: ViewDataBinding,
    viewModel: VM
) : BaseBindingViewHolder<Any?, VM>(binding, viewModel), ViewRenderer
        where VM : ItemViewModel, VM : RecyclerData<*, *> {

    init {
        findRecyclerView().apply {
            layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
            adapter = viewModel.getRecyclerAdapter()
            itemAnimator = viewModel.getItemAnimator()
            isNestedScrollingEnabled = false
        }
    }

    override fun onAttachToWindow() {
        viewModel?.getSavedState()?.let { findRecyclerView().layoutManager?.onRestoreInstanceState(it) }
    }

    override fun onDetachFromWindow() {
        findRecyclerView().layoutManager?.onSaveInstanceState()?.let { viewModel?.restoreSavedState(it) }
    }

    /** The row's list: the item view itself when the layout's root is the list, else its R.id.rv child. */
    fun findRecyclerView(): RecyclerView = itemView as? RecyclerView ?: itemView.findViewById(R.id.rv)
}
