/*
 * Applies one order-tracking response to a CrystalFragmentV2VMImpl by writing its fields and
 * LiveData in a fixed order. The steps run as follows: a one-time page-view log, crystal type and
 * spacing, the anchor height, the header and blockers, map versus background state, then the
 * snippet list, the timeline and the delivery background. It ends by either opening the order
 * summary or clearing the loading and overlay state. State carried between responses lives on the
 * view model, such as lastAnchorHeight, currentCrystalType, videoStates and shuffleItemsMap, so
 * each call compares against and overwrites what the previous call left there.
 */
package com.zomato.crystal.viewmodel

import com.application.zomato.R
import com.zomato.android.zcommons.overlay.NitroOverlayData
import com.zomato.commons.common.Event
import com.zomato.commons.common.Event2
import com.zomato.commons.network.Resource
import com.zomato.crystal.data.BusinessType
import com.zomato.crystal.data.CrystalResponseV2
import com.zomato.crystal.data.OpenOrderSummaryAction
import com.zomato.crystal.data.OrderTrackingInfo
import com.zomato.crystal.data.ShuffleItemsData
import com.zomato.crystal.init.OrderTrackingSDK
import com.zomato.crystal.util.ActionDispatcher
import com.zomato.crystal.util.CrystalSnippetBuilder.CrystalSnippetBuilderHelper.createSnippetItemsSimple
import com.zomato.crystal.util.MapSmoothingConfig
import com.zomato.crystal.util.RVType
import com.zomato.crystal.util.TrackingHelper
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.lib.data.video.NetworkVideoData
import com.zomato.ui.lib.organisms.snippets.crystal.videosnippet.CustomVideoDataContainer
import com.zomato.ui.lib.organisms.snippets.imagetext.type19.CarouselPositionItemHelper
import com.zomato.ui.lib.organisms.snippets.models.SnippetItemListResponse

/**
 * A Function0 whose invoke does all of the work, so it can be passed wherever a no-argument Unit
 * callback is taken; response is fixed at construction.
 */
