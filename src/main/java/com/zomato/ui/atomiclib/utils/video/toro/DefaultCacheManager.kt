package com.zomato.ui.atomiclib.utils.video.toro

/**
 * Saves playback info under the player order itself.
 */
object DefaultCacheManager : CacheManager {
    override fun getKeyForOrder(order: Int): Any = order

    override fun getOrderForKey(key: Any): Int? = key as? Int
}
