/*
 * Holds the data for a progress snippet row: an optional right button and optional progress bar
 * settings, mapped from the JSON keys by Gson annotations.
 */
package com.zomato.ui.lib.organisms.snippets.progress.type1

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.snippets.BaseSnippetData
import com.zomato.ui.atomiclib.utils.rv.data.ProgressBarData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData

/**
 * Both fields default to null, so either JSON key may be absent.
 */
data class ProgressSnippetType1Data(
    @Expose @SerializedName("right_button") val rightButtonData: ButtonData? = null,
    @Expose @SerializedName("progress_data") val progressBarData: ProgressBarData? = null
) : BaseSnippetData(), UniversalRvData
