package com.zomato.reviewsFeed.obp

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.application.zomato.R
import com.zomato.restaurantkit.databinding.ActionButtonBinding
import com.zomato.restaurantkit.newRestaurant.models.MenuThumbData
import com.zomato.restaurantkit.newRestaurant.recyclerview.viewholders.MenuThumbViewHolder
import com.zomato.restaurantkit.newRestaurant.v14respage.interaction.RespageInteractionListener
import com.zomato.restaurantkit.newRestaurant.viewmodel.MenuThumbViewModel
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.BaseViewRenderer

/**
 * Builds recycler view holders for MenuThumbData items. Each holder inflates the menu thumb layout
 * and gets its own MenuThumbViewModel wired to the shared interaction listener. That view model is
 * attached to the binding and passed to the holder.
 */
class MenuThumbViewRenderer(
    val restaurantInteractionListener: RespageInteractionListener
) :BaseViewRenderer<MenuThumbData>(MenuThumbData::class.java){
    override fun createViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val view = inflater.inflate(R.layout.item_res_menu_thumb,parent,false)
        val viewModel = MenuThumbViewModel(restaurantInteractionListener)
        // The let ignores the view model and only returns the binding of the inflated view; the !!
        // below expects that binding to be non-null.
        val binding = viewModel.let { ActionButtonBinding.bind(view) }
        binding?.setViewModel(viewModel)
        return MenuThumbViewHolder(binding!!,viewModel)
    }
}
