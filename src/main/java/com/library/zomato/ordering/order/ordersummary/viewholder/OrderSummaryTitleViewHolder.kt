/*
 * Holds the title and subtitle text views of a title row in the order summary list, looked up by
 * id once when the holder is created.
 */
package com.library.zomato.ordering.order.ordersummary.viewholder

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.application.zomato.R
import com.zomato.ui.atomiclib.atom.ZTextView

class OrderSummaryTitleViewHolder: RecyclerView.ViewHolder {
    val titleView: ZTextView
    val subtitleView: ZTextView

    constructor(itemView: View) : super(itemView) {
        titleView=itemView.findViewById(R.id.tvTitle)
        subtitleView=itemView.findViewById(R.id.tvSubTitle)
    }
}
