/*
 * Starts the card's fade-in animator when this runnable is run from the delayed post in
 * TitleFadeOutListener.
 */
package com.zomato.ui.lib.organisms.snippets.rescards.v2type9

class FlipperStartRunnable(val view: V2RestaurantCardType9View): Runnable {
    override fun run() {
        view.fadeInAnimator.start()
    }
}
