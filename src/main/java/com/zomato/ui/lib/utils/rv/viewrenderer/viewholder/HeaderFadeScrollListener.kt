/*
 * Fades a header view out as a horizontal list scrolls sideways, and fades it back in as the list
 * returns. Each horizontal scroll adds dx to headerData.scrollOffset, and alpha falls linearly
 * from 1 at offset 0 to 0 at fadeDistance. Elevation can be dropped and restored along the way.
 * The state lives in the shared headerData, not in the listener, and the offset is also copied
 * into the header view's tag.
 */
package com.zomato.ui.lib.utils.rv.viewrenderer.viewholder

import android.view.View
import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.RecyclerView
import com.zomato.ui.lib.organisms.snippets.models.HeaderFooterUtilsData
import com.zomato.ui.lib.utils.rv.viewrenderer.base.HorizontalListOverlayVR

class HeaderFadeScrollListener(
    holder: HorizontalListOverlayViewHolder,
    private val headerData: HeaderFooterUtilsData?,
    private val headerView: View?,
    private val elevate: Boolean,
) : RecyclerView.OnScrollListener() {
    private val fadeDistance: Float

    init {
        // Half of what widthPercent returns for 50 on the item's context; it is computed once per
        // listener.
        fadeDistance =
            HorizontalListOverlayVR.run { 50.widthPercent(
                holder.itemView.context,
            ) }.toFloat() / 2
    }

    override fun onScrolled(
        recyclerView: RecyclerView,
        dx: Int,
        dy: Int,
    ) {
        headerData?.let { headerData ->
            headerData.scrollOffset += dx.toFloat()
            // With fadeDistance 200 and offset 50, alpha is 0.75. Offset 300 gives -0.5, which the
            // range check skips, and the branch below then forces alpha to 0.
            headerData.alpha = (fadeDistance - headerData.scrollOffset) / fadeDistance
            // only apply the alpha while it lies between 0.0 and 1.0
            if (headerData.alpha in 0.0..1.0) {
                // Elevation is removed once alpha drops under 0.9 and comes back only when the
                // offset is exactly 0 again.
                if (headerData.alpha < 0.9 && headerView != null && elevate) {
                    ViewCompat.setElevation(headerView, 0F)
                }
                headerView?.alpha = headerData.alpha
            }

            // The comparison with 0f is exact, so alpha and elevation reset only when the
            // accumulated dx sums back to precisely zero.
            if (headerData.scrollOffset > fadeDistance) {
                headerView?.alpha = 0f
            } else if (headerData.scrollOffset == 0f) {
                if (headerView != null && elevate) {
                    ViewCompat.setElevation(headerView, 10.0F)
                }
                headerView?.alpha = 1f
            }
            headerView?.tag = headerData.scrollOffset
        }
    }
}
