package com.library.zomato.ordering.order.address.v2.rv.renderers

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView
import com.library.zomato.ordering.databinding.LayoutLocationHeaderV2Binding
import com.library.zomato.ordering.order.address.v2.models.LocationHeaderV2Data
import com.library.zomato.ordering.order.address.v2.viewmodels.AddressScreenSource
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.ViewRenderer

/**
 * Header whose layout is bound to the screen's view model rather than to the item data.
 */
class LocationHeaderV2VR(val viewmodel: AddressScreenSource,
                         val owner: LifecycleOwner
) : ViewRenderer<LocationHeaderV2Data, LocationHeaderV2VR.LocationHeaderV2ViewHolder>(LocationHeaderV2Data::class.java) {
    /**
     * No per-item binding is done here; the layout reads everything from the shared view model.
     */
    override fun bindView(item: LocationHeaderV2Data, holder: LocationHeaderV2ViewHolder?) {
        super.bindView(item, holder)
    }

    override fun createViewHolder(parent: ViewGroup): LocationHeaderV2ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val binding = LayoutLocationHeaderV2Binding.inflate(inflater, parent, false)
        binding.viewmodel = viewmodel
        binding.lifecycleOwner = owner
        // A new observer is added on each holder creation, and all of them stay active until the
        // owner is destroyed, so one dialog event can be handled once per created holder.
        viewmodel.dialogEvent.observe(owner, object : Observer<Unit> {
            override fun onChanged(value: Unit) {
                // dialogEvent is a SingleLiveEvent<Unit> (AddressScreenSource) that carries no
                // dialog data and that nothing posts; the yes/no dialog's data type (ViewData) and
                // YesNoAlertDialogFragment are not part of the app, so no dialog is shown here.
            }
        })
        return LocationHeaderV2ViewHolder(binding.root)
    }

    class LocationHeaderV2ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    }
}
