/*
 * Gson-mapped content for one side's image block: a state name, an image, a title, a disabled
 * flag, postback params and bottom button text.
 */
package com.zomato.ui.lib.organisms.snippets.inforail.type8

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.uitracking.BaseTrackingData

/**
 * It extends BaseTrackingData rather than declaring Serializable. defaultState is mutable, while
 * the other fields are fixed after construction.
 */
class InforRailTyppe8ImageContainer(
        @Expose
        @SerializedName("state")
        var defaultState: String? = null,
        @Expose
        @SerializedName("image")
        val imageData: ImageData? = null,
        @Expose
        @SerializedName("title")
        val titleData: TextData? = null,
        @Expose
        @SerializedName("is_action_disabled")
        val isActionDisabled: Int? = null,
        @Expose
        @SerializedName("postback_params")
        val postbackParams: String? = null,
        @Expose
        @SerializedName("bottom_button_text")
        val bottomButtonText:String? = null
        ):  BaseTrackingData()
