package com.daldelia.quickdelivery.quickDeliveryCrystalPage.viewmodel

import android.os.Bundle
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.calvizo.calvizoCommonsKit.base.ActionExecutor
import com.calvizo.calvizoCommonsKit.base.constants.ScreenType
import com.calvizo.calvizoCommonsKit.base.data.AdapterEventData
import com.calvizo.calvizoCommonsKit.base.data.CancelOrderTimerData
import com.calvizo.calvizoCommonsKit.base.data.DeliveryBgData
import com.calvizo.calvizoCommonsKit.base.data.HeaderData
import com.calvizo.calvizoCommonsKit.base.data.MapData
import com.calvizo.calvizoCommonsKit.base.viewmodel.BaseViewModel
import com.calvizo.calvizoCommonsKit.ui.customviews.loadingErrorOverlay.constants.ApiRequestType
import com.calvizo.calvizoCommonsKit.ui.customviews.loadingErrorOverlay.models.LoadingErrorOverlayDataType
import com.daldelia.quickdelivery.base.action.ClickActionHandler
import com.daldelia.quickdelivery.quickDeliveryCrystalPage.repository.fetcher.CrystalRepository
import com.daldelia.quickdelivery.quickDeliveryCrystalPage.view.tips.data.TipsCartInitModel
import com.daldelia.quickdelivery.ui.SnippetListBuilder
import com.daldelia.quickdelivery.ui.screens.trackOrder.models.ShowInAppReviewResponse
import com.daldelia.quickdelivery.ui.screens.trackOrder.models.TrackOrderWidgetsResponse
import com.daldelia.quickdelivery.ui.widgets.BType205Data
import com.zomato.commons.ZLatLng
import com.zomato.commons.common.Event
import com.zomato.commons.network.Resource
import com.zomato.ui.atomiclib.data.GradientColorData
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch
import retrofit2.Response

/**
 * The quick-delivery crystal page's view model, shared by the page fragment, its top (map) part and
 * its bottom sheet. It fetches the order's track-order widgets, turns them into the header and the
 * snippet list, and refetches after the response's refresh_interval.
 */
class CrystalFragmentV2VMImpl : BaseViewModel(), CrystalPageViewModel, CrystalTopViewModel {

    private val repository = CrystalRepository()
    private var queryParams: HashMap<String, Any?> = HashMap()
    private var refreshJob: Job? = null
    private var refreshInterval: Long? = null
    private var mapPadding: ArrayList<Int> = arrayListOf(0, 0)

    override val rvLiveData = MutableLiveData<List<UniversalRvData>>()
    override val timelineLiveData = MutableLiveData<List<UniversalRvData>?>()
    override val headerLiveData = MutableLiveData<HeaderData?>()
    override val showShimmer = MutableLiveData<Boolean?>()
    override val showToolbarShimmer = MutableLiveData<Boolean?>()
    override val actionExecutorLiveData = MutableLiveData<ActionExecutor?>()
    override val refreshResponseLiveData = MutableLiveData<Response<Any>?>()
    override val inAppReviewLiveData = MutableLiveData<ShowInAppReviewResponse>()
    override val peekHeightAnimationLiveData = MutableLiveData<Boolean>()
    override val bottomSheetTrackingLiveData = MutableLiveData<Boolean>()
    override val showFailureToast = MutableLiveData<Event<Boolean>>()
    override val notifyItemChangeOnAdapter = MutableLiveData<Event<UniversalRvData>>()
    override val calculateRvChildVisibilityPercentEvent = MutableLiveData<Boolean>()
    override val sharedFlowEventBus = MutableSharedFlow<AdapterEventData>()
    override val bottomSheetTopGradientData = MutableLiveData<GradientColorData?>()
    override val updateGradientHeightWithSlideOffsetLD = MutableLiveData<Float>()
    override val tipRiderEvent = MutableLiveData<Event<Bundle>>()
    override val removeSnippetEvent = MutableLiveData<UniversalRvData?>()

    override val deliveryBgLiveData = MutableLiveData<DeliveryBgData?>()
    override val openGoogleMapsEvent = MutableLiveData<Event<ZLatLng?>>()
    override val resetMapLiveData = MutableLiveData<Boolean>()
    override val mapDataAndPaddingLiveData = MutableLiveData<Pair<MapData?, ArrayList<Int>>?>()
    override val shouldShowMap = MutableLiveData<Boolean?>()
    override val animateMapScale2xTo1x = MutableLiveData<Boolean>()

