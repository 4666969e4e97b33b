package com.library.zomato.ordering.home.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.uitracking.BaseTrackingData
import com.zomato.ui.lib.data.video.DimenRatioData

/**
 * The floating overlay while collapsed; only its size relative to the screen is parsed here. The
 * tracking fields come from BaseTrackingData.
 */
data class CollapsedData(
    @SerializedName("dimen_ratio") @Expose val collapsedDimenRatio: DimenRatioData?
) : BaseTrackingData()
