package com.calvizo.calvizoCommonsKit.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.calvizo.calvizoCommonsKit.base.action.blinkitaction.deserializer.CalvizoGenericActionData
import java.io.Serializable

/**
 * Reply of a fetch-api action: the actions the screen runs once it arrives.
 */
data class FetchApiResponseModel(
    @Expose @SerializedName("actions") val actions: List<CalvizoGenericActionData>? = null
) : Serializable
