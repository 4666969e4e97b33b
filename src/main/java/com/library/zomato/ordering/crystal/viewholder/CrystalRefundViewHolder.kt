package com.library.zomato.ordering.crystal.viewholder

import android.text.TextUtils
import android.view.View
import android.widget.TextView
import com.application.zomato.R
import com.zomato.android.zcommons.legacyViews.ZTextButton

/** Holder of the refund row (CrystalRefundData): title, subtitle, refund subtitle and the refund button. */
class CrystalRefundViewHolder(itemView: View, interaction: Any?) : CrystalViewHolder(itemView, interaction) {
    val titleView: TextView = itemView.findViewById(R.id.title)
    val subtitleView: TextView = itemView.findViewById(R.id.subtitle)
    val refundSubtitleView: TextView = itemView.findViewById(R.id.refund_subtitle)
    val refundButton: ZTextButton = itemView.findViewById(R.id.refund_button)

    /** Shows the text, or hides the view when there is none. */
    fun bind(view: TextView, text: String?) {
        view.text = text
        view.visibility = if (TextUtils.isEmpty(text)) View.GONE else View.VISIBLE
    }
}
