package com.zomato.commons.network.interceptors

/**
 * Recovers from certificate pinning failures; see [PinningInterceptor].
 */
typealias OkHttpPinningInterceptor = PinningInterceptor
