package com.zomato.chatsdk.chatcorekit.network.response

import java.io.Serializable

/**
 * What is known about one HTTP call: path, status code, latency in ms and the tracing headers.
 */
data class ApiCallMetaData(
    val path: String? = null,
    val code: Int? = null,
    val latency: Long = 0,
    val traceId: String? = null,
    val akamaiRequestId: String? = null
) : Serializable
