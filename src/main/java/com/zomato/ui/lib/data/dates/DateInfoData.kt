/*
 * Gson-mapped payload for one date slot: an optional title, the button that shows the date, and an
 * id; any field missing from the JSON stays null.
 */
package com.zomato.ui.lib.data.dates

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.data.text.TextData
import java.io.Serializable

data class DateInfoData(

    @SerializedName("title")
    @Expose
    val titleData: TextData? = null,

    @SerializedName("date_button")
    @Expose
    val dateButton: ButtonData? = null,

    @SerializedName("id")
    @Expose
    val id: String? = null

) : Serializable
