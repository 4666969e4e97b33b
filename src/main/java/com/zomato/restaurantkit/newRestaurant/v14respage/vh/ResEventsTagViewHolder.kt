/*
 * RecyclerView holder that finds an item's eventNameTag once when it is created; it holds no data
 * and does no binding itself.
 */
package com.zomato.restaurantkit.newRestaurant.v14respage.vh

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.application.zomato.R
import com.zomato.ui.atomiclib.atom.ZTag

class ResEventsTagViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    val eventNameTag: ZTag = itemView.findViewById(R.id.eventNameTag)

}
