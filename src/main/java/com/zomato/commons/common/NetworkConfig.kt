package com.zomato.commons.common

/**
 * The network settings a kit reads from the host app's remote config.
 */
interface NetworkConfig {
    val isLoggingEnabled: Boolean
    val isDebugEnabled: Boolean
    val isCacheEnabled: Boolean
    val isHttp2Enabled: Boolean
    val readTimeout: Int
    val retryCount: Int
    val shouldAddToCurlLogger: Boolean
    val shouldLogCurl: Boolean
    val fetchCertsWithoutPinning: Boolean
}
