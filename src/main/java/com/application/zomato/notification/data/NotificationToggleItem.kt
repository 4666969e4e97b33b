/*
 * Gson model grouping a title, toggle data and a left image, each nullable and read from the
 * title, toggle and left_image JSON keys.
 */
package com.application.zomato.notification.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.android.zcommons.search.goldtoggle.ToggleData
import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.ui.atomiclib.data.text.TextData

import java.io.Serializable

class NotificationToggleItem : Serializable {
    @SerializedName("title")
    @Expose
    var title: TextData? = null

    @SerializedName("toggle")
    @Expose
    var toggleData: ToggleData? = null

    @SerializedName("left_image")
    @Expose
    var leftImage: ImageData? = null
}
