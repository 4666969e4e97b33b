/*
 * Holds the JSON shape of a cart similar-items reply, mapped through Gson field names: a status
 * string, a list of item entries, a checkout button, a header and a dismiss action.
 */
package com.library.zomato.ordering.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.uitracking.BaseTrackingData
import com.zomato.ui.lib.data.action.HeaderData

/**
 * Every parameter defaults to null, so Kotlin emits a no-argument constructor and keys absent from
 * the JSON stay null; tracking fields come from BaseTrackingData.
 */
data class CartSimilarItemsResponse(@SerializedName("status") @Expose val status: String? = null,
                                    @SerializedName("items") @Expose val items: List<CartSimilarItemData>? = null,
                                    @SerializedName("checkout_button") @Expose val checkoutButton: ButtonData? = null,
                                    @SerializedName("header") @Expose val header: HeaderData? = null,
                                    @SerializedName("dismiss_action") @Expose
                                    val dismissAction: ActionItemData? = null) : BaseTrackingData()
