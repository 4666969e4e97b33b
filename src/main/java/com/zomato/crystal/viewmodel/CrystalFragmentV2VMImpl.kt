package com.zomato.crystal.viewmodel

import android.os.Handler
import android.os.Looper
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.zomato.commons.network.Resource
import com.zomato.crystal.init.OrderTrackingSDK
import com.zomato.crystal.repository.CrystalRepository2
import com.zomato.crystal.util.BlockerVisibilityChecker
import com.zomato.crystal.util.CrystalCuratorV2Impl
import com.zomato.crystal.util.CrystalSnippetBuilder
import com.zomato.crystal.util.CrystalSnippetBuilderImpl
import com.zomato.crystal.view.RiderSheetHost
import com.zomato.mqtt.ZMqttClient
import android.view.View
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import com.zomato.android.zcommons.refreshAction.data.RefreshCrystalPageData
import com.zomato.commons.common.Event2
import com.zomato.commons.common.SingleLiveEvent
import com.zomato.crystal.data.ActiveOrder
import com.zomato.crystal.data.CrystalActionObject
import com.zomato.crystal.data.CrystalResponseV2
import com.zomato.crystal.data.DeliveryBgData
import com.zomato.crystal.data.HeaderData
import com.zomato.crystal.data.MapData
import com.zomato.crystal.data.UpdateExplorerTimelineStatesActionData
import com.zomato.crystal.data.InstructionsDataWrapper
import com.zomato.crystal.data.ShuffleItemsData
import com.zomato.crystal.data.OrderStatus
import com.zomato.crystal.data.TimelineStatesData
import com.zomato.crystal.data.CrystalDerivedPageActionData
import com.zomato.ui.atomiclib.data.TooltipViewData
import com.zomato.crystal.data.CrystalOffersData
import com.zomato.crystal.data.TimelineDataV2
import com.zomato.commons.common.Event
import com.zomato.android.zcommons.overlay.NitroOverlayData
import com.zomato.ui.atomiclib.data.AlertData
import com.zomato.ui.atomiclib.data.image.AnimationData
import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.ui.lib.data.action.BlockerItemData
import com.zomato.ui.lib.data.action.CopyToClipboardData
import com.zomato.ui.lib.data.action.UpdateSectionVisibilityAction
import com.zomato.ui.lib.organisms.snippets.crystal.type1.CrystalSnippetDataType1
import com.zomato.ui.lib.organisms.snippets.crystal.type6.CrystalSnippetDataType6
import com.zomato.ui.lib.organisms.snippets.scratchcard.ScratchCardBlockerDataType1
import com.zomato.crystal.init.InitializationException
import com.zomato.crystal.util.DownloadInvoiceHelper
import com.zomato.crystal.util.RVType
import com.zomato.crystal.view.CrystalActivityV2
import com.zomato.ui.atomiclib.data.GradientColorData
import com.zomato.ui.atomiclib.data.IconData
import com.zomato.ui.atomiclib.data.action.ActionCallback
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.action.ApiCallActionData
import com.zomato.ui.atomiclib.data.tooltip.TooltipActionData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.lib.data.action.AlertActionData
import com.zomato.ui.lib.data.action.MapActionData
import com.zomato.ui.lib.organisms.snippets.crystal.data.DishRatingSnippetData
import com.zomato.ui.lib.organisms.snippets.crystal.data.OpenTipCartAction
import com.zomato.ui.lib.organisms.snippets.crystal.type5.Expandable
import com.zomato.ui.lib.snippets.SnippetResponseData

/**
 * The crystal page's view model: the repository's response feeds [crystalResponseLiveData], from
 * which the header, map and snippet LiveData are filled; the fragment observes them all.
 */
