/*
 * Resolves the same cases as the Activity-based resolver but calls the build*Params family on
 * FormBodyUtils.paymentMethodFactory. Only the card and zero-amount builders receive a context.
 * Only the application context is kept, never the one passed in, so holding this resolver does not
 * keep an Activity reachable. As in the other resolver, cases that read defaultObject cast it to a
 * fixed type and throw ClassCastException on a mismatch.
 */
package payments.zomato.paymentkit.functionalityfactory.helpers

import android.content.Context
import payments.zomato.commons.paymentkitutils.PaymentInstrument
import payments.zomato.paymentkit.cards.ZCard
import payments.zomato.paymentkit.paymentmethods.model.data.ZUpi
import payments.zomato.paymentkit.paymentszomato.model.PaymentRequest
import payments.zomato.paymentkit.paymentszomato.utils.FormBodyUtils
import payments.zomato.paymentkit.payondelivery.ZPayOnDelivery
import payments.zomato.paymentkit.upicollect.dto.model.ZUPICollect
import payments.zomato.paymentkit.wallets.ZWallet

/**
 * Creates the payment method form, using the application context where one is needed
 */
class ApplicationPaymentResolver(
    ctx: Context,
    private val paymentRequest: PaymentRequest,
    private val paymentInstrument: PaymentInstrument
) : PaymentMethodResolver<Any>(paymentRequest, paymentInstrument) {

    /**
     * Derived once at construction; ctx itself is never stored as a property.
     */
    private val context = ctx.applicationContext

    override fun onCardPayment(): Any {
        return FormBodyUtils.paymentMethodFactory.buildCardParams(
            context = context,
            card = paymentInstrument.defaultObject as ZCard,
            request = paymentRequest
        )
    }

    /**
     * Unlike the card case, bank params take the whole instrument rather than a cast ZBank, so any
     * defaultObject type is accepted here.
     */
    override fun onBankPayment(): Any {
        return FormBodyUtils.paymentMethodFactory.buildBankParams(
            request = paymentRequest,
            instrument = paymentInstrument
        )
    }

    override fun onWalletPayment(): Any {
        return FormBodyUtils.paymentMethodFactory.buildWalletParams(
            request = paymentRequest,
            wallet = paymentInstrument.defaultObject as ZWallet
        )
    }

    override fun onUpiPayment(): Any {
        return FormBodyUtils.paymentMethodFactory.buildUpiParams(
            request = paymentRequest,
            upi = paymentInstrument.defaultObject as ZUpi
        )
    }

    override fun onUpiCollectPayment(): Any {
        return FormBodyUtils.paymentMethodFactory.buildUpiCollectParams(
            request = paymentRequest,
            upi = paymentInstrument.defaultObject as ZUPICollect
        )
    }

    /**
     * Only the request is needed, because credits cover the full amount and no instrument is
     * charged.
     */
    override fun onCreditsCovered(): Any {
        return FormBodyUtils.paymentMethodFactory.buildRequestParams(
            paymentRequest = paymentRequest
        )
    }

    override fun onStandardMethod(): Any {
        return FormBodyUtils.paymentMethodFactory.buildSubtypeInstrumentParams(paymentRequest, paymentInstrument)
    }

    override fun onPayOnDelivery(): Any {
        return FormBodyUtils.paymentMethodFactory
            .buildPayOnDeliveryParams(
                paymentRequest,
                paymentInstrument.defaultObject as ZPayOnDelivery
            )
    }

    /**
     * Apart from the card builder, the only builder here that receives the context.
     */
    override fun onZeroAmountPayment(): Any {
        return FormBodyUtils.paymentMethodFactory.buildInstrumentParams(context, paymentRequest, paymentInstrument)
    }

    override fun onCheckoutPayment(): Any {
        return FormBodyUtils.paymentMethodFactory.buildSubtypeMethodParams(
            request = paymentRequest,
            instrument = paymentInstrument
        )
    }
}
