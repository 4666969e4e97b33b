/*
 * Creates review-highlight rows with data binding. Each holder gets a freshly inflated layout, its
 * own ReviewHighlightsViewModel built around the shared RespageInteractionListener, and a binding
 * that links the two. View, binding and view model then travel together in a
 * BaseBindingViewHolder.
 */
package com.zomato.restaurantkit.newRestaurant.v14respage.vr

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.application.zomato.R
import com.zomato.restaurantkit.databinding.ReviewHighlightsBaseBinding
import com.zomato.restaurantkit.newRestaurant.models.RestaurantReviewHighlightsData
import com.zomato.restaurantkit.newRestaurant.v14respage.interaction.RespageInteractionListener
import com.zomato.restaurantkit.newRestaurant.viewmodel.ReviewHighlightsViewModel
import com.zomato.ui.atomiclib.utils.recyclerview.BaseBindingViewHolder
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.ViewRenderer

class ReviewHighlightsRenderer(private val restaurantInteractionListener: RespageInteractionListener) :
    ViewRenderer<RestaurantReviewHighlightsData, BaseBindingViewHolder<RestaurantReviewHighlightsData, ReviewHighlightsViewModel>>(
        RestaurantReviewHighlightsData::class.java
    ) {
    override fun createViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_res_review_highlights, parent, false)
        val viewModel = ReviewHighlightsViewModel(restaurantInteractionListener)
        val binding = ReviewHighlightsBaseBinding.bind(view)
        // The view model is set on the binding before the holder is returned, so the layout's
        // binding expressions resolve against it.
        binding.setViewModel(viewModel)
        return BaseBindingViewHolder<RestaurantReviewHighlightsData, ReviewHighlightsViewModel>(view, binding, viewModel)
    }
}
