/*
 * Gson model for an optional bottom_button, which inherits its tracking fields from
 * BaseTrackingData.
 */
package com.library.zomato.ordering.home.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.uitracking.BaseTrackingData

data class ExpandedData (
    @SerializedName("bottom_button") @Expose val bottomButton: ButtonData?
) : BaseTrackingData()
