/*
 * Answers every eligibility question with EligibilityResult(true) and builds instruments and
 * request params for cards, banks, wallets, UPI, generic instruments and subtypes. Instruments
 * come from FormBodyUtils, or from genericHandler for subtypes. The UPI collect and pay on
 * delivery interfaces are forwarded to handler instances created with each factory. Most params
 * builders funnel into buildParams, which uses the request's credits to choose between direct
 * payment and a self-wallet recharge, then into putRequestParams, which appends the fields common
 * to all orders. buildRequestParams skips that choice. No state is kept beyond genericHandler, so
 * calls may come in any order.
 */
package payments.zomato.paymentkit.paymentmethodfactory.implementations

import android.content.Context
import android.os.Bundle
import payments.zomato.commons.paymentkitutils.PaymentInstrument
import payments.zomato.paymentkit.banks.ZBank
import payments.zomato.paymentkit.cards.ZCard
import payments.zomato.paymentkit.paymentmethodfactory.interfaces.BankMethodFactory
import payments.zomato.paymentkit.paymentmethodfactory.interfaces.CardMethodFactory
import payments.zomato.paymentkit.paymentmethodfactory.interfaces.InstrumentPaymentFactory
import payments.zomato.paymentkit.paymentmethodfactory.interfaces.PayOnDeliveryFactory
import payments.zomato.paymentkit.paymentmethodfactory.interfaces.PaymentRequestFactory
import payments.zomato.paymentkit.paymentmethodfactory.interfaces.SubtypeInstrumentFactory
import payments.zomato.paymentkit.paymentmethodfactory.interfaces.SubtypeMethodFactory
import payments.zomato.paymentkit.paymentmethodfactory.interfaces.UpiCollectFactory
import payments.zomato.paymentkit.paymentmethodfactory.interfaces.UpiFactory
import payments.zomato.paymentkit.paymentmethodfactory.interfaces.WalletFactory
import payments.zomato.paymentkit.paymentmethods.model.data.Subtype
import payments.zomato.paymentkit.paymentmethods.model.data.ZUpi
import payments.zomato.paymentkit.paymentszomato.model.PaymentRequest
import payments.zomato.paymentkit.paymentszomato.utils.EligibilityResult
import payments.zomato.paymentkit.paymentszomato.utils.FormBodyUtils
import payments.zomato.paymentkit.paymentszomato.utils.NetworkConfigFactory
import payments.zomato.paymentkit.wallets.ZWallet

/**
 * The one payment method factory: every method type's option, instrument and request params.
 * UPI collect, pay on delivery and generic subtypes are handled by their own handlers; the other
 * types build the same params those handlers build, with their own method type and id. Like those
 * handlers, every option is reported eligible.
 */
