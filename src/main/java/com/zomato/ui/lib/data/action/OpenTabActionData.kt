/*
 * Gson-parsed action data for opening tabs, carrying a post body, a search-text flag, and the
 * title and cache key that its interfaces require.
 */
package com.zomato.ui.lib.data.action

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.action.ActionData
import com.zomato.ui.atomiclib.data.interfaces.HasCacheKey
import com.zomato.ui.atomiclib.data.interfaces.HasTitleData
import com.zomato.ui.atomiclib.data.text.TextData

/**
 * This is an open class rather than a data class, so subclasses may extend it and two instances
 * are equal only if they are the same object.
 */
open class OpenTabActionData(
    @SerializedName("post_body")
    @Expose
    val postBody: String? = null,
    @SerializedName("title")
    @Expose
    override val titleData: TextData? = null,
    @SerializedName("disable_search_text_on_tab_switch")
    @Expose
    val disableSearchTextOnTabSwitch: Boolean? = false,
    @SerializedName("tabs_body_akamai_cache_key")
    @Expose
    override val cacheKey: String? = null
) : HasTitleData, ActionData, HasCacheKey
