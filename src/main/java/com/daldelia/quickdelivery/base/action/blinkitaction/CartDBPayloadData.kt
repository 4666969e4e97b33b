/*
 * Cart change payload holding item lists to add or delete and one Product; Gson maps add_items,
 * delete_items and add_item, and absent keys stay null.
 */
package com.daldelia.quickdelivery.base.action.blinkitaction

import com.calvizo.calvizoCommonsKit.models.product.Product
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.daldelia.quickdelivery.service.database.cart.CartActionItem

import java.io.Serializable

/**
 * Data-class equality compares all three properties.
 */
data class CartDBPayloadData(
        @SerializedName("add_items")
        @Expose
        val add_items: List<CartActionItem>? = null,
        @SerializedName("delete_items")
        @Expose
        val delete_items: List<CartActionItem>? = null,
        @SerializedName("add_item")
        @Expose
        val add_item: Product? = null
): Serializable
