/*
 * Request body for a cart, sent to or read from JSON with Gson: each property is mapped to a
 * snake_case key with @SerializedName, and the nested types give the JSON its nested objects and
 * arrays. @Expose only has an effect when Gson is built with excludeFieldsWithoutExposeAnnotation.
 * Most fields are nullable with null defaults, and Gson leaves null fields out of the JSON unless
 * serializeNulls is turned on. Every nested type also implements Serializable, which Java
 * serialization of the outer object requires.
 */
package com.daldelia.quickdelivery.ui.screens.cart.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * cartType is the only parameter here without a default, so every call must pass it, even if only
 * as null.
 */
data class CartRequestBody(
    @SerializedName("channel_address_id")
    @Expose
    val addressId: Long? = null,

    @SerializedName("created_time")
    @Expose
    val createdTime: Long? = null,

    @SerializedName("cart_type")
    @Expose
    val cartType: String?,

    @SerializedName("extras")
    @Expose
    val extras: Extras? = null,

    @SerializedName("is_gift_cart")
    @Expose
    val isGiftCart: Boolean? = null,

    @SerializedName("is_credit_applied")
    @Expose
    val isCreditApplied: Boolean? = null,

    @SerializedName("items")
    @Expose
    val items: List<Item>? = null,

    @SerializedName("promo_codes")
    @Expose
    val promo_codes: List<String>? = null,

    @SerializedName("additional_charges")
    @Expose
    val additionalCharges: List<AdditionalChargesItem>? = null,

    @SerializedName("payment_method_details")
    @Expose
    val paymentMethodDetails: PaymentMethodsDetails? = null,

    @SerializedName("form_data")
    @Expose
    val formData: FormData? = null,
) : Serializable {


    /**
     * The three text inputs each wrap their string in a "data" key, giving JSON like
     * {"message_text_input":{"data":"hi"}}, while "gift_widget_v2" wraps a Boolean the same way.
     */
    data class FormData(
        @SerializedName("gift_widget_v2")
        @Expose
        val dataValidation: DataValidation? = null,

        @SerializedName("recipient_number_text_input")
        @Expose
        val recipientNumberDataInput: DataInput? = null,

        @SerializedName("message_text_input")
        @Expose
        val messageDataInput: DataInput? = null,

        @SerializedName("sender_name_text_input")
        @Expose
        val senderNameDataInput: DataInput? = null,
    ) : Serializable {

        data class DataValidation(
            @SerializedName("data")
            @Expose
            val data: Boolean? = null
        ) : Serializable

        data class DataInput(
            @SerializedName("data")
            @Expose
            val data: String? = null
        ) : Serializable

    }

    data class PaymentMethodsDetails(
        @SerializedName("payment_method_id")
        @Expose
        val paymentMethodId: Int? = null,

        @SerializedName("payment_method_type")
        @Expose
        val paymentMethodType: String? = null,

        @SerializedName("card_fingerprint")
        @Expose
        val cardFingerprint: String? = null,

        @SerializedName("card_bin")
        @Expose
        val cardBin: String? = null,
    ) : Serializable

    /**
     * Extras is a plain class, not a data class, so CartRequestBody equality compares extras by
     * reference.
     */
    class Extras(
        @SerializedName("deeplink_items")
        @Expose
        val deeplinkItems: List<Item>? = null
    ) : Serializable

    /**
     * Used for both the top-level items list and Extras.deeplinkItems.
     */
    data class Item(
        @SerializedName("product_id")
        @Expose
        val productId: String? = null,

        @SerializedName("quantity")
        @Expose
        val quantity: Int? = null
    ) : Serializable

    /**
     * Both fields are required, and Gson writes charge_id as a JSON number from whatever Number
     * subclass is passed.
     */
    data class AdditionalChargesItem(
        @SerializedName("amount")
        @Expose
        val amount: Double,

        @SerializedName("charge_id")
        @Expose
        val charge_id: Number
    ) : Serializable
}
