package com.library.zomato.ordering.menucart.gold.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * What the menu and cart show for one gold (membership discount) state, matched to the current
 * [GoldState] by stateType.
 */
data class OrderGoldStateData(
    @SerializedName("state")
    @Expose
    val stateType: String? = null,
    @SerializedName("data")
    @Expose
    val stateData: StateData? = null
) : Serializable {

    /**
     * The card, snackbar and FAB of the state, and its messages. savePrice is filled in by the
     * client with the amount the user saves.
     */
    data class StateData(
        @SerializedName("card")
        @Expose
        val cardData: GoldCardData? = null,
        @SerializedName("snackbar")
        @Expose
        val snackBarData: GoldSnackBarData? = null,
        @SerializedName("fab")
        @Expose
        val fabData: GoldFabData? = null,
        @SerializedName("min_order_requirement_message")
        @Expose
        val minOrderRequirementMessage: String? = null,
        @SerializedName("incomplete_cart_message")
        @Expose
        val incompleteCartMessage: String? = null,
        @SerializedName("save_price")
        @Expose
        var savePrice: String? = null
    ) : Serializable
}
