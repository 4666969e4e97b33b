/*
 * Action payload for a delight flow screen: a title, a header, a background image or colour, a
 * delay and a follow-up success action, plus tracking fields from BaseTrackingData.
 */
package com.zomato.ui.lib.data.action

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.action.ActionData
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.uitracking.BaseTrackingData

data class OpenDelightFlowActionData(
    @Expose
    @SerializedName("title")
    val title: TextData? = null,
    @Expose
    @SerializedName("header")
    val headerData: DelightFlowHeader? = null,
    @Expose
    @SerializedName("bg_image")
    val bgImage: ImageData? = null,
    @Expose
    @SerializedName("bg_color")
    val bgColor: ColorData? = null,
    @Expose
    @SerializedName("action_delay_time")
    val actionDelayTime: Long? = null,
    @Expose
    @SerializedName("success_action")
    val successAction: ActionItemData? = null
) : BaseTrackingData(), ActionData
