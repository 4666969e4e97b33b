/*
 * Gson model for one tab's payload: its snippet items, tab metadata, an optional bottom button and
 * an empty-state block, each null when its key is missing from the JSON, plus the tracking fields
 * inherited from BaseTrackingData.
 */
package com.application.zomato.user.contactPermissions.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.uitracking.BaseTrackingData
import com.zomato.ui.lib.snippets.SnippetResponseData
import com.zomato.ui.lib.utils.rv.data.ErrorType1Data

data class TabResponse(
        @SerializedName("items")
        @Expose
        val items: List<SnippetResponseData>? = null,

        @SerializedName("tab_data")
        @Expose
        val tabData: TabData? = null,

        @SerializedName("bottom_button")
        @Expose
        val bottomButton: ButtonData? = null,

        @SerializedName("empty_state")
        @Expose
        val emptyStateData: ErrorType1Data? = null
        ) : BaseTrackingData()
