/*
 * Sends aggregated device tracking data to a server in a background coroutine and reports the HTTP
 * outcome back through the bridge. The caller does not wait for the result. The Retrofit service
 * is created lazily on first use. Any exception thrown inside the coroutine goes to a shared
 * handler that only logs it, so in that case the bridge hears neither success nor failure.
 */
package com.zomato.karma.network

import com.zomato.commons.network.retrofit.RetrofitHelper
import com.zomato.karma.KarmaSdk
import com.zomato.karma.KarmaSdkBridge
import com.zomato.karma.deviceInfo.DeviceInfoAggregator
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext

object DeviceInfoNetworkHelper {

    /**
     * Created on first access, which happens inside the IO coroutine, so the first push also pays
     * the cost of building the service.
     */
    private val service by lazy {
        RetrofitHelper.createRetrofitService(
            DeviceInfoService::class.java,
            "KarmaNetworkKit"
        )
    }
    /**
     * A single instance is shared by every push, and it logs only.
     */
    private val exceptionHandler: LoggingExceptionHandler = LoggingExceptionHandler()

    /**
     * Returns at once. The work runs in GlobalScope, so it is not cancelled when any caller's
     * lifecycle ends.
     */
    fun pushToServer(karmaSdkBridge: KarmaSdkBridge) {
        GlobalScope.launch(Dispatchers.IO + exceptionHandler) {
            val aggregator = DeviceInfoAggregator(karmaSdkBridge)
            val data = aggregator.fetchTrackingData()
            val response = service.postDeviceInfo(
                karmaSdkBridge.getGatewayIdentifier(),
                karmaSdkBridge.getServiceType(),
                data
            )
            val rawResponse: okhttp3.Response = response.raw()
            // Success means an HTTP status in 200..299. For example, a 404 with message "Not
            // Found" is reported as the failure text "404 Not Found".
            if (rawResponse.isSuccessful) {
                karmaSdkBridge.notifyKarmaNetworkCallSuccess(response.body(), rawResponse.code)
            } else {
                karmaSdkBridge.notifyKarmaNetworkCallFailed(
                    "${rawResponse.code} ${rawResponse.message}"
                )
            }
        }
    }

    private class LoggingExceptionHandler : AbstractCoroutineContextElement(CoroutineExceptionHandler),
        CoroutineExceptionHandler {
        override fun handleException(context: CoroutineContext, exception: Throwable) {
            KarmaSdk.logAndPrintException(exception)
        }
    }
}
