/*
 * Skips optional string values when building okhttp3 form bodies, hands request building and
 * preferred-instrument lookups to one DefaultHandlerImpl, and maps wallets, UPI entries, banks and
 * cards to PaymentInstrument. The shared factory instances are created once, when the object is
 * first used. addParam, addFormParam, putFormValue, formBody and the FormBody.Builder extension
 * all end in addField, so they share its skip rule. The four get...Instrument mappings fill
 * PaymentInstrument the same way: display text also goes in the twelfth slot, and the source
 * object itself goes in the tenth.
 */
package payments.zomato.paymentkit.paymentszomato.utils

import okhttp3.FormBody
import payments.zomato.commons.paymentkitutils.PaymentInstrument
import payments.zomato.commons.paymentkitutils.ZomatoCreditsInfo
import payments.zomato.paymentkit.banks.ZBank
import payments.zomato.paymentkit.cards.ZCard
import payments.zomato.paymentkit.flowfactory.PaymentFlowIntentFactory
import payments.zomato.paymentkit.flowfactory.handlers.BankTransferPollingHandler
import payments.zomato.paymentkit.flowfactory.handlers.DirectPollingHandler
import payments.zomato.paymentkit.flowfactory.handlers.IntentHandler
import payments.zomato.paymentkit.flowfactory.handlers.NativeOTPHandler
import payments.zomato.paymentkit.flowfactory.handlers.OtpVerificationHandler
import payments.zomato.paymentkit.flowfactory.handlers.RedirectionHandler
import payments.zomato.paymentkit.flowfactory.handlers.WalletInvokeHandler
import payments.zomato.paymentkit.paymentdetails.UserPreferredPayment
import payments.zomato.paymentkit.paymentmethodfactory.implementations.DefaultHandlerImpl
import payments.zomato.paymentkit.paymentmethodfactory.implementations.PaymentMethodFactoryImpl
import payments.zomato.paymentkit.paymentmethods.model.data.ZUpi
import payments.zomato.paymentkit.paymentszomato.model.DefaultPaymentMethodRequest
import payments.zomato.paymentkit.wallets.ZWallet

/**
 * Form body helpers of the payments calls, and the conversions from server payment objects to
 * PaymentInstrument.
 */
object FormBodyUtils {

    /**
     * One DefaultHandlerImpl instance serves toFormBody, toPaymentInstrument and toCreditsInfo.
     */
    private val preferredPaymentFactory = DefaultHandlerImpl()

    /**
     * Created once when this object initializes, then shared by every caller that reads it.
     */
    val paymentMethodFactory = PaymentMethodFactoryImpl()

    /**
     * One handler per payment flow type, in PaymentFlowIntentFactory's constructor order.
     */
    val paymentFlowIntentFactory = PaymentFlowIntentFactory(
        NativeOTPHandler(),
        RedirectionHandler(),
        DirectPollingHandler(),
        OtpVerificationHandler(),
        BankTransferPollingHandler(),
        IntentHandler(),
        WalletInvokeHandler()
    )

    /**
     * The field is added only when value is neither null nor empty, so optional values simply
     * stay out of the request.
     */
    @JvmStatic
    fun addField(builder: FormBody.Builder, key: String, value: String?) {
        // For example, null or "" adds nothing, but " " (a single space) is not empty and is added
        // as it stands.
        if (!value.isNullOrEmpty()) {
            builder.add(key, value)
        }
    }

    /**
     * This and the three aliases below behave exactly like addField.
     */
    @JvmStatic
    fun addParam(builder: FormBody.Builder, key: String, value: String?) = addField(builder, key, value)

    @JvmStatic
    fun addFormParam(builder: FormBody.Builder, key: String, value: String?) = addField(builder, key, value)

    @JvmStatic
    fun putFormValue(builder: FormBody.Builder, key: String, value: String?) = addField(builder, key, value)

    @JvmStatic
    fun formBody(builder: FormBody.Builder, key: String, value: String?) = addField(builder, key, value)

    /**
     * The whole body comes from DefaultHandlerImpl.buildFormBody; this method adds no fields of
     * its own.
     */
    @JvmStatic
    fun toFormBody(request: DefaultPaymentMethodRequest): FormBody = preferredPaymentFactory.buildFormBody(request)

    @JvmStatic
    fun toPaymentInstrument(payment: UserPreferredPayment): PaymentInstrument =
        preferredPaymentFactory.getPreferredInstrument(payment)

    @JvmStatic
    fun toCreditsInfo(wallet: ZWallet): ZomatoCreditsInfo = preferredPaymentFactory.getCreditsInfo(wallet)

    /**
     * The third slot is always "wallet", but the eleventh comes from wallet.type, so the two type
     * slots can differ. The id and status are passed as their toString text.
     */
    @JvmStatic
    fun getWalletInstrument(wallet: ZWallet): PaymentInstrument = PaymentInstrument(
        wallet.displayText,
        wallet.walletImage,
        "wallet",
        wallet.wallet_id.toString(),
        wallet.subtitle,
        wallet.subtitleColor,
        wallet.description,
        wallet.descriptionColor,
        wallet.status.toString(),
        wallet,
        wallet.type,
        wallet.displayText,
        postParams = wallet.postParams,
        shouldRetainPaymentMethod = wallet.getShouldRetainPaymentMethod()
    )

    /**
     * Unlike the wallet and bank mappings, both type slots hold the fixed text "upi".
     */
    @JvmStatic
    fun getUpiInstrument(upi: ZUpi): PaymentInstrument = PaymentInstrument(
        upi.displayName,
        upi.imageUrl,
        "upi",
        upi.upiId.toString(),
        upi.subtitle,
        upi.subtitleColor,
        upi.description,
        upi.descriptionColor,
        upi.status.toString(),
        upi,
        "upi",
        upi.displayName,
        postParams = upi.postParams,
        shouldRetainPaymentMethod = upi.getShouldRetainPaymentMethod()
    )

    /**
     * The third slot is always "netbanking", while the eleventh comes from bank.type.
     */
    @JvmStatic
    fun getBankInstrument(bank: ZBank): PaymentInstrument = PaymentInstrument(
        bank.name,
        bank.imageUrl,
        "netbanking",
        bank.id.toString(),
        bank.subtitle,
        bank.subtitleColor,
        bank.description,
        bank.descriptionColor,
        bank.status.toString(),
        bank,
        bank.type,
        bank.name,
        postParams = bank.postParams,
        shouldRetainPaymentMethod = bank.getShouldRetainPaymentMethod()
    )

    /**
     * Like the UPI mapping, both type slots hold the fixed text "card".
     */
    @JvmStatic
    fun getCardInstrument(card: ZCard): PaymentInstrument = PaymentInstrument(
        card.cardName,
        card.imageUrl,
        "card",
        card.cardId.toString(),
        card.subtitle,
        card.subtitleColor,
        card.description,
        card.descriptionColor,
        card.status.toString(),
        card,
        "card",
        card.cardName,
        postParams = card.postParams,
        shouldRetainPaymentMethod = card.getShouldRetainPaymentMethod()
    )
}

/**
 * Builder form of FormBodyUtils.addField.
 */
fun FormBody.Builder.addField(key: String, value: String?) = FormBodyUtils.addField(this, key, value)
