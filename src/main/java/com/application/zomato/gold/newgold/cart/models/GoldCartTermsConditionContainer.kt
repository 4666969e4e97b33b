/*
 * Gson model of one terms-and-conditions entry in the cart, made Serializable.
 */
package com.application.zomato.gold.newgold.cart.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * The property default holds the JSON is_selected value as an Int, not a Boolean. All fields are
 * null when their keys are absent.
 */
data class GoldCartTermsConditionContainer(
    @Expose
    @SerializedName("tnc_key")
    val tncKey: String?=null,

    @Expose
    @SerializedName("is_selected")
    val default: Int?=null,

    @Expose
    @SerializedName("required")
    val required:Boolean?=null
):Serializable
