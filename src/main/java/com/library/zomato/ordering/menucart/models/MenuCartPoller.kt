/*
 * Polls the server on a repeating, lifecycle-aware schedule. Each round posts a request built from
 * the communicator's headers, passes the parsed response back through the communicator, and waits
 * a configured delay before the next round.
 */
package com.library.zomato.ordering.menucart.models

import com.library.zomato.commonskit.CommonsKitHelper
import com.library.zomato.ordering.api.OrderApi
import com.library.zomato.ordering.menucart.repo.MenuCartViewModel
import com.library.zomato.ordering.utils.ZUtil
import com.zomato.android.zcommons.data.polling.PollDataConfig
import com.zomato.commons.polling.LifecycleAwarePoller

class MenuCartPoller(
    val repo: MenuCartViewModel,
    val communicator: PollCommunicator,
    val pollConfig: PollDataConfig?,
    val defaultPollDelaySeconds: Long
): LifecycleAwarePoller<Any?>() {

    val orderApi: OrderApi = CommonsKitHelper.createService(OrderApi::class.java)

    interface PollCommunicator {
        fun getRequestHeaders(): Map<String, String>
        fun onServerDataReceived(callServerData: CallServerData?)
    }

    override suspend fun doWork(): Any? {
        // Runs the Retrofit call synchronously inside the suspend function, and an unsuccessful
        // response yields a null body.
        return orderApi.callServerAction(ZUtil.getRequestBodyBuilder(communicator.getRequestHeaders()).build()).execute().body()
    }

    override fun nextIntervalDelayInMillis(serverData: Any?): Long {
        // Uses the config's delay when it is present and the default otherwise, so a delay of 15
        // seconds becomes 15000 ms.
        return (pollConfig?.pollDelayInSeconds ?: defaultPollDelaySeconds) * 1000
    }

    override fun shouldContinuePolling(serverData: Any?): Boolean {
        // Data reaches the caller here rather than in doWork. The body must be a CallServerData or
        // null for this cast, and returning true continues polling after every response.
        communicator.onServerDataReceived(serverData as CallServerData?)
        return true
    }

}
