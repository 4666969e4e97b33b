package com.calvizo.calvizoCommonsKit.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.action.ActionItemData
import java.io.Serializable

/**
 * Reply of a fetch-api action: the actions the screen runs once it arrives.
 */
data class FetchApiResponseModel(
    @Expose @SerializedName("actions") val actions: List<ActionItemData>? = null
) : Serializable
