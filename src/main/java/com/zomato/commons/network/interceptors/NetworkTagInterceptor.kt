package com.zomato.commons.network.interceptors

/**
 * Adds a tag's headers to each request; see [TagHeaderInterceptor].
 */
typealias NetworkTagInterceptor = TagHeaderInterceptor
