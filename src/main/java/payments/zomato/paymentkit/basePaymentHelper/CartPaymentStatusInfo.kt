/*
 * Read-only cart payment status: outcome, message, order id, retry count and delay, success
 * action, failure details.
 */
package payments.zomato.paymentkit.basePaymentHelper

import com.zomato.ui.atomiclib.data.action.ActionItemData

interface CartPaymentStatusInfo {
    val status: String?
    val message: String?
    val orderID: String?
    val retryCount: Int?
    val delay: Int?
    val successAction: ActionItemData?
    val paymentFailureData: CartPaymentFailureData?
}
