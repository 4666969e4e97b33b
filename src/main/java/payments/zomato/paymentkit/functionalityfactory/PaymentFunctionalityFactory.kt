/*
 * Combines five payment capabilities into one object through Kotlin class delegation. Each
 * interface's members are forwarded to the matching constructor argument, so callers hold a single
 * instance while the work stays in the separate handlers. The factory keeps no state of its own
 * beyond these five references. Swapping one handler changes only the interface that handler
 * implements.
 */
package payments.zomato.paymentkit.functionalityfactory

import payments.zomato.paymentkit.functionalityfactory.interfaces.PaymentFlowHandler
import payments.zomato.paymentkit.functionalityfactory.interfaces.PaymentMethodHandler
import payments.zomato.paymentkit.functionalityfactory.interfaces.PaymentTokenProvider
import payments.zomato.paymentkit.functionalityfactory.interfaces.PaymentUtilsProvider
import payments.zomato.paymentkit.functionalityfactory.interfaces.PromoPaymentHandler

class PaymentFunctionalityFactory(
    private val defaultPaymentMethodHandler: PaymentMethodHandler,
    private val processPaymentHandler: PaymentFlowHandler,
    private val paymentInformationHandler: PaymentTokenProvider,
    private val eligibilityForPaymentHandler: PaymentUtilsProvider,
    private val promoBasedPaymentMethodHandler: PromoPaymentHandler
) : PaymentMethodHandler by defaultPaymentMethodHandler,
    PaymentFlowHandler by processPaymentHandler,
    PaymentTokenProvider by paymentInformationHandler,
    PaymentUtilsProvider by eligibilityForPaymentHandler,
    PromoPaymentHandler by promoBasedPaymentMethodHandler
