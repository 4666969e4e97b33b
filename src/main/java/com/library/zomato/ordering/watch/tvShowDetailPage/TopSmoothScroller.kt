/*
 * Makes a smooth scroll stop with the target item's bottom edge aligned to the list's bottom edge.
 */
package com.library.zomato.ordering.watch.tvShowDetailPage

import android.content.Context
import androidx.recyclerview.widget.LinearSmoothScroller

class TopSmoothScroller(context: Context?) : LinearSmoothScroller(context) {
    // Snap preference for the scroll target
    override fun getVerticalSnapPreference(): Int {
        return SNAP_TO_END
    }
}
