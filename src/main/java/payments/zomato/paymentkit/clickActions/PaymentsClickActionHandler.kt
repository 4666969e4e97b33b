package payments.zomato.paymentkit.clickActions

import android.content.Context
import com.zomato.ui.atomiclib.data.action.ActionCallback
import com.zomato.ui.atomiclib.data.action.ActionItemData

/**
 * Entry point for click actions raised on the payments pages; PaymentActionHandler resolves them.
 */
object PaymentsClickActionHandler {

    @JvmStatic
    @JvmOverloads
    fun handleClickAction(context: Context, actionItemData: ActionItemData, callback: ActionCallback? = null) =
        PaymentActionHandler.resolveActionByData(context, actionItemData, callback)
}
