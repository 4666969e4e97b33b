/*
 * Gson model for a redirect reply holding an optional deeplink, null when absent.
 */
package com.application.zomato.routers.data

import androidx.annotation.Keep
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

@Keep
data class RedirectResponse(
        @SerializedName("deeplink") @Expose val deeplink: String? = null
)
