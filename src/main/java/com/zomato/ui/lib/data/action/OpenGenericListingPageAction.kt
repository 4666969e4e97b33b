package com.zomato.ui.lib.data.action

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.action.ApiCallActionData
import java.io.Serializable

/**
 * OpenGenericListingPageAction - Defines the json structure of an action to open generic listing page.
 *
 * @property apiCallActionData An object containing http data, required to make an http call.
 * @property headerData An object to customize header portion of generic listing page.
 */
data class OpenGenericListingPageAction(
    @Expose
    @SerializedName("api_data")
    val apiCallActionData: ApiCallActionData?,
    @Expose
    @SerializedName("header_data")
    val headerData: HeaderData? = null,
    @Expose
    @SerializedName("bg_color")
    val bgColorData: ColorData? = null,
    @Expose
    @SerializedName("v18")
    val isV18: Boolean? = null
) : Serializable
