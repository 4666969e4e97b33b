/*
 * Gson model of one dashboard filter with an id, title text and a selection flag, built on
 * BaseTrackingData.
 */
package com.application.zomato.zfe

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.uitracking.BaseTrackingData

data class ZFEDashboardFilterData(
    @SerializedName("is_selected") @Expose var isSelected: Boolean?,
    @SerializedName("id") @Expose val id: Int?,
    @SerializedName("title") @Expose val titleData: TextData?,
) : BaseTrackingData()
