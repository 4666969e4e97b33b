/*
 * Makes the title view visible and starts the fade-out animator again, which begins the next
 * rotation cycle.
 */
package com.zomato.ui.lib.organisms.snippets.rescards.v2type9

import android.view.View

class TitleRevealRunnable(val view: V2RestaurantCardType9View): Runnable {
    override fun run() {
        view.titleFlipper.visibility = View.VISIBLE
        view.fadeOutAnimator.start()
    }
}
