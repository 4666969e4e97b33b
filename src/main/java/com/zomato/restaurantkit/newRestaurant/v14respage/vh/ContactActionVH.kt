/*
 * Looks up the views of a contact-action row once, at construction: title, description, call icon,
 * two contact buttons and a rounded background image. It keeps the interaction listener beside
 * them. No binding happens here; whatever fills the row reads these public properties.
 */
package com.zomato.restaurantkit.newRestaurant.v14respage.vh

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.appsflyer.R
import com.zomato.restaurantkit.newRestaurant.v14respage.interaction.RestaurantInteractionListener
import com.zomato.ui.atomiclib.atom.ZButton
import com.zomato.ui.atomiclib.atom.ZIconFontTextView
import com.zomato.ui.atomiclib.atom.ZRoundedImageView
import com.zomato.ui.atomiclib.atom.ZTextView

class ContactActionVH(itemView: View, restaurantInteractionListener: RestaurantInteractionListener) :
    RecyclerView.ViewHolder(itemView) {

    val listener = restaurantInteractionListener
    val titleView = itemView.findViewById<ZTextView>(R.id.title)
    val descriptionView = itemView.findViewById<ZTextView>(com.application.zomato.R.id.description)
    val callIconView = itemView.findViewById<ZIconFontTextView>(com.application.zomato.R.id.callIcon)
    /**
     * The two buttons are separate views, so a row can hold two independent contact actions.
     */
    val contactButton1 = itemView.findViewById<ZButton>(com.application.zomato.R.id.contact1)
    val contactButton2 = itemView.findViewById<ZButton>(com.application.zomato.R.id.contact2)
    val backgroundImageView = itemView.findViewById<ZRoundedImageView>(com.application.zomato.R.id.backgroundImage)

    companion object {
        const val VIEW_TYPE = 0
    }
}
