package com.zomato.ui.lib.organisms.snippets.imagetext.v2type15

/**
 * Told when the user interacts with a carousel (e.g. swipes it), so an auto-scrolling carousel can
 * react.
 */
interface CarouselInteractionListener {
    fun onCarouselInteraction()
}
