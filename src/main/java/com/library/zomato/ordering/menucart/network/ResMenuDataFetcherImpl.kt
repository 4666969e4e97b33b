/*
 * Implements ResMenuDataFetcher on an injectable dispatcher that defaults to IO. fetchMasterData
 * builds a form body from the caller's params plus the tab, postback and menu-session context,
 * then adds version, location and permission query params and calls MenuApi. On a null response or
 * an exception it returns an error resource that still carries the selected tab id instead of
 * throwing. communicate delegates to a stories network communicator.
 */
package com.library.zomato.ordering.menucart.network

import com.library.zomato.commonskit.CommonsKitHelper
import com.library.zomato.ordering.api.MenuApi
import com.library.zomato.ordering.data.MasterApiResponseData
import com.library.zomato.ordering.menucart.repo.NetworkResource
import com.library.zomato.ordering.utils.ContextualParamsHolder
import com.library.zomato.ordering.utils.SCREEN_FAILURE_TYPE
import com.library.zomato.ordering.utils.ScreenFailureReporter
import com.library.zomato.ordering.utils.ZUtil
import com.zomato.android.locationkit.utils.LocationHelper
import com.zomato.android.zcommons.zStories.ZStoriesNetworkCommunicator
import com.zomato.commons.logging.ExceptionLogger
import com.zomato.commons.network.utils.NetworkUtils
import com.zomato.notifications.permission.NotificationPermissionUtils
import com.zomato.ui.atomiclib.data.action.ApiCallActionData
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class ResMenuDataFetcherImpl(
    private val ioDispatcher: CoroutineDispatcher = Dispatchers.IO
) : ResMenuDataFetcher {
    companion object {
        /**
         * Shared by all instances and created once, when the companion is first accessed.
         */
        private val menuApi = CommonsKitHelper.createService(MenuApi::class.java)
    }

    override suspend fun fetchMasterData(
        postBodyParams: Map<String?, String>?,
        selectedTabId: String,
        postbackParams: String?,
        resId: Int
    ): NetworkResource<MasterApiResponseData?> {
        // Parameter building and the API call both run on ioDispatcher, and the result returns to
        // the caller's context.
        return withContext(ioDispatcher) {
            try {
                val param = ZUtil.getFormBodyBuilder(postBodyParams)
                param.add("tabId", selectedTabId)
                if (postbackParams != null) {
                    param.add("master_postback_params", postbackParams)
                }
                // Reads the "menu" entry from a process-wide map. A missing map, a missing key or
                // a non-String value all yield null, so the field is skipped.
                val contextualMenuSessionParam =
                    ContextualParamsHolder.contextualMap?.get(
                        "menu"
                    ) as? String
                if (contextualMenuSessionParam != null) {
                    param.add("menu_session_context_params", contextualMenuSessionParam)
                }
                val queryMap = NetworkUtils.getVersionMap()
                val location = LocationHelper.getCurrentLocation()
                if (location != null) {
                    queryMap.putAll(location.locationParams)
                }
                // Sent on every call as "true" or "false", even when no location is available.
                queryMap["is_gps_permission_given"] =
                    LocationHelper.hasLocationPermission().toString()
                // Added last, so these keys overwrite any same-named keys from the version or
                // location params.
                queryMap.putAll(NotificationPermissionUtils.getPermissionParams())
                val masterApiResponse =
                    menuApi.fetchRestaurantMenu(resId, queryMap, param.build())

                if (masterApiResponse != null) {
                    // Stamps the response with the requested tab, so consumers know which tab it
                    // belongs to.
                    masterApiResponse.selectedTabId = selectedTabId
                    NetworkResource.createSuccess(masterApiResponse)
                } else {
                    ScreenFailureReporter.reportScreenFailureWithDefaults(
                        SCREEN_FAILURE_TYPE.ORP_SCREEN_FAILURE,
                        "Response is null",
                        "{restaurant_orp/$resId}",
                        "Response is null"
                    )
                    // The error data is a MasterApiResponseData holding only the tab id, so
                    // callers can still tell which tab failed.
                    NetworkResource.createError(
                        data = MasterApiResponseData(selectedTabId)
                    )
                }
            } catch (e: Exception) {
                // Cancellation is neither reported nor logged, but it still becomes an error
                // result rather than being rethrown.
                if (e !is CancellationException) {
                    ScreenFailureReporter.reportScreenFailureWithDefaults(
                        SCREEN_FAILURE_TYPE.ORP_SCREEN_FAILURE,
                        e.localizedMessage, "{restaurant_orp/$resId}",
                        "Called in ResMenuDataFetcherImpl",
                        e
                    )
                    ExceptionLogger.logException(e)
                }
                NetworkResource.createError(
                    data = MasterApiResponseData(selectedTabId)
                )
            }
        }
    }

    /**
     * Creates a new ZStoriesNetworkCommunicator on each call and returns whatever callApi yields
     * for the URL and CTA data.
     */
    override suspend fun communicate(url: String?, ctaData: ApiCallActionData?): Any? {
        // The communicator property is lateinit and must be initialized before any call
        if (com.library.zomato.commonskit.communicator == null) {
            // Fails with the same exception type Kotlin raises when an uninitialized lateinit
            // property is read.
            throw UninitializedPropertyAccessException("lateinit property communicator has not been initialized")
        }
        return ZStoriesNetworkCommunicator("Zomato").callApi(url, null, ctaData)
    }
}
