package com.zomato.ui.android.nitro.detailslayout

import android.view.View
import android.widget.TextView
import com.application.zomato.R

/**
 * Views of a details block (layout with ids top_text, mid_text, bottom_text, icon, right_icon,
 * subtitle and action) plus the click listeners of its right icon and action; a null listener
 * means that control is not offered.
 */
class DetailsLayoutHolder(
    val root: View,
    val rightIconClickListener: View.OnClickListener?,
    val actionClickListener: View.OnClickListener?
) {
    val topTextView: TextView = root.findViewById(R.id.top_text)
    val midTextView: TextView = root.findViewById(R.id.mid_text)
    val bottomTextView: TextView = root.findViewById(R.id.bottom_text)
    val iconView: TextView = root.findViewById(R.id.icon)
    val rightIconView: TextView = root.findViewById(R.id.right_icon)
    val subtitleView: TextView = root.findViewById(R.id.subtitle)
    val actionView: TextView = root.findViewById(R.id.action)
}
