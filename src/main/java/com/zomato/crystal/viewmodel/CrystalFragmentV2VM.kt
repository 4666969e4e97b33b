/*
 * Declares the complete view-model contract behind the crystal fragment by joining the map,
 * fragment and state contracts and adding the page's own streams and commands. Views observe the
 * LiveData getters and call the commands. CrystalCommunicatorStub and CrystalEventObserver already
 * depend on its implementation's getTabId, crystalResponseLiveData and notifyItemChangeOnAdapter.
 * Where parents declare the same member, such as anchorHeight, getOrderId or getTabId, this
 * interface redeclares it so that one implementation member covers every parent.
 */
package com.zomato.crystal.viewmodel

import com.zomato.ui.atomiclib.data.action.ActionCallback
import com.zomato.crystal.util.RVType
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import android.view.View
import com.zomato.commons.common.Event
import com.zomato.commons.common.Event2
import com.zomato.crystal.data.CrystalActionObject
import com.zomato.commons.common.SingleLiveEvent
import com.zomato.crystal.data.ActiveOrder
import com.zomato.crystal.data.CrystalResponseV2
import com.zomato.crystal.data.HeaderData
import com.zomato.crystal.init.InitializationException
import com.zomato.crystal.util.DownloadInvoiceHelper
import com.zomato.crystal.view.CrystalActivityV2
import com.zomato.ui.atomiclib.data.IconData
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.tooltip.TooltipActionData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.lib.organisms.snippets.crystal.type5.Expandable
import kotlin.Pair
import com.zomato.crystal.data.TimelineStatesData
import com.zomato.crystal.data.CrystalDerivedPageActionData
import com.zomato.ui.atomiclib.data.TooltipViewData
import com.zomato.crystal.data.InstructionsDataWrapper
import com.zomato.ui.atomiclib.data.AlertData
import com.zomato.ui.atomiclib.data.image.AnimationData
import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.ui.lib.data.action.BlockerItemData
import com.zomato.ui.lib.data.action.CopyToClipboardData
import com.zomato.ui.lib.organisms.snippets.crystal.type6.CrystalSnippetDataType6

/**
 * An implementation must provide every member of all three parents. Identical declarations in
 * them, such as handleItemAction in CrystalFragmentVM and CrystalStateVM, are met by a single
 * method.
 */
interface CrystalFragmentV2VM : MapCrystalVM, CrystalFragmentVM, CrystalStateVM {

    val isCarouselVisible: Boolean

    fun getSheetLiveData(): MutableLiveData<*>

    /**
     * Typed as Void, so every emitted value is null and the emission itself is the signal; the
     * same holds for the snackbar stream below.
     */
    fun getToastEventLiveData(): SingleLiveEvent<Void>

    fun getSnackbarLiveData(): SingleLiveEvent<Void>

    fun getBackEventLiveData(): MutableLiveData<*>

    fun setBottomSheetDraggable(draggable: Boolean)

    fun isPollingEnabled(): Boolean

    /**
     * Takes a nullable flag, while isPollingEnabled always returns a non-null Boolean.
     */
    fun setPollingEnabled(enabled: Boolean?)

    fun openBottomSheet()

    fun closeBottomSheet()

    fun isBottomSheetCollapsed(): Boolean

    /**
     * Both flags travel in one Pair, so an observer always gets them together in a single
     * emission.
     */
    val nonMapAndImageStateEvent: LiveData<Event2<Pair<Boolean, Boolean>>>

    fun isMapVisible(): Boolean

    fun setMapVisible(visible: Boolean)

    fun setShimmerVisible(visible: Boolean)

    fun getCartLiveData(): MutableLiveData<*>

    fun getHeaderData(): HeaderData?

    fun trackOrderEvent(eventName: String?)

    fun onTrackingUpdated(key: String, timestamp: Long, value: String?)

    fun hideLoader()

    fun hideToolbar()

    fun blockRefresh(block: Boolean)

    fun setInvoiceHelper(invoiceHelper: DownloadInvoiceHelper?)

    fun getInvoiceHelper(): DownloadInvoiceHelper?

    fun startPolling()

    fun stopPolling()

    fun resetCarousel()

    fun handleInstructionAction(
        actionItemData: ActionItemData?,
        trackingExtra: String?,
        actionCallback: ActionCallback?
    )

    /** Opens the instruction sheet of [type] (an InstructionBottomSheetType value) listing [items]. */
    fun showInstructionBottomSheet(type: String, items: ArrayList<*>)

    fun releaseResources()

    fun loadOrder()

    fun updateBottomSheetState(state: Int)

    fun onPipStateChanged(pipState: CrystalActivityV2.PIPState?)

    fun clearOrderData()

    fun onTimerFinished()

    /**
     * Takes the order id as a Long, while getOrderId returns it as a String.
     */
    fun onOrderStatusUpdated(orderId: Long, timestamp: String?, didUserInteract: Boolean)

    fun onVideoSoundToggled(videoMute: Boolean)

    fun refreshOrderStatus()

