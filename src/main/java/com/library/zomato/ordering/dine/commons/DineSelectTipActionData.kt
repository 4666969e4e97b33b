/*
 * Gson-parsed tip-selection action payload holding postback params and a title, both null when
 * missing from the JSON.
 */
package com.library.zomato.ordering.dine.commons

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.action.ActionData
import java.io.Serializable

/**
 * The title here is a plain String, not TextData.
 */
data class DineSelectTipActionData(
        @SerializedName("postback_params")
        @Expose
        val postbackParams: String? = null,
        @SerializedName("title")
        @Expose
        val title: String? = null
) : ActionData, Serializable
