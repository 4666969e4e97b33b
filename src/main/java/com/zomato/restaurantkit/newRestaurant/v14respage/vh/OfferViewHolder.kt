/*
 * Holds the description text and logo image of an offer row. It also exposes the interaction
 * listener that ActionClickableSpan calls when a span inside the description is tapped.
 */
package com.zomato.restaurantkit.newRestaurant.v14respage.vh

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.application.zomato.R
import com.zomato.restaurantkit.newRestaurant.v14respage.interaction.RestaurantInteractionListener
import com.zomato.ui.atomiclib.atom.ZRoundedImageView
import com.zomato.ui.atomiclib.atom.ZTextView

class OfferViewHolder(itemView: View, val restaurantInteractionListener: RestaurantInteractionListener) : RecyclerView.ViewHolder(itemView) {

    val description = itemView.findViewById<ZTextView>(R.id.description)
    val offerLogo = itemView.findViewById<ZRoundedImageView>(R.id.offerLogoImage)
}
