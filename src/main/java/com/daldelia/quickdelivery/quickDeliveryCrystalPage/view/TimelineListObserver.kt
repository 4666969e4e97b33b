/*
 * Puts the timeline list into the fragment's adapter, shows or hides the footer and sets the
 * toolbar outline, then scrolls to the top after the recycler view lays out.
 */
package com.daldelia.quickdelivery.quickDeliveryCrystalPage.view

import android.view.View
import android.view.ViewOutlineProvider
import com.zomato.ui.atomiclib.utils.ViewUtils2
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData

internal class TimelineListObserver(private val fragment: CrystalFragmentV2) : (List<UniversalRvData>?) -> Unit {
    override fun invoke(list: List<UniversalRvData>?) {
        if (list == null || list.isEmpty()) {
            fragment.adapter?.clearItems()
            fragment.binding.footerLayout.visibility = View.GONE
            fragment.toolbar.outlineProvider = ViewOutlineProvider.BACKGROUND
        } else {
            fragment.adapter?.replaceItems(list)
            fragment.binding.footerLayout.visibility = View.VISIBLE
            // A null outline provider gives the toolbar no outline, so it casts no elevation
            // shadow while the list has items.
            fragment.toolbar.outlineProvider = null
        }
        // The scroll waits for the next layout pass and is skipped if by then the fragment is no
        // longer alive and resumed.
        ViewUtils2.runAfterLayout(fragment.binding.timelineRecyclerView) {
            if (fragment.isAliveAndResumed()) {
                fragment.scrollToTop(0L)
            }
        }
    }
}
