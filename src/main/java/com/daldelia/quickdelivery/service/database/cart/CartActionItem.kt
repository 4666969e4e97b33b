/*
 * Pairs a product with its merchant as a value that Gson and Java serialization can both handle;
 * both fields default to null.
 */
package com.daldelia.quickdelivery.service.database.cart

import com.calvizo.calvizoCommonsKit.models.product.Product
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.daldelia.quickdelivery.ui.widgets.common.models.Merchant
import java.io.Serializable

data class CartActionItem(
        @SerializedName("product") @Expose val product: Product? = null,
        @SerializedName("merchant") @Expose val merchant: Merchant? = null) : Serializable
