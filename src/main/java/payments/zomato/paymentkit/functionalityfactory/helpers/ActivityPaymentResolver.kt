/*
 * Turns a payment request and its chosen instrument into a payment option object. The base
 * resolver picks the case, and each override hands the context it was given, unchanged, to the
 * matching creator on FormBodyUtils.paymentMethodFactory. Cases that need instrument details cast
 * the instrument's defaultObject to the type their creator expects, and the cast throws
 * ClassCastException if the object is of another type. Results are returned as Any, so callers
 * must know which type each creator yields.
 */
package payments.zomato.paymentkit.functionalityfactory.helpers

import android.content.Context
import payments.zomato.commons.paymentkitutils.PaymentInstrument
import payments.zomato.paymentkit.banks.ZBank
import payments.zomato.paymentkit.cards.ZCard
import payments.zomato.paymentkit.paymentmethods.model.data.ZUpi
import payments.zomato.paymentkit.paymentszomato.model.PaymentRequest
import payments.zomato.paymentkit.paymentszomato.utils.FormBodyUtils
import payments.zomato.paymentkit.payondelivery.ZPayOnDelivery
import payments.zomato.paymentkit.upicollect.dto.model.ZUPICollect
import payments.zomato.paymentkit.wallets.ZWallet

/**
 * Creates the payment method form with the given context as is
 */
class ActivityPaymentResolver(
    private val context: Context,
    private val paymentRequest: PaymentRequest,
    private val paymentInstrument: PaymentInstrument
) : PaymentMethodResolver<Any>(paymentRequest, paymentInstrument) {
    /**
     * Reached when paymentMethodType is "card" and the amount left after credits is above zero, so
     * defaultObject must be a ZCard here.
     */
    override fun onCardPayment(): Any {
        return FormBodyUtils.paymentMethodFactory.createCardOption(
            context = context,
            card = paymentInstrument.defaultObject as ZCard,
            paymentRequest = paymentRequest
        )
    }

    /**
     * Serves both "bank_transfer" and "netbanking", so defaultObject must be a ZBank for either
     * type.
     */
    override fun onBankPayment(): Any {
        return FormBodyUtils.paymentMethodFactory.createBankOption(
            context = context,
            bank = paymentInstrument.defaultObject as ZBank,
            paymentRequest = paymentRequest
        )
    }

    /**
     * Serves "wallet" and "postpaid_wallet" alike, reading the wallet from defaultObject.
     */
    override fun onWalletPayment(): Any {
        return FormBodyUtils.paymentMethodFactory.createWalletOption(
            context = context,
            request = paymentRequest,
            wallet = paymentInstrument.defaultObject as ZWallet
        )
    }

    override fun onUpiPayment(): Any {
        return FormBodyUtils.paymentMethodFactory.createUpiOption(
            context = context,
            upi = paymentInstrument.defaultObject as ZUpi,
            paymentRequest = paymentRequest
        )
    }

    override fun onUpiCollectPayment(): Any {
        return FormBodyUtils.paymentMethodFactory.createUpiCollectOption(
            context = context,
            upi = paymentInstrument.defaultObject as ZUPICollect,
            paymentRequest = paymentRequest
        )
    }

    /**
     * Takes no instrument, since this case is chosen only when credits cover the whole amount.
     */
    override fun onCreditsCovered(): Any {
        return FormBodyUtils.paymentMethodFactory.createPaymentOption(
            context = context,
            paymentRequest = paymentRequest
        )
    }

    /**
     * Passes the whole instrument rather than a cast defaultObject, because this case covers every
     * type in PaymentMethodSets.offlineMethods.
     */
    override fun onStandardMethod(): Any {
        return FormBodyUtils.paymentMethodFactory.createSubtypeInstrumentOption(context, paymentRequest, paymentInstrument)
    }

    override fun onPayOnDelivery(): Any {
        return FormBodyUtils.paymentMethodFactory
            .createPayOnDeliveryOption(
                context,
                paymentInstrument.defaultObject as ZPayOnDelivery,
                paymentRequest
            )
    }

    /**
     * Chosen before any type check when the amount parses to exactly zero, so it takes the whole
     * instrument whatever its type.
     */
    override fun onZeroAmountPayment(): Any {
        return FormBodyUtils.paymentMethodFactory.createInstrumentPaymentOption(context, paymentRequest, paymentInstrument)
    }

    override fun onCheckoutPayment(): Any {
        return FormBodyUtils.paymentMethodFactory.createSubtypeMethodOption(
            context = context,
            request = paymentRequest,
            instrument = paymentInstrument
        )
    }
}
