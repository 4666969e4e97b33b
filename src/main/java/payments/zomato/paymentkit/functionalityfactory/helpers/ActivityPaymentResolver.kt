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
     * Each override casts defaultObject to the model class for its method type. A mismatch between
     * the type string and the object throws ClassCastException.
     */
    override fun onCardPayment(): Any {
        return FormBodyUtils.paymentMethodFactory.createCardMethod(
            context = context,
            zCard = paymentInstrument.defaultObject as ZCard,
            request = paymentRequest
        )
    }

    override fun onBankPayment(): Any {
        return FormBodyUtils.paymentMethodFactory.createBankMethod(
            context = context,
            zBank = paymentInstrument.defaultObject as ZBank,
            request = paymentRequest
        )
    }

    override fun onWalletPayment(): Any {
        return FormBodyUtils.paymentMethodFactory.createWalletMethod(
            context = context,
            request = paymentRequest,
            zWallet = paymentInstrument.defaultObject as ZWallet
        )
    }

    override fun onUpiPayment(): Any {
        return FormBodyUtils.paymentMethodFactory.createUpiMethod(
            context = context,
            zUpi = paymentInstrument.defaultObject as ZUpi,
            request = paymentRequest
        )
    }

    override fun onUpiCollectPayment(): Any {
        return FormBodyUtils.paymentMethodFactory.createUpiCollectMethod(
            context = context,
            zupiCollect = paymentInstrument.defaultObject as ZUPICollect,
            request = paymentRequest
        )
    }

    override fun onCreditsCovered(): Any {
        return FormBodyUtils.paymentMethodFactory.createCreditsCoveredMethod(
            context = context,
            request = paymentRequest
        )
    }

    /**
     * The offline, zero amount and checkout branches pass the whole instrument instead of a cast
     * model, so they do not depend on defaultObject's class.
     */
    override fun onStandardMethod(): Any {
        return FormBodyUtils.paymentMethodFactory.createStandardMethod(context, paymentRequest, paymentInstrument)
    }

    override fun onPayOnDelivery(): Any {
        return FormBodyUtils.paymentMethodFactory
            .createPayOnDeliveryMethod(
                context,
                paymentInstrument.defaultObject as ZPayOnDelivery,
                paymentRequest
            )
    }

    override fun onZeroAmountPayment(): Any {
        return FormBodyUtils.paymentMethodFactory.createZeroAmountMethod(context, paymentRequest, paymentInstrument)
    }

    override fun onCheckoutPayment(): Any {
        return FormBodyUtils.paymentMethodFactory.createCheckoutMethod(
            context = context,
            request = paymentRequest,
            paymentInstrument = paymentInstrument
        )
    }
}