    fun fetchCrystal(delayMillis: Long, source: String, showShimmer: Boolean)

    fun updateActiveOrder(activeOrder: ActiveOrder?)

    fun updateType5Snippet(data: Expandable?, shouldRefresh: Boolean?)

    fun onRetry()

    fun handleIfAnchorHeightHasChanged(anchorHeight: Int)

    fun updateGoogleMapPadding(googleMapPaddingBottom: Int?, invoiceButtonHeight: Int?)

    fun updateBaseFragmentContainerheight(containerHeight: Int)
    fun updateCarouselHeight(carouselHeight: Int)

    val orderStatusTimelineRvLiveData: LiveData<List<UniversalRvData>>

    val orderStatusContainerLiveData: LiveData<HeaderData>

    val closeCrystalEventLiveData: LiveData<Event2<Boolean>>

    /**
     * CrystalEventObserver reads this response's current value and edits its rating snippets in
     * place, so items here can change without a new value being set.
     */
    val crystalResponseLiveData: LiveData<CrystalResponseV2>

    fun handleBottomSheetDrag()

    /**
     * Returned as MediatorLiveData, so any holder can attach further sources with addSource; the
     * same holds for the state and peek getters below.
     */
    fun getMediatorRefreshLiveData(): MediatorLiveData<*>

    val showToolbarShimmerLiveData: LiveData<Boolean>

    val shouldEnablePollingLD: LiveData<Boolean>

    val showShimmerLiveData: LiveData<Boolean>

    fun getMediatorStateLiveData(): MediatorLiveData<*>

    fun getPeekStateLiveData(): MediatorLiveData<*>

    /**
     * Each value pairs the tooltip data with the View it anchors to, so that View stays referenced
     * for as long as the LiveData holds the value.
     */
    fun getTooltipLiveData(): MutableLiveData<Pair<TooltipActionData, View>>

    fun getScrollLiveData(): MutableLiveData<*>

    fun setIconState(iconData: IconData?, enabled: Boolean)

    fun showTooltip(tooltipActionData: TooltipActionData, anchorView: View?)

    @Throws(InitializationException::class)
    fun handleAppUpdate(appUpdate: com.google.android.play.core.appupdate.AppUpdateInfo?): Boolean

    /**
     * Star-projected, so through this type callers can read elements only as Any? and cannot add
     * to the list.
     */
    fun getRvItems(): ArrayList<*>

    /**
     * Narrows the nullable Int declared by CrystalFragmentVM and CrystalStateVM to a non-null Int.
     * Kotlin allows a val to be overridden with a subtype, so code holding this interface never
     * sees null, while code holding a parent still gets Int?.
     */
    override val anchorHeight: Int

    /**
     * Same signature as in MapCrystalVM; one implementation serves both.
     */
    override fun getOrderId(): String

    fun getBottomButtonLiveData(): MutableLiveData<*>

    fun getSnackbarDataLiveData(): MutableLiveData<*>

    fun getHeaderStateLiveData(): MutableLiveData<*>

    fun getToolbarStateLiveData(): MutableLiveData<*>

    fun getBottomContainerLiveData(): MutableLiveData<*>

    fun getPipLiveData(): MutableLiveData<*>

    fun getInvoiceLiveData(): MutableLiveData<*>

    fun getOrderStatusLiveData(): MutableLiveData<*>

    fun getTimerLiveData(): MutableLiveData<*>

    fun getRiderLiveData(): MutableLiveData<*>

    fun getTipLiveData(): MutableLiveData<*>

    fun getFloatingViewLiveData(): MutableLiveData<*>

    fun getLoaderLiveData(): MutableLiveData<*>

    fun getErrorStateLiveData(): MutableLiveData<*>

    fun getEmptyStateLiveData(): MutableLiveData<*>

    fun getRefreshStateLiveData(): MutableLiveData<*>

    fun getAppUpdateLiveData(): MutableLiveData<*>

    fun getCarouselHeightLiveData(): MutableLiveData<*>

    fun getMapHeightLiveData(): MutableLiveData<*>

    fun getPeekHeightLiveData(): MutableLiveData<*>

    fun getAudioLiveData(): MutableLiveData<*>

    fun getVideoLiveData(): MutableLiveData<*>

    fun getRatingLiveData(): MutableLiveData<*>

    fun getActionLiveData(): MutableLiveData<*>

    fun getScrollToPositionLiveData(): MutableLiveData<*>

    fun getNavigationLiveData(): MutableLiveData<*>

    fun getFooterButtonLiveData(): MutableLiveData<*>

    /**
     * Members that CrystalFragmentV2 reads through this type; each LiveData is observed there.
     */
    override fun getTabId(): String

    fun toggleOrderSwitcher()

    fun isOrderSwitcherExpanded(): Boolean

    fun onFragmentDestroyed()

    fun clearResources()

    fun getTimelineBgColor(): Int?

    fun getHeaderDataLiveData(): LiveData<HeaderData>

    fun getBackgroundDataLiveData(): LiveData<*>

    val topTrackerLiveData: LiveData<CrystalSnippetDataType6?>

