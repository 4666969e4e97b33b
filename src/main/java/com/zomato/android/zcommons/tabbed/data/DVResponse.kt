package com.zomato.android.zcommons.tabbed.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * The device-verification token config of the home response's sdk block: whether it runs, its
 * request id and app name (key, secret) and an optional gateway domain.
 */
class DVResponse(
    @SerializedName("is_enabled") @Expose val isEnabled: Boolean = false,
    @SerializedName("key") @Expose val key: String? = null,
    @SerializedName("secret") @Expose val secret: String? = null,
    @SerializedName("custom_domain") @Expose val customDomain: String? = null
) : Serializable
