package com.library.zomato.ordering.deprecated.loyalty

import android.graphics.Color
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.application.zomato.R

/** Holder of R.layout.item_cart_ledger: a title and a subtitle, each with a column of extra lines. */
class LoyaltyLedgerViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    val titleView: TextView = itemView.findViewById(R.id.title)
    val subTitleView: TextView = itemView.findViewById(R.id.subtitle)
    val titleTextContainer: LinearLayout = itemView.findViewById(R.id.title_container)
    val subTitleContainer: LinearLayout = itemView.findViewById(R.id.subtitle_container)

    /** Appends one line to the container; lines after the first keep a small gap above them. */
    fun addText(text: String?, container: LinearLayout, isFirst: Boolean) {
        val textView = TextView(container.context)
        textView.text = text
        if (!isFirst) textView.setPadding(0, container.resources.getDimensionPixelOffset(R.dimen.sushi_spacing_micro), 0, 0)
        container.addView(textView)
    }

    companion object {
        /** Shows the text (hidden when empty) in the given hex colour, when one is given. */
        @JvmStatic
        fun bindText(view: TextView, text: String?, color: String?) {
            view.text = text
            view.visibility = if (text.isNullOrEmpty()) View.GONE else View.VISIBLE
            if (!color.isNullOrEmpty()) view.setTextColor(Color.parseColor(color))
        }
    }
}
