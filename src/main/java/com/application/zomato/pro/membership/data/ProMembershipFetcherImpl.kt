/*
 * Implements the membership data source on top of ProCommonApi by checking an activation code for
 * the current city, fetching the home page and creating a purchase order. The home-page request
 * merges the caller's query with the common network parameters and the current location. The
 * purchase path turns the callback-based PurchaseCallTask into a suspend call: the task's
 * callbacks resume the continuation, and cancelling the coroutine cancels the task.
 */
package com.application.zomato.pro.membership.data

import android.os.AsyncTask
import com.application.zomato.pro.common.ProCommonApi
import com.application.zomato.pro.membership.domain.MembershipDataSource
import com.application.zomato.pro.planPage.v1.data.ProHomePageData
import com.application.zomato.red.data.GoldActivationData
import com.application.zomato.red.data.GoldActivationResponse
import com.application.zomato.red.data.PurchaseOrder
import com.library.zomato.ordering.utils.ZUtil
import com.zomato.android.locationkit.utils.LocationHelper
import com.zomato.commons.network.utils.NetworkUtils
import kotlinx.coroutines.suspendCancellableCoroutine

class ProMembershipFetcherImpl(private val service: ProCommonApi) : MembershipDataSource {

    override suspend fun fetchActivationResponse(form: String): GoldActivationResponse {
        return service.checkActivationCode(
            LocationHelper.getCityId(),
            form,
            NetworkUtils.getCommonParams()
        )
    }

    override suspend fun getPageData(queryParams: Map<String, String>): ProHomePageData {
        val queryStringParameters = HashMap<String, String>()
        // Caller parameters go in first, so a common parameter with the same key replaces them,
        // and lat, lon and city_id below replace both.
        queryStringParameters.putAll(queryParams)
        queryStringParameters.putAll(NetworkUtils.getCommonParams())
        // With no current location the safe call yields null, so the value sent is the text
        // "null".
        queryStringParameters["lat"] =
            LocationHelper.getCurrentLocation()?.entityLatitude.toString()
        queryStringParameters["lon"] =
            LocationHelper.getCurrentLocation()?.entityLongitude.toString()
        queryStringParameters["city_id"] = LocationHelper.getCityId().toString()

        return service.fetchHomePage(queryStringParameters)
    }

    override suspend fun createPurchaseOrder(purchaseActivating: GoldActivationData) =
        suspendCancellableCoroutine<PurchaseOrder> { cont ->
            val purchaseArgs = HashMap<String, String>()
            val data = purchaseActivating.data
            // When data is null, purchaseArgs stays empty and the body is built from an empty map.
            // When only user is null, just the plan, amount and activation flag are sent.
            data?.let {
                data.user?.apply {
                    purchaseArgs["phone"] = getPhone()
                    purchaseArgs["name"] = get_name()
                    purchaseArgs["email"] = getEmail()
                    purchaseArgs["vat_number"] = getVatNumber()
                }
                purchaseArgs["plan_id"] = it.planId.toString()
                purchaseArgs["amount"] = it.amount.toString()
                purchaseArgs["is_activation_code_applied"] =
                    it.isActivationCodeApplied.toString()
            }

            // The continuation is handed to the task before it starts, because the task's
            // callbacks resume the coroutine.
            PurchaseCallTask(cont).apply {
                requestBody = ZUtil.buildRequestBody(purchaseArgs)
                executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR)
                // Cancelling the coroutine interrupts a task that has not already been cancelled.
                cont.invokeOnCancellation {
                    if (!isCancelled) {
                        cancel(true)
                    }
                }
            }
        }

}
