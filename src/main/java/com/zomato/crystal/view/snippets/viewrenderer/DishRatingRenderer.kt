/*
 * Renders DishRatingSnippetData rows. createViewHolder inflates the dish rating layout into a
 * CrystalDishRatingVH that holds the shared interaction, and bindView passes each item to that
 * holder's bind after the base binding.
 */
package com.zomato.crystal.view.snippets.viewrenderer

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.application.zomato.R
import com.zomato.crystal.view.snippets.viewholder.CrystalDishRatingVH
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.ViewRenderer
import com.zomato.ui.lib.organisms.snippets.crystal.data.DishRatingSnippetData

class DishRatingRenderer(val interaction: CrystalDishRatingVH.Interaction) : ViewRenderer<DishRatingSnippetData, RecyclerView.ViewHolder>(DishRatingSnippetData::class.java) {

    override fun bindView(item: DishRatingSnippetData, holder: RecyclerView.ViewHolder?) {
        super.bindView(item, holder)
        // Items are bound only when the holder is a CrystalDishRatingVH. Any other holder, or
        // null, gets just the base bindView.
        if(holder is CrystalDishRatingVH){
            item.let { holder.bind(it)
            }
        }
    }

    override fun createViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        // attachToRoot is false because the RecyclerView attaches the row itself, while passing
        // parent still applies its layout params.
        val view = LayoutInflater.from(parent.context).inflate(R.layout.layout_crystal_dish_rating, parent, false)
        return CrystalDishRatingVH(view ,  interaction)
    }
}
