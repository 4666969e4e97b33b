/*
 * Holds the title and body text views of a section description row, looked up once when the holder
 * is created.
 */
package com.zomato.restaurantkit.newRestaurant.v14respage.vh

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.appsflyer.R
import com.zomato.ui.atomiclib.atom.ZTextView

class RestaurantSectionDescriptionVH(itemView: View) : RecyclerView.ViewHolder(itemView) {

    val titleView = itemView.findViewById<ZTextView>(R.id.title)
    val textView = itemView.findViewById<ZTextView>(R.id.text)
}
