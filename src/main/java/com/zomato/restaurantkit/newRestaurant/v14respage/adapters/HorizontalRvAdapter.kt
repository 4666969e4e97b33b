/*
 * Builds view holders for a horizontal RecyclerView by view type: 1 gives an
 * HrvRestaurantViewHolder with an AdTrackingViewModel, 4 a CollectionViewHolder with a
 * CollectionItemViewModel, and 10 a CtlViewHolder with an ActionItemViewModel, while every other
 * type returns null. Each branch makes its view model, inflates the binding, sets the view model
 * on it and wraps the binding in the holder. The one interaction listener is handed to every view
 * model.
 */
package com.zomato.restaurantkit.newRestaurant.v14respage.adapters

import android.view.LayoutInflater
import androidx.recyclerview.widget.RecyclerView
import com.zomato.restaurantkit.databinding.BaseCollectionBinding
import com.zomato.restaurantkit.databinding.LayoutCtlBinding
import com.zomato.restaurantkit.databinding.HrvRestaurantBinding
import com.zomato.restaurantkit.newRestaurant.v14respage.vh.CtlViewHolder
import com.zomato.restaurantkit.newRestaurant.v14respage.models.ZAdsObject
import com.zomato.restaurantkit.newRestaurant.v14respage.vh.HrvRestaurantViewHolder
import com.zomato.restaurantkit.newRestaurant.viewmodel.CollectionItemViewModel
import com.zomato.restaurantkit.newRestaurant.recyclerview.viewholders.CollectionViewHolder
import com.zomato.restaurantkit.newRestaurant.v14respage.vm.ActionItemViewModel
import com.zomato.restaurantkit.newRestaurant.v14respage.vm.AdTrackingViewModel
import com.zomato.ui.android.mvvm.data.HorizontalRvListItemData
import com.zomato.ui.android.mvvm.recyclerview.RecyclerViewListener
import com.zomato.ui.atomiclib.utils.recyclerview.BaseBindingViewHolder
import com.zomato.ui.atomiclib.utils.rv.mvvm.RecyclerViewAdapter

class HorizontalRvAdapter(
        var interaction: RecyclerViewListener?,
) : RecyclerViewAdapter<HorizontalRvListItemData>() {

    override fun onCreateBindingViewHolder(parent: RecyclerView, viewType: Int): BaseBindingViewHolder<*, *>? {
        return when (viewType) {
            1 -> {
                val viewModel = AdTrackingViewModel(interaction)
                val binding = HrvRestaurantBinding.inflate(LayoutInflater.from(parent.context))
                binding.setViewModel(viewModel)
                HrvRestaurantViewHolder<ZAdsObject>(binding)
            }
            4 -> {
                val viewModel = CollectionItemViewModel(interaction)
                val binding = BaseCollectionBinding.inflate(LayoutInflater.from(parent.context))
                binding.setViewModel(viewModel)
                CollectionViewHolder(binding)
            }
            10 -> {
                // The safe cast yields null when interaction does not implement
                // ItemActionCallback, so the ActionItemViewModel is then built with a null
                // callback.
                val callback = interaction as? ActionItemViewModel.ItemActionCallback
                // Unlike the other two branches, this inflates against parent with attachToParent
                // false, so the root's XML layout params are resolved while RecyclerView still
                // does the attaching.
                val binding = LayoutCtlBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                val viewModel = ActionItemViewModel(callback)
                binding.setViewModel(viewModel)
                CtlViewHolder(binding, viewModel)
            }
            else -> null
        }
    }
}
