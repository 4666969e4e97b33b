/*
 * Holds one order line as Gson reads it from JSON. Every field is nullable and defaults to null,
 * so a missing key leaves its field null. Java serialization of an item also needs ImageData and
 * BCtaData to be serializable.
 */
package com.calvizo.calvizoCommonsKit.models

import com.calvizo.calvizoCommonsKit.models.product.BCtaData
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.image.ImageData

import java.io.Serializable

/**
 * The JSON key id fills item_id and unit fills product_unit. Only cta is a val, so it alone cannot
 * be reassigned after construction.
 */
data class OrderItem(
    @SerializedName("item_name")
    @Expose
    var item_name : String? = null,
    @SerializedName("id")
    @Expose
    var item_id : Int? = null,
    @SerializedName("quantity")
    @Expose
    var quantity : Int? = null,
    @SerializedName("mrp")
    @Expose
    var mrp : Double? = null,
    @SerializedName("price")
    @Expose
    var price : Double? = null,
    @SerializedName("product_image")
    @Expose
    var product_image : ImageData? = null,
    @SerializedName("unit")
    @Expose
    var product_unit : String? = null,
    @SerializedName("inventory")
    @Expose
    var inventory : Int? = null,
    @SerializedName("offer")
    @Expose
    var offer: String? = null,
    @SerializedName("cta")
    @Expose
    val cta: BCtaData? = null
) : Serializable
