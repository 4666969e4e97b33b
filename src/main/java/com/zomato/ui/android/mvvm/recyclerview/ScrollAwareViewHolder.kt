/*
 * Binding view holder for items whose view model is a StickyContainerViewModel; it notifies that
 * model's listener when its view leaves the window. It also exposes the item's vertical screen
 * position and a scroll listener to attach to the parent list.
 */
package com.zomato.ui.android.mvvm.recyclerview

import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import com.zomato.ui.android.mvvm.viewmodel.recyclerview.StickyContainerInfoProvider
import com.zomato.ui.android.mvvm.viewmodel.recyclerview.StickyContainerViewModel
import com.zomato.ui.atomiclib.utils.recyclerview.BaseBindingViewHolder
import com.zomato.ui.atomiclib.utils.rv.mvvm.RecyclerViewItem
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.ViewRenderer

abstract class ScrollAwareViewHolder<DATA : RecyclerViewItem,
    VIEW_MODEL : StickyContainerViewModel<DATA>>(
        binding: ViewDataBinding,
        viewModel: VIEW_MODEL,
        toolbarInfoProvider: StickyContainerInfoProvider?
    ) : BaseBindingViewHolder<DATA, VIEW_MODEL>(binding, viewModel), ViewRenderer {

    final override fun onAttachToWindow() {}

    final override fun onDetachFromWindow() {
        // Casting to the declared model type gives access to listener; a null listener means no
        // notification is sent.
        val stickyViewModel = viewModel as StickyContainerViewModel<DATA>
        stickyViewModel.listener?.onStickyChanged()
    }

    fun getScreenY(): Int {
        // getLocationOnScreen fills index 0 with x and index 1 with y, both in screen pixels.
        val location = IntArray(2)
        itemView.getLocationOnScreen(location)
        return location[1]
    }

    val scrollListener: RecyclerView.OnScrollListener = object : RecyclerView.OnScrollListener() {
        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            itemView?.run {
                if (!isAttachedToWindow) {
                    return
                }
            }
        }

        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {}

    }
}
