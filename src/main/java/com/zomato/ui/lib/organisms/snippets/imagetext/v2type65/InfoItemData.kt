/*
 * Models one info row read by Gson, with an optional leading image, a title reached through
 * HasTitleData, and up to three subtitles, all left null when their keys are absent.
 */
package com.zomato.ui.lib.organisms.snippets.imagetext.v2type65

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.ui.atomiclib.data.interfaces.HasTitleData
import com.zomato.ui.atomiclib.data.text.TextData

import java.io.Serializable

/**
 * Every parameter defaults to null, so Kotlin also generates a constructor that takes no
 * arguments.
 */
data class InfoItemData(
    @SerializedName("leading_image") @Expose val leadingImage: ImageData? = null,
    @SerializedName("title") @Expose override val titleData: TextData? = null,
    @SerializedName("subtitle1") @Expose val subtitle1Data: TextData? = null,
    @SerializedName("subtitle2") @Expose val subtitle2Data: TextData? = null,
    @SerializedName("subtitle3") @Expose val subtitle3Data: TextData? = null
) : Serializable, HasTitleData
