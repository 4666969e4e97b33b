/*
 * Holds three optional strings that describe a search refresh: a post body, postback params and a
 * page type, each read from its snake_case JSON key.
 */
package com.zomato.ui.lib.data.action

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.action.ActionData
import java.io.Serializable

data class SearchRefreshData(@SerializedName("post_body") @Expose val postBody: String? = null,
                             @SerializedName("postback_params") @Expose val postbackParams: String? = null,
                             @SerializedName("page_type") @Expose val pageType: String? = null): Serializable, ActionData
