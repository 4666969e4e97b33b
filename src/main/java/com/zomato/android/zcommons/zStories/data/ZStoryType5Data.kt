package com.zomato.android.zcommons.zStories.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.ui.atomiclib.uitracking.BaseTrackingData

/**
 * A text story page: text containers shown one after another over a background image or
 * animation, with a top image and a bottom button.
 */
data class ZStoryType5Data(
    @SerializedName("text_containers") @Expose val textContainers: List<TextContainerData>? = null,
    @SerializedName("top_image") @Expose val topImage: ImageData? = null,
    @SerializedName("bg_image") @Expose val bgImage: ImageData? = null,
    @SerializedName("bottom_button") @Expose val bottomButton: ButtonData? = null,
    @SerializedName("index_tracking") @Expose val indexTrackingData: ActionItemData? = null
) : BaseTrackingData()
