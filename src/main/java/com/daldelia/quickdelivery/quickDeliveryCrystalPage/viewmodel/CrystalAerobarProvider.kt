/*
 * Shows and keeps refreshing track-order aerobars for a list of active orders. initCrystal cancels
 * earlier work and prunes the stored set of dismissed aerobar ids to those matching current
 * orders. It then clears existing aerobars and passes the orders that are not dismissed to
 * showAerobar. showAerobar fetches each order's widgets, turns the response into an aerobar
 * through handleTrackOrderResponse, and starts a refreshAeroBar loop that refetches after the
 * interval the server returns. crystalJob, refreshJobs and filteredOrderDetails persist in this
 * object between calls.
 */
package com.daldelia.quickdelivery.quickDeliveryCrystalPage.viewmodel

import com.calvizo.calvizoCommonsKit.init.calvizoCommonsKitCallback
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import com.calvizo.calvizoCommonsKit.base.data.AerobarData
import com.calvizo.calvizoCommonsKit.base.data.CrystalSnippetItemsData
import com.calvizo.calvizoCommonsKit.network.helpers.ExceptionHandlerHelper
import com.calvizo.calvizoCommonsKit.ui.snippets.type6.CrystalSnippetDataType6
import com.daldelia.blinkitanalytics.preferences.CalvizoPreferencesManager
import com.daldelia.quickdelivery.QuickDeliveryLib
import com.daldelia.quickdelivery.quickDeliveryCrystalPage.repository.fetcher.CrystalRepository
import com.daldelia.quickdelivery.ui.screens.feed.models.FeedResponse
import com.daldelia.quickdelivery.ui.screens.trackOrder.models.TrackOrderWidgetsResponse
import com.daldelia.quickdelivery.ui.widgets.BType205Data
import com.zomato.commons.helpers.ListUtils2
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

object CrystalAerobarProvider {
    private val repository = CrystalRepository()
    private val defaultExceptionHandler = ExceptionHandlerHelper.createExceptionHandler { _, throwable ->
        // Handle exception silently
    }

    /**
     * Holds one refresh loop per aerobar shown; initCrystal cancels each entry before starting
     * over.
     */
    var refreshJobs: ArrayList<Job> = ArrayList()
    var crystalJob: Job? = null
    /**
     * Orders left after dismissed ones are filtered out, set by the latest initCrystal run.
     */
    var filteredOrderDetails: List<FeedResponse.LayoutLevelComponentsV2.StickyBottom.Meta.OrderDetails>? = null

    fun initCrystal(orderDetails: List<FeedResponse.LayoutLevelComponentsV2.StickyBottom.Meta.OrderDetails>, viewLifecycleOwner: FragmentActivity) {
        // Cancelling the previous run and its refresh loops stops older loops from re-adding
        // aerobars after the new list is applied.
        crystalJob?.cancel()

        refreshJobs.forEach { it.cancel() }
        // launchWhenResumed suspends this block while the activity is below RESUMED, so pruning
        // and fetching wait until the screen is in front.
        crystalJob = viewLifecycleOwner.lifecycleScope.launchWhenResumed {
            val preferencesManager = CalvizoPreferencesManager.instance
            // Keep only the dismissed ids that still belong to one of the current orders
            val dismissedIds = preferencesManager.sharedPreferences
                ?.getStringSet("removed_aerobar_id", null)
                ?.let { storedSet ->
                    storedSet.filter { id ->
                        orderDetails.any { detail -> "track_order${detail?.orderId}" == id }
                    }.toSet()
                }
                ?.let { HashSet<String>(it) }
                ?: HashSet()
            // The pruned set replaces the stored one, so ids of orders no longer listed are
            // dropped; for example, stored {track_order1, track_order9} with orders 1 and 2
            // becomes {track_order1}.
            preferencesManager.sharedPreferences?.edit()?.remove("removed_aerobar_id")?.apply()
            synchronized(preferencesManager) {
                preferencesManager.sharedPreferences?.edit()?.putStringSet("removed_aerobar_id", dismissedIds)?.apply()
            }
            // Clearing first means aerobars of orders missing from the new list do not linger once
            // the remaining ones are re-added.
            QuickDeliveryLib.quickDeliverySDKCallback.clearAerobars()
            // Drops each order whose key is in the stored set; continuing the example, only order
            // 2 gets an aerobar.
            val finalDetails = orderDetails.filter { details ->
                val trackOrderKey = "track_order${details?.orderId}"
                !preferencesManager.sharedPreferences
                    ?.getStringSet("removed_aerobar_id", null)
                    .orEmpty()
                    .contains(trackOrderKey)
            }
            filteredOrderDetails = finalDetails
            showAerobar(finalDetails, viewLifecycleOwner)
        }
    }

