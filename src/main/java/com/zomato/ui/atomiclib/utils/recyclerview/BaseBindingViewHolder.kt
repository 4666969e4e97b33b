package com.zomato.ui.atomiclib.utils.recyclerview

import android.view.View
import androidx.databinding.ViewDataBinding
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.BaseTypedViewRenderer

/**
 * Holder of a data-bound row: binding an item hands it to the row's view model and runs the
 * binding's pending updates at once. Either may be missing. It is a [BaseTypedViewRenderer], so
 * BaseViewRenderer renderers may return it: their setData binds the item.
 */
open class BaseBindingViewHolder<T, VM : ItemViewModel?>(
    itemView: View,
    open val binding: ViewDataBinding?,
    @JvmField val viewModel: VM?
) : BaseTypedViewRenderer<T>(itemView) {

    constructor(binding: ViewDataBinding, viewModel: VM?) : this(binding.root, binding, viewModel)

    constructor(itemView: View, viewModel: VM?) : this(itemView, null, viewModel)

    open fun bind(item: Any?) {
        viewModel?.setItem(item)
        binding?.executePendingBindings()
    }

    override fun setData(data: T?) {
        bind(data)
    }
}
