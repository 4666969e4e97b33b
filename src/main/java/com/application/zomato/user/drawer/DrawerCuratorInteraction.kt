package com.application.zomato.user.drawer

/**
 * Answers the drawer curator's questions for the drawer on screen. A container is eligible while
 * its nudge is still allowed; visits are recorded under the container id and the id with a
 * "_count" suffix, as the drawer's message events record them.
 */
class DrawerCuratorInteraction(val fragment: DrawerFragment) {

    fun isEligible(id: String?): Boolean {
        return DrawerFragment.shouldShowNudge(id, if (id != null) id + "_count" else null)
    }
}
