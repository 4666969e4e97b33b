package payments.zomato.paymentkit.basePaymentHelper.newBaseCart

/**
 * Base of the cart payment helpers: the cart and payment view calls go to the given delegates.
 */
open class BaseCartHelper(
    cartViewFunction: CartViewFunction,
    paymentViewFunction: PaymentViewFunction
) : DelegatingCartPaymentView(cartViewFunction, paymentViewFunction)
