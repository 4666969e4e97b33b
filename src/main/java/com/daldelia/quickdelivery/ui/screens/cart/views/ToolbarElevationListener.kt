/*
 * Adjusts the host activity's search toolbar elevation whenever the sticky header in the cart list
 * changes.
 */
package com.daldelia.quickdelivery.ui.screens.cart.views

import android.view.View
import com.application.zomato.R
import com.calvizo.calvizoCommonsKit.base.rv.interfaces.RecyclerAdapterProvider
import com.calvizo.calvizoCommonsKit.ui.customviews.stickyoverlay.interfaces.StickyHeaderChangeListener
import com.calvizo.calvizoCommonsKit.ui.snippets.typeTotalSavings.TotalSavingsData
import com.zomato.commons.helpers.ResourceUtils

class ToolbarElevationListener(val fragment: CartFragment) : CartStickyCallback {
    override fun onStickyHeaderChanged(sectionNumber: Int) {
        // The section number is used as an adapter position; a TotalSavingsData item flattens the
        // toolbar to zero, and any other item gives it the regular elevation dimension.
        if ((fragment.baseRvView as RecyclerAdapterProvider).getAdapter().getItem(sectionNumber) is TotalSavingsData) {
            // When the fragment has no activity or the toolbar view is not found, the elevation
            // stays unchanged.
            fragment.activity?.findViewById<View>(R.id.include_toolbar_search)?.elevation = 0f
        } else {
            fragment.activity?.findViewById<View>(R.id.include_toolbar_search)?.elevation =
                ResourceUtils.f(R.dimen.elevation_regular)
        }
    }
}
