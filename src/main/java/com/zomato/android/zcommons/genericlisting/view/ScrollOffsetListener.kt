/*
 * Adds each scroll delta to the fragment's offset and shows the pull-to-refresh view only when
 * that offset is zero.
 */
package com.zomato.android.zcommons.genericlisting.view

import android.view.View
import androidx.recyclerview.widget.RecyclerView

class ScrollOffsetListener(val fragment: GenericListingFragment) : RecyclerView.OnScrollListener() {
    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        fragment.scrollPosition += dy
        // For example, scrolling down 120 px and then up 120 px brings the offset back to 0 and
        // shows the view again.
        fragment.ptrView?.visibility = if (fragment.scrollPosition == 0) View.VISIBLE else View.GONE
    }
}
