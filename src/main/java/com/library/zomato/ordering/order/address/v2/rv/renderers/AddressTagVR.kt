/*
 * Builds the holder for an AddressTagField row, which hosts its own horizontal list of tags. Each
 * holder gets a new AddressTagFieldViewModel built from the shared interaction and lifecycle
 * owner. The inner RecyclerView takes that view model's adapter, so the tags inside a row come
 * from the view model rather than from this renderer.
 */
package com.library.zomato.ordering.order.address.v2.rv.renderers

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.LinearLayoutManager
import com.library.zomato.ordering.databinding.LayoutLocationTagBinding
import com.library.zomato.ordering.order.address.v2.models.AddressTagField
import com.library.zomato.ordering.order.address.v2.rv.LocationTagViewHolder
import com.library.zomato.ordering.order.address.v2.viewmodels.AddressTagFieldViewModel
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.ViewRenderer

class AddressTagVR(val interaction: AddressTagFieldViewModel.TagInteraction, val lifecycleOwner: LifecycleOwner) : ViewRenderer<AddressTagField, LocationTagViewHolder>(AddressTagField::class.java) {

    override fun createViewHolder(parent: ViewGroup): LocationTagViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val binding = LayoutLocationTagBinding.inflate(inflater, parent, false)

        val tagFieldViewModel = AddressTagFieldViewModel(interaction, lifecycleOwner)

        binding.apply {
            // The qualified this is needed because inside apply a bare lifecycleOwner names the
            // binding's own property, which would then be assigned to itself.
            this.lifecycleOwner = this@AddressTagVR.lifecycleOwner
            viewmodel = tagFieldViewModel
            tagsRecyclerView.let {
                it.layoutManager = LinearLayoutManager(parent.context, LinearLayoutManager.HORIZONTAL,
                        false)
                it.adapter = tagFieldViewModel.adapter
            }
        }

        return LocationTagViewHolder(binding, tagFieldViewModel)
    }
}
