package com.zomato.commons.perftrack

/**
 * Reports API metrics and failures; see [ApiFailureInterceptor].
 */
typealias PerfTrackApiFailureInterceptor = ApiFailureInterceptor
