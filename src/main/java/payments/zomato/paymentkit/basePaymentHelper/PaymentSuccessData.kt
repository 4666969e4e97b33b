package payments.zomato.paymentkit.basePaymentHelper

/**
 * What a successful payment reports: the cart's payment status.
 */
typealias PaymentSuccessData = CartPaymentStatusInfo
