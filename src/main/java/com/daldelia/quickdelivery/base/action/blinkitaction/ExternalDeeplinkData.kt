/*
 * Action data holding an optional web URL, read by Gson from the web_url key.
 */
package com.daldelia.quickdelivery.base.action.blinkitaction

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.action.ActionData

data class ExternalDeeplinkData(
    @SerializedName("web_url")
    @Expose
    val webUrl: String? = null
) : ActionData
