/*
 * Supplies holders for ItemResBannerUpdateData rows, binding the update-banner layout to a new
 * ResBannerItemVM for each holder.
 */
package com.zomato.restaurantkit.newRestaurant.v14respage.vr

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.application.zomato.R
import com.zomato.restaurantkit.databinding.ResBannerItemBinding
import com.zomato.restaurantkit.newRestaurant.v14respage.vm.ItemResBannerUpdateData
import com.zomato.restaurantkit.newRestaurant.v14respage.vm.ResBannerItemVM
import com.zomato.ui.atomiclib.utils.recyclerview.BaseBindingViewHolder
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.BaseViewRenderer

class ResBannerItemVR : BaseViewRenderer<ItemResBannerUpdateData>(ItemResBannerUpdateData::class.java) {

    override fun createViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        // Inflates the layout into parent without attaching it
        val view = android.support.v4.media.a.h(parent, "parent", R.layout.item_res_update_banner, parent, false)
        val binding = ResBannerItemBinding.bind(view)
        binding.setViewModel(ResBannerItemVM())
        // The holder gets its model by reading binding.viewModel back, so this line must follow
        // setViewModel for the holder and the layout to share the same ResBannerItemVM.
        return BaseBindingViewHolder<ResBannerItemBinding, ResBannerItemVM>(binding, binding.viewModel)
    }
}
