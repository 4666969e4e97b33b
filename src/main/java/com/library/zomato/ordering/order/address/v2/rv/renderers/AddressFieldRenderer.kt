/*
 * Builds RecyclerView holders for AddressField items. Each holder gets its own inflated item
 * layout and its own AddressTextFieldViewModel, while every holder shares the single
 * TextInteraction passed to the renderer.
 */
package com.library.zomato.ordering.order.address.v2.rv.renderers

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.library.zomato.ordering.databinding.ItemAddressFieldBinding
import com.library.zomato.ordering.order.address.v2.models.AddressField
import com.library.zomato.ordering.order.address.v2.rv.AddressFieldViewHolder
import com.library.zomato.ordering.order.address.v2.viewmodels.AddressTextFieldViewModel
import com.library.zomato.ordering.order.address.v2.viewmodels.AddressTextFieldViewModel.TextInteraction
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.BaseViewRenderer

class AddressFieldRenderer(val interaction: TextInteraction)
    : BaseViewRenderer<AddressField>(AddressField::class.java) {
    override fun createViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        // Inflating with attachToRoot false leaves it to the RecyclerView to add the item view to
        // the parent, as RecyclerView requires.
        val binding = ItemAddressFieldBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        val viewModel = AddressTextFieldViewModel(interaction)
        binding.data = viewModel
        return AddressFieldViewHolder(binding, viewModel)
    }
}
