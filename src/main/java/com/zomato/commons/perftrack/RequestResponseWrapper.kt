/*
 * Pairs an OkHttp request and response with failure text, null for successful responses.
 */
package com.zomato.commons.perftrack

import java.io.Serializable
import okhttp3.Request
import okhttp3.Response

data class RequestResponseWrapper(
        val request: Request,
        val response: Response,
        val failedResponseReason: String? = null) : Serializable
