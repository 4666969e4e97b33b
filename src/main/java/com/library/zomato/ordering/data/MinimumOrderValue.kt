/*
 * Holds minimum order rules: the threshold amount, whether smaller orders are accepted, whether
 * checkout is disabled, a snackbar and included charge strings.
 */
package com.library.zomato.ordering.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Both flags default to false when their keys are absent, but an explicit JSON null still yields
 * null.
 */
data class MinimumOrderValue(
    @SerializedName("min_order_amount")
    @Expose
    val minimumOrderAmount: Double? = null,

    @SerializedName("accept_below_min_order")
    @Expose
    val acceptBelowMinOrder: Boolean? = false,

    @SerializedName("disable_menu_checkout_button")
    @Expose
    val disableCheckoutButton: Boolean? = false,

    @SerializedName("snack_bar")
    @Expose
    val snackbar: SnackbarMovData? = null,

    @SerializedName("included_charges")
    @Expose
    val includedCharges: List<String>? = null
) : Serializable
