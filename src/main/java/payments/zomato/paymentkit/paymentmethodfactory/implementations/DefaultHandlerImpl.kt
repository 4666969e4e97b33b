/*
 * Turns a user's saved default payment method into a display instrument, builds the form body for
 * the default-payment-method request, and copies a wallet's balance fields into a credits info
 * object. getPreferredInstrument picks the nested default object that matches the method type
 * string. A wallet payment category can then override that pick. buildFormBody and getCreditsInfo
 * depend on neither it nor each other. The class holds no state, so its methods can be called in
 * any order.
 */
package payments.zomato.paymentkit.paymentmethodfactory.implementations

import okhttp3.FormBody
import org.json.JSONArray
import payments.zomato.commons.paymentkitutils.PaymentInstrument
import payments.zomato.commons.paymentkitutils.ZomatoCreditsInfo
import payments.zomato.paymentkit.common.PaymentMethodType
import payments.zomato.paymentkit.paymentdetails.UserPreferredPayment
import payments.zomato.paymentkit.paymentmethodfactory.interfaces.PreferredPaymentFactory
import payments.zomato.paymentkit.paymentszomato.model.DefaultPaymentMethodRequest
import payments.zomato.paymentkit.paymentszomato.utils.FormBodyUtils
import payments.zomato.paymentkit.wallets.ZWallet

/**
 * Each method builds a new object from its argument alone.
 */
class DefaultHandlerImpl : PreferredPaymentFactory {

    override fun getPreferredInstrument(userPreferredPaymentMethod: UserPreferredPayment): PaymentInstrument {
        val paymentMethodType = userPreferredPaymentMethod.paymentMethodType
        val defaultPaymentObject = userPreferredPaymentMethod.defaultPaymentObject

        // Both vars start unassigned, and every branch of the when, including else, assigns both
        // before they are read. Each branch reads from defaultPaymentObject through safe calls, so
        // a null defaultPaymentObject or a missing nested object leaves both null rather than
        // throwing.
        var payment: PaymentMethodType?
        var displayText: String?

        when (paymentMethodType) {
            "card" -> {
                payment = defaultPaymentObject?.card
                displayText = defaultPaymentObject?.card?.cardName
            }

            "upi" -> {
                payment = defaultPaymentObject?.upiOption
                displayText = defaultPaymentObject?.upiOption?.displayName
            }

            "netbanking" -> {
                payment = defaultPaymentObject?.bank
                displayText = defaultPaymentObject?.bank?.name
            }

            "wallet" -> {
                payment = defaultPaymentObject?.wallet
                displayText = defaultPaymentObject?.wallet?.displayText
            }

            "pay_on_delivery" -> {
                payment = defaultPaymentObject?.payOnDelivery
                displayText = defaultPaymentObject?.payOnDelivery?.displayName
            }

            "upi_collect" -> {
                payment = defaultPaymentObject?.upiCollect
                displayText = defaultPaymentObject?.upiCollect?.name
            }

            "bank_transfer" -> {
                payment = defaultPaymentObject?.bankTransferOption
                displayText = defaultPaymentObject?.bankTransferOption?.name
            }
            else -> {
                // Any type string not listed above yields no default object and no name. The
                // instrument is still built from the top-level fields.
                payment = null
                displayText = null
            }
        }

        // Only these two exact category strings count as wallets, and the comparison is
        // case-sensitive.
        val isWallet = userPreferredPaymentMethod.paymentCategory == "third_party_wallets" || userPreferredPaymentMethod.paymentCategory == "postpaid_wallets"

        // The wallet category wins over the type. For example, type "upi" with category
        // "postpaid_wallets" ends with the wallet object and the wallet's text, not the upi
        // option, and the instrument type below becomes "wallet".
        if (isWallet) {
            payment = defaultPaymentObject?.wallet
            displayText = defaultPaymentObject?.wallet?.displayText
        }

        // displayText comes from the top-level record, while paymentMethodName carries the name
        // taken from the chosen nested object, so the two can differ. paymentMethodTypeForPromo
        // keeps the raw type even when paymentMethodType was rewritten to "wallet", so in the
        // example above it stays "upi".
        return PaymentInstrument(
            displayText = userPreferredPaymentMethod.displayText,
            imageURL = userPreferredPaymentMethod.imageUrl,
            paymentMethodType = if (isWallet) "wallet" else paymentMethodType,
            paymentMethodId = userPreferredPaymentMethod.paymentMethodId.toString(),
            subtitle = userPreferredPaymentMethod.subtitle,
            subtitleColor = userPreferredPaymentMethod.subtitleColor,
            description = userPreferredPaymentMethod.description,
            descriptionColor = userPreferredPaymentMethod.descriptionColor,
            status = userPreferredPaymentMethod.status.toString(),
            defaultObject = payment,
            paymentMethodTypeForPromo = userPreferredPaymentMethod.paymentMethodType,
            paymentMethodName = displayText,
            cartCheckoutText = userPreferredPaymentMethod.cartCheckoutText,
            rightSubtitle = userPreferredPaymentMethod.rightSubtitle,
            rightSubtitleColor = userPreferredPaymentMethod.rightSubtitleColor,
            shouldRetainPaymentMethod = userPreferredPaymentMethod.shouldRetainPaymentMethod,
            showDefaultPayment = userPreferredPaymentMethod.showDefaultPayment
        )
    }

