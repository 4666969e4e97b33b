/*
 * Extends ButtonData with a waiting delay, two alert titles and a border, each read by Gson and
 * null when its key is missing.
 */
package com.zomato.crystal.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.data.image.Border
import com.zomato.ui.atomiclib.data.text.TextData

/**
 * The JSON key waiting_time is stored under the property name delay.
 */
data class DelayActionButtonData(
    @SerializedName("waiting_time") @Expose val delay: Long? = null,
    @SerializedName("refresh_alert_title") @Expose var refreshAlertTitle : TextData? = null,
    @SerializedName("info_alert_title") @Expose var infoAlertTitle : TextData? = null ,
    @SerializedName("border") @Expose var borderData : Border? = null ,
) : ButtonData()
