/*
 * Carries one title, read from the title key and null when absent, plus whatever BaseTrackingData
 * adds.
 */
package com.zomato.dining.resPageV2

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.uitracking.BaseTrackingData

data class HeaderCollapsedState(
    @Expose
    @SerializedName("title")
    val title: TextData? = null
): BaseTrackingData()
