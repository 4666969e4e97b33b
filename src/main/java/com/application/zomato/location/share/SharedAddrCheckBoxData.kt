/*
 * Gson model carrying only a checkbox title; @Keep keeps it from being renamed so its fields still
 * match the JSON.
 */
package com.application.zomato.location.share

import androidx.annotation.Keep
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.text.TextData
import java.io.Serializable

@Keep
data class SharedAddrCheckBoxData(
    @SerializedName("title") @Expose val title: TextData? = null
) : Serializable
