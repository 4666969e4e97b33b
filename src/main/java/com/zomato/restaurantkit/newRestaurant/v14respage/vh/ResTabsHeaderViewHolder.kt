/*
 * RecyclerView holder for a tab page header. It keeps the title, subtitle, action button, right
 * icon and left image views, all found once at construction, along with the
 * ResTabHeaderInteraction passed in. The holder contains no binding or click wiring, so the
 * interaction is only stored here.
 */
package com.zomato.restaurantkit.newRestaurant.v14respage.vh

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.application.zomato.R
import com.zomato.restaurantkit.newRestaurant.v14respage.respage.ResTabHeaderInteraction
import com.zomato.ui.atomiclib.atom.ZButton
import com.zomato.ui.atomiclib.atom.ZIconFontTextView
import com.zomato.ui.atomiclib.atom.ZRoundedImageView
import com.zomato.ui.atomiclib.atom.ZTextView

class ResTabsHeaderViewHolder(
    itemView: View,
    val resTabHeaderInteraction: ResTabHeaderInteraction
) : RecyclerView.ViewHolder(itemView) {

    val tabPageTitle: ZTextView = itemView.findViewById(R.id.tabPageTitle)
    val tabPageSubTitle: ZTextView = itemView.findViewById(R.id.tabPageSubTitle)
    val headerTitleAction: ZButton = itemView.findViewById(R.id.headerTitleAction)
    val rightIcon: ZIconFontTextView = itemView.findViewById(com.appsflyer.R.id.right_icon)
    val leftImage: ZRoundedImageView = itemView.findViewById(R.id.leftImage)
}
