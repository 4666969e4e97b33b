/*
 * Declares the fragment-facing part of the crystal view-model contract. It covers LiveData for the
 * bottom sheet, toolbar, header, footer, carousel, gallery and media playback. It also covers the
 * commands the view calls when the sheet moves, the carousel scrolls, audio changes or an item is
 * acted on. Most streams are exposed as MutableLiveData, so holders can write to them as well as
 * observe them. Event streams such as notifyItemChangeOnAdapter are read-only LiveData.
 */
package com.zomato.crystal.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import com.zomato.commons.common.Event2
import com.zomato.android.zcommons.refreshAction.data.RefreshCrystalPageData
import com.zomato.crystal.util.RVType
import com.zomato.ui.atomiclib.data.GradientColorData
import com.zomato.ui.atomiclib.data.action.ActionCallback
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.lib.data.action.AlertActionData
import com.zomato.ui.lib.organisms.snippets.crystal.data.DishRatingSnippetData
import com.zomato.ui.lib.organisms.snippets.crystal.data.OpenTipCartAction
import com.zomato.ui.lib.snippets.SnippetResponseData
import com.zomato.ui.lib.organisms.snippets.crystal.type1.CrystalSnippetDataType1

interface CrystalFragmentVM {

    val bottomSheetState : MutableLiveData<*>

    fun getScrollStateLiveData(): MutableLiveData<*>

    fun getAutoScrollLiveData(): MutableLiveData<ActionItemData?>

    val snippetLiveData: MutableLiveData<*>

    fun getBottomSheetLiveData(): MutableLiveData<*>

    fun getToolbarLiveData(): MutableLiveData<*>

    fun getHeaderLiveData(): MutableLiveData<*>

    val footerLiveData: MutableLiveData<CrystalSnippetDataType1?>

    val playbackStatus: MutableLiveData<*>

    val videoStateLiveData: MutableLiveData<Boolean>

    fun getMediatorLiveData(): MediatorLiveData<*>

    /**
     * Unit-typed, so each value is a bare refresh signal with no payload.
     */
    val refreshLiveData: MutableLiveData<Unit>

    val restaurantLiveData: MutableLiveData<*>

    val isBottomSheetExpanded: Boolean

    fun getRvLiveData(): MutableLiveData<*>

    fun calculatePeekHeight(): Int

    val currentBottomsheetState: Int

    val actionItemLiveData: LiveData<ActionItemData?>

    fun getBottomSheetHeight(): Int

    /**
     * Read-only here, yet CrystalEventObserver sets it through the concrete view model right after
     * editing a rating snippet in place; the wrapped item is that edited snippet data.
     */
    val notifyItemChangeOnAdapter: LiveData<Event2<UniversalRvData?>>

    fun getModifyBottomSheetHeight(): MutableLiveData<Boolean?>

    val errorLiveData: MutableLiveData<*>

    val carouselDataLiveData: MutableLiveData<*>

    /**
     * Typed Void?, so every value is null and only the emission matters.
     */
    val calculateRvChildVisibilityPercentEvent: LiveData<Void?>

    fun getBottomSheetTopGradientData(): MutableLiveData<GradientColorData?>
    fun getUpdateGradientHeightWithSlideOffsetLD(): MutableLiveData<Float?>

    /**
     * Also declared in CrystalStateVM with the same type; CrystalFragmentV2VM narrows it to a
     * non-null Int.
     */
    val anchorHeight: Int?

    fun getGalleryLiveData(): MutableLiveData<*>

    fun getNativeAlertDialogEventLiveData(): LiveData<Event2<AlertActionData?>>

    val showFailureToast: LiveData<Event2<Boolean?>>

    val tipRiderEvent: LiveData<Event2<OpenTipCartAction?>>

    /**
     * The body may be null, and the returned list may hold null items.
     */
    fun buildRvItems(
        body: SnippetResponseData?
    ) : List<UniversalRvData?>

    fun setAutoScrollEnabled(enable: Boolean?)

    fun refreshPage(
        refreshChildPage: Boolean,
        refreshCrystalPageData: RefreshCrystalPageData?
    )

    fun expandBottomSheet()

    fun collapseBottomSheet()

    /**
     * Identical to CrystalStateVM.handleItemAction, so one implementation method satisfies both
     * interfaces.
     */
    fun handleItemAction(
        actionData: ActionItemData?,
        type5Data: UniversalRvData?,
        rvtype: RVType?,
        callback: ActionCallback?
    ) : Boolean

    fun onVideoCarouselPositionChange(id: String?, isAutoScroll: Boolean, userInteractionTime: Long)

    fun updateCarouselItems(id: String?, items: ArrayList<UniversalRvData?>, updateType: Int)

    fun onRvChildScrolled(universalRvData: UniversalRvData, visibilityPercent: Float)

    fun handleDishRating(data: DishRatingSnippetData)

    fun updateCarousalGalleryCurrentItemId(id: String?, fromAutoScroll: Boolean?)

    fun updateCarouselPosition(movement: Int, prevId: String?)

    fun setBottomSheetHeight(height: Int)

    fun updateAudioState(state: String)

    fun toggleCarouselAutoScroll(data: ActionItemData?)

    fun trackViewEvent(trackingString: String)

    fun trackAudioViewClickEvent(interactionString: String)

    /**
     * Takes a mutable list whose items may be null, keyed by the tab id.
     */
    fun updateSnippetItems(
        tabId: String,
        rvItems: ArrayList<UniversalRvData?>
    )
}
