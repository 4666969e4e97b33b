/*
 * Declares the onboarding screen's view model. It takes loaded data, click actions and KYC-driven
 * refreshes, and exposes list items, the header, the page background, the overlay and meal-plan
 * refreshes as LiveData. One-shot signals use SingleLiveEvent so each is consumed only once; these
 * cover the bottom-button loader, alerts, toasts, loading state and actions.
 */
package com.application.zomato.zfe

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.pelnenix.pineperks.model.PLKYCResponse
import com.zomato.android.zcommons.overlay.NitroOverlayData
import com.zomato.commons.common.SingleLiveEvent
import com.zomato.ui.atomiclib.data.AlertData
import com.zomato.ui.atomiclib.data.GradientColorData
import com.zomato.ui.atomiclib.data.action.ActionCallback
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.utils.recyclerview.RvItemsCallback
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.lib.data.action.GenericRefreshData
import com.zomato.ui.lib.data.action.HeaderData

interface ZFEOnboardingViewModelContract : RvItemsCallback, ActionCallback {

    val bottomButtonLoaderLD: SingleLiveEvent<Boolean>

    val alertLD: SingleLiveEvent<AlertData>

    val actionItemDataLD: SingleLiveEvent<ActionItemData>

    val headerLD: LiveData<HeaderData>

    val showToastLD: SingleLiveEvent<String>

    val overlayLD: LiveData<NitroOverlayData>

    val loadingLD: SingleLiveEvent<Boolean>

    val rvItemsLD: LiveData<List<UniversalRvData>>

    /**
     * The page background is gradient color data rather than a single color, so the screen may
     * receive several colors.
     */
    val pageBgColorLD: LiveData<GradientColorData>

    val refreshLD: MutableLiveData<MealPlanInfoViewData>

    fun onDataLoaded(data: Any?)

    fun handleClickAction(actionItemData: ActionItemData)

    /**
     * Both arguments default to null, so a caller may pass only refresh data, only a KYC response,
     * or neither.
     */
    fun refreshWithKycResponse(refreshData: GenericRefreshData? = null, response: PLKYCResponse? = null)
}
