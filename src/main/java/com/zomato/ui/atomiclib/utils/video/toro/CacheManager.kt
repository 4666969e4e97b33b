package com.zomato.ui.atomiclib.utils.video.toro

/**
 * Maps a player order to the key its playback info is saved under, and back.
 */
interface CacheManager {
    fun getKeyForOrder(order: Int): Any?

    fun getOrderForKey(key: Any): Int?

    companion object {
        /**
         * The order itself is the key.
         */
        @JvmField
        val DEFAULT: CacheManager = DefaultCacheManager
    }
}
