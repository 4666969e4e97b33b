/*
 * Flattens the fragment's card while the nested container rests at its top, and raises it once the
 * container can scroll up. The fragment's isElevated flag remembers the current state, so
 * elevation is written only when that state changes.
 */
package com.application.zomato.pro.planPage.v2.view

import androidx.recyclerview.widget.RecyclerView
import com.application.zomato.R
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.ui.lib.organisms.snippets.video.toro.widget.NestedContainer

/**
 * Listens to when the scroller with elevation should show the elevation
 */
class ElevationScrollListener (
    private val fragment: ProPlanPageV2Fragment,
    private val container: NestedContainer,
) : RecyclerView.OnScrollListener() {
    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        // canScrollVertically(-1) is false at the top edge. The check runs on the container, not
        // on the RecyclerView passed in.
        if (container.canScrollVertically(-1).not()) {
            fragment.run {
                if (isElevated) {
                    cardView.setCardElevation(0f)
                }
                isElevated = false
            }
        } else {
            fragment.run {
                if (!isElevated) {
                    cardView.cardElevation = ResourceUtils.f(R.dimen.elevation_large)
                }
                isElevated = true
            }
        }
    }
}
