/*
 * Holds the views of one offline booking row and styles the row once, when the holder is created.
 * The card gets a white background with a grey stroke. The right-hand title and subtitle are
 * looked up inside the right container, which also gets a grey divider.
 */
package com.zomato.dining.zomatoPayV3.statusPage.offlineItem

import android.view.View
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import com.application.zomato.R
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.utils.ViewUtils2

class OfflineTRBookingViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    val title: ZTextView = itemView.findViewById(R.id.title)
    val subtitle: ZTextView = itemView.findViewById(R.id.subtitle)
    /**
     * Private because it is used only to scope the right-side lookups and to receive the divider.
     */
    private val linearLayout: LinearLayout = itemView.findViewById(R.id.right_container)
    val rightTitle: ZTextView = linearLayout.findViewById(R.id.right_title)
    val rightSubtitle: ZTextView = linearLayout.findViewById(R.id.right_subtitle)

    /**
     * The styling runs once per holder, not per bind, so recycled rows keep it without the work
     * being repeated.
     */
    init {
        ViewUtils2.setBackgroundWithStroke(
                itemView,
                ResourceUtils.getColor(R.color.sushi_white),
                ResourceUtils.getDimensionPixelOffset(R.dimen.sushi_spacing_extra),
                ResourceUtils.getColor(R.color.sushi_grey_300),
                ResourceUtils.getDimensionPixelSize(R.dimen.dimen_point_five)
        )
        // The macro spacing is passed as the divider's padding, and the grey color is its color.
        val leftRightPadding = ResourceUtils.getDimensionPixelOffset(R.dimen.sushi_spacing_macro)
        val color = ResourceUtils.getColor(R.color.sushi_grey_100)
        ViewUtils2.setLinearLayoutDivider(leftRightPadding, color, linearLayout)
    }
}
