/*
 * Read-only result of placing a cart order, with payment hash, config params and failure details.
 */
package payments.zomato.paymentkit.basePaymentHelper

interface CartPlaceOrderInfo {
    val status: String?
    val message: String?
    val orderID: String?
    val paymentHash: String?
    val paymentsConfigParams: String?
    val paymentFailureData: CartPaymentFailureData?
}
