/*
 * Serializable Gson record for one bookmark result: its id, the entity it refers to and an
 * optional list of actions for success.
 */
package com.zomato.android.zcommons.bookmark.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.action.ActionItemData
import java.io.Serializable

data class BookmarkResponseData(
    @SerializedName("bookmark_id") @Expose val bookmarkId: String?,
    @SerializedName("entity_id") @Expose val entityId: String?,
    @SerializedName("success_action_list") @Expose val successActionList: List<ActionItemData>? = null
) : Serializable
