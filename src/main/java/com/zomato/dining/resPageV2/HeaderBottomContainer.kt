/*
 * Wraps the weighted tag data read from the JSON key icon_tags, which stays null when that key is
 * absent.
 */
package com.zomato.dining.resPageV2

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.uitracking.BaseTrackingData

data class HeaderBottomContainer(
    @Expose
    @SerializedName("icon_tags")
    val tags : TagsDataWithWeight? = null
): BaseTrackingData()
