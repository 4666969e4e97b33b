/*
 * Renders the restaurant rating row: createViewHolder inflates and binds the rating layout,
 * attaches a RatingItemViewModel built with the interaction listener, and wires the rating bar.
 * Partial updates go through rebindView, which pushes a payload item into the holder.
 */
package com.zomato.restaurantkit.newRestaurant.v14respage.vr

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.application.zomato.R
import com.zomato.restaurantkit.databinding.ItemResRatingBinding
import com.zomato.restaurantkit.newRestaurant.v14respage.interaction.RespageInteractionListener
import com.zomato.restaurantkit.newRestaurant.v14respage.models.RestaurantRatingRendererData
import com.zomato.restaurantkit.newRestaurant.v14respage.vm.RatingItemViewModel
import com.zomato.ui.atomiclib.utils.getSafely
import com.zomato.ui.atomiclib.utils.recyclerview.BaseBindingViewHolder
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.BaseTypedViewRenderer
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.BaseViewRenderer

class RestaurantRatingRenderer(
    val interactionListener: RespageInteractionListener
) : BaseViewRenderer<RestaurantRatingRendererData>(RestaurantRatingRendererData::class.java) {

    override fun createViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        return ItemResRatingBinding.bind(
            LayoutInflater.from(parent.context).inflate(
                R.layout.item_res_rating,
                parent,
                false
            )
        ).run {
            RatingItemViewModel(interactionListener).let {
                // Each rating change builds a new RatingItemVRCreateViewHolderLambda for this
                // renderer and invokes it with the new rating.
                ratingBar.setOnRatingChangeListener { newRating ->
                    RatingItemVRCreateViewHolderLambda(this@RestaurantRatingRenderer).invoke(newRating)
                }
                viewModel = it
                // let and run are inline, so this return leaves createViewHolder with a holder
                // pairing the binding and its view model.
                return BaseBindingViewHolder<RestaurantRatingRendererData, RatingItemViewModel>(this, it)
            }
        }
    }

    override fun rebindView(
        item: RestaurantRatingRendererData,
        holder: BaseTypedViewRenderer<RestaurantRatingRendererData>?,
        payloads: MutableList<Any>
    ) {
        super.rebindView(item, holder, payloads)
        // After the default rebind, the first payload is pushed as data; a payload of any other
        // type becomes null through the safe cast, and setData receives null.
        holder?.setData(getSafely(0, payloads) as? RestaurantRatingRendererData)
    }

}
