package com.library.zomato.ordering.searchv14

import com.zomato.android.zcommons.overlay.BaseNitroOverlay
import com.zomato.android.zcommons.overlay.NitroOverlayData

class AutoSuggestionOverlayListener(private val refreshBlankState : Boolean, private val fragment: AutoSuggestionV14Fragment) : BaseNitroOverlay.OverlayClickInterface<NitroOverlayData> {

    /**
     * A blank-state refresh fetches at once. Otherwise a page that is not resumed only sets
     * searchPending instead of fetching now.
     */
    override fun onOverlayClick(data: NitroOverlayData?) {
        if (refreshBlankState) {
            fragment.viewModel?.getBlankStateData()
        } else {
            if (fragment.isResumed) {
                fragment.searchPending = false
                fragment.viewModel?.triggerAutoSuggestionFetch(fragment.query, false)
            } else {
                fragment.searchPending = true
            }
        }
    }
}
