package com.zomato.zimageloader

import com.bumptech.glide.load.model.GlideUrl

/**
 * A network url cached under [cacheKey] instead of the url itself, so one image served from
 * changing urls keeps a single cache entry. A null key keeps the url as the key.
 */
class UrlWithCacheKey(url: String?, private val cacheKey: String?) : GlideUrl(url!!) {
    override fun getCacheKey(): String = cacheKey ?: super.getCacheKey()
}
