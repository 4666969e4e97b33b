/*
 * Performs one round of fallback polling for the view model. When a network is available and
 * polling is enabled, it asks the repository for the fallback response. It then schedules the next
 * round from the MQTT retry interval.
 */
package com.zomato.crystal.viewmodel

import com.zomato.commons.network.utils.NetworkUtils

internal class PollingRunnable(private val viewModel: CrystalFragmentV2VMImpl,
                          private val source: String) : () -> Unit{
    override fun invoke() {
        if (NetworkUtils.isNetworkAvailable() && viewModel.isPollingEnabled())
            viewModel.repository.fetchFallbackResponse(
                viewModel.initModel,
                viewModel.crystalResponseLiveData.value?.orderDetails?.status?.name?:""
                , source)
        viewModel.crystalResponseLiveData.value?.stateConfigData?.mqttConfig?.retryTimeDiff?.let { retryTimeDiff ->
            viewModel.crystalResponseLiveData.value?.stateConfigData?.mqttConfig?.retryTimeDiff?.toInt()?.let {
                viewModel.run {
                    // This reschedules even when the fetch was skipped, so polling continues while
                    // offline. For example, retryTimeDiff 5 with fallbackRetryCount 2 gives 5 *
                    // 1000 * 2 = 10000.
                    scheduleFallbackPolling(retryTimeDiff * 1000 * fallbackRetryCount, source)
                }
            }
        }
    }
}
