/*
 * Creates holders for DailyMenuSectionData: each call binds the daily-menu section layout, sets a
 * new DailyMenuSectionViewModel on the binding, and gives the view, binding and model to
 * DailyMenuSectionViewHolder.
 */
package com.zomato.restaurantkit.newRestaurant.v14respage.vr

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.application.zomato.R
import com.zomato.restaurantkit.databinding.DailyMenuSectionBinding
import com.zomato.restaurantkit.newRestaurant.models.kt.DailyMenuSectionData
import com.zomato.restaurantkit.newRestaurant.recyclerview.viewholders.DailyMenuSectionViewHolder
import com.zomato.restaurantkit.newRestaurant.viewmodel.DailyMenuSectionViewModel
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.BaseViewRenderer

class RestaurantDailyMenuItemVR : BaseViewRenderer<DailyMenuSectionData>(DailyMenuSectionData::class.java) {

    override fun createViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        // Inflates the layout into parent without attaching it
        val view = android.support.v4.media.a.h(parent, "parent", R.layout.item_daily_menu_section, parent, false)
        val binding = DailyMenuSectionBinding.bind(view)
        val model = DailyMenuSectionViewModel()
        // Setting the model before building the holder means the holder starts with a binding
        // already linked to the same model it keeps.
        binding.setDailyMenuViewModel(model)
        return DailyMenuSectionViewHolder(view, binding, model)
    }
}
