/*
 * Records one story viewing: time viewed, total duration, the user's action and the bottom sheet
 * state, each read and written by Gson under its JSON key.
 */
package com.library.zomato.jumbo2.tables.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class StoriesData(
    @SerializedName("view_time") @Expose val viewTime: Int? = null,
    @SerializedName("total_duration") @Expose val totalDuration: Int? = null,
    @SerializedName("user_action") @Expose val userAction: UserAction? = null,
    @SerializedName("bottomsheet_state") @Expose val bottomsheetState: BottomsheetState? = null
) : Serializable
