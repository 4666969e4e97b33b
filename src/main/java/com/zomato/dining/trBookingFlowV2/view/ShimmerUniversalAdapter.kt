/*
 * Draws a moving placeholder over list rows whose data asks for one. After the base adapter binds
 * a row, a row whose item is a ShimmerItem with startShimmer set gets a rounded outline and a
 * ShimmerDrawable added to its view overlay and started. Every other row has its overlay cleared.
 */
package com.zomato.dining.trBookingFlowV2.view

import android.graphics.Rect
import androidx.recyclerview.widget.RecyclerView
import com.application.zomato.R
import com.facebook.shimmer.Shimmer
import com.facebook.shimmer.ShimmerDrawable
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.ui.atomiclib.data.interfaces.ShimmerItem
import com.zomato.ui.atomiclib.utils.ViewUtils2
import com.zomato.ui.atomiclib.utils.rv.adapter.UniversalAdapter
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData

class ShimmerUniversalAdapter(
    private val fragment: TrBookingFragment,
    list: ArrayList<Any>,
) : UniversalAdapter(list) {

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int, payloads: MutableList<Any>) {
        super.onBindViewHolder(holder, position, payloads)
        val item = getItem(position) as? UniversalRvData
        val shimmerView = holder.itemView
        // startShimmer is compared with true, so a null flag counts as off and takes the clearing
        // branch.
        if (item is ShimmerItem && item.startShimmer == true) {
            val builder = Shimmer.ColorHighlightBuilder()
            builder.setClipToChildren(true)
            builder.setDuration(700L)
            builder.setShape(0)
            builder.setDirection(0)
            builder.setRepeatMode(-1)
            // Auto start is off, so the animation begins only through the startShimmer call below,
            // after the drawable has bounds and sits in the overlay.
            builder.setAutoStart(false)
            val colorRes = ResourceUtils.getColor(R.color.sushi_grey_200)
            builder.setBaseColor(colorRes)
            builder.setBaseAlpha(1.0f)
            val colorShade = ResourceUtils.getColor(R.color.sushi_grey_100)
            builder.setHighlightColor(colorShade)
            val shimmer: Shimmer = builder.build()
            val shimmerDrawable = ShimmerDrawable()
            shimmerDrawable.setShimmer(shimmer)


            fragment.context?.let {
                ViewUtils2.setOutlineClipped(
                    it.resources.getDimension(R.dimen.dimen_12),
                    it.resources.getDimensionPixelOffset(R.dimen.dimen_0),
                    shimmerView
                )
            }

            shimmerView?.run {
                val bounds = Rect()
                getDrawingRect(bounds)
                shimmerDrawable.bounds = bounds
                overlay.add(shimmerDrawable)
                shimmerDrawable.startShimmer()
            }
        } else {
            // Rows are recycled, so this removes a shimmer left from an earlier binding; it also
            // removes any other drawable in the overlay.
            shimmerView.overlay.clear()
        }
    }
}
