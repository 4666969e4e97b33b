/*
 * Gson model for one nullable flag read from "is_res_permissions_enabled", left null when the key
 * is absent.
 */
package com.application.zomato.appconfig

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class SettingsPageConfig(
    @Expose
    @SerializedName("is_res_permissions_enabled")
    val shouldShowCxPermissionsSection: Boolean? = null
) : Serializable
