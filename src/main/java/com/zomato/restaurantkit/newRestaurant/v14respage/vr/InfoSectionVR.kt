package com.zomato.restaurantkit.newRestaurant.v14respage.vr

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.application.zomato.R
import com.zomato.restaurantkit.databinding.RestaurantSectionHeaderBinding
import com.zomato.restaurantkit.newRestaurant.v14respage.interaction.RestaurantInteractionListener
import com.zomato.restaurantkit.newRestaurant.v14respage.models.RestaurantSectionHeaderRendererData
import com.zomato.restaurantkit.newRestaurant.v14respage.vm.RestaurantSectionHeaderViewModel
import com.zomato.ui.atomiclib.utils.recyclerview.BaseBindingViewHolder
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.BaseViewRenderer

/**
 * Renders the header row of a restaurant page section (title, subtitle, disclosure button) through
 * the data-bound item_res_section_header layout; taps go to the interaction through the view model.
 */
class InfoSectionVR(private val interaction: RestaurantInteractionListener) :
    BaseViewRenderer<RestaurantSectionHeaderRendererData>(RestaurantSectionHeaderRendererData::class.java) {

    override fun createViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val binding = DataBindingUtil.inflate<RestaurantSectionHeaderBinding>(
            LayoutInflater.from(parent.context),
            R.layout.item_res_section_header,
            parent,
            false
        )
        // One view model per holder, so recycled rows do not share header state.
        val vm = RestaurantSectionHeaderViewModel(interaction)
        binding.setViewModel(vm)
        return BaseBindingViewHolder<RestaurantSectionHeaderRendererData, RestaurantSectionHeaderViewModel>(binding, vm)
    }
}
