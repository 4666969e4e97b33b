/*
 * Caches the views of an offer row as public properties for whatever binds it: pre-title, title,
 * subtitle, offer text, and an action button with its LinearLayout parent.
 */
package com.zomato.restaurantkit.newRestaurant.v14respage.vh

import android.view.View
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import com.appsflyer.R
import com.zomato.restaurantkit.newRestaurant.v14respage.interaction.RestaurantInteractionListener
import com.zomato.ui.atomiclib.atom.ZButton
import com.zomato.ui.atomiclib.atom.ZTextView

class OfferItemVH(itemView: View, restaurantInteractionListener: RestaurantInteractionListener) :
    RecyclerView.ViewHolder(itemView) {
    /**
     * Each lookup runs once, when the holder is created. A missing id leaves the property null and
     * fails only when that property is used.
     */
    val titleView = itemView.findViewById<ZTextView>(R.id.title)
    val preTitleView = itemView.findViewById<ZTextView>(com.application.zomato.R.id.preTitle)
    val subtitleView = itemView.findViewById<ZTextView>(com.application.zomato.R.id.subtitle)

    val offerTextView = itemView.findViewById<ZTextView>(com.application.zomato.R.id.offerText)

    val actionButton = itemView.findViewById<ZButton>(com.application.zomato.R.id.actionButton)
    val buttonParent = itemView.findViewById<LinearLayout>(com.application.zomato.R.id.btnParent)
}
