/*
 * An ActionData payload for a date picker that holds a format string and the selected date as a
 * string, under the keys date_format and selected_date.
 */
package com.zomato.android.zcommons.datePicker

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.action.ActionData

data class DatePickerActionData(@Expose @SerializedName("date_format") val dateFormat: String? = null,
                                @Expose @SerializedName("selected_date") val selectedData: String? = null) : ActionData
