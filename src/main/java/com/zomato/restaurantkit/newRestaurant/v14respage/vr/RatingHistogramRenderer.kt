/*
 * Supplies the rating histogram row: createViewHolder inflates the layout, binds it through data
 * binding and attaches a new ResRatingHistogramViewModel. The holder pairs the binding with that
 * view model, so each row owns its own view model.
 */
package com.zomato.restaurantkit.newRestaurant.v14respage.vr

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.application.zomato.R
import com.zomato.restaurantkit.databinding.RatingHistogramBinding
import com.zomato.restaurantkit.newRestaurant.v14respage.interaction.RespageInteractionListener
import com.zomato.restaurantkit.newRestaurant.viewmodel.ResRatingHistogramData
import com.zomato.restaurantkit.newRestaurant.viewmodel.ResRatingHistogramViewModel
import com.zomato.ui.atomiclib.utils.recyclerview.BaseBindingViewHolder
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.BaseViewRenderer

class RatingHistogramRenderer(restaurantInteractionListener: RespageInteractionListener)
    : BaseViewRenderer<ResRatingHistogramData>(ResRatingHistogramData::class.java) {

    override fun createViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        return RatingHistogramBinding.bind(LayoutInflater.from(parent.context).inflate(
            R.layout.item_res_rating_histogram,
            parent,
            false
        )).run {
            // let and run are inline, so this return exits createViewHolder directly with the
            // holder, after viewModel is set on the binding.
            ResRatingHistogramViewModel().let {
                viewModel = it
                return BaseBindingViewHolder<ResRatingHistogramData, ResRatingHistogramViewModel>(this, it)
            }
        }
    }

}
