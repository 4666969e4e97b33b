/*
 * Declares the streams the page fragment and bottom sheet observe and the calls they make.
 * CrystalFragmentV2VMImpl backs each stream with a mutable holder and also implements
 * CrystalTopViewModel, so the page's top part and its sheet share one instance. The view calls
 * getData, and the view model posts header, shimmer and snippet values.
 */
package com.daldelia.quickdelivery.quickDeliveryCrystalPage.viewmodel

import android.os.Bundle
import androidx.lifecycle.LiveData
import com.calvizo.calvizoCommonsKit.base.ActionExecutor
import com.calvizo.calvizoCommonsKit.base.data.AdapterEventData
import com.calvizo.calvizoCommonsKit.base.data.CancelOrderTimerData
import com.calvizo.calvizoCommonsKit.base.data.HeaderData
import com.daldelia.quickdelivery.ui.screens.trackOrder.models.ShowInAppReviewResponse
import com.zomato.commons.common.Event
import com.zomato.ui.atomiclib.data.GradientColorData
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import kotlinx.coroutines.flow.SharedFlow
import retrofit2.Response

/**
 * The crystal (order tracking) page's view model as the page fragment and its bottom sheet see it.
 */
interface CrystalPageViewModel {
    val rvLiveData: LiveData<List<UniversalRvData>>
    val timelineLiveData: LiveData<List<UniversalRvData>?>
    val headerLiveData: LiveData<HeaderData?>
    val showShimmer: LiveData<Boolean?>
    val showToolbarShimmer: LiveData<Boolean?>
    val actionExecutorLiveData: LiveData<ActionExecutor?>
    val refreshResponseLiveData: LiveData<Response<Any>?>
    val inAppReviewLiveData: LiveData<ShowInAppReviewResponse>
    val peekHeightAnimationLiveData: LiveData<Boolean>
    val bottomSheetTrackingLiveData: LiveData<Boolean>
    val showFailureToast: LiveData<Event<Boolean>>
    val notifyItemChangeOnAdapter: LiveData<Event<UniversalRvData>>
    val calculateRvChildVisibilityPercentEvent: LiveData<Boolean>
    val sharedFlowEventBus: SharedFlow<AdapterEventData>
    val bottomSheetTopGradientData: LiveData<GradientColorData?>
    val updateGradientHeightWithSlideOffsetLD: LiveData<Float>
    val tipRiderEvent: LiveData<Event<Bundle>>
    val removeSnippetEvent: LiveData<UniversalRvData?>

    /**
     * In CrystalFragmentV2VMImpl, null params reuse the kept map, and forceRefresh true skips the
     * shimmers; each call cancels any pending timed refresh.
     */
    fun getData(forceRefresh: Boolean, params: HashMap<String, Any?>?)

    fun getBottomSheetHeight(): Int?

    fun calculatePeekHeight(): Int?

    fun handleBottomSheetDrag()

    /**
     * The implementation only posts the item on removeSnippetEvent.
     */
    fun removeSnippet(item: CancelOrderTimerData)

    /**
     * The implementation ignores both arguments and reads order_id from the kept query params.
     */
    fun onTipRiderButtonClicked(actionItemData: ActionItemData?, isPre: Boolean?)

    /**
     * A null bottom is stored as 0 before the padding reaches the map stream.
     */
    fun updateGoogleMapPadding(top: Int, bottom: Int?)
}
