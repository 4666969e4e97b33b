/*
 * Holds the views of a customisation header row, each found once in the constructor: title, stock
 * tag, price fields and root container. A communicator passes add and remove taps on a
 * MenuCustomisationGroupTemplate1Data to its implementer. No binding happens here; callers fill
 * the public fields.
 */
package com.library.zomato.ordering.menucart.rv.viewholders

import android.view.View
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import com.application.zomato.R
import com.library.zomato.ordering.menucart.rv.data.customisation.MenuCustomisationGroupTemplate1Data
import com.zomato.ui.atomiclib.atom.ZTextView

class DiningHeaderViewHolder(
    itemView: View,
    val communicator: CustomisationCommunicator,
) : RecyclerView.ViewHolder(itemView) {

    val title: ZTextView = itemView.findViewById(com.appsflyer.R.id.title)
    val dummyTitle: ZTextView = itemView.findViewById(R.id.dummyTitle)
    val outOfStockTag: ZTextView = itemView.findViewById(R.id.outOfStockTag)
    val priceContainer: LinearLayout = itemView.findViewById(R.id.price_container)
    val price: ZTextView = itemView.findViewById(R.id.price)
    val discountedPrice: ZTextView = itemView.findViewById(R.id.discountedPrice)
    val originalPriceTag: ZTextView = itemView.findViewById(R.id.originalPriceTag)
    val rootContainer: LinearLayout = itemView.findViewById(R.id.rootContainer)
    /**
     * Nullable, so a layout lacking the tagview id still constructs, while every other lookup here
     * must find its view.
     */
    val tagView: ZTextView? = itemView.findViewById(R.id.tagview)

    interface CustomisationCommunicator {
        fun onRemoveClicked(data: MenuCustomisationGroupTemplate1Data)
        fun onAddClicked(data: MenuCustomisationGroupTemplate1Data)
    }

    companion object {
        const val defaultValue: Int = 0
    }
}
