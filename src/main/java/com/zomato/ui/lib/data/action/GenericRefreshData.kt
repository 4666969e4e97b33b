/*
 * Refresh action payload that keeps the post body and postback params as raw strings, plus a
 * nullable scroll-to-top flag; each field is null when absent.
 */
package com.zomato.ui.lib.data.action

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.action.ActionData
import java.io.Serializable

data class GenericRefreshData(
    @Expose @SerializedName("post_body") val postBody: String? = null,
    @Expose @SerializedName("postback_params") val postbackParams: String? = null,
    @Expose @SerializedName("should_scroll_to_top") val shouldScrollToTop: Boolean? = null
) : Serializable, ActionData
