/*
 * Describes the JSON of the suborder cart page for Gson. Every field carries @Expose and an
 * explicit @SerializedName, so the keys read are exactly the ones named here. All constructor
 * parameters have defaults, so Kotlin also generates a no-argument constructor, and a key missing
 * from the response keeps its default. The nested types cover the cart button's confirmation
 * countdown and the special instructions box. The classes are Serializable, so the data can travel
 * in a Bundle or Intent as long as the library types it holds are also Serializable.
 */
package com.library.zomato.ordering.dine.suborderCart.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.library.zomato.ordering.data.NonAvailableOrderItem
import com.library.zomato.ordering.data.Order
import com.library.zomato.ordering.dine.checkoutCart.data.DinePaymentSdkData
import com.library.zomato.ordering.dine.checkoutCart.data.DinePaymentUserModel
import com.library.zomato.ordering.dine.commons.DinePageSection
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.lib.data.action.BlockerData
import java.io.Serializable

/**
 * The suborder cart page response. order_type 2 marks a prepaid dine order; refresh_render is 1
 * when a partial refresh should re-render the page items.
 */
data class DineSuborderCartPageData(
    @Expose @SerializedName("status") val status: String? = null,
    @Expose @SerializedName("message") val message: String? = null,
    @Expose @SerializedName("code") val code: Int? = null,
    @Expose @SerializedName("blocker_data") val blockerData: BlockerData? = null,
    @Expose @SerializedName("items_not_available") val itemsNotAvailable: List<NonAvailableOrderItem.Container>? = null,
    @Expose @SerializedName("updated_order") val updatedOrder: Order? = null,
    @Expose @SerializedName("items") val pageItems: List<DinePageSection>? = null,
    @Expose @SerializedName("payment_sdk_data") val paymentSdkData: DinePaymentSdkData? = null,
    @Expose @SerializedName("cart_button") val cartButtonNetworkData: CartButtonNetworkData? = null,
    @Expose @SerializedName("cart_button_banner") val cartButtonBanner: DineSuborderCartButtonBanner? = null,
    @Expose @SerializedName("special_instructions") val specialInstructions: SpecialInstructions? = null,
    @Expose @SerializedName("user_details") val userDetails: DinePaymentUserModel? = null,
    @Expose @SerializedName("postback_params") val postbackParams: String? = null,
    @Expose @SerializedName("order_type") val orderType: Int? = null,
    @Expose @SerializedName("refresh_render") val refreshRender: Int? = null
) : Serializable {

    /**
     * Holds only the confirmation data, and a cart_button object without confirmation_data leaves
     * confirmationData null.
     */
    data class CartButtonNetworkData(
        @Expose @SerializedName("confirmation_data") val confirmationData: ConfirmationData? = null
    ) : Serializable

    /** The countdown shown before an order is placed; time is in seconds. */
    data class ConfirmationData(
        @Expose @SerializedName("time") val time: Long? = null,
        @Expose @SerializedName("title") val title: TextData? = null,
        @Expose @SerializedName("button") val button: ButtonData? = null
    ) : Serializable

    /**
     * maxTextLength is a non-null Int defaulting to 0, so an absent max_text_length reads as 0,
     * and callers cannot tell it from one sent as 0.
     */
    data class SpecialInstructions(
        @Expose @SerializedName("cart_title") val cartTitle: String? = null,
        @Expose @SerializedName("placeholder_text") val placeholderText: String? = null,
        @Expose @SerializedName("popup_title") val popupTitle: String? = null,
        @Expose @SerializedName("help_text") val helpText: String? = null,
        @Expose @SerializedName("max_text_length") val maxTextLength: Int = 0
    ) : Serializable
}
