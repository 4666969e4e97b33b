/*
 * Gson model of a VAT status entry: a key and whether it is required.
 */
package com.application.zomato.gold.newgold.cart.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Both fields default to null and the class is Serializable.
 */
data class GoldCartVatStatusContainer(
    @Expose
    @SerializedName("vat_key")
    val vatKey : String?=null,

    @Expose
    @SerializedName("required")
    val required:Boolean?=null
):Serializable
