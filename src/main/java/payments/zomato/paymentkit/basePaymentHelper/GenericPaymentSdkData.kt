/*
 * Models a payment request payload that Gson reads and writes through the snake_case key on each
 * property, with a nested user model and cart button data. Every property is nullable and defaults
 * to null, so a key missing from the JSON leaves that property null. Implementing Serializable
 * lets the whole object pass through Java serialization.
 */
package payments.zomato.paymentkit.basePaymentHelper

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Open so it can be subclassed. amount, amountPlusZCredits, cartButtonsData and
 * mandateRegistration are var and can change after construction, while the rest are fixed. Amounts
 * are kept as strings.
 */
open class GenericPaymentSdkData(
    @SerializedName("service_type") @Expose val serviceType: String? = null,
    @SerializedName("country_id") @Expose val countryID: Int? = null,
    @SerializedName("amount") @Expose var amount: String? = null,
    @SerializedName("zcredits") @Expose val zcredits: String? = null,
    @SerializedName("amount_plus_zcredits") @Expose var amountPlusZCredits: String? = null,
    @SerializedName("promo_code") @Expose val promoCode: String? = null,
    @SerializedName("price_text") @Expose val priceText: String? = null,
    @SerializedName("criteria") @Expose val criteria: String? = null,
    @SerializedName("additional_params") @Expose val additionalParams: String? = null,
    @SerializedName("cart") @Expose val cart: String? = null,
    @SerializedName("online_payments_flag") @Expose val onlinePaymentFlag: String? = null,
    @SerializedName("cart_button_data") @Expose var cartButtonsData: CartButtonNetworkData? = null,
    @SerializedName("user_details") @Expose val userDetails: GenericPaymentSdkUserModel? = null,
    @SerializedName("payment_sdk_version") @Expose val paymentSdkVersion: String? = null,
    @SerializedName("gateway_info") @Expose val gatewayInfo: String? = null,
    @SerializedName("mandate_registration") @Expose var mandateRegistration: Int? = null,
    @SerializedName("mandate_config") @Expose val mandateConfig: String? = null,
    @SerializedName("payment_method_id") @Expose val paymentMethodId: String? = null,
    @SerializedName("payment_method_type") @Expose val paymentMethodType: String? = null,
    @SerializedName("business_s2s_features") @Expose val businessFeatures: List<String>? = null
) : Serializable {
    // paymentSdkVersion is a plain String, and nothing here checks it against these values.
    companion object {
        const val VERSION_V1 = "V1"
        const val VERSION_V2 = "V2"
    }
}