    /**
     * Awaits each order's fetch in turn, so a slow request delays aerobars for later orders; a
     * failing fetch is logged and the loop goes on to the next order.
     */
    suspend fun showAerobar(
        list: List<FeedResponse.LayoutLevelComponentsV2.StickyBottom.Meta.OrderDetails>,
        viewLifecycleOwner: LifecycleOwner
    ) {
        // The widget id uses the same "track_order<orderId>" key as the dismissed set, so
        // dismissal and addOrUpdateAerobar refer to the same aerobar.
        val aerobarDataList = list.map { details ->
            AerobarData(
                "track_order${details?.orderId}",
                details?.cartId,
                details?.orderId
            )
        }

        aerobarDataList.forEach { aeroBarData ->
            val asyncJob = viewLifecycleOwner.lifecycleScope.async(defaultExceptionHandler) {
                repository.api.fetch(buildAerobarParams(aeroBarData))
            }
            try {
                val response = asyncJob.await()
                val refreshInterval = handleTrackOrderResponse(response, aeroBarData)

                // The loop runs in its own coroutine so showAerobar need not wait for it, and the
                // job is kept so initCrystal can cancel it.
                val refreshJob = viewLifecycleOwner.lifecycleScope.launch(defaultExceptionHandler) {
                    refreshAeroBar(viewLifecycleOwner, refreshInterval, aeroBarData)
                }
                refreshJobs.add(refreshJob)
            } catch (e: Exception) {
                QuickDeliveryLib.quickDeliverySDKCallback.logAndPrintException(e)
            }
        }
    }

    /**
     * The first fetch and every refresh send the same parameters.
     */
    private fun buildAerobarParams(data: AerobarData): HashMap<String, Any?> {
        return HashMap<String, Any?>().apply {
            put("cart_id", data.cartId)
            put("order_id", data.orderId)
            put("template_version", "9")
            put("source", "aerobar")
        }
    }

    private fun handleTrackOrderResponse(
        data: TrackOrderWidgetsResponse,
        aerobarData: AerobarData
    ): Long? {
        var refreshInterval = data.refresh_interval
        // A missing or non-positive interval becomes null, which refreshAeroBar treats as "stop
        // refreshing".
        if (refreshInterval == null || refreshInterval <= 0L) {
            refreshInterval = null
        }

        // The title comes from the first object only when it is BType205Data with header data.
        // Header subtitle2 text is preferred, then the title of a type-6 snippet in the second
        // object, then the header title. Any other shape yields null, and no aerobar is added or
        // updated.
        val title = data.objects?.let { ListUtils2.getItemOrNull(0, it) }?.data?.let { rawData ->
            if (rawData is BType205Data) {
                rawData.headerData?.let { headerData ->
                    headerData.subtitle2?.text
                        ?: ListUtils2.getItemOrNull(1, data.objects)?.data?.let { snippetItemsData ->
                            if (snippetItemsData is CrystalSnippetItemsData) {
                                (snippetItemsData.snippetData as? CrystalSnippetDataType6)?.title?.text
                            } else {
                                null
                            }
                        }
                        ?: headerData.title?.text
                }
            } else {
                null
            }
        }

        title?.let {
            val quickDeliveryCallback = QuickDeliveryLib.quickDeliverySDKCallback
            val query = "cart_id=${aerobarData.cartId}&source=aerobar"
            val trackOrderDeepLink = if (query.isEmpty()) "daldelia://track-order" else "daldelia://track-order?$query"
            val widgetId = "track_order${aerobarData.orderId}"
            val orderId = data.orderId
            val externalOrderId = data.externalOrderId ?: data.orderId
            // The deep link carries the cart id, and the widget id lets a refresh update this
            // order's existing aerobar in place.
            quickDeliveryCallback.addOrUpdateAerobar(title, trackOrderDeepLink, widgetId)
        }

        return refreshInterval
    }

    /**
     * Recurses once per interval until the interval is null or non-positive, the owner is below
     * RESUMED after the wait, or refresh is not allowed. Cancelling the enclosing job ends the
     * pending delay.
     */
    private suspend fun refreshAeroBar(
        viewLifecycleOwner: LifecycleOwner,
        interval: Long?,
        aerobarData: AerobarData
    ) {
        val delayDuration = interval ?: return
        if (delayDuration <= 0L) return

        delay(delayDuration)

        // Checked after the delay because the screen may have left the foreground meanwhile;
        // returning here ends the loop for good.
        if (!viewLifecycleOwner.lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)) return

        // A null answer stops the loop as well, since only true passes.
        if (calvizoCommonsKitCallback.isAerobarRefreshAllowed() != true) return

        val response = repository.api.fetch(buildAerobarParams(aerobarData))
        val nextInterval = handleTrackOrderResponse(response, aerobarData)
        refreshAeroBar(viewLifecycleOwner, nextInterval, aerobarData)
    }
}
