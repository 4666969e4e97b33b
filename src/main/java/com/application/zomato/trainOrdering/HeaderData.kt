/*
 * Gson model for the train ordering page header: an image, a title, navigation header data and the
 * PNR entry snippet read from "enter_pnr_snippet_data". Each field is nullable and stays null when
 * its key is missing.
 */
package com.application.zomato.trainOrdering

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.android.zcommons.tabbed.data.NavigationHeaderData
import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.ui.atomiclib.data.text.TextData
import java.io.Serializable

class HeaderData : Serializable {
    @SerializedName("image")
    @Expose
    val imageData: ImageData? = null

    @SerializedName("title")
    @Expose
    val title: TextData? = null

    @SerializedName("navigation_header_data")
    @Expose
    val navigationHeaderData: NavigationHeaderData? = null

    @SerializedName("enter_pnr_snippet_data")
    @Expose
    val pnrValidationData: PnrValidationData? = null
}
