/*
 * Carries a media widget payload of an id, an image and a NetworkVideoData object, all nullable so
 * a widget may have either, both or neither.
 */
package com.daldelia.quickdelivery.ui.widgets

import com.calvizo.calvizoCommonsKit.models.BaseWidgetData
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.lib.data.video.NetworkVideoData

data class BType55Data(
    @Expose
    @SerializedName("id")
    val id: String? = null,
    @Expose
    @SerializedName("image")
    val image: String? = null,
    @Expose
    @SerializedName("video_data")
    val videoData: NetworkVideoData? = null,
) : BaseWidgetData()
