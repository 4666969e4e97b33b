/*
 * Implements PaymentViewFunction with no behavior; its companion object is empty.
 */
package payments.zomato.paymentkit.basePaymentHelper.newBaseCart

class PaymentViewImpl : PaymentViewFunction {
    companion object {

    }
}
