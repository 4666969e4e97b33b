/*
 * Defines what the plan page screen needs from its view model. It offers state streams the view
 * keeps watching: list items, the loading flag, the paging state, the overlay, the header and the
 * bottom container. It also offers one-shot SingleLiveEvent streams for refreshes, action items,
 * gold plan results, bottom sheets, toasts, scrolling, closing and animation. It ends with the
 * commands the view calls back for paging, retry, refresh, click handling, tracking and loading.
 */
package com.application.zomato.pro.planPage.v2.domain

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.application.zomato.pro.common.snippets.assistedBuying.AssistedBuyingData
import com.application.zomato.pro.homepage.view.ProHomePageInitModel
import com.application.zomato.pro.planPage.v1.data.TabData
import com.library.zomato.ordering.menucart.gold.data.GoldPlanResult
import com.zomato.android.zcommons.overlay.NitroOverlayData
import com.zomato.commons.common.SingleLiveEvent
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.uitracking.ClickTrackable
import com.zomato.ui.atomiclib.utils.rv.adapter.UniversalAdapter
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.lib.data.bottomsheet.GenericBottomSheetData

interface PlanPageActions {
    val tabData: List<TabData>?
    val rvItemsLD: LiveData<List<UniversalRvData>>
    val loadingLD: MutableLiveData<Boolean>
    /**
     * Each emission pairs a load-more state with the items of that page, so the status and its
     * data arrive together and cannot be observed out of step.
     */
    val pageStateLD: MutableLiveData<Pair<UniversalAdapter.LoadMoreRequestState?, List<UniversalRvData>?>>
    val refreshEvent: SingleLiveEvent<ProHomePageInitModel>
    val actionItemEvent: SingleLiveEvent<ActionItemData?>
    val goldPlanEvent: SingleLiveEvent<GoldPlanResult?>
    val bottomSheetEvent: SingleLiveEvent<GenericBottomSheetData?>
    val toastEvent: SingleLiveEvent<GenericBottomSheetData?>
    /**
     * These three Void? events carry no payload, so observers react only to the fact that
     * something was emitted.
     */
    val scrollToTopEvent: SingleLiveEvent<Void?>
    val closeEvent: SingleLiveEvent<Void?>
    val animationEvent: SingleLiveEvent<Void?>
    val nitroOverlayLD: LiveData<NitroOverlayData>
    val headerLD: MutableLiveData<com.application.zomato.pro.planPage.v1.data.ProPlanPageHeaderData>
    val bottomContainerLD: MutableLiveData<com.application.zomato.pro.planPage.v1.data.ProPlanPageBottomContainer>
    fun loadMore()
    fun hasMorePages(): Boolean
    fun retry()
    fun refresh()
    fun handleActionItem(actionItemData: ActionItemData?)
    fun trackClick(params: ClickTrackable?)
    fun setLoading(isLoading: Boolean)
}
