/*
 * Holds a section title row whose styling is all applied once at construction, chosen by a
 * provider flag, because the holder has no bind step.
 */
package com.zomato.chatsdk.chatuikit.rv.viewholders

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.application.zomato.R
import com.zomato.chatsdk.chatuikit.init.ChatUiKitInitHelper
import com.zomato.ui.atomiclib.atom.ZSeparator
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.utils.setPaddingDimens
import com.zomato.ui.atomiclib.utils.ViewUtils2

class SectionHeaderViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    internal val titleView: ZTextView
    init {
        titleView = itemView.findViewById(R.id.header_title)
        val middleSeparatorView = itemView.findViewById<ZSeparator>(R.id.middle_separator)

        val provider = ChatUiKitInitHelper
        val spacingExtra = provider.getDimensionPixelOffset(R.dimen.sushi_spacing_extra)
        val radius = spacingExtra.toFloat()
        // The same radius on all four corners, as eight x/y values, taken from the extra spacing
        // dimension.
        val cornerRadii = floatArrayOf(
            radius, radius, radius, radius,
            radius, radius, radius, radius
        )
        val isSectionMessageHeader = provider.getProvider().isSectionMessageHeaderEnabled()
        // When the flag is on, the title becomes a white rounded box with an indigo stroke, the
        // middle separator is shown, and the title gets extra horizontal and mini vertical
        // padding. When it is off, the title styling and separator visibility stay as inflated.
        if(isSectionMessageHeader) {
            ViewUtils2.setRoundedBackgroundWithStroke(
                titleView,
                provider.getColor(R.color.sushi_white),
                cornerRadii,
                provider.getColor(R.color.sushi_indigo_100),
                provider.getDimensionPixelSize(R.dimen.border_stroke_width)
            )
            middleSeparatorView.visibility = View.VISIBLE
            titleView.setPaddingDimens(
                R.dimen.sushi_spacing_extra, R.dimen.sushi_spacing_mini,
                R.dimen.sushi_spacing_extra, R.dimen.sushi_spacing_mini
            )
        }
    }

}
