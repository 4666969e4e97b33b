package com.zomato.ui.atomiclib.data.interfaces

/**
 * Data that names the cache its response is kept under.
 */
interface CacheKeyProvider {
    val cacheKey: String?
}
