package com.calvizo.calvizoCommonsKit.models.tips

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Gson fills tipsCartResponse from the "response" key; it stays null when the key is absent.
 */
data class TipsCartResponseWrapper(
    @SerializedName("response") @Expose var tipsCartResponse: TipsCartResponse? = null
) : Serializable
