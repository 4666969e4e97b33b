/*
 * The screen observes these LiveData fields and calls the four methods. fetchData starts a
 * full-page load. resolveAction routes a tapped item. resolveActionItemData handles refresh data.
 * onErrorScreenRetryClicked repeats the last full-page call.
 */
package com.application.zomato.subscription.viewmodel

import androidx.lifecycle.LiveData
import com.application.zomato.subscription.repo.SubscriptionFooterData
import com.application.zomato.subscription.repo.SubscriptionHeaderData
import com.application.zomato.subscription.repo.SubscriptionResponse
import com.zomato.android.zcommons.overlay.NitroOverlayData
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.action.ActionData
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.action.ApiCallActionData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData

/**
 * What the subscription page shows: content items (with whether to animate them in), header items
 * and data, footer, page colour, overlay, alerts, messages and the page-dismiss signal.
 */
interface SubscriptionViewModel {
    /**
     * The Boolean is true only for a load that showed a loader.
     */
    val rvDataList: LiveData<Pair<List<UniversalRvData>, Boolean>>
    val headerRvDataList: LiveData<List<UniversalRvData>>
    val nitroOverlayLD: LiveData<NitroOverlayData>
    val headerContentLD: LiveData<SubscriptionHeaderData?>
    val footerContentLD: LiveData<SubscriptionFooterData?>
    val pageBgColorLD: LiveData<ColorData?>
    val updateButtonLoaderStatusLD: LiveData<Boolean?>
    val showAlertLiveEvent: LiveData<ActionItemData?>
    val showToast: LiveData<String?>
    /**
     * Only true is ever posted here, when a refresh asks to close the page.
     */
    val dismissPageLD: LiveData<Boolean>
    /**
     * The whole last successful response, posted before the parts taken from it.
     */
    val response: LiveData<SubscriptionResponse?>

    fun fetchData(apiData: ApiCallActionData?)

    fun resolveAction(actionItemData: ActionItemData?)

    fun resolveActionItemData(action: ActionData?)

    fun onErrorScreenRetryClicked()
}
