package com.zomato.chatsdk.chatcorekit.polling

import com.zomato.chatsdk.chatcorekit.network.response.ChatCoreBaseResponse
import com.zomato.chatsdk.chatcorekit.network.response.GetMessageResponse
import com.zomato.commons.polling.LifecycleAwarePoller

/**
 * Polls for new messages while the push connection is down. Each round asks the [listener] for
 * messages; polling goes on every [intervalMillis] until the listener is connected and subscribed
 * again, or after [maxPolls] rounds when that is positive.
 */
class PollingManager2(
    private val listener: PollingListener,
    private val intervalMillis: Long,
    private val maxPolls: Int,
) : LifecycleAwarePoller<Any?>() {

    interface PollingListener {
        suspend fun callGetMessageForPolling(): ChatCoreBaseResponse<GetMessageResponse?>?

        fun isConnectedAndSubscribed(): Boolean
    }

    private var pollCount = 0

    override suspend fun doWork(): Any? {
        pollCount++
        return listener.callGetMessageForPolling()
    }

    override fun shouldContinuePolling(result: Any?): Boolean {
        if (listener.isConnectedAndSubscribed()) return false
        return maxPolls <= 0 || pollCount < maxPolls
    }

    override fun nextIntervalDelayInMillis(result: Any?): Long = intervalMillis
}