internal class CrystalResponseLambda(
    private val viewModel: CrystalFragmentV2VMImpl,
    private val response: Resource<CrystalResponseV2>
) : Function0<Unit> {
    override fun invoke() {
        // Guarded by hasTrackedPageView, so the two page-view logs fire once per view model. They
        // read crystalResponseLiveData rather than response, so they reflect whatever value the
        // view model already holds.
        if (!viewModel.hasTrackedPageView) {
            val currentResponse = viewModel.crystalResponseLiveData.value
            val resId = currentResponse?.orderDetails?.resId
            val statusName = currentResponse?.orderDetails?.status?.name
            val isTakeaway = BusinessType.TAKEAWAY == currentResponse?.orderDetails?.businessType
            val isCached = currentResponse?.isOfflineData == true

            // The event name depends on takeaway versus other business types, and the last
            // argument is "cached" when the held response was offline data.
            OrderTrackingSDK.getClientHandler().trackEvent(
                if (isTakeaway) "PUCrystalPageViewed" else "O2CrystalPageViewed",
                viewModel.initModel,
                resId.toString(),
                statusName ?: "",
                if (isCached) "cached" else "fresh"
            )
            val trackingData = HashMap<String, Any>().apply {
                put("Order_Status", statusName ?: "")
                put("TAB_ID", viewModel.initModel)
                put("Restaurant_ID", resId ?: "")
                put("Page", "Crystal")
            }
            OrderTrackingSDK.getClientHandler().logEvent("Crystal_Page_Viewed", trackingData)
            // Set only after both logs are sent, so later responses skip this block.
            viewModel.hasTrackedPageView = true
        }

        // Spacing is recomputed only when the crystal type changes or was unset. "v17" maps to the
        // base spacing; any other type, including null, maps to femto.
        if (viewModel.currentCrystalType == null || viewModel.currentCrystalType != response.data?.stateConfigData?.crystalType) {
            viewModel.currentCrystalType = response.data?.stateConfigData?.crystalType
            viewModel.spacingDimen.value =
                if (viewModel.currentCrystalType == "v17") {
                    R.dimen.sushi_spacing_base
                } else {
                    R.dimen.sushi_spacing_femto
                }
        }
        // Unlike the spacing above, this posts a refresh on every v17 response, not just on a type
        // change. A null type compares as not equal, so nothing is posted.
        if (response.data?.stateConfigData?.crystalType.equals("v17", ignoreCase = false)) {
            viewModel.refreshLiveData.postValue(Unit)
        }

        // Falls back from the map anchor to the delivery background anchor, then to 0.5. For
        // example, with no map and a background anchor of 0.6, the value is 0.6, and
        // isAnchorChanged is true if the previous call stored 0.5.
        val newAnchorHeight = response.data?.mapData?.anchorHeight ?: response.data?.deliveryBgData?.anchorHeight ?: 0.5
        val isAnchorChanged = newAnchorHeight != viewModel.lastAnchorHeight
        viewModel.lastAnchorHeight = newAnchorHeight

        // Runs after the page-view tracking, so those logs used the earlier initModel; a null
        // tabId keeps the existing value.
        viewModel.initModel = response.data?.orderDetails?.tabId ?: viewModel.initModel

        response.data?.headerData?.let { viewModel.updateHeader(it) }

        // Cleared first so blockers from an earlier response do not survive; a response without
        // blockers leaves the list empty.
        viewModel.blockerItems.clear()
        response.data?.blockerItems?.let { viewModel.blockerItems.addAll(it) }

        if (viewModel.showBlockers) {
            viewModel.blockerItemsLiveData.value = viewModel.blockerItems
        }

        // Map and background state are re-sent only while the sheet is collapsed or when the
        // anchor moved. The pair is (true, true) when neither map nor background exists; otherwise
        // the second flag is true when resolveDeliveryBg yields null.
        if (!viewModel.isBottomSheetExpanded || isAnchorChanged) {
            if (response.data?.mapData == null && response.data?.deliveryBgData == null) {
                viewModel.nonMapAndImageStateEvent.value = Event2(Pair(true, true))
            } else {
                val shouldTransparentize = CrystalFragmentV2VMImpl.resolveDeliveryBg(response.data?.deliveryBgData) == null
                viewModel.nonMapAndImageStateEvent.value = Event2(Pair(false, shouldTransparentize))
            }
        }

        val mapData = response.data?.mapData
        if (mapData != null) {
            viewModel.setMapVisible(true)
            viewModel.mapDataLiveData.value = mapData
            val shouldSmoothen = mapData.shouldSmoothenMap ?: false
            // This sets a global config object, not a view-model field, so the smoothing choice
            // applies beyond this view model.
            MapSmoothingConfig.shouldSmoothen = shouldSmoothen
            if (!viewModel.isBottomSheetExpanded) {
                viewModel.mapSmoothEvent.value = Event(true)
            }
            val riderLocation = mapData.riderDetails
            // Missing rider coordinates become 0.0, and that value is what goes into the tracking
            // JSON and the ping update.
            val lat = riderLocation?.latitude ?: 0.0
            val lng = riderLocation?.longitude ?: 0.0
            val path = mapData.paths?.firstOrNull()?.polyline ?: ""
            val trackingInfo = OrderTrackingInfo("", lat.toString(), lng.toString(), path, "", shouldSmoothen)
            // Serialized with the SDK's Gson instance before being passed as a string to
            // trackEvent.
            val finalTrackingInfoJson = OrderTrackingSDK.getGsonInstance().toJson(trackingInfo)
            OrderTrackingSDK.getClientHandler().trackEvent(
                "riderTracking",
                viewModel.initModel,
                "ZOMATO_ANDROID_ORDER_DETAILS",
                finalTrackingInfoJson
            )

            viewModel.getBottomSheetTopGradientData().value = mapData.bottomGradientData
            val pingId = riderLocation?.trackingData?.pingId
            // The ping status updates only with a ping id, but trackPingJourney below still runs
            // with a null id.
            if (pingId != null) {
                OrderTrackingSDK.getClientHandler().pingStatusTracker.updatePingStatus(pingId, "received", lat, lng, null)
            }

            TrackingHelper.trackPingJourney(
                viewModel.initModel,
                viewModel.getOrderId(),
                pingId,
                riderLocation?.latitude,
                riderLocation?.longitude,
                TrackingHelper.CrystalCheckpoint.VM_SET_LIVE_DATA,
                null
            )
        } else {
            // Without map data, the map is hidden and the gradient is cleared to null.
            viewModel.setMapVisible(false)
            viewModel.getBottomSheetTopGradientData().value = null
        }

        // When items is null, rvDataLD and listingsLottieData keep their previous values.
        response.data?.items?.let { items ->
            val crystalVideoData = items.firstOrNull { it.layoutData?.snippetType == "crystal_video_snippet_type_1" }

            // Only the first crystal video snippet is restored. Each item's state is looked up by
            // video URL as (viewing, position, ended), defaulting to false, 0 and false when no
            // entry exists.
            val snippetData = crystalVideoData?.snippetData
            val snippetItemListResponse = snippetData as? SnippetItemListResponse<*>
            snippetItemListResponse?.itemList?.forEach { data ->
                if (data is CarouselPositionItemHelper) {
                    val videoState = (data as? CustomVideoDataContainer)
                        ?.videoData?.media?.mediaData?.let { it as? NetworkVideoData }
                        ?.url?.let { viewModel.videoStates[it] }
                    data.isCurrentlyBeingViewed = videoState?.first ?: false
                    data.currentVideoPosition = videoState?.second?.toLong() ?: 0L
                    data.hasPlaybackEnded = videoState?.third ?: false
                }
            }

            // For each type_54 snippet, the live item list is trimmed to sectionCount entries,
            // with a default of 2. The untrimmed copy is kept for shuffling; for example, with 5
            // items and sectionCount 3, the snippet shows 3 and the copy keeps 5.
            items.forEach { snippet ->
                if (snippet.type == "v3_image_text_snippet_type_54") {
                    val initialVisibleCount = snippet.layoutData?.sectionCount?.toInt() ?: 2
                    val snippetDataWrapper = snippet.snippetData
                    val snippetItemListResponse = snippetDataWrapper as? SnippetItemListResponse<*>
                    val itemList = snippetItemListResponse?.itemList
                    val itemListCopy = ArrayList<UniversalRvData>()
                    if (itemList != null) {
                        itemListCopy.addAll(itemList)
                    }

                    // Keep only the first initialVisibleCount items in the snippet; the full copy goes to the shuffle data
                    itemListCopy.forEachIndexed { index, item ->
                        if (index >= initialVisibleCount) {
                            (snippet.snippetData as? SnippetItemListResponse<*>)?.itemList?.let {
                                (it as MutableCollection<UniversalRvData>).remove(item)
                            }
                        }
                    }

                    // The key is a constant, so with several type_54 snippets the last one
                    // processed replaces the earlier entries.
                    viewModel.shuffleItemsMap["add_more_items_crystal"] =
                        ShuffleItemsData("add_more_items_crystal", itemListCopy, 0, 2, initialVisibleCount)
                }
            }

            // A new empty existingItems set and identification map are passed each call, so the
            // bottom-sheet rows are rebuilt from this response alone.
            val snippetItems = viewModel.snippetBuilder.createSnippetItemsWithOptions(
                snippetList = items,
                existingItems = HashSet(),
                blockerVisibilityChecker = viewModel.blockerVisibilityChecker,
                blockerItemMap = viewModel.getBlockerItemMap(),
                isCrystalPollingApi = viewModel.isPollingEnabled(),
                orderId = viewModel.getOrderId(),
                borderVisible = null,
                rvType = RVType.CRYSTAL_BOTTOMSHEET_RV,
                showAmountBar = false,
                identificationMap = LinkedHashMap(),
                imtViewRendererItems = null,
                imageTextPillSnippetTitle = null,
                orderMetaData = null
            )
            // The expanded flag travels with the rows so observers know the sheet state at the
            // time they were built.
            viewModel.rvDataLD.value = Pair(viewModel.isBottomSheetExpanded, snippetItems)
            viewModel.listingsLottieData.value = response.data?.listingsTopImage?.animationData
        }

        // The top tracker is overwritten even with null, while the blur image changes only when
        // the response supplies one.
        viewModel.topTrackerLiveData.value = response.data?.timelineData?.topTracker
        response.data?.timelineData?.blurTimelineImage?.let { viewModel.blurImageLiveData.value = it }

        viewModel.footerLiveData.value = response.data?.timelineData?.footerData
        // Called after the footer is set, in the same pass that rebuilds the timeline.
        viewModel.updateTimeline()

        val orderStatusData = response.data?.timelineData?.orderStatusTimelineData
        // Timeline rows use the timeline RV type with isBottomSheet false; a missing list
        // publishes an empty list rather than leaving old rows.
        if (orderStatusData != null) {
            viewModel.orderStatusTimelineRvLiveData.value =
                viewModel.snippetBuilder.createSnippetItemsSimple(
                    snippetList = orderStatusData,
                    existingItems = HashSet(),
                    blockerVisibilityChecker = viewModel.blockerVisibilityChecker,
                    blockerItemMap = viewModel.getBlockerItemMap(),
                    isBottomSheet = false,
                    orderId = viewModel.getOrderId(),
                    borderVisible = null,
                    rvType = RVType.CRYSTAL_TIMELINE_RV,
                    showAmountBar = false,
                    imageTextPillSnippetTitle = null
                )
        } else {
            viewModel.orderStatusTimelineRvLiveData.value = emptyList()
        }

        val deliveryBg = response.data?.deliveryBgData
        // When map data exists, the delivery background is passed as null so the map is shown
        // without it.
        if (response.data?.mapData != null) {
            viewModel.updateDeliveryBg(null, null, null)
        } else {
            viewModel.updateDeliveryBg(null, deliveryBg, null)
        }

        // The summary action takes orderDetails from the repository's current response, not from
        // response. This branch skips the loading reset and onResponseSuccess.
        if (response.data?.orderDetails?.showOrderSummary == true) {
            ActionDispatcher.dispatch(viewModel.sheetHost.getActivityReference(), ActionItemData(actionData = OpenOrderSummaryAction(viewModel.repository.crystalResponse.value?.data?.orderDetails)))
        } else {
            // Otherwise the loading event fires, both overlays get type 0, and the overlay and
            // error flags are hidden before onResponseSuccess runs last.
            viewModel.loadingEvent.value = Event(true)
            viewModel.topOverlay.value = NitroOverlayData().apply { overlayType = 0 }
            viewModel.bottomOverlay.value = NitroOverlayData().apply { overlayType = 0 }
            viewModel.isOverlayVisible.value = false
            viewModel.isErrorVisible.value = false
            CrystalFragmentV2VMImpl.onResponseSuccess(viewModel, response.data)
        }
    }
}
