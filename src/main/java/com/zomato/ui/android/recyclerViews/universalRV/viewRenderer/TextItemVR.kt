/*
 * Each row inflates item_nitrotextview with data binding and gets its own
 * NitroTextViewRvWrapperVM, which the layout reads. On bind, the row's top padding is set before
 * the holder binds the item, while the left, right and bottom paddings keep their layout values.
 */
package com.zomato.ui.android.recyclerViews.universalRV.viewRenderer

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.application.zomato.R
import com.zomato.ui.android.databinding.ItemNitrotextviewBinding
import com.zomato.ui.android.nitro.item_nitrotextview.NitroTextViewRvData
import com.zomato.ui.android.nitro.item_nitrotextview.NitroTextViewRvWrapperVM
import com.zomato.ui.atomiclib.utils.recyclerview.BaseBindingViewHolder
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.ViewRenderer

/**
 * Renders NitroTextViewRvData rows with the item_nitrotextview layout. The item's topPadding
 * replaces the row's top padding.
 */
class TextItemVR : ViewRenderer<NitroTextViewRvData, BaseBindingViewHolder<NitroTextViewRvData, NitroTextViewRvWrapperVM>>(NitroTextViewRvData::class.java) {

    override fun createViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val binding: ItemNitrotextviewBinding = DataBindingUtil.inflate(
            LayoutInflater.from(parent.context), R.layout.item_nitrotextview, parent, false
        )
        val viewModel = NitroTextViewRvWrapperVM()
        binding.setViewModel(viewModel)
        return BaseBindingViewHolder<NitroTextViewRvData, NitroTextViewRvWrapperVM>(binding.root, binding, viewModel)
    }

    override fun bindView(item: NitroTextViewRvData, holder: BaseBindingViewHolder<NitroTextViewRvData, NitroTextViewRvWrapperVM>?) {
        super.bindView(item, holder)
        holder ?: return
        // The padding is written on every bind, so a recycled row never keeps an earlier item's
        // value; for example, an item with topPadding 0 clears a 24 px top padding left by the
        // previous item.
        holder.itemView.let { it.setPadding(it.paddingLeft, item.topPadding, it.paddingRight, it.paddingBottom) }
        holder.bind(item)
    }
}
