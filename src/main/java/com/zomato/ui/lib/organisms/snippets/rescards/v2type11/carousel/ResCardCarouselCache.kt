package com.zomato.ui.lib.organisms.snippets.rescards.v2type11.carousel

/**
 * Pool of prebuilt type 11 carousel card views; renderers take them in order, moving cacheIndex
 * past each one used.
 */
object ResCardCarouselCache {
    @JvmField
    val cachedViews: ArrayList<ResCardCarouselView> = arrayListOf()

    @JvmField
    var cacheIndex = 0

    /**
     * Empties the pool and resets the index together.
     */
    fun clear() {
        cachedViews.clear()
        cacheIndex = 0
    }
}
