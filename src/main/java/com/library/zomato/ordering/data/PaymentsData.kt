package com.library.zomato.ordering.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Payment details the cart calculation returns: the amount to pay and what the payments flow
 * needs to pick and charge a payment method. Every field is nullable because Gson leaves absent
 * keys null.
 */
data class PaymentsData(
    @SerializedName("amount") @Expose val amount: Double? = null,
    @SerializedName("price") @Expose val price: Double? = null,
    @SerializedName("price_text") @Expose val priceText: String? = null,
    @SerializedName("amount_text") @Expose val amountText: String? = null,
    @SerializedName("online_payment_flag") @Expose val onlinePaymentFlag: Int? = null,
    @SerializedName("payment_method_id") @Expose val paymentMethodID: String? = null,
    @SerializedName("payment_method_type") @Expose val paymentMethodType: String? = null,
    @SerializedName("criteria") @Expose val criteria: String? = null,
    @SerializedName("phone") @Expose val phone: String? = null,
    @SerializedName("email") @Expose val email: String? = null,
    @SerializedName("address") @Expose val address: String? = null,
    @SerializedName("city_id") @Expose val cityId: Int? = null,
    @SerializedName("city_name") @Expose val cityName: String? = null,
    @SerializedName("promo_code") @Expose val promoCode: String? = null,
    @SerializedName("res_cft") @Expose val resCft: Double? = null,
    @SerializedName("force_active_check") @Expose val forceActiveCheck: Int? = null,
    @SerializedName("credits_used") @Expose val creditsUsed: Double? = null,
    @SerializedName("additional_params") @Expose val additionalParams: String? = null,
    @SerializedName("business_features") @Expose val businessFeatures: List<String>? = null,
    @SerializedName("subscription_support") @Expose val subscriptionSupport: String? = null,
    @SerializedName("user_data") @Expose val userData: String? = null,
    @SerializedName("apply_zomato_balance_data") @Expose val applyZomatoBalanceData: String? = null,
    @SerializedName("gateway_info") @Expose val gatewayInfo: String? = null,
    @SerializedName("is_premium_checkout") @Expose val isPremiumCheckout: Boolean? = null,
    @SerializedName("payments_error_map") @Expose val paymentsErrorMap: PaymentsErrorMap? = null
) : Serializable
