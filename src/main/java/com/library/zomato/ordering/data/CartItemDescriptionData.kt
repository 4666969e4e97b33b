package com.library.zomato.ordering.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.text.TextData
import java.io.Serializable

/**
 * One text template for an offer item's cart line, picked by type (e.g. "free_item_added").
 */
data class CartItemDescriptionData(
    @SerializedName("type") @Expose val type: String? = null,
    @SerializedName("text") @Expose val text: TextData? = null
) : Serializable
