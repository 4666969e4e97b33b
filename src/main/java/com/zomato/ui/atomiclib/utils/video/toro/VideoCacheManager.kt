package com.zomato.ui.atomiclib.utils.video.toro

/**
 * Saves video playback info under the player order, like [DefaultCacheManager].
 */
object VideoCacheManager : CacheManager by DefaultCacheManager
