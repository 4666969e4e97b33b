/*
 * Holds the content of one widget as read from JSON by Gson: an image URL, a title, a subtitle and
 * button text. Each value is nullable and stays null when its key is absent.
 */
package com.daldelia.quickdelivery.ui.widgets

import com.calvizo.calvizoCommonsKit.models.BaseWidgetData
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class BType119Data(
        @Expose
        @SerializedName("image_url")
        val imageUrl: String? = null,
        @Expose
        @SerializedName("title")
        val title: String? = null,
        @Expose
        @SerializedName("subtitle")
        val subtitle: String? = null,
        @Expose
        @SerializedName("button_text")
        val buttonText : String? = null
) : BaseWidgetData()
