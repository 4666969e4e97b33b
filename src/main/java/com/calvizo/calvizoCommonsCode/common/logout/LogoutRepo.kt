package com.calvizo.calvizoCommonsCode.common.logout

import com.calvizo.calvizoCommonsKit.network.NetworkClient

/**
 * Runs the logout call (like ConfigRepo runs the config calls). A failed call (no network, a
 * server error) comes back as a response whose isSuccess() is null, so the caller keeps its token.
 */
class LogoutRepo : NetworkClient<LogoutApi>(LogoutApi::class.java, "QuickDelivery") {

    suspend fun logout(tokens: List<String>): LogoutResponse =
        try {
            api.logout(LogoutRequest(tokens))
        } catch (e: Exception) {
            if (e is kotlinx.coroutines.CancellationException) throw e
            LogoutResponse()
        }
}
