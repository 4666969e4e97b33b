/*
 * Carries the payload of a menu refresh action: a current and an updated restaurant id plus two
 * deeplink parameter strings, each read by Gson from its snake_case key.
 */
package com.zomato.android.zcommons.refreshAction.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import java.io.Serializable

/**
 * All four properties are read-only and nullable with null defaults, so consumers must handle any
 * missing key.
 */
data class MenuRefreshPageData(@SerializedName("current_res_id")
                               @Expose
                               val currentResId: String? = null,
                               @SerializedName("updated_res_id")
                               @Expose
                               val updatedResId: String? = null,
                               @SerializedName("deeplink_postback_params")
                               @Expose
                               val deeplinkPostbackParams: String? = null,
                               @SerializedName("deeplink_params")
                               @Expose
                               val deeplinkParams: String? = null) : Serializable
