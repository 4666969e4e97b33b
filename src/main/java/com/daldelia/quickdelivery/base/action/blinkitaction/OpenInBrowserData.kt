/*
 * Action data carrying an optional URL that Gson reads from the url key.
 */
package com.daldelia.quickdelivery.base.action.blinkitaction

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.action.ActionData

data class OpenInBrowserData(
    @SerializedName("url")
    @Expose
    val url: String? = null
) : ActionData
