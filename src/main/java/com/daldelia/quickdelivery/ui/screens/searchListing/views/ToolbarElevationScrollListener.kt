/*
 * Gives the toolbar a shadow once the list is scrolled away from its start, and removes it again
 * when the list returns to the top.
 */
package com.daldelia.quickdelivery.ui.screens.searchListing.views

import androidx.recyclerview.widget.RecyclerView
import com.application.zomato.R
import com.zomato.commons.helpers.ResourceUtils

class ToolbarElevationScrollListener(val searchFragment: SearchListingFragment) : RecyclerView.OnScrollListener() {

    var totalScrollY = 0

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        // The scroll deltas accumulate, so +120 followed by -120 brings the total back to 0 and
        // drops the shadow. This assumes the listener sees every scroll from the top.
        totalScrollY += dy
        if(totalScrollY > 0){
            searchFragment.binding.toolbar.elevation = ResourceUtils.f(R.dimen.elevation_regular)
        } else {
            searchFragment.binding.toolbar.elevation = 0f
        }
    }
}
