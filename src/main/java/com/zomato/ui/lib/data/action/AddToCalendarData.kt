package com.zomato.ui.lib.data.action

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.action.ActionData

/**
 * An event to put in the user's calendar. The dates are strings the app parses; the message is
 * shown when no calendar app is there.
 */
class AddToCalendarData(
    @Expose @SerializedName("start_date") val startDate: String? = null,
    @Expose @SerializedName("end_date") val endDate: String? = null,
    @Expose @SerializedName("title") val title: String? = null,
    @Expose @SerializedName("subtitle") val subTitle: String? = null,
    @Expose @SerializedName("email") val email: String? = null,
    @Expose @SerializedName("note") val note: String? = null,
    @Expose @SerializedName("application_not_found_message") val applicationNotFoundMessage: String? = null
) : ActionData
