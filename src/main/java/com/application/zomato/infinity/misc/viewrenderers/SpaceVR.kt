/*
 * Supplies the view holders for spacer rows: each holder gets its own inflated list_item_space
 * binding, with a new SpaceVM set as that binding's view model.
 */
package com.application.zomato.infinity.misc.viewrenderers

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.application.zomato.R
import com.application.zomato.databinding.SpaceItemBinding
import com.application.zomato.infinity.misc.viewmodels.SpaceVM
import com.zomato.ui.atomiclib.utils.recyclerview.BaseBindingViewHolder
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.BaseViewRenderer

/**
 * Draws the spacer rows of a list.
 */
class SpaceVR : BaseViewRenderer<SpaceVM.Companion.ItemData>(SpaceVM.Companion.ItemData::class.java) {

    override fun createViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        // attachToParent is false because RecyclerView attaches the item view itself when it lays
        // out the row.
        val binding: SpaceItemBinding = DataBindingUtil.inflate(
            LayoutInflater.from(parent.context),
            R.layout.list_item_space,
            parent, false, null
        )
        // One view model per holder, so no two rows share bound state.
        val viewModel = SpaceVM()
        binding.setViewModel(viewModel)
        return BaseBindingViewHolder<SpaceVM.Companion.ItemData, SpaceVM>(binding, viewModel)
    }
}
