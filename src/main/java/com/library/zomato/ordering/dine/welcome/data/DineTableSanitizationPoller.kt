package com.library.zomato.ordering.dine.welcome.data

import com.library.zomato.commonskit.CommonsKitHelper
import com.library.zomato.ordering.dine.DineApiService
import com.library.zomato.ordering.dine.welcome.view.DineWelcomeInitModel
import com.zomato.commons.polling.LifecycleAwarePoller

/**
 * Fetches the welcome page every pollDelay ms while the table is being sanitized; it stops once a
 * response carries no sanitization page. Every result before that goes to the communicator.
 */
class DineTableSanitizationPoller(
    private val initModel: DineWelcomeInitModel,
    private val pollDelay: Long,
    private val communicator: Communicator
) : LifecycleAwarePoller<DineWelcomePageData>() {

    interface Communicator {
        fun handleNewWelcomePageData(data: DineWelcomePageData?)
    }

    private val service = CommonsKitHelper.createService(DineApiService::class.java)

    override suspend fun doWork(): DineWelcomePageData? = service.fetchWelcomePage(initModel.queryMap)

    override fun shouldContinuePolling(result: DineWelcomePageData): Boolean = result.sanitizationPageData != null

    override fun nextIntervalDelayInMillis(result: DineWelcomePageData): Long = pollDelay

    override fun onPollerReStarted(result: DineWelcomePageData) {
        communicator.handleNewWelcomePageData(result)
    }
}
