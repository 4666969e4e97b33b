package com.zomato.restaurantkit.newRestaurant.v14respage.vh

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Holds a rating info row; a tap on its info action is reported to listener.onRatingInfoClicked.
 */
class ResRatingInfoVH(itemView: View, val listener: RestaurantRatingViewHolder.RatingAdapterInteraction) : RecyclerView.ViewHolder(itemView)
