package com.zomato.ui.atomiclib.utils.video.toro

/**
 * The cache managers on offer.
 */
object CacheManagers {
    @JvmField
    val DEFAULT: CacheManager = DefaultCacheManager
}
