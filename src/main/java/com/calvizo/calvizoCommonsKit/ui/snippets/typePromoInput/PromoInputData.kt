/*
 * Gson-parsed settings for the promo input snippet: a hint text and a character limit. Both are
 * optional and stay null when missing from the JSON.
 */
package com.calvizo.calvizoCommonsKit.ui.snippets.typePromoInput

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData

data class PromoInputData(
    @Expose @SerializedName(value = "placeHolderText") val placeHolderText: String? = null,
    @Expose @SerializedName(value = "maxCharLimit") val maxCharLimit: Int? = null,
) : UniversalRvData