    /**
     * Non-null params replace the kept ones, so a refresh (params null) refetches the same order.
     * Only a first load shows the shimmers; a forced refresh keeps the current content on screen.
     */
    override fun getData(forceRefresh: Boolean, params: HashMap<String, Any?>?) {
        params?.let { queryParams = it }
        if (!forceRefresh) {
            showShimmer.value = true
            showToolbarShimmer.value = true
        }
        refreshJob?.cancel()
        viewModelScope.launch(apiCoroutineContext) {
            onResponse(repository.api.fetch(queryParams))
        }
    }

    private fun onResponse(response: TrackOrderWidgetsResponse) {
        // The first widget carries the page header, as for the aerobar.
        headerLiveData.postValue((response.objects?.firstOrNull()?.data as? BType205Data)?.headerData)
        rvLiveData.postValue(buildRvList(response))
        showShimmer.postValue(false)
        showToolbarShimmer.postValue(false)
        // A missing, zero or negative refresh_interval ends the refreshes.
        refreshInterval = response.refresh_interval
        val interval = response.refresh_interval ?: return
        if (interval <= 0L) return
        refreshJob = viewModelScope.launch {
            delay(interval)
            getData(true, null)
        }
    }

    private fun buildRvList(response: TrackOrderWidgetsResponse): List<UniversalRvData> =
        response.objects?.let { SnippetListBuilder.buildSnippetList(it) }
            ?.filterIsInstance<UniversalRvData>() ?: emptyList()

    /**
     * With content on screen a failed load only shows a toast; otherwise the error overlay offers
     * a retry of the first load.
     */
    override fun onErrorMain(apiRequestType: ApiRequestType, e: Throwable?) {
        showShimmer.value = false
        showToolbarShimmer.value = false
        if (rvLiveData.value.isNullOrEmpty()) {
            _loadingErrorOverlayDataType.value = LoadingErrorOverlayDataType.ERROR(
                ScreenType.TRACK_ORDER,
                { getData(false, null) },
                e?.message,
                null
            )
        } else {
            showFailureToast.value = Event(true)
            val interval = refreshInterval
            if (interval != null && interval > 0L) {
                refreshJob = viewModelScope.launch {
                    delay(interval)
                    getData(true, null)
                }
            }
        }
    }

    /**
     * No height is set by the response, so the page's own fallbacks apply.
     */
    override fun getBottomSheetHeight(): Int? = null

    override fun calculatePeekHeight(): Int? = null

    /**
     * Once the sheet's height animation ends, the sheet settles back to its peek height.
     */
    override fun handleBottomSheetDrag() {
        peekHeightAnimationLiveData.value = false
    }

    /**
     * The bottom sheet removes the snippet together with the separator that follows it.
     */
    override fun removeSnippet(item: CancelOrderTimerData) {
        removeSnippetEvent.value = item
    }

    /**
     * Opens the tips cart for this page's order.
     */
    override fun onTipRiderButtonClicked(actionItemData: ActionItemData?, isPre: Boolean?) {
        val bundle = Bundle()
        bundle.putSerializable("extra_data", TipsCartInitModel(queryParams["order_id"]?.toString()))
        tipRiderEvent.value = Event(bundle)
    }

    override fun updateGoogleMapPadding(top: Int, bottom: Int?) {
        mapPadding = arrayListOf(top, bottom ?: 0)
        mapDataAndPaddingLiveData.value = Pair(mapDataAndPaddingLiveData.value?.first, mapPadding)
    }

    override fun onMapDragged() {
    }

    /**
     * A map that loads late gets the current items and padding.
     */
    override fun onMapLoaded() {
        mapDataAndPaddingLiveData.value = Pair(mapDataAndPaddingLiveData.value?.first, mapPadding)
    }

    override fun onMapClicked() {
    }

    override fun onMarkerClicked() {
    }

    override fun handleClickActionUsingInteractionHandler(data: ActionItemData) {
        actionExecutorLiveData.value = ClickActionHandler(listOf(data))
    }

    override fun onCleared() {
        super.onCleared()
        refreshJob?.cancel()
    }

    companion object {
        /**
         * A successful track-order resource maps to its snippet list; loading and errors map to
         * null.
         */
        @JvmStatic
        fun mapCrystalResource(viewModel: CrystalFragmentV2VMImpl, resource: Resource<*>): List<UniversalRvData>? =
            if (resource.status == Resource.Status.SUCCESS) {
                (resource.data as? TrackOrderWidgetsResponse)?.let { viewModel.buildRvList(it) }
            } else null
    }
}
