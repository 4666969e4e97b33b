package com.zomato.android.zcommons.zStories.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.GradientColorData
import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.uitracking.BaseTrackingData
import com.zomato.ui.lib.snippets.SnippetResponseData

/**
 * A quote story page: a profile image on a gradient with title, two subtitles, a footer and a
 * list of snippets below; duration is in seconds.
 */
data class ZStoryType1Data(
    @SerializedName("gradient") @Expose val gradient: GradientColorData? = null,
    @SerializedName("image") @Expose val image: ImageData? = null,
    @SerializedName("title") @Expose val title: TextData? = null,
    @SerializedName("subtitle1") @Expose val subtitle1: TextData? = null,
    @SerializedName("subtitle2") @Expose val subtitle2: TextData? = null,
    @SerializedName("footer") @Expose val footer: TextData? = null,
    @SerializedName("bottom_items") @Expose val bottomItems: List<SnippetResponseData>? = null,
    @SerializedName("duration") @Expose val duration: Long? = null
) : BaseTrackingData()
