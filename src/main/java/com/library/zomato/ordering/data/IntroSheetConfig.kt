/*
 * Gson model for an intro sheet's Lottie URL, snippet items and bottom button.
 */
package com.library.zomato.ordering.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.lib.snippets.SnippetResponseData

import java.io.Serializable

/**
 * Every parameter defaults to null, which gives Gson a no-argument constructor to call.
 */
data class IntroSheetConfig(
    @Expose @SerializedName("top_lottie_url") val topLottieUrl: String? = null,
    @Expose @SerializedName("items") val items: ArrayList<SnippetResponseData>? = null,
    @Expose @SerializedName("bottom_button") val bottomButton: ButtonData? = null
) : Serializable
