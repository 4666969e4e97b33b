package com.zomato.ui.lib.data.action

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.action.ActionData

/**
 * Opens the url in the device's browser.
 */
class UrlBrowserActionData(
    @Expose @SerializedName("url") val url: String? = null
) : ActionData
