/*
 * Holds an image URL, a title and a list of detail lines for one widget, each read from its
 * SerializedName key and null when absent.
 */
package com.daldelia.quickdelivery.ui.widgets

import com.calvizo.calvizoCommonsKit.models.BaseWidgetData
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class BType224Data(
    @Expose
    @SerializedName("img_url")
    val imgUrl: String?,

    @Expose
    @SerializedName("title")
    val title: String?,

    @Expose
    @SerializedName("details")
    val details: List<String>?
) : BaseWidgetData()
