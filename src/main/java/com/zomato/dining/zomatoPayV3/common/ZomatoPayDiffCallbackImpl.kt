package com.zomato.dining.zomatoPayV3.common

import com.zomato.ui.atomiclib.data.interfaces.ShimmerItem
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.lib.utils.rv.helper.UniversalIdentificationDiffCallback

class ZomatoPayDiffCallbackImpl : UniversalIdentificationDiffCallback<UniversalRvData>() {
    /**
     * Two shimmer items differing only in shimmer state would otherwise count as the same content
     * and never redraw.
     */
    override fun isSameItem(oldItem: UniversalRvData, newItem: UniversalRvData): Boolean {
        val oldShimmer = (oldItem as? ShimmerItem)?.startShimmer ?: false
        val newShimmer = (newItem as? ShimmerItem)?.startShimmer ?: false

        // When old item was shimmer and new one is not then
        //  need to return false so that it can update and shimmer goes away
        if (oldItem is ShimmerItem && newItem is ShimmerItem) {
            // True when exactly one of the two is shimmering, such as true to false when loading
            // ends.
            if (oldShimmer xor newShimmer) {
                return false
            }
        }
        // All other pairs use the base identification comparison.
        return super.isSameItem(oldItem, newItem)
    }
}
