/*
 * Binding view holder for CtlItemData with an ActionItemViewModel; its companion exposes the item
 * size derived from a dimension resource.
 */
package com.zomato.restaurantkit.newRestaurant.v14respage.vh

import androidx.databinding.ViewDataBinding
import com.application.zomato.R
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.restaurantkit.newRestaurant.v14respage.models.CtlItemData
import com.zomato.restaurantkit.newRestaurant.v14respage.vm.ActionItemViewModel
import com.zomato.ui.atomiclib.utils.recyclerview.BaseBindingViewHolder

class CtlViewHolder(
    binding: ViewDataBinding,
    viewModel: ActionItemViewModel,
) :
    BaseBindingViewHolder<CtlItemData, ActionItemViewModel>(binding, viewModel) {

    companion object {
        /**
         * This is lazy, so the resource is read on first access and cached after that.
         */
        val ctlItemHeight by lazy {
            ResourceUtils.h(R.dimen.events_list_ctl_image_height)
        }
        // Width is 80% of the item height
        val ctlItemWidth by lazy {
            (80 * ctlItemHeight)/100
        }
    }

}
