package com.zomato.chatsdk.chatuikit.rv.viewholders

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.application.zomato.R
import com.zomato.chatsdk.chatuikit.init.ChatUiKitInitHelper
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.utils.setRoundedBackgroundWithStroke

class SeparatorMessageViewHolder(
    itemView: View
) : RecyclerView.ViewHolder(itemView) {

    val headerTitleView: ZTextView = itemView.findViewById(R.id.header_title)

    init {
        val chatUiKitInitHelper = ChatUiKitInitHelper

        val cornerRadius = chatUiKitInitHelper.getDimensionPixelOffset(R.dimen.sushi_spacing_extra).toFloat()

        headerTitleView.setRoundedBackgroundWithStroke(
            backgroundColor = chatUiKitInitHelper.getColor(R.color.sushi_white),
            cornerRadii = floatArrayOf(
                cornerRadius,
                cornerRadius,
                cornerRadius,
                cornerRadius,
                cornerRadius,
                cornerRadius,
                cornerRadius,
                cornerRadius
            ),
            strokeColor = chatUiKitInitHelper.getColor(R.color.sushi_indigo_100),
            strokeWidth = chatUiKitInitHelper.getDimensionPixelSize(R.dimen.border_stroke_width)
        )
    }
}
