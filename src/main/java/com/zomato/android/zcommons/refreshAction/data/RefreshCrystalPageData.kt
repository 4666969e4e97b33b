/*
 * Describes a refresh of a tab, identified by tab id, with postback parameters and optional
 * alternate actions given as ActionItemData.
 */
package com.zomato.android.zcommons.refreshAction.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.action.ActionItemData

import java.io.Serializable

/**
 * Unlike the other fields, shouldShowLoader defaults to true rather than null, so omitting it
 * still requests a loader.
 */
data class RefreshCrystalPageData(
        @SerializedName("tab_id")
        @Expose
        val tabId: String? = null,
        @SerializedName("postback_params")
        @Expose
        val postbackParams: String? = null,
        @SerializedName("should_show_loader")
        @Expose
        val shouldShowLoader: Boolean? = true,
        @SerializedName("alternate_actions")
        @Expose
        val alternateActions: List<ActionItemData>? = null
) : Serializable
