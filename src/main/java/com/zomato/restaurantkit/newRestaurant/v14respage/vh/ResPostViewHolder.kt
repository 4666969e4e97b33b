/*
 * RecyclerView holder that caches an item's title, tag and date views at construction, so binding
 * code can set them without repeated lookups; it binds nothing itself.
 */
package com.zomato.restaurantkit.newRestaurant.v14respage.vh

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.appsflyer.R
import com.zomato.ui.atomiclib.atom.ZTag
import com.zomato.ui.atomiclib.atom.ZTextView

class ResPostViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    val title: ZTextView = itemView.findViewById(R.id.title)
    val tagView: ZTag = itemView.findViewById(com.application.zomato.R.id.tagView)
    val date: ZTextView = itemView.findViewById(com.application.zomato.R.id.date)
}
