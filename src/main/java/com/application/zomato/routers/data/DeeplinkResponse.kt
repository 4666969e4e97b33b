/*
 * Gson model for the deeplink check: whether the URL is valid, the in-app deeplink to open, and
 * whether to force a browser.
 */
package com.application.zomato.routers.data

import androidx.annotation.Keep
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

@Keep
data class DeeplinkResponse(
        @SerializedName("valid_url") @Expose val isValidUrl: Boolean = false,
        @SerializedName("deeplink_url") @Expose val deeplinkUrl: String? = null,
        @SerializedName("force_browser") @Expose val forceBrowser: Boolean? = false
)
