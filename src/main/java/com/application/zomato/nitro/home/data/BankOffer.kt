package com.application.zomato.nitro.home.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * A bank offer card of the home list: title, icon url, subtitle and the event name tracked when it
 * is shown.
 */
data class BankOffer(
    @SerializedName("title")
    @Expose
    val title: String? = null,

    @SerializedName("icon")
    @Expose
    val icon: String? = null,

    @SerializedName("subtitle")
    @Expose
    val subtitle: String? = null,

    @SerializedName("impression_ename")
    @Expose
    val impressionEname: String? = null
) : Serializable
