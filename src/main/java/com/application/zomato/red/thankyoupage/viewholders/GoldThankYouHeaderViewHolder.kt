/*
 * Inflates the gold thank-you header and, when the root view is an ImageView, gives it a fixed
 * height tied to the screen height.
 */
package com.application.zomato.red.thankyoupage.viewholders

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.application.zomato.R
import com.zomato.ui.android.utils.ViewUtils

class GoldThankYouHeaderViewHolder(viewGroup: ViewGroup) :
        RecyclerView.ViewHolder(LayoutInflater.from(viewGroup.context).inflate(R.layout.layout_gold_thank_you_header, viewGroup, false)) {
    /**
     * The safe cast yields null when the layout root is not an ImageView, and then init skips the
     * resizing.
     */
    val headerImage: ImageView? = itemView as? ImageView

    init {
        // Header takes 35% of the screen height
        headerImage?.layoutParams?.apply {
            // Multiplying before dividing keeps integer precision: a 2340 px screen gives 2340 *
            // 35 / 100 = 819 px.
            height = ViewUtils.getScreenHeight() * 35 / 100
        }
    }
}
