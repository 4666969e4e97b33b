/*
 * Serializable page settings that Gson fills from JSON, holding one optional background color read
 * from the bg_color key.
 */
package com.application.zomato.subscription.repo

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.ColorData

import java.io.Serializable

class PageConfigData(
    @Expose
    @SerializedName("bg_color")
    val pageBgColor: ColorData? = null
) : Serializable
