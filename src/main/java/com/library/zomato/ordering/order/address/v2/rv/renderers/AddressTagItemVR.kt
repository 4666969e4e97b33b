/*
 * Builds the holder for each AddressTagWithSelection row by inflating the tag item layout and
 * giving it a fresh AddressTagViewModel wired to the renderer's shared interaction. It also sets
 * the lifecycle owner so the layout's bindings can observe the view model. The holder keeps both
 * the binding and that view model.
 */
package com.library.zomato.ordering.order.address.v2.rv.renderers

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.lifecycle.LifecycleOwner
import com.library.zomato.ordering.databinding.LayoutLocationTagItemBinding
import com.library.zomato.ordering.order.address.v2.models.AddressTagWithSelection
import com.library.zomato.ordering.order.address.v2.viewmodels.AddressTagViewModel
import com.zomato.ui.atomiclib.utils.recyclerview.BaseBindingViewHolder
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.ViewRenderer

class AddressTagItemVR(
        val interaction: AddressTagViewModel.AddressTagInteraction,
        val owner: LifecycleOwner
) : ViewRenderer<AddressTagWithSelection, BaseBindingViewHolder<LayoutLocationTagItemBinding,
        AddressTagViewModel>>(AddressTagWithSelection::class.java) {

    override fun createViewHolder(parent: ViewGroup): BaseBindingViewHolder<LayoutLocationTagItemBinding, AddressTagViewModel> {
        val inflater = LayoutInflater.from(parent.context)
        val binding = LayoutLocationTagItemBinding.inflate(inflater, parent, false)
        // Each holder gets its own view model, so row state is not shared, while every row reports
        // to the same interaction.
        val viewModel = AddressTagViewModel(interaction)
        binding.viewmodel = viewModel
        binding.lifecycleOwner = owner
        return BaseBindingViewHolder(binding, viewModel)
    }
}
