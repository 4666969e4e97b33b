package com.zomato.ui.lib.organisms.snippets.rescards.v2type14.carousel

import com.zomato.ui.lib.utils.ViewPool

/**
 * poolIndex marks the next carousel card view to hand out, and it has to stay within the pool
 * size.
 */
object CarouselViewPool : ViewPool<ResCardCarouselType14View> {
    @JvmField
    val pool: ArrayList<ResCardCarouselType14View> = arrayListOf()
    @JvmField
    var poolIndex: Int = 0
}
