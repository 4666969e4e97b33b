/*
 * Serializable Gson model that carries a nutrient's title, subtitle, second subtitle and progress
 * bar data.
 */
package com.library.zomato.ordering.healthy.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.utils.rv.data.ProgressBarData
import java.io.Serializable

/**
 * All four fields are nullable and default to null, so any key missing from the JSON leaves that
 * part unset.
 */
data class NutrientsData(
    @Expose
    @SerializedName("title")
    val titleData: TextData? = null,

    @Expose
    @SerializedName("subtitle")
    val subtitleData: TextData? = null,

    @Expose
    @SerializedName("subtitle1")
    val subtitle1Data: TextData? = null,

    @Expose
    @SerializedName("progress_bar")
    val progressBarData: ProgressBarData? = null
) : Serializable
