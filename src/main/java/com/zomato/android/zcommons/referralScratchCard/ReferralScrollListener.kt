/*
 * Shows or hides the fragment's scroll-to-top view on every scroll event, by comparing the first
 * visible grid position with the threshold held in scrollRequest.
 */
package com.zomato.android.zcommons.referralScratchCard

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.zomato.ui.atomiclib.utils.rv.helper.SpanLayoutConfigGridLayoutManager

class ReferralScrollListener(val fragment: ReferralScratchCardFragment) : RecyclerView.OnScrollListener() {
    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        // When scrollRequest has no value, visibility is left as it is.
        fragment.scrollRequest.value?.let { scrollThreshold ->
            // the scroll-to-top view is shown once the list has moved past the threshold position
            if (((recyclerView.layoutManager as? SpanLayoutConfigGridLayoutManager)?.findFirstVisibleItemPosition() ?: 0) > scrollThreshold) {
                fragment.scrollToTop?.visibility = View.VISIBLE
            } else {
                fragment.scrollToTop?.visibility = View.GONE
            }
        }
    }
}
