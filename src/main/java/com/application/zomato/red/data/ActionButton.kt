package com.application.zomato.red.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.uitracking.BaseTrackingData

/**
 * A plan page or thank-you page button: its title, an icon given as a hex char entity, and the
 * deeplink opened on tap. Tracking fields come from BaseTrackingData.
 */
class ActionButton(
    @SerializedName("title")
    @Expose
    val title: String? = null,
    @SerializedName("icon")
    @Expose
    val icon: String? = null,
    @SerializedName("deeplink")
    @Expose
    val deeplink: String? = null
) : BaseTrackingData()
