/*
 * Gson-mapped action payload holding a date picker's start and end dates as unparsed, nullable
 * strings.
 */
package com.zomato.ui.lib.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.action.ActionData

data class OpenDatePickerClickActionData(
    @Expose @SerializedName("start_date") val startDate : String? = null,
    @Expose @SerializedName("end_date") val endDate : String? = null,
): ActionData
