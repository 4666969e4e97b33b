/*
 * Holds the process-wide PaymentFunctionalityFactory, built from fresh instances of five handler
 * implementations.
 */
package payments.zomato.paymentkit.paymentszomato.utils

import payments.zomato.paymentkit.functionalityfactory.PaymentFunctionalityFactory
import payments.zomato.paymentkit.functionalityfactory.implementations.DefaultPaymentMethodHandlerImpl
import payments.zomato.paymentkit.functionalityfactory.implementations.EligibilityForPaymentHandlerImpl
import payments.zomato.paymentkit.functionalityfactory.implementations.PaymentInformationHandlerImpl
import payments.zomato.paymentkit.functionalityfactory.implementations.ProcessPaymentHandlerImpl
import payments.zomato.paymentkit.functionalityfactory.implementations.PromoBasedPaymentMethodHandlerImpl

/**
 * The SDK's one set of payment handlers, shared by every PaymentFacade.
 */
object PaymentKitFactories {

    /**
     * Built on first read and reused afterwards. By default, by lazy initializes under
     * synchronization, so concurrent first reads still create one factory.
     */
    val functionalityFactory: PaymentFunctionalityFactory by lazy {
        // The handlers are passed by position, so their order must match the factory's constructor
        // parameters.
        PaymentFunctionalityFactory(
            DefaultPaymentMethodHandlerImpl(),
            ProcessPaymentHandlerImpl(),
            PaymentInformationHandlerImpl(),
            EligibilityForPaymentHandlerImpl(),
            PromoBasedPaymentMethodHandlerImpl()
        )
    }
}
