/*
 * Carries a post_body_params string for a page-refresh action, left null when the key is missing.
 */
package com.zomato.ui.lib.data.action

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class ORPRefreshPageData(
    @Expose
    @SerializedName("post_body_params")
    val postBodyParams: String? = null
) : Serializable
