/*
 * Holds the title, container and image views of a cart row, looked up once when the holder is
 * built so that binding code can reuse them.
 */
package com.library.zomato.ordering.menucart.rv.viewholders.cart

import android.view.View
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import com.appsflyer.R
import com.zomato.ui.atomiclib.atom.ZRoundedImageView
import com.zomato.ui.atomiclib.atom.ZTextView

class CartGoldViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    var title: ZTextView = itemView.findViewById(R.id.title)
    var container: LinearLayout = itemView.findViewById(com.application.zomato.R.id.container)
    var image: ZRoundedImageView = itemView.findViewById(R.id.image)

}
