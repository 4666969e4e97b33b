/*
 * Renders SeparatorItemData rows in a RecyclerView using the item_uv_separator layout.
 * createViewHolder inflates that layout, binds it through SeparatorItemBinding, sets a new
 * SeparatorItemVM as its view model, and wraps the binding and view model in a
 * BaseBindingViewHolder. bindView hands each item to that holder and does nothing when the holder
 * is null.
 */
package com.zomato.ui.lib.organisms.separator.separatoritem

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.application.zomato.R
import com.zomato.ui.atomiclib.utils.recyclerview.BaseBindingViewHolder
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.ViewRenderer
import com.zomato.ui.lib.databinding.SeparatorItemBinding

class SeparatorVR : ViewRenderer<SeparatorItemData, BaseBindingViewHolder<SeparatorItemData, SeparatorItemVM>>(SeparatorItemData::class.java) {

    override fun createViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val inflatedView = LayoutInflater.from(parent.context).inflate(R.layout.item_uv_separator, parent, false)
        val vm =
                SeparatorItemVM()
        val binding = SeparatorItemBinding.bind(inflatedView)
        binding.setViewModel(vm)
        return BaseBindingViewHolder<SeparatorItemData, SeparatorItemVM>(
                binding,
                vm
        )
    }

    override fun bindView(item: SeparatorItemData, holder: BaseBindingViewHolder<SeparatorItemData, SeparatorItemVM>?) {
        holder?.bind(item)
    }
}
