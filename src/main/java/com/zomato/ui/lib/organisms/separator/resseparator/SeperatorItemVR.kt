/*
 * Renders ResSeperatorData rows in a RecyclerView. Each new holder gets a layout inflated from
 * item_res_separator, with a fresh ResSeparatorVM set as the binding's view model, and both are
 * wrapped in a BaseBindingViewHolder. Binding a row only passes the data to that holder's bind,
 * and nothing happens when the holder is null.
 */
package com.zomato.ui.lib.organisms.separator.resseparator

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.application.zomato.R
import com.zomato.ui.atomiclib.utils.recyclerview.BaseBindingViewHolder
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.ViewRenderer
import com.zomato.ui.lib.databinding.ResSeparatorBinding

class SeperatorItemVR (

) : ViewRenderer<ResSeperatorData, BaseBindingViewHolder<ResSeperatorData, ResSeparatorVM>>(ResSeperatorData::class.java) {
    override fun createViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        // Inflated with attachToRoot false because RecyclerView attaches holder views itself.
        val inflatedView = LayoutInflater.from(parent.context).inflate(R.layout.item_res_separator, parent, false)
        val vm = ResSeparatorVM()
        val binding = ResSeparatorBinding.bind(inflatedView)
        binding.setViewModel(vm)
        return BaseBindingViewHolder<ResSeperatorData, ResSeparatorVM>(
            binding,
            vm
        )
    }

    override fun bindView(item: ResSeperatorData, holder: BaseBindingViewHolder<ResSeperatorData, ResSeparatorVM>?) {
        holder?.bind(item)
    }
}
