/*
 * Gson wrapper that reads the FAQ payload from the "response" key; it is null when that key is
 * absent.
 */
package com.application.zomato.red.screens.faq.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class GoldFaqResponseContainer(
    @SerializedName("response")
    @Expose
    val response: GoldFaqResponse?

) : Serializable
