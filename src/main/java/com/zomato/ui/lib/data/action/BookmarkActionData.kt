/*
 * Serializable bookmark toggle keyed by resId. isBookmarked is the only var, so it can be flipped
 * in place while the two display texts stay fixed.
 */
package com.zomato.ui.lib.data.action

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class BookmarkActionData(
    @SerializedName("res_id") @Expose val resId: String?,
    @SerializedName("is_bookmarked") @Expose var isBookmarked: Boolean?,
    @SerializedName("selected_text") @Expose val selectedText: String?,
    @SerializedName("un_selected_text") @Expose val unSelectedText: String?
) : Serializable
