package payments.zomato.paymentkit.basePaymentHelper

/**
 * The payment events a cart view model passes on from its payment helper.
 */
interface PaymentHelperCallbacks : PaymentHelperListener
