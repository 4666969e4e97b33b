/*
 * Gson model holding only a toast's title text, Serializable so the Serializable voucher models
 * can contain it.
 */
package com.application.zomato.gold.newgold.cart.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.text.TextData

import java.io.Serializable

data class GoldToastData(
    @Expose
    @SerializedName("title")
    val titleData: TextData? = null
) : Serializable
