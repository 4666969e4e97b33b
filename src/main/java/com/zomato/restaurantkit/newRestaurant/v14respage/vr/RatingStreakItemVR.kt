/*
 * Builds holders for ResRatingStreakData rows: each call binds the rating-streak layout, creates
 * its own ResRatingStreakViewModel, sets it on the binding and wraps both in a
 * BaseBindingViewHolder.
 */
package com.zomato.restaurantkit.newRestaurant.v14respage.vr

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.application.zomato.R
import com.zomato.restaurantkit.databinding.ResRatingStreakBinding
import com.zomato.restaurantkit.newRestaurant.viewmodel.ResRatingStreakData
import com.zomato.restaurantkit.newRestaurant.viewmodel.ResRatingStreakViewModel
import com.zomato.ui.atomiclib.utils.recyclerview.BaseBindingViewHolder
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.BaseViewRenderer

class RatingStreakItemVR : BaseViewRenderer<ResRatingStreakData>(ResRatingStreakData::class.java) {

    override fun createViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        // Inflates the layout into parent without attaching it
        val view = android.support.v4.media.a.h(parent, "parent", R.layout.item_res_rating_streak, parent, false)
        val binding = ResRatingStreakBinding.bind(view)
        val model = ResRatingStreakViewModel()
        // The model is attached before the holder is returned, so the layout's bindings and the
        // holder refer to the same model instance.
        binding.setViewModel(model)
        return BaseBindingViewHolder<ResRatingStreakData, ResRatingStreakViewModel>(binding, model)
    }
}