class PaymentMethodFactoryImpl(
    private val genericHandler: GenericHandlerImpl = GenericHandlerImpl()
) : CardMethodFactory,
    BankMethodFactory,
    WalletFactory,
    UpiFactory,
    PaymentRequestFactory,
    InstrumentPaymentFactory,
    SubtypeMethodFactory,
    UpiCollectFactory by UPICollectHandlerImpl(),
    PayOnDeliveryFactory by PayOnDeliveryHandlerImpl(),
    SubtypeInstrumentFactory by genericHandler {

    /**
     * The card instrument is built by FormBodyUtils; buildCardParams below does not use it and
     * reads cardId straight from the card.
     */
    override fun getCardInstrument(card: ZCard): PaymentInstrument = FormBodyUtils.getCardInstrument(card)

    /**
     * The method type is fixed to card and the id is cardId as text. For a card with id 42 and
     * credits that parse to 0, this gives payment_method_type=card and payment_method_id=42 plus
     * the common fields.
     */
    override fun buildCardParams(context: Context, card: ZCard, request: PaymentRequest): HashMap<String, String> =
        buildParams(request, "card", card.cardId.toString())

    /**
     * Extras of the card CVV screen (PaymentsFragmentContainerActivity); instrument is the amount.
     */
    override fun buildCardExtras(instrument: String, card: ZCard): Bundle = Bundle().apply {
        // putSerializable requires ZCard to implement Serializable.
        putSerializable("card", card)
        putBoolean("CardCVVFragment", true)
        putString("amount", instrument)
    }

    /**
     * Like every create...Option method in this class, this returns an eligible result without
     * looking at the context, the item or the request.
     */
    override fun createCardOption(context: Context, card: ZCard, paymentRequest: PaymentRequest): EligibilityResult =
        EligibilityResult(true)

    override fun createBankOption(context: Context, bank: ZBank, paymentRequest: PaymentRequest): EligibilityResult =
        EligibilityResult(true)

    /**
     * Type and id come from the instrument, not the bank, so they are whatever the passed
     * instrument carries, for example one built by getBankInstrument.
     */
    override fun buildBankParams(request: PaymentRequest, instrument: PaymentInstrument): HashMap<String, String> =
        buildParams(request, instrument.paymentMethodType, instrument.paymentMethodId)

    override fun getBankInstrument(bank: ZBank): PaymentInstrument = FormBodyUtils.getBankInstrument(bank)

    override fun createWalletOption(context: Context, request: PaymentRequest, wallet: ZWallet): EligibilityResult =
        EligibilityResult(true)

    override fun getWalletInstrument(wallet: ZWallet): PaymentInstrument = FormBodyUtils.getWalletInstrument(wallet)

    /**
     * The text of wallet_id becomes the method id under type wallet. With positive credits the
     * request turns into a recharge whose recharge_method_type is also wallet.
     */
    override fun buildWalletParams(request: PaymentRequest, wallet: ZWallet): HashMap<String, String> =
        buildParams(request, "wallet", wallet.wallet_id.toString())

    /**
     * upiId is a Long, so its text is a plain number.
     */
    override fun buildUpiParams(request: PaymentRequest, upi: ZUpi): HashMap<String, String> =
        buildParams(request, "upi", upi.upiId.toString())

    override fun getUpiInstrument(upi: ZUpi): PaymentInstrument = FormBodyUtils.getUpiInstrument(upi)

    override fun createUpiOption(context: Context, upi: ZUpi, paymentRequest: PaymentRequest): EligibilityResult =
        EligibilityResult(true)

    override fun createPaymentOption(context: Context, paymentRequest: PaymentRequest): EligibilityResult =
        EligibilityResult(true)

    /**
     * Credits cover the whole amount: the user's own wallet pays, with no method id and no recharge.
     */
    override fun buildRequestParams(paymentRequest: PaymentRequest): HashMap<String, String> {
        // Unlike buildParams there is no credits check here: the map always asks for the self
        // wallet, whatever the credits value.
        val requestParams = HashMap<String, String>()
        NetworkConfigFactory.putParam("payment_method_type", "wallet", requestParams)
        NetworkConfigFactory.putParam("wallet_type", "self", requestParams)
        putRequestParams(paymentRequest, requestParams)
        return requestParams
    }

    override fun createInstrumentPaymentOption(
        context: Context,
        request: PaymentRequest,
        instrument: PaymentInstrument
    ): EligibilityResult = EligibilityResult(true)

    override fun buildInstrumentParams(
        context: Context,
        request: PaymentRequest,
        instrument: PaymentInstrument
    ): HashMap<String, String> = buildParams(request, instrument.paymentMethodType, instrument.paymentMethodId)

    override fun createSubtypeMethodOption(
        context: Context,
        request: PaymentRequest,
        instrument: PaymentInstrument
    ): EligibilityResult = EligibilityResult(true)

    /**
     * genericHandler is the same instance the class delegates SubtypeInstrumentFactory to, so both
     * routes build subtype instruments the same way. Passing another handler to the constructor
     * changes both.
     */
    override fun getSubtypeMethodInstrument(subtype: Subtype): PaymentInstrument =
        genericHandler.getSubtypeInstrument(subtype)

    /**
     * Takes the same path as buildInstrumentParams; only the interface differs.
     */
    override fun buildSubtypeMethodParams(request: PaymentRequest, instrument: PaymentInstrument): HashMap<String, String> =
        buildParams(request, instrument.paymentMethodType, instrument.paymentMethodId)

    /**
     * As in the method handlers: with credits of zero or less the method pays directly; with
     * positive credits the request becomes a self-wallet recharge of transactionAmount paid by the
     * method.
     */
    private fun buildParams(request: PaymentRequest, methodType: String?, methodId: String?): HashMap<String, String> {
        val requestParams = HashMap<String, String>()
        // Credits decide the branch. For credits of 50, transactionAmount 120, methodType upi and
        // methodId 7, the map holds payment_method_type=wallet, wallet_type=self, recharge=1,
        // recharge_amount=120, recharge_method_type=upi and payment_method_id=7. For credits of 0
        // or below it holds only payment_method_type=upi and payment_method_id=7 before the common
        // fields.
        if (NetworkConfigFactory.parseFloat(request.credits) <= 0f) {
            NetworkConfigFactory.putParam("payment_method_type", methodType, requestParams)
        } else {
            NetworkConfigFactory.putParam("payment_method_type", "wallet", requestParams)
            NetworkConfigFactory.putParam("wallet_type", "self", requestParams)
            NetworkConfigFactory.putParam("recharge", "1", requestParams)
            NetworkConfigFactory.putParam("recharge_amount", request.transactionAmount, requestParams)
            NetworkConfigFactory.putParam("recharge_method_type", methodType, requestParams)
        }
        // This is added in both branches, so in the recharge case the method id sits beside
        // recharge_method_type instead of being dropped.
        NetworkConfigFactory.putParam("payment_method_id", methodId, requestParams)
        putRequestParams(request, requestParams)
        return requestParams
    }

    /**
     * Appends the order and user fields shared by every map built here; it is called last, after
     * the method keys are in place.
     */
    private fun putRequestParams(request: PaymentRequest, requestParams: HashMap<String, String>) {
        NetworkConfigFactory.putParam("order_type", request.serviceType, requestParams)
        NetworkConfigFactory.putParam("country_id", request.countryId, requestParams)
        NetworkConfigFactory.putParam("service_type", request.serviceType, requestParams)
        NetworkConfigFactory.putParam("order_id", request.orderId, requestParams)
        NetworkConfigFactory.putParam("amount", request.amount, requestParams)
        NetworkConfigFactory.putParam("payments_hash", request.paymentsHash, requestParams)
        NetworkConfigFactory.putParam("phone", request.phone, requestParams)
        NetworkConfigFactory.putParam("city_id", request.cityId, requestParams)
        NetworkConfigFactory.putParam("city_name", request.cityName, requestParams)
        NetworkConfigFactory.putParam("address", request.address, requestParams)
        NetworkConfigFactory.putParam("promo_code", request.promoCode, requestParams)
        NetworkConfigFactory.putParam("res_cft", request.resCFT, requestParams)
        NetworkConfigFactory.putParam("email", request.email, requestParams)
        NetworkConfigFactory.putParam("gateway_info", request.gatewayInfo, requestParams)
        // The mandate and retain fields are added only when set. mandateRegistration and
        // shouldRetainPaymentMethod are sent as their toString text, while mandateConfig is passed
        // unchanged.
        request.mandateConfig?.let { NetworkConfigFactory.putParam("mandate_config", it, requestParams) }
        request.mandateRegistration?.let { NetworkConfigFactory.putParam("mandate_registration", it.toString(), requestParams) }
        request.shouldRetainPaymentMethod?.let {
            NetworkConfigFactory.putParam("should_retain_payment_method", it.toString(), requestParams)
        }
    }
}
