/*
 * Gson model for the calendar page header: a background media item and navigation header data,
 * both optional.
 */
package com.application.zomato.legendsCalendar.repo

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.android.zcommons.tabbed.data.NavigationHeaderData
import com.zomato.ui.lib.data.media.Media
import java.io.Serializable

class LegendsCalendarHeaderData(
    @SerializedName("bg_media") @Expose val bgMedia: Media? = null,
    @SerializedName("navigation_header_data") @Expose val navigationHeaderData: NavigationHeaderData? = null
): Serializable {
}
