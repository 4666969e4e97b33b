/*
 * Renders each incoming match state on the fragment, unless the fragment is not added, its
 * activity is gone, or any bottom image is already marked selected.
 */
package com.zomato.gamification.handcricket.gameplay

internal class MatchStateObserver(val fragment: HCGamePlayFragment) : (HCGamePlayMatchState) -> Unit {
    override fun invoke(state: HCGamePlayMatchState) {

        if (!fragment.isAdded || fragment.activity == null || (fragment.activity!!.isFinishing or fragment.activity!!.isDestroyed)) return

        // Nothing to render while an image is already selected; otherwise reset images to unselected
        val bottomImages = state.bottomImages
        bottomImages?.let {
            for (item in it) {
                val state = item.state
                // Items are changed in order, so any items before a selected one have already been
                // set to unselected when this returns.
                if (state == "selected") {
                    return
                } else {
                    item.state = "unselected"
                }
            }
        }
        fragment.renderMatchState(state)
    }
}
