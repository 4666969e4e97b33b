/*
 * Renders AddressTagWithText items as tag rows with text. createViewHolder inflates the layout and
 * attaches a new AddressTagItemViewModel, built from the renderer's shared tag and text
 * interactions, to each holder. bindView later passes each item to that holder's bind.
 */
package com.library.zomato.ordering.order.address.v2.rv.renderers

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.RecyclerView
import com.library.zomato.ordering.databinding.LayoutLocationTagItemWithTextBinding
import com.library.zomato.ordering.order.address.v2.models.AddressTagWithText
import com.library.zomato.ordering.order.address.v2.rv.LocationTagTextViewHolder
import com.library.zomato.ordering.order.address.v2.viewmodels.AddressTagItemViewModel
import com.library.zomato.ordering.order.address.v2.viewmodels.AddressTagViewModel.AddressTagInteraction
import com.library.zomato.ordering.order.address.v2.viewmodels.AddressTextFieldViewModel.TextInteraction
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.ViewRenderer

class AddressTagWithTextRenderer(
    val tagInteraction: AddressTagInteraction,
    val textInteraction: TextInteraction,
    val lifecycleOwner: LifecycleOwner
) : ViewRenderer<AddressTagWithText, LocationTagTextViewHolder>(AddressTagWithText::class.java) {

    override fun createViewHolder(parent: ViewGroup): LocationTagTextViewHolder {
        val binding = LayoutLocationTagItemWithTextBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        val viewModel = AddressTagItemViewModel(tagInteraction, textInteraction)
        binding.viewmodel = viewModel
        // Data binding observes LiveData read by the layout only when a lifecycle owner is set.
        // Without this line, such values would not refresh the view.
        binding.lifecycleOwner = lifecycleOwner
        return LocationTagTextViewHolder(binding, viewModel)
    }

    override fun bindView(item: AddressTagWithText, holder: LocationTagTextViewHolder?) {
        // The holder parameter is nullable in this signature, so a null holder makes this call do
        // nothing instead of throwing.
        holder?.bind(item)
    }
}