    fun getHeaderPillLiveData(): LiveData<Pair<TimelineStatesData, String>>

    fun getRefreshButtonLiveData(): LiveData<Boolean>

    fun getToastEvent(): LiveData<Boolean>

    fun getOverlayLiveData(): LiveData<*>

    fun getOrderSwitcherLiveData(): LiveData<*>

    fun getBottomSheetStateLiveData(): LiveData<*>

    fun getPrefetchLiveData(): LiveData<*>

    fun getSeparatorLiveData(): LiveData<*>

    fun getOrderListLiveData(): LiveData<*>

    fun getRightButtonLiveData(): LiveData<*>

    fun getActionEventLiveData(): LiveData<*>

    fun getPipDataLiveData(): LiveData<*>

    fun getBottomShimmerLiveData(): LiveData<*>

    fun getHeaderTitleLiveData(): LiveData<*>

    fun getHeaderSubtitleLiveData(): LiveData<*>

    fun getOpenPageEvent(): LiveData<Event<CrystalActionObject>>

    fun getMapStateLiveData(): LiveData<*>

    fun getBackgroundLottieLiveData(): LiveData<*>

    fun getFullPageLottieEvent(): LiveData<Event<AnimationData>>

    fun getScratchCardEvent(): LiveData<Event<ActionItemData?>>

    fun getSupportPageEvent(): LiveData<Event<CrystalDerivedPageActionData?>>

    fun getTimelineDelaySnippetLiveData(): LiveData<*>

    fun getBottomSheetPeekLiveData(): LiveData<*>

    fun getActionItemEvent(): LiveData<Event2<AlertData?>>

    val blurImageLiveData: LiveData<ImageData?>

    fun getBottomSheetExpandLiveData(): LiveData<CrystalDerivedPageActionData?>

    fun getCentreLottieLiveData(): LiveData<Boolean>

    /**
     * Both the LiveData value and the Event2 inside it are nullable, so observers must check each.
     */
    fun getLeftPillLiveData(): LiveData<Event2<Boolean>?>

    fun getRightPillLiveData(): LiveData<Double?>

    fun getBottomLottieLiveData(): LiveData<Event2<TooltipViewData>>

    fun getStatusBarLiveData(): LiveData<ActionItemData?>

    fun getHeaderIconLiveData(): LiveData<Boolean>

    fun getSoundEvent(): LiveData<Void?>

    fun getHapticEvent(): LiveData<Boolean>

    /**
     * Members that the bottom sheet, the snippet provider and the rider tracker read through this type.
     */
    fun handleTagSelection(text: String?, selectedTagIdList: ArrayList<String>, position: Int)

    fun showEmptyState()

    /**
     * Takes the same parameters as handleClickAction below but with no defaults, so every argument
     * must be passed.
     */
    fun onActionItemClicked(actionData: ActionItemData?, type5Data: UniversalRvData?, rvtype: RVType?, callback: ActionCallback?): Boolean

    /**
     * The defaults declared here apply to every implementation, since Kotlin overrides cannot
     * declare their own. Callers may pass just actionData.
     */
    fun handleClickAction(actionData: ActionItemData?, type5Data: UniversalRvData? = null, rvtype: RVType? = null, callback: ActionCallback? = null): Boolean

    /**
     * Nullable. getPageBackgroundColor returns this same value unless an implementation overrides
     * it, so changing only this method changes both.
     */
    fun getBackgroundColor(): Int?

    /** Background of a full-page (not bottom sheet) support page; the page background by default. */
    fun getPageBackgroundColor(): Int? = getBackgroundColor()

    /**
     * Unlike buildRvItems, whose list may hold nulls, this stream's list is typed with non-null
     * items.
     */
    fun getSnippetItemsLD(): LiveData<List<UniversalRvData>>

    fun getScrollToTopEvent(): LiveData<*>

    /**
     * First: whether items were shown before (the entrance animation plays only when false).
     */
    val rvDataLD: LiveData<Pair<Boolean, List<UniversalRvData>?>>

    /** Blockers of the latest response, queued by the bottom sheet. */
    val blockerItemsLiveData: LiveData<List<BlockerItemData>?>

    /** Animation of the listings' top image; its height ratio sizes the sheet's lottie. */
    val listingsLottieData: LiveData<AnimationData?>

    fun getScrollToPositionEvent(): LiveData<Event2<InstructionsDataWrapper>>

    /** An item to rebind with the change payload beside it. */
    fun getAddPhoneNumberSuccessEvent(): LiveData<Event2<Pair<UniversalRvData, Any>>>

    /** Each event asks for the app rating prompt. */
    fun getUserAddressSheetLD(): LiveData<Event2<Boolean>>

    /**
     * A plain LiveData rather than an Event2 stream, so an observer that attaches later is handed
     * the last list that was set.
     */
    fun getAppendItemsEvent(): LiveData<List<UniversalRvData>>

    fun getReloadEvent(): LiveData<Event2<CopyToClipboardData>>

    fun updateInstructionParams(text: String?)

    fun isOrderActive(): Boolean
}
