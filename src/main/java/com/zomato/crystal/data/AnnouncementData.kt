/*
 * Holds a banner's background color, short and full titles, left image and a numeric cross flag,
 * all filled by Gson. Every property is private, so outside code has no getters for them.
 */
package com.zomato.crystal.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.ui.atomiclib.data.text.TextData

data class AnnouncementData(
        @SerializedName("bg_color")
        @Expose
        private val bgColor: ColorData? = null,
        @SerializedName("short_title")
        @Expose
        private val shortTitle: TextData? = null,
        @SerializedName("title")
        @Expose
        private val title: TextData? = null,
        @SerializedName("left_image")
        @Expose
        private val leftImage: ImageData? = null,
        @SerializedName("should_show_cross")
        @Expose
        private val shouldShowCross: Int? = null) {
    /**
     * Lists every field, so logging an instance shows the whole parsed payload.
     */
    override fun toString(): String {
        return "AnnouncementData(bgColor=$bgColor, shortTitle=$shortTitle, title=$title, leftImage=$leftImage, shouldShowCross=$shouldShowCross)"
    }


}
