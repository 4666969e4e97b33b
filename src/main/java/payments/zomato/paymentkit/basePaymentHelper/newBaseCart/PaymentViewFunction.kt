/*
 * Declares no members; DelegatingCartPaymentView and PaymentViewImpl implement it only as a type.
 */
package payments.zomato.paymentkit.basePaymentHelper.newBaseCart

interface PaymentViewFunction {

}
