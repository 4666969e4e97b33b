/*
 * Serializable model with three nullable strings naming a page type, a request body and postback
 * parameters, filled by Gson.
 */
package com.zomato.ui.lib.data.action

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import java.io.Serializable

/**
 * postBody and postbackParams are kept as raw strings and are not parsed here.
 */
data class TriviaRefreshPagesModel(@SerializedName("page_type") @Expose val pageType: String? = null,
                                   @SerializedName("post_body") @Expose val postBody: String? = null,
                                   @SerializedName("postback_params") @Expose val postbackParams: String? = null) : Serializable
