/*
 * Defines what the dashboard screen observes and calls. It exposes LiveData streams for the
 * overlay, header, loading list and refresh state, a one-shot event for actions to dispatch, and
 * methods to request data. It also receives click callbacks and wallet events through the two
 * interfaces it extends.
 */
package payments.zomato.wallet.dashboard.domainComponents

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

import payments.zomato.wallet.ZWalletEvents

interface ZWalletDashboardViewModel : ActionCallback, ZWalletEvents.ZWalletEventListener {

    val overlayLD: LiveData<NitroOverlayData>

    val headerLD: LiveData<HeaderData>

    val actionItemDataLD: SingleLiveEvent<ActionItemData>

    val requestType: RequestType

    val loadingLD: MutableLiveData<Resource<List<UniversalRvData>>>

    val refreshLD: MutableLiveData<Boolean>

    /**
     * Read by the load-more provider to decide whether another page can be requested.
     */
    val hasMore: Boolean

    fun setLoadingMore(loadingMore: Boolean)

    fun requestData(requestType: RequestType, dataPassthrough: GenericRefreshData?)

    fun handleClickAction(clickedActionItem: ActionItemData)
}
