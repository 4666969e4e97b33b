/*
 * Gson model for a match screen response, holding toolbar and header data, snippet and blocker
 * item lists, and polling settings. Every field is nullable and defaults to null, so keys missing
 * from the JSON stay null. The class extends BaseTrackingData.
 */
package com.application.zomato.zplv2.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.gamification.trivia.models.TriviaPollingData
import com.zomato.gamification.trivia.models.TriviaToolbarData
import com.zomato.ui.atomiclib.uitracking.BaseTrackingData
import com.zomato.ui.lib.data.action.BlockerItemData
import com.zomato.ui.lib.snippets.SnippetResponseData

data class ZPLMatchAPIResponse(@SerializedName("navigation_data")
                               @Expose
                               val toolbarData: TriviaToolbarData? = null,
                               @SerializedName("header")
                               @Expose
                               val headerData: ZPLMatchHeaderData? = null,
                               @SerializedName("items")
                               @Expose
                               val items: List<SnippetResponseData>? = null,
                               @SerializedName("blocker_items")
                               @Expose
                               val blockerItems: List<BlockerItemData>? = null,
                               @SerializedName("polling_time")
                               @Expose
                               val pollingInterval: Long?= null,
                               @SerializedName("should_stop_polling")
                               @Expose
                               val shouldStopPolling: Boolean?= null,
                               @SerializedName("polling_data")
                               @Expose
                               val pollingData: TriviaPollingData?= null
) : BaseTrackingData()
