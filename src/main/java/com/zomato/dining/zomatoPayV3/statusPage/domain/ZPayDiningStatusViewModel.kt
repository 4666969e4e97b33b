package com.zomato.dining.zomatoPayV3.statusPage.domain

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.zomato.android.zcommons.genericsnippetslist.GenericDialogData
import com.zomato.android.zcommons.overlay.NitroOverlayData
import com.zomato.commons.common.SingleLiveEvent
import com.zomato.dining.zomatoPayV3.statusPage.data.ZPayDiningStatusPageBottomContainer
import com.zomato.dining.zomatoPayV3.statusPage.data.ZPayDiningStatusPageData
import com.zomato.dining.zomatoPayV3.statusPage.data.ZPayDiningStatusPageHeader
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.lib.data.action.PostOrderReviewActionData

interface ZPayDiningStatusViewModel {
    val rvItemsLD: LiveData<List<UniversalRvData>?>
    val nitroOverlayLD: MutableLiveData<NitroOverlayData>
    /**
     * Nothing? carries no payload; posting null signals that loading started.
     */
    val loadingLD: MutableLiveData<Boolean?>
    /**
     * Each posted header signals that a refresh is needed.
     */
    val refreshLD: MutableLiveData<ZPayDiningStatusPageHeader?>
    /**
     * Single events fire once per post, so a configuration change does not replay clicks or
     * dialogs.
     */
    val actionItemEvent: SingleLiveEvent<ActionItemData>
    val dialogEvent: SingleLiveEvent<GenericDialogData>
    val bottomContainerLD: LiveData<ZPayDiningStatusPageBottomContainer?>
    val pageData: ZPayDiningStatusPageData?
    val postOrderReviewEvent: SingleLiveEvent<Pair<PostOrderReviewActionData, Any?>>

    /**
     * Supplies the request params that later status fetches use.
     */
    fun submitRequestParams(map: Map<String, String>)
    fun handleActionItemClick(actionItemData: ActionItemData?, data: Any?)
    fun handleButtonClick(buttonData: ButtonData?)
    /**
     * Restarts status polling, typically after a failure overlay.
     */
    fun retryPolling()

    /**
     * The page header last shown; the same stream as refreshLD.
     */
    fun getHeaderLiveData(): LiveData<ZPayDiningStatusPageHeader?>

    /** True while the app bar is fully collapsed, so the status bar gradient shows. */
    val statusBarGradientVisibleLD: LiveData<Boolean>

    /** The app bar reports whether it is fully collapsed (gradient behind the status bar visible). */
    fun onStatusBarGradientVisibilityChange(isVisible: Boolean)
}