    /**
     * Adds each request field under its wire key in a fixed order. How a null value is handled for
     * these fields is left to FormBodyUtils.addFormParam.
     */
    override fun buildFormBody(defaultPaymentMethodRequest: DefaultPaymentMethodRequest): FormBody {
        val builder: FormBody.Builder = FormBody.Builder()
        FormBodyUtils.addFormParam(builder, "online_payments_flag", defaultPaymentMethodRequest.onlinePaymentsFlag)
        FormBodyUtils.addFormParam(builder, "criteria", defaultPaymentMethodRequest.criteria)
        FormBodyUtils.addFormParam(builder, "phone", defaultPaymentMethodRequest.phone)
        FormBodyUtils.addFormParam(builder, "amount", defaultPaymentMethodRequest.amount)
        FormBodyUtils.addFormParam(builder, "payment_method_id", defaultPaymentMethodRequest.paymentMethodId)
        FormBodyUtils.addFormParam(builder, "payment_method_type", defaultPaymentMethodRequest.paymentMethodType)
        FormBodyUtils.addFormParam(builder, "force_active_check", defaultPaymentMethodRequest.forceActiveCheck)
        FormBodyUtils.addFormParam(builder, "additional_params", defaultPaymentMethodRequest.additionalParams)
        FormBodyUtils.addFormParam(builder, "credits_used", defaultPaymentMethodRequest.creditsUsed)
        FormBodyUtils.addFormParam(builder, "city_id", defaultPaymentMethodRequest.cityId)
        FormBodyUtils.addFormParam(builder, "location_used", defaultPaymentMethodRequest.locationUsed)
        // Features are sent only when the list is non-null and non-empty, serialised as a single
        // JSON array string. An empty list therefore omits the key entirely instead of sending an
        // empty array.
        defaultPaymentMethodRequest.businessS2SFeatures?.takeIf { it.isNotEmpty() }
            ?.let {
                FormBodyUtils.addFormParam(
                    builder,
                    "business_s2s_features",
                    JSONArray(it).toString()
                )
            }
        // Added only when set, as its toString() form. Otherwise the key is absent.
        defaultPaymentMethodRequest.shouldRetainPaymentMethod?.let {
            FormBodyUtils.addFormParam(
                builder,
                "should_retain_payment_method",
                it.toString()
            )
        }
        return builder.build()
    }

    /**
     * The balance is stringified, while currency, display balance and display text are passed
     * through unchanged.
     */
    override fun getCreditsInfo(zWallet: ZWallet): ZomatoCreditsInfo {
        return ZomatoCreditsInfo(
            balance = zWallet.balance.toString(),
            currency = zWallet.wallet_currency,
            displayBalance = zWallet.balance_display,
            displayText = zWallet.displayText
        )

    }
}
