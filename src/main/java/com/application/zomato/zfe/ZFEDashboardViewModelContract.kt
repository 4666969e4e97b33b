/*
 * Declares what the dashboard screen needs from its view model. Inputs are refresh requests and
 * click actions; outputs are LiveData streams for the header, overlay, refreshed pills, errors and
 * one-shot actions. It also receives action callbacks and events from the shared menu-cart model.
 */
package com.application.zomato.zfe

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.zomato.android.zcommons.baseClasses.RequestType
import com.zomato.android.zcommons.overlay.NitroOverlayData
import com.zomato.commons.common.SingleLiveEvent
import com.zomato.commons.network.Resource
import com.zomato.ui.atomiclib.data.action.ActionCallback
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.lib.data.action.GenericRefreshData
import com.zomato.ui.lib.data.action.HeaderData

interface ZFEDashboardViewModelContract : ActionCallback, MenuCartSharedModel.Listener {

    fun refresh(requestType: RequestType, genericRefreshData: GenericRefreshData?)

    fun handleClickAction(actionItemData: ActionItemData)

    fun getRequestType(): RequestType

    val hasMore: Boolean

    /**
     * SingleLiveEvent delivers each action once, so an observer that resubscribes does not receive
     * the same action again.
     */
    val actionItemDataLD: SingleLiveEvent<ActionItemData?>

    val overlayLD: LiveData<NitroOverlayData>

    val refreshLD: MutableLiveData<List<ZFEPillData>>

    val headerLD: LiveData<HeaderData>

    /**
     * Errors are carried as a Resource of list items, so the screen can build its error state in
     * the same form as normal content.
     */
    val errorLD: MutableLiveData<Resource<List<UniversalRvData>>>

    fun setLoadingMore(loadingMore: Boolean)

    /**
     * Receives the ordering events the screen listens to, such as a tab being selected.
     */
    fun getTabSelectedLiveData(): MutableLiveData<Any?>
}