class CrystalFragmentV2VMImpl(
    var initModel: String,
    val repository: CrystalRepository2,
    val curator: CrystalCuratorV2Impl,
    private val zMqttClient: ZMqttClient,
    val sourceTracking: String,
    val blockerVisibilityChecker: BlockerVisibilityChecker,
    private val queryParams: HashMap<*, *>?,
    private val blockerData: String?,
    val sheetHost: RiderSheetHost
) : ViewModel(), CrystalFragmentV2VM {

    class CrystalViewModelFactory(
        private val tabId: String,
        private val repository: CrystalRepository2,
        private val curator: CrystalCuratorV2Impl,
        private val zMqttClient: ZMqttClient,
        private val sourceTracking: String,
        private val blockerVisibilityChecker: BlockerVisibilityChecker,
        private val queryParams: HashMap<*, *>?,
        private val blockerData: String?,
        private val sheetHost: RiderSheetHost
    ) : ViewModelProvider.Factory {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T = CrystalFragmentV2VMImpl(
            tabId, repository, curator, zMqttClient, sourceTracking, blockerVisibilityChecker, queryParams,
            blockerData, sheetHost
        ) as T
    }

    override val crystalResponseLiveData = MediatorLiveData<CrystalResponseV2>()
    override val bottomSheetState = MutableLiveData<Any?>()
    override val actionItemLiveData = MutableLiveData<ActionItemData?>()
    override val calculateRvChildVisibilityPercentEvent = MutableLiveData<Void?>()
    override val notifyItemChangeOnAdapter = MutableLiveData<Event2<UniversalRvData?>>()

    val mapDataLiveData = MutableLiveData<MapData?>()
    override val offerSnippetsLiveData = MediatorLiveData<CrystalOffersData?>().apply {
        addSource(mapDataLiveData) { value = it?.offersData }
    }
    override val offerAnimationLiveData = MediatorLiveData<CrystalOffersData?>().apply {
        addSource(offerSnippetsLiveData) { if (it != null) value = it }
    }
    override val offerClearLiveData = MutableLiveData<Boolean>()
    private val radarSizeLiveData = MutableLiveData<Int>()
    private val offsetLiveData = MutableLiveData<Float>()

    // Blocker events posted for the fragment to show; a shown or blocked tooltip is not shown again
    val showAlertEvent = MutableLiveData<Event2<AlertActionData?>>()
    val showTooltipEvent = MutableLiveData<Event2<TooltipActionData?>>()
    val showAppRatingEvent = MutableLiveData<Boolean>()
    val requestNotificationPermissionEvent = MutableLiveData<Boolean>()
    var isTooltipBlocked = false
    var isTooltipShown = false
    private val zoomLiveData = MutableLiveData<Any?>()
    private val polylineLiveData = MutableLiveData<Any?>()
    private val mapStatusLiveData = MutableLiveData<Any?>()
    private val animateMapScale2xTo1x = MutableLiveData<Event2<Boolean?>?>()
    private val openGoogleMapsEvent = MutableLiveData<Event2<MapActionData?>?>()
    private val mapEventLiveData = MutableLiveData<Any?>()
    private val shouldShowMap = MutableLiveData<Boolean?>()
    private val deliveryBgLiveData = MutableLiveData<Triple<Int?, DeliveryBgData?, Int?>?>()
    private val mapDataAndPaddingLiveData = MutableLiveData<Pair<MapData?, java.util.ArrayList<Int?>?>?>()
    private val bannerLiveData = MutableLiveData<Any?>()
    private val scrollStateLiveData = MutableLiveData<Any?>()
    private val autoScrollLiveData = MutableLiveData<ActionItemData?>()
    private val bottomSheetLiveData = MutableLiveData<Any?>()
    private val toolbarLiveData = MutableLiveData<Any?>()
    private val headerLiveData = MutableLiveData<Any?>()
    override val footerLiveData = MutableLiveData<CrystalSnippetDataType1?>()
    private val mediatorLiveData = MediatorLiveData<Any?>()
    private val rvLiveData = MutableLiveData<Any?>()
    private val modifyBottomSheetHeight = MutableLiveData<Boolean?>()
    private val bottomSheetTopGradientData = MutableLiveData<GradientColorData?>()
    private val updateGradientHeightWithSlideOffsetLD = MutableLiveData<Float?>()
    private val galleryLiveData = MutableLiveData<Any?>()
    private val nativeAlertDialogEventLiveData = MutableLiveData<Event2<AlertActionData?>>()
    private val footerState = MutableLiveData<Any?>()
    private val snippetState = MutableLiveData<Any?>()
    // The replay button grows and turns clickable together once its animation ends.
    val replayButtonScale = MutableLiveData<Boolean>()
    val enableReplayButtonClick = MutableLiveData<Boolean>()
    val isNavigating = MutableLiveData<Boolean>()
    val isSwipeEnabled = MutableLiveData<Boolean>()
    private val itemsEvent = SingleLiveEvent<List<UniversalRvData?>>()
    private val crystalResponseEvent = SingleLiveEvent<CrystalResponseV2?>()
    private val offerState = MutableLiveData<Any?>()
    private val sheetLiveData = MutableLiveData<Any?>()
    private val toastEventLiveData = SingleLiveEvent<Void>()
    private val snackbarLiveData = SingleLiveEvent<Void>()
    private val backEventLiveData = MutableLiveData<Any?>()
    private val cartLiveData = MutableLiveData<Any?>()
    private val mediatorRefreshLiveData = MediatorLiveData<Any?>()
    private val mediatorStateLiveData = MediatorLiveData<Any?>()
    private val peekStateLiveData = MediatorLiveData<Any?>()
    private val tooltipLiveData = MutableLiveData<Pair<TooltipActionData, View>>()
    private val scrollLiveData = MutableLiveData<Any?>()
    private val bottomButtonLiveData = MutableLiveData<Any?>()
    private val snackbarDataLiveData = MutableLiveData<Any?>()
    private val headerStateLiveData = MutableLiveData<Any?>()
    private val toolbarStateLiveData = MutableLiveData<Any?>()
    private val bottomContainerLiveData = MutableLiveData<Any?>()
    private val pipLiveData = MutableLiveData<Any?>()
    private val invoiceLiveData = MutableLiveData<Any?>()
    private val orderStatusLiveData = MutableLiveData<Any?>()
    private val timerLiveData = MutableLiveData<Any?>()
    private val riderLiveData = MutableLiveData<Any?>()
    private val tipLiveData = MutableLiveData<Any?>()
    private val floatingViewLiveData = MutableLiveData<Any?>()
    private val loaderLiveData = MutableLiveData<Any?>()
    private val errorStateLiveData = MutableLiveData<Any?>()
    private val emptyStateLiveData = MutableLiveData<Any?>()
    private val refreshStateLiveData = MutableLiveData<Any?>()
    private val appUpdateLiveData = MutableLiveData<Any?>()
    private val carouselHeightLiveData = MutableLiveData<Any?>()
    private val mapHeightLiveData = MutableLiveData<Any?>()
    private val peekHeightLiveData = MutableLiveData<Any?>()
    private val audioLiveData = MutableLiveData<Any?>()
    private val videoLiveData = MutableLiveData<Any?>()
    private val ratingLiveData = MutableLiveData<Any?>()
    private val actionLiveData = MutableLiveData<Any?>()
    private val scrollToPositionLiveData = MutableLiveData<Any?>()
    private val navigationLiveData = MutableLiveData<Any?>()
    private val footerButtonLiveData = MutableLiveData<Any?>()
    private val headerDataLiveData = MutableLiveData<HeaderData>()
    private val backgroundDataLiveData = MutableLiveData<Any?>()
    override val topTrackerLiveData = MutableLiveData<CrystalSnippetDataType6?>()
    private val headerPillLiveData = MutableLiveData<Pair<TimelineStatesData, String>>()
    private val refreshButtonLiveData = MutableLiveData<Boolean>()
    private val toastEvent = MutableLiveData<Boolean>()
    private val overlayLiveData = MutableLiveData<Any?>()
    private val orderSwitcherLiveData = MutableLiveData<Any?>()
    private val bottomSheetStateLiveData = MutableLiveData<Any?>()
    private val prefetchLiveData = MutableLiveData<Any?>()
    private val separatorLiveData = MutableLiveData<Any?>()
    private val orderListLiveData = MutableLiveData<Any?>()
    private val rightButtonLiveData = MutableLiveData<Any?>()
    private val actionEventLiveData = MutableLiveData<Any?>()
    private val pipDataLiveData = MutableLiveData<Any?>()
    private val bottomShimmerLiveData = MutableLiveData<Any?>()
    private val headerTitleLiveData = MutableLiveData<Any?>()
    private val headerSubtitleLiveData = MutableLiveData<Any?>()
    private val openPageEvent = MutableLiveData<Event<CrystalActionObject>>()
    private val mapStateLiveData = MutableLiveData<Any?>()
    private val backgroundLottieLiveData = MutableLiveData<Any?>()
    private val fullPageLottieEvent = MutableLiveData<Event<AnimationData>>()
    private val scratchCardEvent = MutableLiveData<Event<ActionItemData?>>()
    private val supportPageEvent = MutableLiveData<Event<CrystalDerivedPageActionData?>>()
    private val timelineDelaySnippetLiveData = MutableLiveData<Any?>()
    private val bottomSheetPeekLiveData = MutableLiveData<Any?>()
    private val actionItemEvent = MediatorLiveData<Event2<AlertData?>>()
    override val blurImageLiveData = MutableLiveData<ImageData?>()
    private val bottomSheetExpandLiveData = MutableLiveData<CrystalDerivedPageActionData?>()
    private val centreLottieLiveData = MutableLiveData<Boolean>()
    private val leftPillLiveData = MutableLiveData<Event2<Boolean>?>()
    private val rightPillLiveData = MutableLiveData<Double?>()
    private val bottomLottieLiveData = MutableLiveData<Event2<TooltipViewData>>()
    private val statusBarLiveData = MutableLiveData<ActionItemData?>()
    private val headerIconLiveData = MutableLiveData<Boolean>()
    private val timelineLiveData = MutableLiveData<TimelineDataV2>()
    private val soundEvent = MutableLiveData<Void?>()
    private val hapticEvent = MutableLiveData<Boolean>()

    override fun getCrystalMapLiveData(): LiveData<MapData?> = mapDataLiveData
    override fun getZoomLiveData(): MutableLiveData<*> = zoomLiveData
    override fun getPolylineLiveData(): MutableLiveData<*> = polylineLiveData
    override fun getMapStatusLiveData(): MutableLiveData<*> = mapStatusLiveData
    override val resetMapLiveData = MutableLiveData<Event2<Boolean?>?>()
    override fun getAnimateMapScale2xTo1x(): LiveData<Event2<Boolean?>?> = animateMapScale2xTo1x
    // The rider's position at each ping, as the rider movement tracker reads it.
    override val mapPaddingLiveData = MutableLiveData<com.zomato.commons.ZLatLng>()
    override fun getOpenGoogleMapsEvent(): LiveData<Event2<MapActionData?>?> = openGoogleMapsEvent
    override fun getMapEventLiveData(): MutableLiveData<*> = mapEventLiveData
    override fun getShouldShowMap(): LiveData<Boolean?> = shouldShowMap
    override fun getDeliveryBgLiveData(): LiveData<Triple<Int?, DeliveryBgData?, Int?>?> = deliveryBgLiveData
    override fun getMapDataAndPaddingLiveData(): LiveData<Pair<MapData?, java.util.ArrayList<Int?>?>?> = mapDataAndPaddingLiveData
    override fun getBannerLiveData(): MutableLiveData<*> = bannerLiveData
    override fun getScrollStateLiveData(): MutableLiveData<*> = scrollStateLiveData
    override fun getAutoScrollLiveData(): MutableLiveData<ActionItemData?> = autoScrollLiveData
    override val snippetLiveData = MutableLiveData<Any?>()
    override fun getBottomSheetLiveData(): MutableLiveData<*> = bottomSheetLiveData
    override fun getToolbarLiveData(): MutableLiveData<*> = toolbarLiveData
    override fun getHeaderLiveData(): MutableLiveData<*> = headerLiveData
    override val playbackStatus = MutableLiveData<Any?>()
    override val videoStateLiveData = MutableLiveData<Boolean>()
    override fun getMediatorLiveData(): MediatorLiveData<*> = mediatorLiveData
    override val refreshLiveData = MutableLiveData<Unit>()
    override val restaurantLiveData = MutableLiveData<Any?>()
    override fun getRvLiveData(): MutableLiveData<*> = rvLiveData
    override fun getModifyBottomSheetHeight(): MutableLiveData<Boolean?> = modifyBottomSheetHeight
    override val errorLiveData = MutableLiveData<Any?>()
    override val carouselDataLiveData = MutableLiveData<Any?>()
    override fun getBottomSheetTopGradientData(): MutableLiveData<GradientColorData?> = bottomSheetTopGradientData
    override fun getUpdateGradientHeightWithSlideOffsetLD(): MutableLiveData<Float?> = updateGradientHeightWithSlideOffsetLD
    override fun getGalleryLiveData(): MutableLiveData<*> = galleryLiveData
    override fun getNativeAlertDialogEventLiveData(): LiveData<Event2<AlertActionData?>> = nativeAlertDialogEventLiveData
    override val showFailureToast = MutableLiveData<Event2<Boolean?>>()
    override val tipRiderEvent = MutableLiveData<Event2<OpenTipCartAction?>>()
    override fun getFooterState(): MutableLiveData<*> = footerState
    override fun getSnippetState(): MutableLiveData<*> = snippetState
    override fun getItemsEvent(): SingleLiveEvent<List<UniversalRvData?>> = itemsEvent
    override fun getCrystalResponseEvent(): SingleLiveEvent<CrystalResponseV2?> = crystalResponseEvent
    override fun getOfferState(): MutableLiveData<*> = offerState
    override fun getRadarSizeLiveData(): LiveData<Int> = radarSizeLiveData
    override fun getOffsetLiveData(): LiveData<Float> = offsetLiveData
    override fun onOffersShown() {
        offerState.value = true
    }
    override fun getOrderState(): String? = crystalResponseLiveData.value?.orderDetails?.status?.name
    override fun getSheetLiveData(): MutableLiveData<*> = sheetLiveData
    override fun getToastEventLiveData(): SingleLiveEvent<Void> = toastEventLiveData
    override fun getSnackbarLiveData(): SingleLiveEvent<Void> = snackbarLiveData
    override fun getBackEventLiveData(): MutableLiveData<*> = backEventLiveData
    override val nonMapAndImageStateEvent = MutableLiveData<Event2<Pair<Boolean, Boolean>>>()
    override fun getCartLiveData(): MutableLiveData<*> = cartLiveData
    override val orderStatusTimelineRvLiveData = MutableLiveData<List<UniversalRvData>>()
    override val orderStatusContainerLiveData = MutableLiveData<HeaderData>()
    override val closeCrystalEventLiveData = MutableLiveData<Event2<Boolean>>()
    override fun getMediatorRefreshLiveData(): MediatorLiveData<*> = mediatorRefreshLiveData
    override val showToolbarShimmerLiveData = MutableLiveData<Boolean>()
    override val shouldEnablePollingLD = MutableLiveData<Boolean>()
    override val showShimmerLiveData = MutableLiveData<Boolean>()
    override fun getMediatorStateLiveData(): MediatorLiveData<*> = mediatorStateLiveData
    override fun getPeekStateLiveData(): MediatorLiveData<*> = peekStateLiveData
    override fun getTooltipLiveData(): MutableLiveData<Pair<TooltipActionData, View>> = tooltipLiveData
    override fun getScrollLiveData(): MutableLiveData<*> = scrollLiveData
    override fun getBottomButtonLiveData(): MutableLiveData<*> = bottomButtonLiveData
    override fun getSnackbarDataLiveData(): MutableLiveData<*> = snackbarDataLiveData
    override fun getHeaderStateLiveData(): MutableLiveData<*> = headerStateLiveData
    override fun getToolbarStateLiveData(): MutableLiveData<*> = toolbarStateLiveData
    override fun getBottomContainerLiveData(): MutableLiveData<*> = bottomContainerLiveData
    override fun getPipLiveData(): MutableLiveData<*> = pipLiveData
    override fun getInvoiceLiveData(): MutableLiveData<*> = invoiceLiveData
    override fun getOrderStatusLiveData(): MutableLiveData<*> = orderStatusLiveData
    override fun getTimerLiveData(): MutableLiveData<*> = timerLiveData
    val alertDataEvent = MutableLiveData<Event2<Any?>>()
    val errorEvent = MutableLiveData<Event2<Boolean>>()
    fun updateTimerState(enableTimer: Boolean, iconId: String?) {
        timerLiveData.value = Pair(enableTimer, iconId)
    }
    override fun getRiderLiveData(): MutableLiveData<*> = riderLiveData

    override fun setInitialRidersAndResturants(data: CrystalOffersData) {
        riderLiveData.value = data.markerData
    }
    override fun getTipLiveData(): MutableLiveData<*> = tipLiveData
    override fun getFloatingViewLiveData(): MutableLiveData<*> = floatingViewLiveData
    override fun getLoaderLiveData(): MutableLiveData<*> = loaderLiveData
    override fun getErrorStateLiveData(): MutableLiveData<*> = errorStateLiveData
    override fun getEmptyStateLiveData(): MutableLiveData<*> = emptyStateLiveData
    override fun getRefreshStateLiveData(): MutableLiveData<*> = refreshStateLiveData
    override fun getAppUpdateLiveData(): MutableLiveData<*> = appUpdateLiveData
    override fun getCarouselHeightLiveData(): MutableLiveData<*> = carouselHeightLiveData
    override fun getMapHeightLiveData(): MutableLiveData<*> = mapHeightLiveData
    override fun getPeekHeightLiveData(): MutableLiveData<*> = peekHeightLiveData
    override fun getAudioLiveData(): MutableLiveData<*> = audioLiveData
    override fun getVideoLiveData(): MutableLiveData<*> = videoLiveData
    override fun getRatingLiveData(): MutableLiveData<*> = ratingLiveData
    override fun getActionLiveData(): MutableLiveData<*> = actionLiveData
    override fun getScrollToPositionLiveData(): MutableLiveData<*> = scrollToPositionLiveData
    override fun getNavigationLiveData(): MutableLiveData<*> = navigationLiveData
    override fun getFooterButtonLiveData(): MutableLiveData<*> = footerButtonLiveData
    override fun getHeaderDataLiveData(): LiveData<HeaderData> = headerDataLiveData
    override fun getBackgroundDataLiveData(): LiveData<*> = backgroundDataLiveData
    override fun getHeaderPillLiveData(): LiveData<Pair<TimelineStatesData, String>> = headerPillLiveData
    override fun getRefreshButtonLiveData(): LiveData<Boolean> = refreshButtonLiveData
    override fun getToastEvent(): LiveData<Boolean> = toastEvent
    override fun getOverlayLiveData(): LiveData<*> = overlayLiveData
    override fun getOrderSwitcherLiveData(): LiveData<*> = orderSwitcherLiveData
    override fun getBottomSheetStateLiveData(): LiveData<*> = bottomSheetStateLiveData
    override fun getPrefetchLiveData(): LiveData<*> = prefetchLiveData
    override fun getSeparatorLiveData(): LiveData<*> = separatorLiveData
    override fun getOrderListLiveData(): LiveData<*> = orderListLiveData
    override fun getRightButtonLiveData(): LiveData<*> = rightButtonLiveData
    override fun getActionEventLiveData(): LiveData<*> = actionEventLiveData
    override fun getPipDataLiveData(): LiveData<*> = pipDataLiveData
    override fun getBottomShimmerLiveData(): LiveData<*> = bottomShimmerLiveData
    override fun getHeaderTitleLiveData(): LiveData<*> = headerTitleLiveData
    override fun getHeaderSubtitleLiveData(): LiveData<*> = headerSubtitleLiveData
    override fun getOpenPageEvent(): LiveData<Event<CrystalActionObject>> = openPageEvent
    override fun getMapStateLiveData(): LiveData<*> = mapStateLiveData
    override fun getBackgroundLottieLiveData(): LiveData<*> = backgroundLottieLiveData
    override fun getFullPageLottieEvent(): LiveData<Event<AnimationData>> = fullPageLottieEvent
    override fun getScratchCardEvent(): LiveData<Event<ActionItemData?>> = scratchCardEvent
    override fun getSupportPageEvent(): LiveData<Event<CrystalDerivedPageActionData?>> = supportPageEvent
    override fun getTimelineDelaySnippetLiveData(): LiveData<*> = timelineDelaySnippetLiveData
    override fun getBottomSheetPeekLiveData(): LiveData<*> = bottomSheetPeekLiveData
    override fun getActionItemEvent(): LiveData<Event2<AlertData?>> = actionItemEvent
    override fun getBottomSheetExpandLiveData(): LiveData<CrystalDerivedPageActionData?> = bottomSheetExpandLiveData
    override fun getCentreLottieLiveData(): LiveData<Boolean> = centreLottieLiveData
    override fun getLeftPillLiveData(): LiveData<Event2<Boolean>?> = leftPillLiveData
    override fun getRightPillLiveData(): LiveData<Double?> = rightPillLiveData
    override fun getBottomLottieLiveData(): LiveData<Event2<TooltipViewData>> = bottomLottieLiveData
    override fun getStatusBarLiveData(): LiveData<ActionItemData?> = statusBarLiveData
    override fun getHeaderIconLiveData(): LiveData<Boolean> = headerIconLiveData
    override fun getTimelineLiveData(): LiveData<TimelineDataV2> = timelineLiveData
    override fun getSoundEvent(): LiveData<Void?> = soundEvent
    override fun getHapticEvent(): LiveData<Boolean> = hapticEvent

    private val handler = Handler(Looper.getMainLooper())
    // Each poll asks the server for the page again.
    private val pollRunnable = Runnable {
        fetchCrystal(0L, "MQTT_POLLING", false)
        startPolling()
    }
    // The page polls on the server's polling time from its first answer on.
    private var pollingEnabled = true

    // A page callback that is either run at once or posted on the page handler after callbackDelay
    // ms (shouldDelayCallback).
    var shouldDelayCallback: Boolean = false
    var callbackDelay: Long = 0L
    var pendingCallback: () -> Unit = {}

    fun getHandler(): Handler = handler

    // MQTT fallback, driven by the events "connected"/"connect_fail"/"disconnected": its own handler,
    // so clearing a pending MQTT retry leaves the page polling alone.
    val mainHandler = Handler(Looper.getMainLooper())
    var mqttFailCount: Int = 0

    /** Tries the MQTT connection again after falling back to polling. */
    val retryAction: () -> Unit = { ZMqttClient.onLifecycleCheck(zMqttClient) }

    fun disconnectMqtt() {
        zMqttClient.disconnect("connect_fail")
    }

    /** Polls the page after delayMillis; showShimmer shows the page shimmer meanwhile. */
    fun startPolling(delayMillis: Int, source: String, showShimmer: Boolean) {
        if (showShimmer) showShimmerLiveData.value = true
        scheduleFallbackPolling(delayMillis, source)
    }

    /** Without live updates the page falls back to the server's polling interval. */
    fun onMqttDisconnected() {
        setPollingEnabled(true)
        startPolling()
    }
    private var refreshBlocked = false
    private var mapVisible = false
    private var isMapLoaded = false
    private var bottomSheetHeight = 0
    private var baseContainerHeight = 0
    private var carouselHeight = 0
    private var currentCarouselId: String? = null
    private var orderSwitcherExpanded = false
    private var invoiceHelper: DownloadInvoiceHelper? = null
    private val rvItems = ArrayList<UniversalRvData?>()

    override var deliveryBgDataBottomPadding: Int = 0
    override var currentBottomsheetState: Int = BottomSheetBehavior.STATE_COLLAPSED
    override var anchorHeight: Int = 0

    override val isBottomSheetExpanded: Boolean
        get() = currentBottomsheetState == BottomSheetBehavior.STATE_EXPANDED

    override val isCarouselVisible: Boolean
        get() = carouselHeight > 0

    // State that CrystalResponseLambda keeps across responses.
    var hasTrackedPageView = false
    var currentCrystalType: String? = null
    val spacingDimen = MutableLiveData<Int>()

    // State of a crystal support page fed by this view model (MultiCallback kind 4):
    // 0 content, 1 error, 3 loading.
    val pageState = MutableLiveData<Int>()
    /** A silent refresh keeps the current rows on screen instead of showing the loading state. */
    var isSilentRefresh = false
    /** Inputs of the support page's curation; set by the page that hosts this view model. */
    var interaction: Any? = null
    var trackingData: Any? = null
    var isBottomSheet = false
    var refreshInterval: Long? = null
    var resourceManager: Any? = null
    var extraData: Any? = null
    private var pageConfig: Any? = null

    fun getPageConfig(): Any? = pageConfig

    var lastAnchorHeight: Double? = null
    val blockerItems = ArrayList<BlockerItemData>()
    val snippetBuilder: CrystalSnippetBuilder = CrystalSnippetBuilderImpl(curator)

    // The scratch card blockers by the id of the snippet that each belongs to.
    fun getBlockerItemMap(): java.util.LinkedHashMap<String, BlockerItemData> {
        val map = java.util.LinkedHashMap<String, BlockerItemData>()
        blockerItems.forEach { blocker ->
            (blocker.blockerData as? ScratchCardBlockerDataType1)?.snippetId?.let { map[it] = blocker }
        }
        return map
    }
    var showBlockers = true
    override val blockerItemsLiveData = MutableLiveData<List<BlockerItemData>?>()
    val mapSmoothEvent = MutableLiveData<Event<Boolean>>()
    // Saved playback of the crystal videos by url: viewed, position and ended.
    val videoStates = HashMap<String, Triple<Boolean, Long, Boolean>>()
    val shuffleItemsMap = HashMap<String, ShuffleItemsData>()
    override val listingsLottieData = MutableLiveData<AnimationData?>()
    val loadingEvent = MutableLiveData<Event<Boolean>>()
    val topOverlay = MutableLiveData<NitroOverlayData>()
    val bottomOverlay = MutableLiveData<NitroOverlayData>()
    val isOverlayVisible = MutableLiveData<Boolean>()
    val isErrorVisible = MutableLiveData<Boolean>()
    var deliveryRatingIdentifier: String? = null
    var restaurantRatingIdentifier: String? = null
    var restaurantRatingSecondaryIdentifier: String? = null
    private val hiddenSectionIds = HashSet<String>()
    private val scrollToPositionEvent = MutableLiveData<Event2<InstructionsDataWrapper>>()
    private val addPhoneNumberSuccessEvent = MutableLiveData<Event2<Pair<UniversalRvData, Any>>>()
    private val userAddressSheetLD = MutableLiveData<Event2<Boolean>>()
    private val appendItemsEvent = MutableLiveData<List<UniversalRvData>>()
    private val reloadEvent = MutableLiveData<Event2<CopyToClipboardData>>()

    override fun getScrollToPositionEvent(): LiveData<Event2<InstructionsDataWrapper>> = scrollToPositionEvent
    override fun getAddPhoneNumberSuccessEvent(): LiveData<Event2<Pair<UniversalRvData, Any>>> = addPhoneNumberSuccessEvent
    override fun getUserAddressSheetLD(): LiveData<Event2<Boolean>> = userAddressSheetLD
    override fun getAppendItemsEvent(): LiveData<List<UniversalRvData>> = appendItemsEvent
    override fun getReloadEvent(): LiveData<Event2<CopyToClipboardData>> = reloadEvent

    init {
        crystalResponseLiveData.addSource(repository.getCrystalResponseLiveData()) { resource ->
            handleCrystalResponse(this, resource)
        }
        // A fetched alert is shown once.
        actionItemEvent.addSource(repository.getAlertLiveData()) { resource ->
            if (resource?.status == Resource.Status.SUCCESS) actionItemEvent.value = Event2(resource.data)
        }
    }

    // Fallback polling while live updates are down: each run fetches the page and schedules the
    // next one, waiting longer with every retry.
    var fallbackRetryCount = 1

    fun scheduleFallbackPolling(delayMillis: Int, source: String) {
        handler.postDelayed({ PollingRunnable(this, source).invoke() }, delayMillis.toLong())
        fallbackRetryCount++
    }

    // Instruction parameters go with the next API call as its query parameters.
    override fun updateInstructionParams(text: String?) {
        repository.extraParams = text
    }

    // An order stays active until it is delivered or rejected.
    override fun isOrderActive(): Boolean {
        val status = crystalResponseLiveData.value?.orderDetails?.status ?: return false
        return status != OrderStatus.DELIVERED && status != OrderStatus.REJECTED
    }

    fun updateHeader(headerData: HeaderData) {
        headerDataLiveData.value = headerData
    }

    // The map's timeline follows the response being handled, which the repository holds.
    fun updateTimeline() {
        repository.crystalResponse.value?.data?.timelineData?.let { timelineLiveData.value = it }
    }

    // Sections are hidden or shown by their snippets' identifiers; the sheet's items are curated
    // again from the page's response without the hidden ones.
    fun updateSectionVisibility(action: UpdateSectionVisibilityAction, callback: ActionCallback?) {
        action.sectionVisibilityList?.forEach { section ->
            val id = section.identifier ?: return@forEach
            if (section.shouldHide == true) hiddenSectionIds.add(id) else hiddenSectionIds.remove(id)
        }
        val items = crystalResponseLiveData.value?.items?.filter { it.snippetConfig?.identifier !in hiddenSectionIds }
        rvDataLD.value = Pair(true, curator.curateItems(items))
    }

    companion object {
        // A delivery background resolves only when it has something to draw.
        @JvmStatic
        fun resolveDeliveryBg(data: DeliveryBgData?): DeliveryBgData? =
            data?.takeIf { it.image != null || it.bgImage != null || !it.colors.isNullOrEmpty() }

        // Only a successful response replaces the page; a failure keeps the last page and reports
        // the error.
        @JvmStatic
        @Suppress("UNCHECKED_CAST")
        fun handleCrystalResponse(viewModel: CrystalFragmentV2VMImpl, resource: Resource<*>?) {
            when (resource?.status) {
                Resource.Status.SUCCESS -> CrystalResponseLambda(viewModel, resource as Resource<CrystalResponseV2>).invoke()
                Resource.Status.ERROR -> {
                    viewModel.showShimmerLiveData.value = false
                    viewModel.isErrorVisible.value = true
                    viewModel.errorLiveData.value = resource.message
                    // The bottom sheet tells of the failure with its toast.
                    viewModel.showFailureToast.value = Event2(true)
                }
                else -> Unit
            }
        }

        // The handled response becomes the page's response; the shimmers go and polling resumes.
        @JvmStatic
        fun onResponseSuccess(viewModel: CrystalFragmentV2VMImpl, data: CrystalResponseV2?) {
            data?.let { viewModel.crystalResponseLiveData.value = it }
            viewModel.showShimmerLiveData.value = false
            viewModel.showToolbarShimmerLiveData.value = false
            viewModel.pipDataLiveData.value = data?.pipData
            viewModel.startPolling()
        }
    }

    override fun updateDeliveryBg(status: Int?, bgData: DeliveryBgData?, duration: Int?) {
        deliveryBgLiveData.value = Triple(status, bgData, duration)
    }

    override fun trackMapEvent(event: String, interactionString: String) {
        OrderTrackingSDK.getClientHandler().trackEvent(event, interactionString, getTabId())
    }

    override fun updateExplorerTimeline(actionData: UpdateExplorerTimelineStatesActionData) {
        mapEventLiveData.value = actionData
    }

    override fun clearMap() {
        mapDataLiveData.value = null
    }

    override fun resetMapPadding() {
        resetMapLiveData.value = Event2(true)
    }

    override fun refreshMap() {
        mapDataLiveData.value = crystalResponseLiveData.value?.mapData
    }

    override fun onMapLoadedCallBackReceived(isMapLoadedCallBackReceived: Boolean) {
        isMapLoaded = isMapLoadedCallBackReceived
        if (isMapLoaded) refreshMap()
    }

    override fun handleMapAction(actionData: ActionItemData?, type5Data: UniversalRvData?, callback: ActionCallback?) {
        handleItemAction(actionData, type5Data, null, callback)
    }

    override fun getResId(): String = crystalResponseLiveData.value?.orderDetails?.resId?.toString() ?: ""

    override fun getMapTitle(): String = crystalResponseLiveData.value?.orderDetails?.resName ?: ""

    override fun getOrderId(): String = getTabId()

    override fun getTabId(): String = initModel

    override fun calculatePeekHeight(): Int = (baseContainerHeight - anchorHeight).coerceAtLeast(0)

    override fun getBottomSheetHeight(): Int = bottomSheetHeight

    override fun setBottomSheetHeight(height: Int) {
        bottomSheetHeight = height
    }

    override fun buildRvItems(body: SnippetResponseData?): List<UniversalRvData?> =
        body?.let { curator.curateItems(listOf(it)) } ?: emptyList()

    override fun setAutoScrollEnabled(enable: Boolean?) {
        scrollStateLiveData.value = enable
    }

    /**
     * The page's stored data: the main crystal response and the secondary (api-call) response.
     * LifecycleObserverDispatcher kind 20 clears both before a full refresh. A guess from that caller:
     * nothing else in this version fills or reads the store yet.
     */
    class PageDataStore {
        private var primaryData: CrystalResponseV2? = null
        private var secondaryData: CrystalResponseV2? = null

        fun getPrimaryData(): CrystalResponseV2? = primaryData
        fun setPrimaryData(data: CrystalResponseV2?) {
            primaryData = data
        }

        fun getSecondaryData(): CrystalResponseV2? = secondaryData
        fun setSecondaryData(data: CrystalResponseV2?) {
            secondaryData = data
        }
    }

    val pageDataStore = PageDataStore()

    override fun refreshPage(refreshChildPage: Boolean, refreshCrystalPageData: RefreshCrystalPageData?) {
        if (refreshBlocked) return
        if (refreshChildPage) showShimmerLiveData.value = true
        repository.sendPageInteraction(getTabId(), false, "refresh", refreshCrystalPageData, null, null)
    }

    override fun expandBottomSheet() {
        bottomSheetState.value = BottomSheetBehavior.STATE_EXPANDED
    }

    override fun collapseBottomSheet() {
        bottomSheetState.value = BottomSheetBehavior.STATE_COLLAPSED
    }

    override fun openBottomSheet() = expandBottomSheet()

    override fun closeBottomSheet() = collapseBottomSheet()

    override fun isBottomSheetCollapsed(): Boolean = currentBottomsheetState == BottomSheetBehavior.STATE_COLLAPSED

    override fun updateBottomSheetState(state: Int) {
        currentBottomsheetState = state
    }

    override fun handleItemAction(
        actionData: ActionItemData?,
        type5Data: UniversalRvData?,
        rvtype: RVType?,
        callback: ActionCallback?
    ): Boolean {
        if (actionData == null) return false
        (actionData.actionData as? CopyToClipboardData)?.let {
            reloadEvent.value = Event2(it)
            return true
        }
        // The page opens its own bottom sheets (actionItemLiveData); any other action is not
        // consumed here and goes to the client handler.
        if (actionData.actionData !is com.zomato.ui.lib.data.bottomsheet.GenericBottomSheetData) return false
        actionItemLiveData.value = actionData
        return true
    }

    override fun onVideoCarouselPositionChange(id: String?, isAutoScroll: Boolean, userInteractionTime: Long) {
        currentCarouselId = id
        id?.let { videoStates[it] = Triple(true, userInteractionTime, false) }
    }

    override fun updateCarouselItems(id: String?, items: ArrayList<UniversalRvData?>, updateType: Int) {
        carouselDataLiveData.value = items
    }

    override fun onRvChildScrolled(universalRvData: UniversalRvData, visibilityPercent: Float) {
        notifyItemChangeOnAdapter.value = Event2(universalRvData)
    }

    override fun handleDishRating(data: DishRatingSnippetData) {
        snippetLiveData.value = data
    }

    override fun updateCarousalGalleryCurrentItemId(id: String?, fromAutoScroll: Boolean?) {
        currentCarouselId = id
    }

    override fun updateCarouselPosition(movement: Int, prevId: String?) {
        galleryLiveData.value = Pair(movement, prevId)
    }

    override fun updateAudioState(state: String) {
        playbackStatus.value = state
    }

    override fun toggleCarouselAutoScroll(data: ActionItemData?) {
        autoScrollLiveData.value = data
    }

    override fun trackViewEvent(trackingString: String) {
        OrderTrackingSDK.getClientHandler().trackEvent("crystal_view", trackingString, getTabId())
    }

    override fun trackAudioViewClickEvent(interactionString: String) {
        OrderTrackingSDK.getClientHandler().trackEvent("crystal_audio_click", interactionString, getTabId())
    }

    override fun trackOrderEvent(eventName: String?) {
        eventName?.let { OrderTrackingSDK.getClientHandler().trackEvent(it, getTabId(), sourceTracking) }
    }

    override fun onTrackingUpdated(key: String, timestamp: Long, value: String?) {
        OrderTrackingSDK.getClientHandler().trackEvent(key, value, timestamp.toString())
    }

    override fun updateSnippetItems(tabId: String, rvItems: ArrayList<UniversalRvData?>) {
        if (tabId != getTabId()) return
        this.rvItems.clear()
        this.rvItems.addAll(rvItems)
        rvLiveData.value = this.rvItems
        snippetItemsLD.value = rvItems.filterNotNull()
    }

    override fun getRvItems(): ArrayList<*> = rvItems

    // An action's response replaces the page's snippets with its own items.
    fun updateItems(items: List<SnippetResponseData>?) {
        updateSnippetItems(getTabId(), ArrayList<UniversalRvData?>(curator.curateItems(items)))
    }

    override fun handleApiCall(finish: Boolean, apiCallActionData: ApiCallActionData?) {
        repository.performApiCall(apiCallActionData)
    }

    override fun setBottomSheetDraggable(draggable: Boolean) {
        bottomSheetLiveData.value = draggable
    }

    override fun isPollingEnabled(): Boolean = pollingEnabled

    override fun setPollingEnabled(enabled: Boolean?) {
        pollingEnabled = enabled ?: false
        shouldEnablePollingLD.value = pollingEnabled
    }

    override fun isMapVisible(): Boolean = mapVisible

    override fun setMapVisible(visible: Boolean) {
        mapVisible = visible
        shouldShowMap.value = visible
    }

    override fun setShimmerVisible(visible: Boolean) {
        showShimmerLiveData.value = visible
    }

    override fun getHeaderData(): HeaderData? = crystalResponseLiveData.value?.headerData

    override fun hideLoader() {
        loaderLiveData.value = false
    }

    override fun hideToolbar() {
        toolbarLiveData.value = false
    }

    override fun blockRefresh(block: Boolean) {
        refreshBlocked = block
    }

    override fun setInvoiceHelper(invoiceHelper: DownloadInvoiceHelper?) {
        this.invoiceHelper = invoiceHelper
    }

    override fun getInvoiceHelper(): DownloadInvoiceHelper? = invoiceHelper

    // The server sends the polling interval in seconds; without one nothing is scheduled.
    override fun startPolling() {
        handler.removeCallbacks(pollRunnable)
        val pollingTime = crystalResponseLiveData.value?.orderDetails?.pollingData?.pollingTime ?: return
        if (pollingEnabled) handler.postDelayed(pollRunnable, pollingTime * 1000)
    }

    override fun stopPolling() {
        handler.removeCallbacks(pollRunnable)
    }

    override fun resetCarousel() {
        carouselDataLiveData.value = null
    }

    override fun handleInstructionAction(
        actionItemData: ActionItemData?,
        trackingExtra: String?,
        actionCallback: ActionCallback?
    ) {
        val instructions = actionItemData?.actionData as? InstructionsDataWrapper
        if (instructions != null) scrollToPositionEvent.value = Event2(instructions)
        else handleItemAction(actionItemData, null, null, actionCallback)
    }

    // Shown like an instruction action: the wrapper goes out on scrollToPositionEvent. Items that
    // are not snippet data are dropped; an unknown type opens nothing.
    override fun showInstructionBottomSheet(type: String, items: ArrayList<*>) {
        val sheetType = com.zomato.crystal.data.InstructionBottomSheetType.values().firstOrNull { it.value == type } ?: return
        val wrapper = InstructionsDataWrapper(
            null, sheetType, items.filterIsInstance<UniversalRvData>(),
            tabId = getTabId(), source = com.zomato.crystal.data.InstructionsDataSource.CRYSTAL
        )
        scrollToPositionEvent.value = Event2(wrapper)
    }

    override fun releaseResources() = stopPolling()

    override fun clearResources() {
        stopPolling()
        invoiceHelper = null
    }

    override fun onFragmentDestroyed() = stopPolling()

    override fun loadOrder() {
        showShimmerLiveData.value = true
        repository.sendPageInteraction(getTabId(), false, "load", null, null, null)
    }

    override fun onPipStateChanged(pipState: CrystalActivityV2.PIPState?) {
        pipLiveData.value = pipState
    }

    override fun clearOrderData() {
        rvItems.clear()
        rvLiveData.value = rvItems
    }

    override fun onTimerFinished() = refreshOrderStatus()

    override fun onOrderStatusUpdated(orderId: Long, timestamp: String?, didUserInteract: Boolean) {
        if (orderId.toString() == getOrderId()) refreshOrderStatus()
    }

    override fun onVideoSoundToggled(videoMute: Boolean) {
        videoStateLiveData.value = videoMute
    }

    override fun refreshOrderStatus() {
        repository.refreshCrystalResponse()
    }

    /**
     * Refetches the tab after delayMillis (at once for 0); showShimmer shows the loader meanwhile.
     */
    override fun fetchCrystal(delayMillis: Long, source: String, showShimmer: Boolean) {
        if (delayMillis > 0) {
            Handler(Looper.getMainLooper()).postDelayed({ fetchCrystal(0L, source, showShimmer) }, delayMillis)
            return
        }
        if (showShimmer) showShimmerLiveData.value = true
        repository.sendPageInteraction(getTabId(), false, source, null, null, null)
    }

    override fun updateActiveOrder(activeOrder: ActiveOrder?) {
        orderSwitcherLiveData.value = activeOrder
    }

    override fun updateType5Snippet(data: Expandable?, shouldRefresh: Boolean?) {
        (data as? UniversalRvData)?.let { notifyItemChangeOnAdapter.value = Event2(it) }
    }

    override fun onRetry() = loadOrder()

    override fun handleIfAnchorHeightHasChanged(anchorHeight: Int) {
        if (anchorHeight == this.anchorHeight) return
        this.anchorHeight = anchorHeight
        peekHeightLiveData.value = calculatePeekHeight()
    }

    override fun updateGoogleMapPadding(googleMapPaddingBottom: Int?, invoiceButtonHeight: Int?) {
        // The map takes its paddings as [left, top, right, bottom] beside its data.
        mapDataAndPaddingLiveData.value =
            Pair(mapDataAndPaddingLiveData.value?.first, arrayListOf(0, googleMapPaddingBottom, 0, invoiceButtonHeight))
    }

    override fun updateBaseFragmentContainerheight(containerHeight: Int) {
        baseContainerHeight = containerHeight
    }

    override fun updateCarouselHeight(carouselHeight: Int) {
        this.carouselHeight = carouselHeight
        carouselHeightLiveData.value = carouselHeight
    }

    override fun handleBottomSheetDrag() {
        calculateRvChildVisibilityPercentEvent.value = null
    }

    override fun setIconState(iconData: IconData?, enabled: Boolean) {
        headerIconLiveData.value = enabled
    }

    override fun showTooltip(tooltipActionData: TooltipActionData, anchorView: View?) {
        anchorView?.let { tooltipLiveData.value = Pair(tooltipActionData, it) }
    }

    override fun handleAppUpdate(appUpdate: com.google.android.play.core.appupdate.AppUpdateInfo?): Boolean {
        appUpdateLiveData.value = appUpdate
        return appUpdate != null
    }

    override fun toggleOrderSwitcher() {
        orderSwitcherExpanded = !orderSwitcherExpanded
        orderSwitcherLiveData.value = orderSwitcherExpanded
    }

    override fun isOrderSwitcherExpanded(): Boolean = orderSwitcherExpanded

    // No timeline colour comes in the response; the decoration keeps its default.
    override fun getTimelineBgColor(): Int? = null

    override fun getBackgroundColor(): Int? = null

    private val snippetItemsLD = MutableLiveData<List<UniversalRvData>>()
    private val scrollToTopEvent = SingleLiveEvent<Void>()
    override val rvDataLD = MutableLiveData<Pair<Boolean, List<UniversalRvData>?>>()
    private var selectedTagIds: ArrayList<String> = ArrayList()

    override fun getSnippetItemsLD(): LiveData<List<UniversalRvData>> = snippetItemsLD

    override fun getScrollToTopEvent(): LiveData<*> = scrollToTopEvent

    override fun handleTagSelection(text: String?, selectedTagIdList: ArrayList<String>, position: Int) {
        selectedTagIds = selectedTagIdList
    }

    override fun showEmptyState() {
        emptyStateLiveData.value = true
    }

    override fun onActionItemClicked(actionData: ActionItemData?, type5Data: UniversalRvData?, rvtype: RVType?, callback: ActionCallback?): Boolean =
        handleItemAction(actionData, type5Data, rvtype, callback)

    override fun handleClickAction(actionData: ActionItemData?, type5Data: UniversalRvData?, rvtype: RVType?, callback: ActionCallback?): Boolean =
        handleItemAction(actionData, type5Data, rvtype, callback)

    override fun onCleared() {
        super.onCleared()
        stopPolling()
    }
}
