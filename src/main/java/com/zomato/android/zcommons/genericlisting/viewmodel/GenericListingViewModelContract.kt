/*
 * Declares what a generic listing screen needs from its view model: mapped repository streams, one
 * LiveData per screen part, one-shot events, and the calls the screen makes. Some members are
 * typed as read-only LiveData, so a screen can only observe them, while others are mutable and can
 * be written from outside. The two mediators are star-typed, so observers get their values untyped
 * and must cast them.
 */
package com.zomato.android.zcommons.genericlisting.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import com.zomato.android.zcommons.baseinterface.BaseCommonsInterface
import com.zomato.android.zcommons.genericlisting.utils.GenericListingPollingModel
import com.zomato.android.zcommons.overlay.NitroOverlayData
import com.zomato.commons.common.Event
import com.zomato.commons.common.SingleLiveEvent
import com.zomato.ui.atomiclib.data.AlertData
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.lib.data.action.AlertActionData
import com.zomato.ui.lib.data.action.BlockerItemData
import com.zomato.ui.lib.data.action.HeaderData
import com.zomato.ui.lib.data.action.OpenGenericListingPageAction
import com.zomato.ui.lib.utils.rv.pulltorefresh.PullToRefreshModel

interface GenericListingViewModelContract : BaseCommonsInterface {
    val listingMediator: MediatorLiveData<*>
    val pollingMediator: MediatorLiveData<*>
    val nativeAlertDialogEventLiveData: LiveData<Event<AlertActionData>>
    val headerLiveData: MutableLiveData<HeaderData?>
    val actionItemLiveData: LiveData<ActionItemData?>
    val overlayLiveData: LiveData<NitroOverlayData?>
    val rvLiveData: LiveData<List<UniversalRvData>?>
    val pullToRefreshLiveData: MutableLiveData<PullToRefreshModel>
    val buttonLiveData: MutableLiveData<ButtonData?>
    val actionLiveData: MutableLiveData<Pair<String?, ActionItemData?>>
    val pollingLiveData: MutableLiveData<GenericListingPollingModel?>
    val dismissPageEvent: SingleLiveEvent<Event<Any?>?>
    val openListingPageEvent: SingleLiveEvent<OpenGenericListingPageAction?>
    val alertLiveData: MutableLiveData<Event<AlertData?>?>
    val toastEvent: LiveData<Event<String?>>
    val blockerItemsLiveData: MutableLiveData<List<BlockerItemData>?>
    /**
     * Results come back only through the LiveData above, not as a return value.
     */
    fun fetchData()
    fun onPageResumed()
    fun onRetry()
    /**
     * Returns true when the action was consumed, so callers handle it themselves only on false.
     */
    fun handleAction(actionItemData: ActionItemData?): Boolean
    /**
     * Pairs the action with its postback key so observers can tell which postback produced it.
     */
    fun postActionData(actionItemData: ActionItemData?, postbackKey: String?)
}
