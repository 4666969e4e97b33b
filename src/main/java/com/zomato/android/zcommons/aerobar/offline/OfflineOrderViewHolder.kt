/*
 * Holds one offline order row, styles its background once, and exposes the animation and icon
 * values read during binding.
 */
package com.zomato.android.zcommons.aerobar.offline

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.application.zomato.R
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.ui.atomiclib.utils.setBackgroundWithStrokeDefaults

class OfflineOrderViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    val animationUrl = "https://cdn.example/data/o2_assets/cooking2.json"
    val prefixIconCode = "e92f"
    val chatIconCode = "e88c"
    init {

        // Applied once per holder in init, not per bind, so recycled rows keep this background.
        itemView.setBackgroundWithStrokeDefaults(
            ResourceUtils.getColor(R.color.sushi_white),
            ResourceUtils.getDimension(R.dimen.sushi_spacing_extra),
            ResourceUtils.getColor(R.color.sushi_grey_300),
            ResourceUtils.getDimensionPixelSize(R.dimen.dimen_point_five)
        )
    }

    companion object {
        @JvmField
        val defValue: Int = 0
    }

}
