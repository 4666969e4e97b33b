/*
 * Holds a restaurant header row's title, subtitle and buttons; the click listener picks a button
 * by its index.
 */
package com.library.zomato.ordering.order.ordersummary.data

import com.zomato.ui.atomiclib.data.CustomRecyclerViewData
import com.zomato.ui.atomiclib.data.button.ButtonData

class OrderSummaryRestHeaderData(
    val titleText: String?, val subtitleText: String?,
    val buttonData: List<ButtonData>
) : CustomRecyclerViewData() {
}
