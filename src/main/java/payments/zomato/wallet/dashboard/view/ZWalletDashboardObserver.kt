/*
 * Handles one of two LiveData streams for the dashboard fragment, chosen by type. A type of 0
 * handles refresh events, and any other value handles action items to run.
 */
package payments.zomato.wallet.dashboard.view

import androidx.lifecycle.Observer

import com.library.zomato.ordering.utils.ZomatoClickActionHandler
import com.zomato.android.zcommons.baseClasses.RequestType
import com.zomato.android.zcommons.clickAction.FLOW_TYPE
import com.zomato.commons.events.EventMessage
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.lib.data.action.GenericRefreshData

import payments.zomato.paymentkit.common.PaymentsSdk

class ZWalletDashboardObserver(private val fragment: ZWalletDashboardFragment, val type: Int) :
    Observer<Any> {
    override fun onChanged(data: Any) {
        when (type) {
            0 -> fragment.apply {
                // The payload is cast with as?, so a payload that is not GenericRefreshData still
                // causes a refresh, with null passed through. The EventMessage cast throws if the
                // data is some other type.
                viewModel?.requestData(RequestType.TAB_REFRESH, (data as EventMessage).payload as? GenericRefreshData)
            }
            else -> {
                val actionItemData = data as ActionItemData
                // The action is dropped silently unless the fragment is attached, its activity is
                // neither finishing nor destroyed, and the SDK component exists.
                if (fragment.isAdded) {
                    val activity = fragment.activity?.takeIf { !it.isFinishing && !it.isDestroyed }
                    if (activity != null && PaymentsSdk.sdkComponent != null) {
                        ZomatoClickActionHandler.dispatchClickAction(
                            actionItemData,
                            null,
                            null,
                            null,
                            activity,
                            FLOW_TYPE.FLOW_TYPE_ACTION_ITEM_RESOLVER
                        )
                    }
                }
            }
        }
    }
}
