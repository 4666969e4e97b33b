package com.application.zomato.app.utils

/**
 * The app's common request headers (client id, user agent, device size, app version ...), as
 * built by [buildHeaders].
 */
object HeaderUtils {

    fun getHeaders(): Map<String, String> = buildHeaders()
}
